/*
 * Plays whatever sound is on SoundClipboard from its first frame to its last, under a wait cursor;
 * the single shared instance registers with ActionManager when first built and is enabled only
 * while the clipboard holds a sound.
 */
package schroeder;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Plays the sound on the clipboard. */

public class PlayClipboardAction extends AbstractAction implements EnableDisableable
{
	private static PlayClipboardAction instance_ = null;

	private PlayClipboardAction()
	{
		super( "Play Clipboard", ImageIconFactory.instance().getImageIcon("/images/blank.gif") );
		ActionManager.instance().add( this );
	}
	
	public void actionPerformed( ActionEvent e )
	{
		MainFrame.instance().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			SoundModel model = SoundClipboard.instance().get();
			PlayAction.play( model, 0, model.getNumSampleFrames() );
		} catch ( Exception ex ) {
			ex.printStackTrace();
		}
		// Reached after the catch as well, so the cursor is restored even when playing fails.
		MainFrame.instance().setCursor(Cursor.getDefaultCursor());
	}

	public void enableDisable( SoundWindow window )
	{
		this.setEnabled( SoundClipboard.instance().get() != null );
	}
	
	static public PlayClipboardAction instance()
	{
		if (instance_ == null)
			instance_ = new PlayClipboardAction();
		return instance_;
	}
}
