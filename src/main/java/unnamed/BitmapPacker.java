/*
 * Packs a pixel array into one bit per pixel, set wherever any RGB channel is non-zero, with alpha
 * ignored. unpack turns the bits back into pixels of a single colour. count and bitsPerItem must
 * be set before pack runs, and pack must run before unpack, since unpack reads the packed bytes.
 */
package unnamed;

final class BitmapPacker {
    public int count;
    public int bitsPerItem;
    private byte[] packed;

    public BitmapPacker(int bitsPerItem) {
        this.bitsPerItem = bitsPerItem;
    }

    final void pack(int[] rgb) {
        int total = this.count * this.bitsPerItem;
        int byteIndex = 0;
        int bit = 0;

        if (total > rgb.length) {
            throw new RuntimeException("RGB array is not large enough");
        } else {
            // Rounds up to whole bytes: 20 items of 1 bit give 20 bits and 3 bytes, of which the
            // last four bits stay unused.
            this.packed = new byte[(int)(Math.ceil(total / 8.0F))];

            // bit walks 0..7 inside the current byte and moves on to the next byte when it reaches
            // 8. BitMasks supplies the mask for each bit position.
            for (int pixel = 0; pixel < total; bit ++) {
                if (bit == 8) {
                    byteIndex ++;
                    bit = 0;
                }

                if ((rgb[pixel] & 0xFFFFFF) != 0) {
                    this.packed[byteIndex] |= BitMasks.getMasks()[bit];
                }
                pixel ++;
            }
        }
    }

    final void unpack(int[] rgb, int color) {
        int total = this.count * this.bitsPerItem;
        int byteIndex = 0;
        int pixel = 0;

        for (int bit = 0; pixel < total; pixel ++) {
            if (bit == 8) {
                bit = 0;
                byteIndex ++;
            }

            // cleared bits get the given color, set bits become 0
            rgb[pixel] = (this.packed[byteIndex] & BitMasks.getMasks()[bit]) == 0 ? color : 0;
            bit ++;
        }
    }

}
