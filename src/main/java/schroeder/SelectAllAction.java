/*
 * Menu action that selects every sample frame of the active sound window, showing a wait cursor
 * meanwhile. Its single lazily created instance registers with ActionManager, and enableDisable
 * enables it only while a window is present.
 */
package schroeder;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Select the entire range of the display in the current window. */

public class SelectAllAction extends AbstractAction implements EnableDisableable
{
	private static SelectAllAction instance_ = null;

	private SelectAllAction()
	{
		super( "Select All", ImageIconFactory.instance().getImageIcon("/images/blank.gif") );
		ActionManager.instance().add( this );
	}
	
	public void actionPerformed( ActionEvent e )
	{
		MainFrame.instance().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			SoundWindow window = Desktop.instance().getActiveWindow();		   
		   // Selects from frame 0 to the model's frame count, passing -1 unchanged as the first
		   // argument.
		   window.getModel().setSelection( -1, 0, window.getModel().getNumSampleFrames() );
		} catch ( Exception ex ) {
			ex.printStackTrace();
		}
		// Any Exception is caught above, so the wait cursor is restored even when no window is
		// active.
		MainFrame.instance().setCursor(Cursor.getDefaultCursor());
	}

	public void enableDisable( SoundWindow window )
	{
		this.setEnabled( window != null );
	}
	
	static public SelectAllAction instance()
	{
		if (instance_ == null)
			instance_ = new SelectAllAction();
		return instance_; 
	}
}
