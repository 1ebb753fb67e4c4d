// STAND-IN for a sound device, which this machine lacks: a Java Sound mixer whose source line
// takes the bytes at the format's rate and drops them. Registered through
// META-INF/services/javax.sound.sampled.spi.MixerProvider.
package nullsound;

import javax.sound.sampled.Mixer;
import javax.sound.sampled.spi.MixerProvider;

public class NullMixerProvider extends MixerProvider
{
  static final Mixer.Info INFO = new Mixer.Info ("Null mixer", "stand-in", "Drops what it plays", "1.0") {};

  public Mixer.Info[] getMixerInfo ()
  {
    return new Mixer.Info[] { INFO };
  }

  public Mixer getMixer (Mixer.Info info)
  {
    if (info != null && info != INFO)
      throw new IllegalArgumentException ("Not this provider's mixer: " + info);
    return new NullMixer ();
  }
}
