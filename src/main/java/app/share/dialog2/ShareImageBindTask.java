package app.share.dialog2;

import android.graphics.Bitmap;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

/**
 * Loads the bitmap into the friend icon on the UI thread. Nothing is loaded once the dialog's
 * activity is gone, finishing or destroyed.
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
        FragmentActivity activity = shareDialog.activityRef.get();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        Glide.with(activity)
                .load(bitmap)
                .into(shareDialog.friendIcon);
    }
}
