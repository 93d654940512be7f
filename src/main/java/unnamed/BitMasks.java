package unnamed;

/**
 * The one-bit masks BitmapPacker uses for the eight pixels of a byte, first pixel in the high bit.
 */
final class BitMasks {
	private static final int[] MASKS = { 0x80, 0x40, 0x20, 0x10, 0x08, 0x04, 0x02, 0x01 };


	private BitMasks() {
	}

	/**
	 * The shared array itself, as it is read once per pixel: callers must not change it.
	 */
	static int[] getMasks() {
		return MASKS;
	}

}
