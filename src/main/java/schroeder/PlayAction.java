/*
 * Singleton action that plays the active window's whole sound; the package-visible static play
 * takes any frame range. play stops earlier playback, converts the frames to bytes, opens a
 * SourceDataLine and hands writing to one background thread held in player_, which repeats while
 * LoopAction is on. The static methods share player_ and are synchronized, so starting and
 * stopping never overlap.
 */
package schroeder;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;
import javax.swing.SwingUtilities;
import javax.swing.AbstractAction;

/** Plays the whole sound of the current window. */

public class PlayAction extends AbstractAction implements EnableDisableable
{
	private static PlayAction instance_ = null;

	private PlayAction()
	{
		super( "Play", ImageIconFactory.instance().getImageIcon("/images/blank.gif") );
		ActionManager.instance().add( this );
	}
	
	public void actionPerformed( ActionEvent e )
	{
		MainFrame.instance().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			SoundModel model = Desktop.instance().getActiveWindow().getModel();
			play( model, 0, model.getNumSampleFrames() );
		} catch ( Exception ex ) {
			ex.printStackTrace();
		}
		MainFrame.instance().setCursor(Cursor.getDefaultCursor());
	}

	public void enableDisable( SoundWindow window )
	{
		this.setEnabled( window != null );
	}

	private static Thread player_ = null;
	
	/** Plays the frames from start up to end of model, over and over while Loop is on. */
	static synchronized void play( SoundModel model, int start, int end ) throws LineUnavailableException
	{
		stopPlaying();
		final AudioFormat format = model.getFormat();
		final byte[] data = model.toBytes( start, end );
		final SourceDataLine line = AudioSystem.getSourceDataLine( format );
		line.open( format );
		line.start();
		player_ = new Thread( "player" ) {
			public void run()
			{
				// Writes go in chunks of about a tenth of a second in whole frames, at least one
				// frame: 44100 frames/s with 4-byte frames gives 4410*4 = 17640 bytes.
				int chunk = Math.max( format.getFrameSize(), (int) format.getFrameRate() / 10 * format.getFrameSize() );
				do {
					for ( int off = 0; off < data.length && !isInterrupted(); off += chunk )
						line.write( data, off, Math.min( chunk, data.length - off ) );
				} while ( LoopAction.instance().isLooping() && !isInterrupted() && data.length > 0 );
				if ( !isInterrupted() )
					line.drain();
				line.close();
				SwingUtilities.invokeLater( new Runnable() {
					public void run()
					{
						try {
							// Runs on the event thread after the player thread has ended, so the
							// actions re-check isPlaying once it reports false.
							join();
						} catch ( InterruptedException ex ) {
							Thread.currentThread().interrupt();
						}
						ActionManager.instance().update();
					}
				} );
			}
		};
		player_.start();
		ActionManager.instance().update();
	}
	
	static synchronized boolean isPlaying()
	{
		return player_ != null && player_.isAlive();
	}
	
	/** Stops the sound that is playing and waits until it has stopped. */
	static synchronized void stopPlaying()
	{
		if ( player_ == null )
			return;
		player_.interrupt();
		try {
			// Waiting for the thread means its line is closed before play opens a new one.
			player_.join();
		} catch ( InterruptedException ex ) {
			Thread.currentThread().interrupt();
		}
		player_ = null;
		ActionManager.instance().update();
	}
	
	static public PlayAction instance()
	{
		if (instance_ == null)
			instance_ = new PlayAction();
		return instance_;
	}
}
