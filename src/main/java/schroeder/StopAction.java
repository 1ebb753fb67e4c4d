/*
 * Stops playback through PlayAction.stopPlaying, under a wait cursor; the single shared instance
 * registers with ActionManager and is enabled only when PlayAction.isPlaying is true at the time
 * enableDisable runs.
 */
package schroeder;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Stops the sound that is playing. */

public class StopAction extends AbstractAction implements EnableDisableable
{
	private static StopAction instance_ = null;

	private StopAction()
	{
		super( "Stop", ImageIconFactory.instance().getImageIcon("/images/blank.gif") );
		ActionManager.instance().add( this );
	}
	
	public void actionPerformed( ActionEvent e )
	{
		MainFrame.instance().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			PlayAction.stopPlaying();
		} catch ( Exception ex ) {
			ex.printStackTrace();
		}
		MainFrame.instance().setCursor(Cursor.getDefaultCursor());
	}

	public void enableDisable( SoundWindow window )
	{
		// The enabled state is only as fresh as the last enableDisable call and does not follow
		// playback on its own.
		this.setEnabled( PlayAction.isPlaying() );
	}
	
	static public StopAction instance()
	{
		if (instance_ == null)
			instance_ = new StopAction();
		return instance_;
	}
}
