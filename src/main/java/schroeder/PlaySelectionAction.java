/*
 * Plays the active window's selection by copying the selected frames into a new sound and playing
 * all of that copy, under a wait cursor; the single shared instance registers with ActionManager
 * and is enabled only when an active window has a selection.
 */
package schroeder;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Plays the selected frames of the current window. */

public class PlaySelectionAction extends AbstractAction implements EnableDisableable
{
	private static PlaySelectionAction instance_ = null;

	private PlaySelectionAction()
	{
		super( "Play Selection", ImageIconFactory.instance().getImageIcon("/images/blank.gif") );
		ActionManager.instance().add( this );
	}
	
	public void actionPerformed( ActionEvent e )
	{
		MainFrame.instance().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			SoundModel model = Desktop.instance().getActiveWindow().getModel();
			// The copy starts at frame 0, so a selection of frames 100 to 250 plays as frames 0 to
			// 150 of the copy.
			PlayAction.play( model.copySelection(), 0, model.getSelection().end - model.getSelection().start );
		} catch ( Exception ex ) {
			ex.printStackTrace();
		}
		MainFrame.instance().setCursor(Cursor.getDefaultCursor());
	}

	public void enableDisable( SoundWindow window )
	{
		this.setEnabled( window != null && window.getModel().getSelection() != null );
	}
	
	static public PlaySelectionAction instance()
	{
		if (instance_ == null)
			instance_ = new PlaySelectionAction();
		return instance_;
	}
}
