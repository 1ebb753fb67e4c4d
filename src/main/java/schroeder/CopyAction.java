/*
 * Singleton action that puts a copy of the active window's selection on SoundClipboard, then asks
 * ActionManager to refresh every registered action so each re-checks its enabled state after the
 * clipboard changes. It is enabled only when a window is active and has a selection.
 */
package schroeder;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Copies the selection of the current window to the clipboard. */

public class CopyAction extends AbstractAction implements EnableDisableable
{
	private static CopyAction instance_ = null;

	private CopyAction()
	{
		super( "Copy", ImageIconFactory.instance().getImageIcon("/images/blank.gif") );
		ActionManager.instance().add( this );
	}
	
	public void actionPerformed( ActionEvent e )
	{
		MainFrame.instance().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			SoundClipboard.instance().put( Desktop.instance().getActiveWindow().getModel().copySelection() );
			ActionManager.instance().update();
		} catch ( Exception ex ) {
			ex.printStackTrace();
		}
		MainFrame.instance().setCursor(Cursor.getDefaultCursor());
	}

	public void enableDisable( SoundWindow window )
	{
		// window is tested first so getModel is never called on null.
		this.setEnabled( window != null && window.getModel().getSelection() != null );
	}
	
	static public CopyAction instance()
	{
		if (instance_ == null)
			instance_ = new CopyAction();
		return instance_;
	}
}
