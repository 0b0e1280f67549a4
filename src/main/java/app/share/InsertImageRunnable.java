/*
 * Publishes a JPEG that is already on disk to the device gallery, then hands off to the UI thread
 * for the share step. run() inserts a MediaStore row pointing at imagePath and broadcasts a
 * media-scanner request for the returned URI. It then posts a ShareMessageRunnable carrying the
 * same manager, message, flag, activity and path.
 */
package app.share;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;

import com.dorrador.bigbang.ocr.common.utils.ThreadUtils;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

public final class InsertImageRunnable implements Runnable {
    public final ShareManager shareManager;

    public final String imagePath;

    public final FragmentActivity activity;

    public final String message;

    public final boolean shareWX;

    public InsertImageRunnable(ShareManager shareManager, String imagePath, FragmentActivity activity, String message, boolean shareWX) {
        this.shareManager = shareManager;
        this.imagePath = imagePath;
        this.activity = activity;
        this.message = message;
        this.shareWX = shareWX;
    }

    @Override
    public void run() {
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.Images.Media.DATA, this.imagePath);
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // No image bytes are written here; only the path is recorded in the DATA column, and the
        // URI returned for that row is what the scanner broadcast below targets.
        Uri uri = this.activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(uri);
        this.activity.sendBroadcast(intent);
        LogUtils.i(ShareManager.TAG, "share images, save to gallery");
        // The share step shows a toast and may call into WeChat, so it is posted to the UI thread
        // instead of running on this worker.
        ThreadUtils.runOnUiThread(new ShareMessageRunnable(this.shareManager, this.message, this.shareWX, this.activity, this.imagePath));
    }
}
