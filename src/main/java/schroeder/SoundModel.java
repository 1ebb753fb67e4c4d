package schroeder;

import java.util.Vector;

import javax.sound.sampled.AudioFormat;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A sound: the samples of each channel, their rate and size, and the selection. Samples are
 * signed whole numbers of getSampleSize() bits.
 */

public class SoundModel
{
	/** A range of sample frames [start, end) in one channel, or in every channel (-1). */
	public static class Selection
	{
		public final int channel, start, end;

		public Selection( int channel, int start, int end )
		{
			this.channel = channel;
			this.start = start;
			this.end = end;
		}
	}

	private int[][] samples_;
	private float sampleRate_;
	private int sampleSize_;
	private Selection selection_ = null;
	private Vector listeners_ = new Vector();

	/** samples[channel][frame], at sampleRate frames a second, each of sampleSize bits */
	public SoundModel( int[][] samples, float sampleRate, int sampleSize )
	{
		samples_ = samples;
		sampleRate_ = sampleRate;
		sampleSize_ = sampleSize;
	}
	
	public int getNumChannels() { return samples_.length; }
	
	public int getNumSampleFrames() { return samples_.length == 0 ? 0 : samples_[0].length; }
	
	public int[] getSamples( int channel ) { return samples_[channel]; }
	
	public float getSampleRate() { return sampleRate_; }
	
	public int getSampleSize() { return sampleSize_; }
	
	public void setSampleRate( float rate )
	{
		sampleRate_ = rate;
		fireChanged();
	}
	
	/** Converts every sample to the new size in bits, keeping its level. */
	public void setSampleSize( int bits )
	{
		for ( int c = 0; c < samples_.length; c++ )
			for ( int i = 0; i < samples_[c].length; i++ )
				samples_[c][i] = bits > sampleSize_ ? samples_[c][i] << (bits - sampleSize_) : samples_[c][i] >> (sampleSize_ - bits);
		sampleSize_ = bits;
		fireChanged();
	}
	
	/** Adds a silent channel. */
	public void addChannel()
	{
		int[][] samples = new int[samples_.length + 1][];
		System.arraycopy( samples_, 0, samples, 0, samples_.length );
		samples[samples_.length] = new int[getNumSampleFrames()];
		samples_ = samples;
		fireChanged();
	}
	
	/** A new sound of one channel of this one. */
	public SoundModel getChannel( int channel )
	{
		return new SoundModel( new int[][] { samples_[channel].clone() }, sampleRate_, sampleSize_ );
	}
	
	/** A new sound of the selected frames, or null when nothing is selected. */
	public SoundModel copySelection()
	{
		if ( selection_ == null )
			return null;
		int first = selection_.channel < 0 ? 0 : selection_.channel;
		int last = selection_.channel < 0 ? samples_.length - 1 : selection_.channel;
		int[][] samples = new int[last - first + 1][];
		for ( int c = first; c <= last; c++ ) {
			samples[c - first] = new int[selection_.end - selection_.start];
			System.arraycopy( samples_[c], selection_.start, samples[c - first], 0, samples[c - first].length );
		}
		return new SoundModel( samples, sampleRate_, sampleSize_ );
	}
	
	/** The sound made of the channels of models, one after another, the shorter ones padded with silence. */
	public static SoundModel join( SoundModel[] models )
	{
		int channels = 0, frames = 0;
		for ( int m = 0; m < models.length; m++ ) {
			channels += models[m].getNumChannels();
			frames = Math.max( frames, models[m].getNumSampleFrames() );
		}
		int[][] samples = new int[channels][];
		int c = 0;
		for ( int m = 0; m < models.length; m++ )
			for ( int k = 0; k < models[m].getNumChannels(); k++ ) {
				samples[c] = new int[frames];
				System.arraycopy( models[m].samples_[k], 0, samples[c++], 0, models[m].getNumSampleFrames() );
			}
		return new SoundModel( samples, models[0].sampleRate_, models[0].sampleSize_ );
	}
	
	/** The format of toBytes: signed (8 bits: unsigned) little-endian PCM. */
	public AudioFormat getFormat()
	{
		AudioFormat.Encoding encoding = sampleSize_ == 8 ? AudioFormat.Encoding.PCM_UNSIGNED : AudioFormat.Encoding.PCM_SIGNED;
		int frameSize = samples_.length * ((sampleSize_ + 7) / 8);
		return new AudioFormat( encoding, sampleRate_, sampleSize_, samples_.length, frameSize, sampleRate_, false );
	}
	
	/** The frames from start up to end, encoded in getFormat(). */
	public byte[] toBytes( int start, int end )
	{
		int bytes = (sampleSize_ + 7) / 8;
		byte[] data = new byte[(end - start) * samples_.length * bytes];
		int p = 0;
		for ( int i = start; i < end; i++ )
			for ( int c = 0; c < samples_.length; c++ ) {
				int v = sampleSize_ == 8 ? samples_[c][i] + 128 : samples_[c][i];
				for ( int b = 0; b < bytes; b++ )
					data[p++] = (byte) (v >> (8 * b));
			}
		return data;
	}
	
	/** The sound in data, laid out as toBytes lays it out. */
	public static SoundModel fromBytes( byte[] data, AudioFormat format )
	{
		int bits = format.getSampleSizeInBits();
		int bytes = (bits + 7) / 8;
		int channels = format.getChannels();
		int[][] samples = new int[channels][data.length / (bytes * channels)];
		int p = 0;
		for ( int i = 0; i < samples[0].length; i++ )
			for ( int c = 0; c < channels; c++ ) {
				int v = 0;
				for ( int b = 0; b < bytes; b++ )
					v |= (data[p++] & 0xff) << (8 * b);
				v = v << (32 - 8 * bytes) >> (32 - 8 * bytes);
				samples[c][i] = bits == 8 ? (v & 0xff) - 128 : v;
			}
		return new SoundModel( samples, format.getSampleRate(), bits );
	}
	
	public void setSelection( int channel, int start, int end )
	{
		setSelection( new Selection( channel, start, end ) );
	}
	
	public void setSelection( Selection selection )
	{
		selection_ = selection;
		fireChanged();
	}
	
	public Selection getSelection()
	{
		return selection_;
	}
	
	public void addChangeListener( ChangeListener listener )
	{
		listeners_.add( listener );
	}
	
	private void fireChanged()
	{
		for ( int i = 0; i < listeners_.size(); i++ )
			((ChangeListener) listeners_.get(i)).stateChanged( new ChangeEvent( this ) );
	}
}
