package unnamed;

/**
 * Receives key events. Handlers test code, the game action, against Canvas constants such as UP,
 * DOWN, LEFT and RIGHT.
 */
public interface InputListener {
	/**
	 * Called when a key is pressed.
	 *
	 * @param  key   the key code
	 * @param  code  the game action associated with the key code
	 */
	public void keyPressed(int key, int code);

	/**
	 * Called when a key is released.
	 *
	 * @param  key   the key code
	 * @param  code  the game action associated with the key code
	 */
	public void keyReleased(int key, int code);

	/**
	 * Called when a key is held down and repeated.
	 *
	 * @param  key   the key code
	 * @param  code  the game action associated with the key code
	 */
	public void keyRepeated(int key, int code);

}
