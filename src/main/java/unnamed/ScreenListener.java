package unnamed;

/**
 * Receives the canvas' visibility and size changes.
 */
public interface ScreenListener {
	public void onShow();

	public void onHide();

	public void onSizeChanged(int w, int h);

}
