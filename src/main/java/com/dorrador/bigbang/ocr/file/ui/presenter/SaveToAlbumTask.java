package com.dorrador.bigbang.ocr.file.ui.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.view.ShareFileView;

import java.util.List;

import app.common.BitmapUtil;
import app.scan.file.business.ScanFileUtils;
import handler.MainHandler;

/**
 * Inserts each page's image into the system album, reporting progress per page, then hides the
 * loading dialog and tells the user whether every page was saved.
 */
public final class SaveToAlbumTask implements Runnable {
    public final ShareFilePresenter presenter;
    public final List<ScanFile> scanFiles;
    public final Context context;

    public SaveToAlbumTask(ShareFilePresenter presenter, List<ScanFile> scanFiles, Context context) {
        this.presenter = presenter;
        this.scanFiles = scanFiles;
        this.context = context;
    }

    @Override
    public final void run() {
        int total = scanFiles == null ? 0 : scanFiles.size();
        boolean allSaved = true;
        for (int i = 0; i < total; i++) {
            ScanFile scanFile = scanFiles.get(i);
            // decodeBitmap also reads the app's .vsc images, so the album gets a plain JPEG.
            Bitmap bitmap = BitmapUtil.decodeBitmap(ScanFileUtils.getImagePath(scanFile));
            String url = null;
            if (bitmap != null) {
                url = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                        scanFile.getFileName(), null);
                bitmap.recycle();
            }
            if (url == null) {
                allSaved = false;
            }
            if (presenter.view != null) {
                ((ShareFileView) presenter.view).showProgress(i + 1, total);
            }
        }
        final boolean success = allSaved;
        MainHandler.getHandler().post(() -> {
            if (presenter.view != null) {
                presenter.view.hideLoading();
            }
            ToastUtils.showRes(success ? R.string.share_app_save_album_success : R.string.share_app_save_album_fail);
        });
    }
}
