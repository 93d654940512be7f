package unnamed;

/**
 * Helpers for key and pointer handling.
 */
public final class InputUtil {

	private InputUtil() {
	}

	/**
	 * True when (px, py) lies in the w x h rectangle at (x, y); the right and bottom edges are
	 * outside.
	 */
	public static boolean inRect(int px, int py, int x, int y, int w, int h) {
		return px >= x && py >= y && px < x + w && py < y + h;
	}

	/**
	 * True for the left and right soft keys of common handsets (-6/-7, -21/-22, -202/-203).
	 */
	public static boolean isSoftKey(int keyCode) {
		switch (keyCode) {
		case -6:
		case -7:
		case -21:
		case -22:
		case -202:
		case -203:
			return true;
		}
		return false;
	}

}
