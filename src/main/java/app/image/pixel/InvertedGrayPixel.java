/*
 * Spreads one gray sample, optionally inverted, into an opaque ARGB pixel whose red, green and
 * blue are equal.
 */
package app.image.pixel;

import app.scanutil.CacheKeyProvider;

import com.dorrador.bigbang.ocr.common.utils.ActivityStackState;

public final class InvertedGrayPixel extends CacheKeyProvider {
    public final boolean invert;

    public InvertedGrayPixel(int[] bitsPerSample, boolean invert) {
        this.invert = invert;
    }

    @Override
    public void interpretPixel(ActivityStackState activityStackState, int[] samples, int x, int y) {
        int gray = samples[0];
        if (this.invert) {
            gray = 255 - gray;  //反转灰度值
        }
        // For example, gray 40 with invert on becomes 215, giving 0xFFD7D7D7.
        activityStackState.setRgb(x, y, ((gray << 8) | ((gray << 16) | 0xff000000)) | gray);
    }
}
