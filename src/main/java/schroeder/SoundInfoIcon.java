/*
 * Paints a 16 by 16 icon of three bars of heights 6, 12 and 9 sharing one bottom edge, gray when
 * the component is disabled and black otherwise, including when no component is given.
 */
package schroeder;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/** The icon of the "Statistics" action: a small bar chart. */

public class SoundInfoIcon implements Icon
{
	public int getIconWidth() { return 16; }
	
	public int getIconHeight() { return 16; }
	
	public void paintIcon( Component c, Graphics g, int x, int y )
	{
		g.setColor( c != null && !c.isEnabled() ? Color.gray : Color.black );
		g.fillRect( x + 2, y + 9, 3, 6 );
		g.fillRect( x + 6, y + 3, 3, 12 );
		g.fillRect( x + 10, y + 6, 3, 9 );
	}
}
