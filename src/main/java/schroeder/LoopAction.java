package schroeder;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JMenuItem;
import javax.swing.UIManager;

/** Turns looping on and off: while it is on, playback starts again at its end. */

public class LoopAction extends AbstractAction implements EnableDisableable
{
	private static LoopAction instance_ = null;
	
	private volatile boolean looping_ = false;
	private JMenuItem item_ = null;

	private LoopAction()
	{
		super( "Loop", ImageIconFactory.instance().getImageIcon("/images/blank.gif") );
		ActionManager.instance().add( this );
	}
	
	public void actionPerformed( ActionEvent e )
	{
		looping_ = !looping_;
		if ( item_ != null ) {
			item_.setSelected( looping_ );
			item_.setIcon( looping_ ? UIManager.getIcon( "CheckBoxMenuItem.checkIcon" ) : ImageIconFactory.instance().getImageIcon("/images/blank.gif") );
		}
	}
	
	public boolean isLooping()
	{
		return looping_;
	}
	
	/** The menu item that shows whether looping is on. */
	public void setMenuItem( JMenuItem item )
	{
		item_ = item;
	}

	public void enableDisable( SoundWindow window )
	{
		this.setEnabled( true );
	}
	
	static public LoopAction instance()
	{
		if (instance_ == null)
			instance_ = new LoopAction();
		return instance_;
	}
}
