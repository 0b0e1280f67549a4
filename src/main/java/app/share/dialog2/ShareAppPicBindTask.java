package app.share.dialog2;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.dorrador.bigbang.ocr.common.ui.R;
import com.dorrador.bigbang.ocr.share.dialog.ShareAppPicRepairDialog;

/**
 * Shows the QR bitmap in the QR view. It is posted to the UI thread, and the dialog's activity
 * reference must still be set.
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
        Glide.with(shareDialog.activityRef.get())
                .load(bitmap)
                .centerCrop()
                .placeholder(R.mipmap.share_app_place_holder)
                .error(R.mipmap.share_app_place_holder)
                .into(shareDialog.getMQrCodeView());
    }
}
