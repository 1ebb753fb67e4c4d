/*
 * Asks for a new sample size for the active window's sound and has the model rescale every sample
 * to it, under a wait cursor; the single shared instance registers with ActionManager and is
 * enabled whenever a window is active.
 */
package schroeder;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;
import javax.swing.AbstractAction;

/** Asks for a new sample size of the current window's sound, and converts its samples. */

public class SampleSizeAction extends AbstractAction implements EnableDisableable
{
	private static SampleSizeAction instance_ = null;

	private SampleSizeAction()
	{
		super( "Sample Size...", ImageIconFactory.instance().getImageIcon("/images/blank.gif") );
		ActionManager.instance().add( this );
	}
	
	public void actionPerformed( ActionEvent e )
	{
		MainFrame.instance().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			SoundModel model = Desktop.instance().getActiveWindow().getModel();
			String size = JOptionPane.showInputDialog( MainPanel.instance(), "Sample size (8, 16, 24 or 32 bits):", Integer.toString( model.getSampleSize() ) );
			if ( size != null ) {
				int bits = Integer.parseInt( size );
				// Only 8, 16, 24 and 32 pass: 12 fails the multiple-of-8 test, 0 is below 8 and 40
				// is above 32; the exception lands in the catch, so the model is left as it was.
				if ( bits % 8 != 0 || bits < 8 || bits > 32 )
					throw new IllegalArgumentException( "Unsupported sample size " + bits );
				// Each sample is shifted by the bit difference: going from 8 to 16 bits turns 100
				// into 25600, and going from 16 to 8 bits turns 25700 into 100.
				model.setSampleSize( bits );
			}
		} catch ( Exception ex ) {
			ex.printStackTrace();
		}
		MainFrame.instance().setCursor(Cursor.getDefaultCursor());
	}

	public void enableDisable( SoundWindow window )
	{
		this.setEnabled( window != null );
	}
	
	static public SampleSizeAction instance()
	{
		if (instance_ == null)
			instance_ = new SampleSizeAction();
		return instance_;
	}
}
