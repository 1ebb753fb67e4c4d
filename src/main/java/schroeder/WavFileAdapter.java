/*
 * Loads a file into a SoundModel by converting its audio stream to the little-endian PCM layout
 * that SoundModel.fromBytes decodes, and saves a SoundModel by wrapping its encoded bytes in a
 * stream that AudioSystem writes as WAVE; both use the file held in f_.
 */
package schroeder;

import java.io.ByteArrayInputStream;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

/** Reads and writes WAV files with javax.sound.sampled. */

public class WavFileAdapter extends SoundFileAdapter
{
  public SoundModel createSoundFromFile()
  {
    try {
      AudioInputStream in = AudioSystem.getAudioInputStream( f_ );
      AudioFormat from = in.getFormat();
      int bits = from.getSampleSizeInBits();
      // A zero-frame model with the file's channels, rate and bit size is built only to get the
      // matching target format, unsigned at 8 bits and signed above.
      AudioFormat to = new SoundModel( new int[from.getChannels()][0], from.getSampleRate(), bits ).getFormat();
      byte[] data = AudioSystem.getAudioInputStream( to, in ).readAllBytes();
      in.close();
      return SoundModel.fromBytes( data, to );
    } catch ( Exception ex ) {
      // Any failure, including a format AudioSystem cannot convert, shows the unsupported-format
      // alert and yields null.
      alertUnsupportedFileFormat();
      return null;
    }
  }
  
  public boolean createFileFromSound( SoundModel model )
  {
    try {
      byte[] data = model.toBytes( 0, model.getNumSampleFrames() );
      AudioInputStream in = new AudioInputStream( new ByteArrayInputStream( data ), model.getFormat(), model.getNumSampleFrames() );
      AudioSystem.write( in, AudioFileFormat.Type.WAVE, f_ );
      return true;
    } catch ( Exception ex ) {
      ex.printStackTrace();
      return false;
    }
  }
  
  public String getDescription() { return "WAV sound files"; }
  
  public String getFileExtension() { return "wav"; }
}
