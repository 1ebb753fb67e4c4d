/*
 * Singleton JDesktopPane that keeps the open sound windows in opening order and reports the
 * selected one. addWindow registers listeners so that activating, deactivating or closing a window
 * refreshes every action's enabled state, and closing also drops the window from the list and
 * rebuilds the Windows menu.
 */
package schroeder;

import java.util.Vector;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

/** The desktop that holds the sound windows. */

public class Desktop extends JDesktopPane
{
	private static Desktop instance_ = null;
	
	private Vector windows_ = new Vector();

	private Desktop() {}
	
	/** The selected sound window, or null. */
	public SoundWindow getActiveWindow()
	{
		JInternalFrame frame = getSelectedFrame();
		// A selected frame that is not a SoundWindow counts as no active window.
		return frame instanceof SoundWindow ? (SoundWindow) frame : null;
	}
	
	/** The open sound windows, in the order they were opened. */
	public SoundWindow[] getWindows()
	{
		return (SoundWindow[]) windows_.toArray( new SoundWindow[windows_.size()] );
	}
	
	/** Shows window, selected, and lists it in the Windows menu. */
	public void addWindow( final SoundWindow window )
	{
		windows_.add( window );
		window.addInternalFrameListener( new InternalFrameAdapter() {
			public void internalFrameActivated( InternalFrameEvent e ) { ActionManager.instance().update(); }
			public void internalFrameDeactivated( InternalFrameEvent e ) { ActionManager.instance().update(); }
			public void internalFrameClosed( InternalFrameEvent e )
			{
				windows_.remove( window );
				MainFrame.instance().updateWindowsMenu();
				ActionManager.instance().update();
			}
		} );
		// Each new window is shifted 20 pixels right and down per window already open; the third
		// one opened lands at (40, 40).
		int offset = 20 * (windows_.size() - 1);
		window.setLocation( offset, offset );
		add( window );
		window.setVisible( true );
		try {
			// Selection may be vetoed; the veto is printed and the window stays shown but
			// unselected.
			window.setSelected( true );
		} catch ( java.beans.PropertyVetoException ex ) {
			ex.printStackTrace();
		}
		MainFrame.instance().updateWindowsMenu();
		ActionManager.instance().update();
	}
	
	static public Desktop instance()
	{
		if (instance_ == null)
			instance_ = new Desktop();
		return instance_;
	}
}
