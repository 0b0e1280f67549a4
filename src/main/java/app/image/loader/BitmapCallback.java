/*
 * Receives a BitmapLoadTask's result, which may be a null bitmap.
 */
package app.image.loader;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmapLoaded(Bitmap bitmap);
}
