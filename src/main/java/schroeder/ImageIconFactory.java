package schroeder;

import java.net.URL;

import javax.swing.ImageIcon;

/** Makes icons from images on the class path. */

public class ImageIconFactory
{
	private static ImageIconFactory instance_ = null;

	private ImageIconFactory() {}
	
	/** The icon of the image at path, such as "/images/blank.gif". */
	public ImageIcon getImageIcon( String path )
	{
		URL url = ImageIconFactory.class.getResource( path );
		if ( url == null )
			throw new IllegalArgumentException( "No image " + path );
		return new ImageIcon( url );
	}
	
	static public ImageIconFactory instance()
	{
		if (instance_ == null)
			instance_ = new ImageIconFactory();
		return instance_;
	}
}
