/*
 * Singleton action, always enabled, that shows a file chooser starting in the working directory
 * with MainPanel as parent, and opens the chosen file through MainFrame.open.
 */
package schroeder;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

import javax.swing.JFileChooser;
import javax.swing.AbstractAction;

/** Opens a WAV file in a new window. */

public class OpenAction extends AbstractAction implements EnableDisableable
{
	private static OpenAction instance_ = null;

	private OpenAction()
	{
		super( "Open...", ImageIconFactory.instance().getImageIcon("/images/blank.gif") );
		ActionManager.instance().add( this );
	}
	
	public void actionPerformed( ActionEvent e )
	{
		MainFrame.instance().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			JFileChooser chooser = new JFileChooser( "." );
			// Cancelling or closing the chooser opens nothing; MainFrame.open returns null for an
			// unreadable file, and that result is ignored here.
			if ( chooser.showOpenDialog( MainPanel.instance() ) == JFileChooser.APPROVE_OPTION )
				MainFrame.instance().open( chooser.getSelectedFile() );
		} catch ( Exception ex ) {
			ex.printStackTrace();
		}
		MainFrame.instance().setCursor(Cursor.getDefaultCursor());
	}

	public void enableDisable( SoundWindow window )
	{
		this.setEnabled( true );
	}
	
	static public OpenAction instance()
	{
		if (instance_ == null)
			instance_ = new OpenAction();
		return instance_;
	}
}
