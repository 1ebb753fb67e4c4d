// STAND-IN for a sound device (see NullMixerProvider): a mixer with one kind of line, a
// SourceDataLine of any PCM format.
package nullsound;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Control;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.SourceDataLine;

/**
 * Offers one kind of source line, taking any signed or unsigned PCM format, and makes a new,
 * unshared line on each getLine call.
 */
public class NullMixer implements Mixer
{
  static final AudioFormat[] FORMATS = {
    new AudioFormat (AudioFormat.Encoding.PCM_SIGNED, AudioSystem.NOT_SPECIFIED, AudioSystem.NOT_SPECIFIED, AudioSystem.NOT_SPECIFIED, AudioSystem.NOT_SPECIFIED, AudioSystem.NOT_SPECIFIED, false),
    new AudioFormat (AudioFormat.Encoding.PCM_UNSIGNED, AudioSystem.NOT_SPECIFIED, AudioSystem.NOT_SPECIFIED, AudioSystem.NOT_SPECIFIED, AudioSystem.NOT_SPECIFIED, AudioSystem.NOT_SPECIFIED, false)
  };
  static final DataLine.Info LINE = new DataLine.Info (SourceDataLine.class, FORMATS, AudioSystem.NOT_SPECIFIED, AudioSystem.NOT_SPECIFIED);

  private boolean open = false;

  public Info getMixerInfo () { return NullMixerProvider.INFO; }
  public Line.Info[] getSourceLineInfo () { return new Line.Info[] { LINE }; }
  public Line.Info[] getTargetLineInfo () { return new Line.Info[0]; }
  public Line.Info[] getSourceLineInfo (Line.Info info) { return isLineSupported (info) ? getSourceLineInfo () : new Line.Info[0]; }
  public Line.Info[] getTargetLineInfo (Line.Info info) { return new Line.Info[0]; }
  public boolean isLineSupported (Line.Info info) { return info.matches (LINE); }

  public Line getLine (Line.Info info) throws LineUnavailableException
  {
    if (!isLineSupported (info))
      throw new IllegalArgumentException ("Unsupported line: " + info);
    AudioFormat format = info instanceof DataLine.Info && ((DataLine.Info) info).getFormats ().length > 0 ? ((DataLine.Info) info).getFormats ()[0] : null;
    return new NullLine (format);
  }

  public int getMaxLines (Line.Info info) { return isLineSupported (info) ? AudioSystem.NOT_SPECIFIED : 0; }
  /**
   * Gives no lines even while lines got from this mixer are open, unlike Java Sound, whose mixers
   * list the source lines open to them here.
   */
  public Line[] getSourceLines () { return new Line[0]; }
  public Line[] getTargetLines () { return new Line[0]; }
  public void synchronize (Line[] lines, boolean maintainSync) { throw new IllegalArgumentException ("No synchronization"); }
  public void unsynchronize (Line[] lines) {}
  public boolean isSynchronizationSupported (Line[] lines, boolean maintainSync) { return false; }
  public Line.Info getLineInfo () { return new Line.Info (Mixer.class); }
  public void open () { open = true; }
  public void close () { open = false; }
  public boolean isOpen () { return open; }
  public Control[] getControls () { return new Control[0]; }
  public boolean isControlSupported (Control.Type control) { return false; }
  public Control getControl (Control.Type control) { throw new IllegalArgumentException ("No controls"); }
  public void addLineListener (LineListener listener) {}
  public void removeLineListener (LineListener listener) {}
}
