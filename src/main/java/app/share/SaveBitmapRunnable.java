/*
 * Renders a view into a JPEG on disk, registers it with the gallery and then starts the WeChat
 * share on the UI thread. run() gets a timestamped path from ShareManager.createImageFile and
 * draws the view at its measured size into an ARGB_8888 bitmap. It compresses that bitmap to the
 * file, recycles it, inserts a MediaStore row, sends a scanner broadcast and posts a
 * ShareWxRunnable. A null view or a file that cannot be opened ends the run with a failure toast
 * and no share. ShareManager.shareViewAsync queues it on a background handler.
 */
package app.share;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dorrador.bigbang.ocr.common.ui.R;
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import app.common.BitmapUtil;
import app.common.FileUtils;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class SaveBitmapRunnable implements Runnable {
    public final ShareManager shareManager;

    public final View view;

    public final FragmentActivity activity;

    public final String message;

    public final boolean shareWX;

    public SaveBitmapRunnable(ShareManager shareManager, View view, FragmentActivity activity, String message, boolean shareWX) {
        this.shareManager = shareManager;
        this.view = view;
        this.activity = activity;
        this.message = message;
        this.shareWX = shareWX;
    }

    @Override
    public void run() {
        // The name is the current time in milliseconds plus ".jpg", e.g. 1234567890123.jpg; only
        // the path is built here, and the file is created later by the FileOutputStream.
        String imagePath = this.shareManager.createImageFile(System.currentTimeMillis() + ".jpg");

        // 制作图片，并画入canvas.
        View view = this.view;
        Bitmap bitmap = null;
        if (view != null) {
            // The measured size is used, so the view must already have been measured; a zero width
            // or height makes createBitmap throw.
            bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);
            canvas.save();
        }

        // bitmap can only be null here when the view was null, since createBitmap either returns a
        // bitmap or throws.
        if (bitmap == null) {
            ToastUtils.showToast(FileUtils.getString(R.string.share_app_save_album_fail));
            return;
        }
        File imageFile = new File(imagePath);
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(imageFile);
            // Quality 100. If the file cannot be opened, the user sees a failure toast and the
            // media-store insert and share below are skipped.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        } catch (FileNotFoundException fileNotFound) {
            fileNotFound.printStackTrace();
            // The bitmap is also recycled on this early return, so it is released on both the
            // failure path and the success path.
            BitmapUtil.recycleBitmap(bitmap);
            ToastUtils.showToast(FileUtils.getString(R.string.share_app_save_album_fail));
            return;
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                }
            }
        }
        // Recycled only after compress has finished; the bitmap must not be touched past this
        // point.
        BitmapUtil.recycleBitmap(bitmap);
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.Images.Media.DATA, imagePath);
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = this.activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(uri);
        this.activity.sendBroadcast(intent);
        LogUtils.i(ShareManager.TAG, "share images, save to gallery");
        // The same path is passed on so that the UI-thread step hands this exact file to WeChat.
        ThreadUtils.runOnUiThread(new ShareWxRunnable(this.shareManager, this.message, this.shareWX, this.activity, imagePath));
    }
}
