/*
 * Shows a SoundModel in an internal frame whose panel calls paintWave on every repaint, drawing
 * each channel as one horizontal strip with the selection shaded behind it. The window listens to
 * its model, so each change repaints it, resizes it when the channel count changes the needed
 * height, and asks ActionManager to update.
 */
package schroeder;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * An internal frame showing its sound's waveform, one strip a channel, with the selection
 * shaded.
 */

public class SoundWindow extends JInternalFrame implements ChangeListener
{
	private SoundModel model_;
	
	private JPanel wave_ = new JPanel() {
		public void paintComponent( Graphics g )
		{
			super.paintComponent( g );
			paintWave( g, getWidth(), getHeight() );
		}
	};

	public SoundWindow( String title, SoundModel model )
	{
		super( title, true, true, true, true );
		model_ = model;
		model.addChangeListener( this );
		wave_.setBackground( Color.white );
		wave_.setPreferredSize( new Dimension( 400, waveHeight() ) );
		getContentPane().add( wave_ );
		pack();
	}
	
	public SoundModel getModel() { return model_; }
	
	public void stateChanged( ChangeEvent e )
	{
		int height = waveHeight();
		// Repacks only when the height changes; adding a third channel, for example, raises it
		// from 160 to 240 pixels.
		if ( height != wave_.getPreferredSize().height ) {
			wave_.setPreferredSize( new Dimension( wave_.getWidth(), height ) );
			pack();
		}
		repaint();
		ActionManager.instance().update();
	}
	
	/** 80 pixels a channel strip, and one strip at least. */
	private int waveHeight()
	{
		return 80 * Math.max( 1, model_.getNumChannels() );
	}
	
	private void paintWave( Graphics g, int width, int height )
	{
		int channels = model_.getNumChannels(), frames = model_.getNumSampleFrames();
		// This return also keeps the divisions by channels and frames below from dividing by zero.
		if ( channels == 0 || frames == 0 )
			return;
		int strip = height / channels;
		// Half the sample range, 32768 for 16 bits, so a full-scale sample reaches the strip's
		// edge.
		double full = Math.pow( 2, model_.getSampleSize() - 1 );
		SoundModel.Selection sel = model_.getSelection();
		for ( int c = 0; c < channels; c++ ) {
			int top = c * strip, mid = top + strip / 2;
			if ( sel != null && (sel.channel < 0 || sel.channel == c) ) {
				g.setColor( Color.lightGray );
				// The long casts keep frame times width from overflowing int; frame 22050 of 44100
				// at width 400 maps to x 200.
				int x0 = (int) ((long) sel.start * width / frames), x1 = (int) ((long) sel.end * width / frames);
				g.fillRect( x0, top, Math.max( 1, x1 - x0 ), strip );
			}
			g.setColor( Color.blue );
			int[] s = model_.getSamples( c );
			for ( int x = 0; x < width; x++ ) {
				// Each pixel column covers frames from up to to, and at least one frame: 1000
				// frames over 400 pixels gives column 0 the frames 0 and 1.
				int from = (int) ((long) x * frames / width), to = Math.max( from + 1, (int) ((long) (x + 1) * frames / width) );
				// Starting both at 0 makes every column's line touch the centre line.
				int lo = 0, hi = 0;
				for ( int i = from; i < to && i < frames; i++ ) {
					lo = Math.min( lo, s[i] );
					hi = Math.max( hi, s[i] );
				}
				g.drawLine( x, mid - (int) (hi / full * strip / 2), x, mid - (int) (lo / full * strip / 2) );
			}
			g.setColor( Color.gray );
			g.drawLine( 0, top + strip - 1, width, top + strip - 1 );
		}
	}
}
