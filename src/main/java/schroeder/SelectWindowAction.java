package schroeder;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Representation of each SoundWindow within the "Windows" menu.  It 
 * selects the window from which it was created when performed. 
 */

public class SelectWindowAction extends AbstractAction 
{
	private SoundWindow window_ = null;
	
	public SelectWindowAction( String name, SoundWindow window )
	{
		super( name, ImageIconFactory.instance().getImageIcon("/images/blank.gif") );
		window_ = window;
	}
		
	public void actionPerformed( ActionEvent e )
	{
		MainFrame.instance().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			if ( window_ != null )
				window_.setSelected(true);
		} catch ( Exception ex ) {
			ex.printStackTrace();
		}
		MainFrame.instance().setCursor(Cursor.getDefaultCursor());
	}
}
