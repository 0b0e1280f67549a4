/*
 * Runnable that prepares a share icon and saves it through BaseShareFragmentActivity.saveBitmap
 * for the held activity. It builds the saved bitmap from the supplied one, or decodes the SDK
 * default icon when none is usable.
 */
package app.webview.callback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.vivo.webviewsdk.R;
import com.vivo.webviewsdk.ui.activity.BaseShareFragmentActivity;

import java.util.Objects;

public class ShareIconTask implements Runnable {
    public final BaseShareFragmentActivity activity;
    public final Bitmap bitmap;
    public final BaseShareFragmentActivity.ShareCallback callback;

    public ShareIconTask(BaseShareFragmentActivity baseShareFragmentActivity, Bitmap bitmap, BaseShareFragmentActivity.ShareCallback shareCallback) {
        this.activity = baseShareFragmentActivity;
        this.bitmap = bitmap;
        this.callback = shareCallback;
    }

    @Override // java.lang.Runnable
    public void run() {
        Bitmap bitmap = this.bitmap;
        Bitmap bitmap2;
        // A null or recycled bitmap cannot be drawn from, so the drawable resource is decoded in
        // its place.
        if (bitmap == null || bitmap.isRecycled()) {
            bitmap2 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.webview_sdk_default_icon);
        } else {
            bitmap2 = Bitmap.createBitmap(this.bitmap);
        }
        BaseShareFragmentActivity.saveBitmap(activity, bitmap2);
        BaseShareFragmentActivity.ShareCallback shareCallback = this.callback;
        // The callback is only checked for null, after the save has already run, and a missing
        // callback throws NullPointerException.
        Objects.requireNonNull(shareCallback);

    }
}
