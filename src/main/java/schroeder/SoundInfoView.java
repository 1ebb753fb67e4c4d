package schroeder;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * "Statistics" action for the active sound; it is created disabled and performs no action.
 */

public class SoundInfoView extends AbstractAction 
{   
   private static SoundInfoView instance_ = null;
   
   private SoundInfoView()
   {
      super( "Statistics", new SoundInfoIcon() );
      setEnabled(false);
   }
   
   public void actionPerformed( ActionEvent e )
   {

   }
   
   static public SoundInfoView instance() 
   {
      if ( instance_ == null )
         instance_ = new SoundInfoView();
      return instance_;
   }
}
