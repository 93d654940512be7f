package unnamed;

/**
 * Receives pointer (touch) events in canvas coordinates.
 */
public interface PointerListener {
	public void pointerPressed(int x, int y);

	public void pointerReleased(int x, int y);

	public void pointerDragged(int x, int y);

}
