/*
 * Maps single-channel palette indices to opaque ARGB pixels through a precomputed 256-entry table.
 */
package app.dradelix;

import com.dorrador.bigbang.ocr.common.net.uploader.UploadHelper;

public final class LookupPixelConverter extends UploadHelper {
    public final int[] table;

    public LookupPixelConverter(byte[] palette) {
        int[] colors = new int[256];
        this.table = colors;
        // The palette must hold at least 768 bytes: entry i takes red from i, green from i + 256
        // and blue from i + 512, with alpha forced to 255.
        for (int i = 0; i < 256; i++) {
            colors[i] = (palette[i + 512] & 255) | -16777216 | ((palette[i + 256] & 255) << 8) | ((palette[i] & 255) << 16);
        }
    }

    @Override
    public int getDimension() {
        return 1;
    }

    @Override
    public int getPixel(int[][][] channels, int x, int y) {
        return this.table[channels[0][y][x] & 255];
    }
}
