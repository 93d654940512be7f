package unnamed;

/**
 * Where resources live in the jar.
 */
public final class Resources {
	private static int screenWidth, screenHeight;


	private Resources() {
	}

	/**
	 * The path handed to Image.createImage for a file at the root of the jar, e.g. "/dog.png".
	 */
	public static String imagePath(String name) {
		return name.startsWith("/") ? name : "/" + name;
	}

	/**
	 * Records the screen size the resources are used at.
	 */
	public static void setScreenSize(int w, int h) {
		screenWidth = w;
		screenHeight = h;
	}

}
