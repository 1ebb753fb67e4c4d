/*
 * Asks for a new sample rate for the active window's sound, prefilled with the current one, and
 * stores it in the model; only the rate changes, the samples stay as they are. The single shared
 * instance registers with ActionManager and is enabled whenever a window is active.
 */
package schroeder;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;
import javax.swing.AbstractAction;

/** Asks for a new sample rate of the current window's sound. */

public class SampleRateAction extends AbstractAction implements EnableDisableable
{
	private static SampleRateAction instance_ = null;

	private SampleRateAction()
	{
		super( "Sample Rate...", ImageIconFactory.instance().getImageIcon("/images/blank.gif") );
		ActionManager.instance().add( this );
	}
	
	public void actionPerformed( ActionEvent e )
	{
		MainFrame.instance().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			SoundModel model = Desktop.instance().getActiveWindow().getModel();
			String rate = JOptionPane.showInputDialog( MainPanel.instance(), "Sample rate (frames a second):", Float.toString( model.getSampleRate() ) );
			// Null means the dialog was cancelled; text that is not a number makes parseFloat
			// throw, the catch prints it, and the rate is left unchanged.
			if ( rate != null )
				model.setSampleRate( Float.parseFloat( rate ) );
		} catch ( Exception ex ) {
			ex.printStackTrace();
		}
		MainFrame.instance().setCursor(Cursor.getDefaultCursor());
	}

	public void enableDisable( SoundWindow window )
	{
		this.setEnabled( window != null );
	}
	
	static public SampleRateAction instance()
	{
		if (instance_ == null)
			instance_ = new SampleRateAction();
		return instance_;
	}
}
