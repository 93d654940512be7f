package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Anything that draws itself; DisplayManager paints its layers through this.
 */
public interface Painter {
	public void paint(Graphics g);

}
