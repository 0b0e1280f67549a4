/*
 * Shows the QR bitmap in ShareTopicDialog's QR view through Glide, using the same placeholder
 * drawable for loading and for errors.
 */
package app.share.dialog2;

import android.app.Activity;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.dorrador.bigbang.ocr.common.ui.R;
import com.dorrador.bigbang.ocr.share.dialog.ShareTopicDialog;

public final class ShareTopicBindTask implements Runnable {

    public final Bitmap bitmap;
    public final ShareTopicDialog shareDialog;

    public ShareTopicBindTask(ShareTopicDialog shareTopicDialog, Bitmap bitmap) {
        this.shareDialog = shareTopicDialog;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        Object host = shareDialog.activityRef.get();
        // instanceof is false for null, so both a cleared reference and a host that is not an
        // Activity end the task.
        if (!(host instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) host;
        // Glide.with rejects a destroyed activity, so loading stops once the host is finishing or
        // destroyed.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        Glide.with(activity)
                .load(bitmap)
                .centerCrop()
                .placeholder(R.mipmap.share_app_place_holder)
                .error(R.mipmap.share_app_place_holder)
                .into(shareDialog.getQrCodeView());
    }
}
