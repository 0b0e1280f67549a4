/*
 * Packs samples 0, 1 and 2 as red, green and blue into an opaque ARGB int; for example, 255, 128,
 * 0 gives 0xFFFF8000.
 */
package app.image.pixel;

import app.scanutil.CacheKeyProvider;

import com.dorrador.bigbang.ocr.common.utils.ActivityStackState;

public final class ArgbPacker extends CacheKeyProvider {
    @Override
    public void interpretPixel(ActivityStackState activityStackState, int[] samples, int x, int y) {
        activityStackState.setRgb(x, y, (((samples[0] << 16) | 0xff000000) | (samples[1] << 8)) | samples[2]);  //这个应该是ARGB
    }
}
