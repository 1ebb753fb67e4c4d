package schroeder;

import java.util.Vector;

/**
 * Keeps the actions that enable and disable themselves, and tells them whenever the active
 * window or its selection changes.
 */

public class ActionManager
{
	private static ActionManager instance_ = null;
	
	private Vector actions_ = new Vector();

	private ActionManager() {}
	
	public void add( EnableDisableable action )
	{
		actions_.add( action );
		action.enableDisable( Desktop.instance().getActiveWindow() );
	}
	
	/** Lets every action enable or disable itself for the active window. */
	public void update()
	{
		SoundWindow window = Desktop.instance().getActiveWindow();
		for ( int i = 0; i < actions_.size(); i++ )
			((EnableDisableable) actions_.get(i)).enableDisable( window );
	}
	
	static public ActionManager instance()
	{
		if (instance_ == null)
			instance_ = new ActionManager();
		return instance_;
	}
}
