/*
 * Menu action that clears the selection of the active sound window. Its single lazily created
 * instance registers with ActionManager, and enableDisable enables it only when a window exists
 * and already has a selection.
 */
package schroeder;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Sets the selection to null in the current sound window. */

public class SelectNoneAction extends AbstractAction implements EnableDisableable 
{
	private static SelectNoneAction instance_ = null;

	private SelectNoneAction()
	{
		super( "Select None", ImageIconFactory.instance().getImageIcon("/images/blank.gif") );
		ActionManager.instance().add( this );
	}
	
	public void actionPerformed( ActionEvent e )
	{
		MainFrame.instance().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			Desktop.instance().getActiveWindow().getModel().setSelection(null);
		} catch ( Exception ex ) {
			ex.printStackTrace();
		}
		MainFrame.instance().setCursor(Cursor.getDefaultCursor());
	}
	
	public void enableDisable( SoundWindow window )
	{
		// The null check runs first, so getModel is never called on a missing window.
		this.setEnabled( window != null && window.getModel().getSelection() != null );
	}
	
	static public SelectNoneAction instance()
	{
		if (instance_ == null)
			instance_ = new SelectNoneAction();
		return instance_;	
	}
}
