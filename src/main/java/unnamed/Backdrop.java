package unnamed;

/**
 * Painter that can be placed and sized, such as a menu's background or a panel.
 */
public interface Backdrop extends Painter {
	public void setSize(int w, int h);

	public void setPosition(int x, int y);

	public int getWidth();

}
