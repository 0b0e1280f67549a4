/*
 * When the image loader delivers a bitmap, passes it to BaseShareFragmentActivity.saveBitmap
 * together with the share activity given at construction.
 */
package app.webview.callback;

import android.graphics.Bitmap;

import app.image.loader.BitmapCallback;
import com.vivo.webviewsdk.ui.activity.BaseShareFragmentActivity;

public class ShareBitmapCallback implements BitmapCallback {
    public final BaseShareFragmentActivity activity;

    public ShareBitmapCallback(BaseShareFragmentActivity act) {
        this.activity = act;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        BaseShareFragmentActivity.saveBitmap(activity, bitmap);
    }
}
