/*
 * Singleton action that merges mono windows into one. sameRate gathers every open one-channel
 * window whose sample rate and size match the active window's; actionPerformed disposes those
 * windows, passes their models in desktop order to SoundModel.join, and opens the result as a new
 * window titled Joined.
 */
package schroeder;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

import java.util.Vector;
import javax.swing.AbstractAction;

/** Joins the open one-channel windows of the current window's rate into one window. */

public class JoinChannelsAction extends AbstractAction implements EnableDisableable
{
	private static JoinChannelsAction instance_ = null;

	private JoinChannelsAction()
	{
		super( "Join Channels", ImageIconFactory.instance().getImageIcon("/images/blank.gif") );
		ActionManager.instance().add( this );
	}
	
	public void actionPerformed( ActionEvent e )
	{
		MainFrame.instance().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			SoundWindow[] windows = sameRate( Desktop.instance().getActiveWindow() );
			SoundModel[] models = new SoundModel[windows.length];
			for ( int i = 0; i < windows.length; i++ ) {
				models[i] = windows[i].getModel();
				// Each model is read before its window is disposed; the loop walks the array from
				// sameRate, not the desktop's own list.
				windows[i].dispose();
			}
			Desktop.instance().addWindow( new SoundWindow( "Joined", SoundModel.join( models ) ) );
		} catch ( Exception ex ) {
			ex.printStackTrace();
		}
		MainFrame.instance().setCursor(Cursor.getDefaultCursor());
	}

	public void enableDisable( SoundWindow window )
	{
		// Enabled only when at least two matching mono windows are open, which may include the
		// active window itself.
		this.setEnabled( window != null && sameRate( window ).length > 1 );
	}

	/** The open one-channel windows whose sound has window's rate and size. */
	private static SoundWindow[] sameRate( SoundWindow window )
	{
		Vector same = new Vector();
		SoundWindow[] windows = Desktop.instance().getWindows();
		for ( int i = 0; i < windows.length; i++ ) {
			SoundModel m = windows[i].getModel();
			if ( m.getNumChannels() == 1 && m.getSampleRate() == window.getModel().getSampleRate() && m.getSampleSize() == window.getModel().getSampleSize() )
				same.add( windows[i] );
		}
		return (SoundWindow[]) same.toArray( new SoundWindow[same.size()] );
	}
	
	static public JoinChannelsAction instance()
	{
		if (instance_ == null)
			instance_ = new JoinChannelsAction();
		return instance_;
	}
}
