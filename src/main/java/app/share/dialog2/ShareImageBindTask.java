package app.share.dialog2;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;

/**
 * Loads the bitmap into the friend icon. It runs on the UI thread while the dialog's activity is
 * still set.
 */
public final class ShareImageBindTask implements Runnable {

    public final Bitmap bitmap;
    public final ShareDialog shareDialog;

    public ShareImageBindTask(ShareDialog shareDialog, Bitmap bitmap) {
        this.shareDialog = shareDialog;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        Glide.with(shareDialog.activityRef.get())
                .load(bitmap)
                .into(shareDialog.friendIcon);
    }
}
