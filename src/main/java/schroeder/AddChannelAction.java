/*
 * Singleton Swing action that adds a channel to the active window's sound model, enabled only
 * while a window is active. The first instance() call builds it, and its constructor registers it
 * with ActionManager, which sets its enabled state at once.
 */
package schroeder;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Adds a silent channel to the current window's sound. */

public class AddChannelAction extends AbstractAction implements EnableDisableable
{
	private static AddChannelAction instance_ = null;

	private AddChannelAction()
	{
		super( "Add Channel", ImageIconFactory.instance().getImageIcon("/images/blank.gif") );
		ActionManager.instance().add( this );
	}
	
	public void actionPerformed( ActionEvent e )
	{
		MainFrame.instance().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			// A failure is printed rather than thrown, so the cursor reset below still runs.
			Desktop.instance().getActiveWindow().getModel().addChannel();
		} catch ( Exception ex ) {
			ex.printStackTrace();
		}
		MainFrame.instance().setCursor(Cursor.getDefaultCursor());
	}

	public void enableDisable( SoundWindow window )
	{
		this.setEnabled( window != null );
	}
	
	static public AddChannelAction instance()
	{
		if (instance_ == null)
			instance_ = new AddChannelAction();
		return instance_;
	}
}
