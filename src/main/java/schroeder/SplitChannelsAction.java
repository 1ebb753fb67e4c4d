/*
 * Opens a new window for each channel of the active window's sound, each holding a one-channel
 * copy, under a wait cursor; the single shared instance registers with ActionManager and is
 * enabled only for a sound of more than one channel.
 */
package schroeder;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Opens one window for each channel of the current window's sound. */

public class SplitChannelsAction extends AbstractAction implements EnableDisableable
{
	private static SplitChannelsAction instance_ = null;

	private SplitChannelsAction()
	{
		super( "Split Channels", ImageIconFactory.instance().getImageIcon("/images/blank.gif") );
		ActionManager.instance().add( this );
	}
	
	public void actionPerformed( ActionEvent e )
	{
		MainFrame.instance().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			SoundWindow window = Desktop.instance().getActiveWindow();
			// getChannel clones the channel's samples, so edits in a new window do not reach the
			// original; titles number channels from 1, so the second becomes "T [2]".
			for ( int c = 0; c < window.getModel().getNumChannels(); c++ )
				Desktop.instance().addWindow( new SoundWindow( window.getTitle() + " [" + (c + 1) + "]", window.getModel().getChannel( c ) ) );
		} catch ( Exception ex ) {
			ex.printStackTrace();
		}
		MainFrame.instance().setCursor(Cursor.getDefaultCursor());
	}

	public void enableDisable( SoundWindow window )
	{
		this.setEnabled( window != null && window.getModel().getNumChannels() > 1 );
	}
	
	static public SplitChannelsAction instance()
	{
		if (instance_ == null)
			instance_ = new SplitChannelsAction();
		return instance_;
	}
}
