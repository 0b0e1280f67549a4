/*
 * Holds one untyped target in value and acts as several callbacks, each casting value to the type
 * it needs. A loaded bitmap is passed to the share activity's saveNewsImage, a progress number
 * goes to a web activity's showErrorView, and a failed blur may reset a rounded layout's colour.
 * The int i only picks the toString format.
 */
package app.scroll;

import android.graphics.Bitmap;

import app.image.loader.BitmapCallback;
import com.torviria.widget.sheet.VCustomRoundRectLayout;
import com.vivo.webviewsdk.ui.activity.BaseShareFragmentActivity;
import com.vivo.webviewsdk.ui.activity.BaseWebActivity;
import zalrinix.BlurCallback;

public final class CallbackHolder implements BitmapCallback, BlurCallback {
    /**
     * Set once at construction; the no-argument constructor gives 1, which selects the
     * NotNullProperty text in toString, and any other value falls back to Object.toString.
     */
    public final int i;
    public Object value;

    public CallbackHolder() {
        this.i = 1;
    }

    public CallbackHolder(Object value, int n) {
        this.i = n;
        this.value = value;
    }

    public void shareBitmap(Bitmap bitmap) {
        BaseShareFragmentActivity.saveNewsImage((BaseShareFragmentActivity) this.value, bitmap);
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        // Both bitmap entry points end in the same save path.
        shareBitmap(bitmap);
    }

    public void onProgress(int n) {
        BaseWebActivity activity = (BaseWebActivity) value;
        activity.showErrorView(n);
    }

    @Override
    public void isBlurSuccess(boolean blur) {
        // On a failed blur, the default colour comes back only without a blur window (setBlurEnable
        // made the background transparent only then).
        if (!blur) {
            VCustomRoundRectLayout layout = (VCustomRoundRectLayout) value;
            if (!layout.blurWindow) {
                layout.setViewDefaultColor();
            }
        }
    }

    @Override
    public String toString() {
        switch (i) {
            case 1:
                // Here value is read as an Integer, for example 5 gives "NotNullProperty(value=5)"
                // and null gives "NotNullProperty(value not initialized yet)".
                return new StringBuilder("NotNullProperty(")
                        .append((Integer) value != null ? "value=" + (Integer) value : "value not initialized yet").append(')').toString();

            default:
                return super.toString();
        }
    }
}
