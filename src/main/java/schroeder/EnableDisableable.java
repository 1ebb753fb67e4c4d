package schroeder;

/** Something that enables or disables itself for the active sound window. */

public interface EnableDisableable
{
	/** window is the active sound window, or null when there is none. */
	public void enableDisable( SoundWindow window );
}
