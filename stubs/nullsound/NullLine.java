// STAND-IN for a sound device (see NullMixerProvider): a source line that takes the bytes
// written to it at the format's frame rate, as a sound card would play them, and drops them.
package nullsound;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Control;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.SourceDataLine;

/**
 * Takes written bytes and drops them, sleeping for their play time while started, so writers are
 * paced as a device would pace them.
 */
public class NullLine implements SourceDataLine
{
  private AudioFormat format;
  private boolean open = false, running = false;
  private long framesPlayed = 0;

  NullLine (AudioFormat format)
  {
    this.format = format;
  }

  public void open (AudioFormat format, int bufferSize) { open (format); }

  public void open (AudioFormat format)
  {
    this.format = format;
    open = true;
  }

  public void open ()
  {
    if (format == null)
      throw new IllegalStateException ("No format");
    open = true;
  }

  /** Takes len bytes, waiting as long as they take to play when the line is started. */
  public int write (byte[] b, int off, int len)
  {
    // A trailing part frame is dropped and left out of the count in this stub, where the Java
    // Sound interface throws IllegalArgumentException for a length that is not whole frames.
    int frames = len / format.getFrameSize ();
    if (running && format.getFrameRate () > 0)
      try {
        Thread.sleep ((long) (frames * 1000.0 / format.getFrameRate ()));
      } catch (InterruptedException ex) {
        Thread.currentThread ().interrupt ();
      }
    framesPlayed += frames;
    return frames * format.getFrameSize ();
  }

  public void drain () {}
  public void flush () {}
  public void start () { running = true; }
  public void stop () { running = false; }
  public boolean isRunning () { return running; }
  public boolean isActive () { return running; }
  public AudioFormat getFormat () { return format; }
  public int getBufferSize () { return format.getFrameSize () * (int) Math.max (1, format.getFrameRate ()); }
  public int available () { return getBufferSize (); }
  public int getFramePosition () { return (int) framesPlayed; }
  public long getLongFramePosition () { return framesPlayed; }
  public long getMicrosecondPosition () { return (long) (framesPlayed * 1e6 / format.getFrameRate ()); }
  public float getLevel () { return AudioSystem.NOT_SPECIFIED; }
  public Line.Info getLineInfo () { return NullMixer.LINE; }
  public void close () { open = false; running = false; }
  public boolean isOpen () { return open; }
  public Control[] getControls () { return new Control[0]; }
  public boolean isControlSupported (Control.Type control) { return false; }
  public Control getControl (Control.Type control) { throw new IllegalArgumentException ("No controls"); }
  public void addLineListener (LineListener listener) {}
  public void removeLineListener (LineListener listener) {}
}
