package schroeder;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/** The main window's content: the desktop of sound windows. Dialogs centre on it. */

public class MainPanel extends JPanel
{
	private static MainPanel instance_ = null;

	private MainPanel()
	{
		super( new BorderLayout() );
		add( Desktop.instance(), BorderLayout.CENTER );
	}
	
	static public MainPanel instance()
	{
		if (instance_ == null)
			instance_ = new MainPanel();
		return instance_;
	}
}
