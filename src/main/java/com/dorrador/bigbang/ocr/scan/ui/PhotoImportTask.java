/*
 * Copies picked images into a fresh cache folder and hands the copies to the scanner presenter, in
 * two steps carried by the same class. A task built with any non-zero mode decodes each path in
 * uris, rewrites it as a JPEG, wraps it in a Photo and appends the batch to the activity's
 * cardList. It then posts a second task with mode 0 to the UI thread, whose source is the first
 * task, so that task reaches the activity through source.source and calls dealPhoto.
 */
package com.dorrador.bigbang.ocr.scan.ui;

import android.graphics.Bitmap;
import android.net.Uri;

import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils;
import com.dorrador.bigbang.ocr.scan.presenter.ScannerPresenter;
import app.util3.CommonUtils2;

import java.io.IOException;
import java.util.ArrayList;

/**
 * 导入照片的任务
 */
public final class PhotoImportTask implements Runnable {

    public final int mode;
    public final Object source;
    public final ArrayList uris;

    public PhotoImportTask(Object source, ArrayList uris, int mode) {
        this.mode = mode;
        this.source = source;
        this.uris = uris;
    }

    @Override
    public final void run() {
        // Every mode except 0 takes the import path; 0 is kept for the follow-up step.
        switch (mode) {

            // 将所选图片转存到缓存目录
            default:
                // The folder is named by the current millisecond, so each import batch gets its
                // own directory, and it is stored on the activity so the file names below build on
                // it.
                String imageCacheDir = CommonUtils2.getFileContentsManager().getCacheDir() + "/" + System.currentTimeMillis() + "/";
                ScannerActivity activity = (ScannerActivity) source;
                activity.currentDocMode = imageCacheDir;
                AppUtils2.createDirectory(imageCacheDir);
                ArrayList<Photo> list = new ArrayList<>();
                for (String path : (ArrayList<String>) uris) {
                    try {
                        Bitmap fromUri = BitmapUtils.decodeBitmapFromUri(Uri.parse(path));
                        String newImagePath = activity.currentDocMode + System.currentTimeMillis() + ".jpg";
                        BitmapUtils.saveBitmapAsJpg(fromUri, newImagePath);
                        Photo photo = new Photo("" + System.currentTimeMillis(), Uri.parse(newImagePath), newImagePath, System.currentTimeMillis(), 0, 0, 0, "jpg");
                        list.add(photo);
                        BitmapUtils.recycleBitmap(fromUri);
                    } catch (Exception e) {
                        // An unreadable image is skipped; the other images are still imported.
                        e.printStackTrace();
                    }
                }
                // The presenter is flagged busy only when at least one image was saved; a batch
                // where every image failed still adds an empty list and still posts the follow-up.
                if (list.size() > 0) {
                    ((ScannerPresenter) activity.presenter).processing = true;
                }
                activity.hideLoading();
                activity.finishOnResult = true;
                activity.cardList.addAll(list);
                activity.runOnUiThread(new PhotoImportTask(this, list, 0));
                break;

            // 在主线程交给 presenter 处理导入的照片
            case 0:
                activity = ((ScannerActivity) ((PhotoImportTask) source).source);
                ((ScannerPresenter) activity.presenter).dealPhoto(uris, activity.appendFiles);
                break;

        }
    }
}
