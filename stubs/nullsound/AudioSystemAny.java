// STAND-IN for a sound device (see NullMixerProvider): AudioSystem's "any value" constant.
package nullsound;

class AudioSystemAny
{
  static final int ANY_SIZE = javax.sound.sampled.AudioSystem.NOT_SPECIFIED;
  static final float ANY = javax.sound.sampled.AudioSystem.NOT_SPECIFIED;
}
