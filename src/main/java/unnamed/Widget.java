package unnamed;

/**
 * Rectangle on the screen: a position and a size that subclasses lay themselves out in.
 */
public class Widget {
	protected int x, y, width, height;


	public void setSize(int w, int h) {
		this.width = w;
		this.height = h;
	}

	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

}
