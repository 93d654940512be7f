package unnamed;

/**
 * Checks that the device the game runs on is a MIDP 2 one.
 */
public final class Platform {

	private Platform() {
	}

	/**
	 * 0 when the profile is MIDP 2 (by the microedition.profiles property, or else by the presence
	 * of the MIDP 2 game API), 1 otherwise.
	 */
	public static int checkStatus() {
		String profiles = System.getProperty("microedition.profiles");

		if (profiles != null && profiles.indexOf("MIDP-2") >= 0)
			return 0;

		try {
			Class.forName("javax.microedition.lcdui.game.GameCanvas");
			return 0;
		}
		catch (ClassNotFoundException e) {
			return 1;
		}
	}

}
