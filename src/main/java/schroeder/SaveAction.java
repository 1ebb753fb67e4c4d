/*
 * Lets the user pick a file and hands it, with the active window, to MainFrame.save, under a wait
 * cursor; the single shared instance registers with ActionManager and is enabled whenever a window
 * is active.
 */
package schroeder;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

import javax.swing.JFileChooser;
import javax.swing.AbstractAction;

/** Saves the current window's sound as a WAV file. */

public class SaveAction extends AbstractAction implements EnableDisableable
{
	private static SaveAction instance_ = null;

	private SaveAction()
	{
		super( "Save As...", ImageIconFactory.instance().getImageIcon("/images/blank.gif") );
		ActionManager.instance().add( this );
	}
	
	public void actionPerformed( ActionEvent e )
	{
		MainFrame.instance().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			// The chooser opens in the process's working directory, and nothing is saved unless
			// the user approves a file.
			JFileChooser chooser = new JFileChooser( "." );
			if ( chooser.showSaveDialog( MainPanel.instance() ) == JFileChooser.APPROVE_OPTION )
				MainFrame.instance().save( Desktop.instance().getActiveWindow(), chooser.getSelectedFile() );
		} catch ( Exception ex ) {
			ex.printStackTrace();
		}
		MainFrame.instance().setCursor(Cursor.getDefaultCursor());
	}

	public void enableDisable( SoundWindow window )
	{
		this.setEnabled( window != null );
	}
	
	static public SaveAction instance()
	{
		if (instance_ == null)
			instance_ = new SaveAction();
		return instance_;
	}
}
