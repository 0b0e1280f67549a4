package app.share.dialog2;

import android.graphics.Bitmap;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.dorrador.bigbang.ocr.common.ui.R;
import com.dorrador.bigbang.ocr.share.dialog.ShareAppPicRepairDialog;

/**
 * Shows the QR bitmap in the QR view. It is posted to the UI thread, and nothing is shown once the
 * dialog's activity is gone, finishing or destroyed.
 */
public final class ShareAppPicBindTask implements Runnable {

    public final Bitmap bitmap;
    public final ShareAppPicRepairDialog shareDialog;

    public ShareAppPicBindTask(ShareAppPicRepairDialog shareAppPicRepairDialog, Bitmap bitmap) {
        this.shareDialog = shareAppPicRepairDialog;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        // Placeholder and error use the same image, so a failed load looks like a pending one.
        FragmentActivity activity = shareDialog.activityRef.get();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        Glide.with(activity)
                .load(bitmap)
                .centerCrop()
                .placeholder(R.mipmap.share_app_place_holder)
                .error(R.mipmap.share_app_place_holder)
                .into(shareDialog.getMQrCodeView());
    }
}
