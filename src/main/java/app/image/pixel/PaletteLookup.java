/*
 * Builds an opaque ARGB color table once in the constructor, then maps each pixel's single sample
 * to its table entry.
 */
package app.image.pixel;

import app.scanutil.CacheKeyProvider;

import com.dorrador.bigbang.ocr.common.utils.ActivityStackState;

public final class PaletteLookup extends CacheKeyProvider {
    public final int[] palette;

    public PaletteLookup(int[] reds, int[] greens) {
        int i = 0;   //reds,greens 都是数组
        // The table has 2^reds[0] entries, so 8 gives 256. greens holds three blocks of that
        // length, red then green then blue, and only the high byte of each value is kept.
        int length = 1 << reds[0];
        this.palette = new int[length];
        while (i < length) {
            this.palette[i] = ((((greens[i] >> 8) & 255) << 16)
                    | 0xff000000
                    | (((greens[i + length] >> 8) & 255) << 8)
                    | ((greens[(length * 2) + i] >> 8) & 255));
            i++;
        }
    }

    @Override
    public void interpretPixel(ActivityStackState activityStackState, int[] pixelBuffer, int x, int y) {
        // The sample must lie in 0..length-1, or the array index throws.
        activityStackState.setRgb(x, y, this.palette[pixelBuffer[0]]);
    }
}
