/*
 * Handles the back and next buttons of a single-image crop view on a file list screen. Back hides
 * the crop view. Next either sends the first file straight to recognition when the crop is
 * unchanged, or decodes its photo from disk, shows a progress dialog and posts a ScanFileTask
 * built with the file, the image and the crop points.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import app.card.ScanFileTask;
import app.model.ScanList;
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.views.CropSingleView;
import handler.MainHandler;

import java.util.ArrayList;

public final class CropActionListener implements CropSingleView.ICropListener {
    public final ScanFileListActivity activity;

    public CropActionListener(ScanFileListActivity scanFileListActivity) {
        this.activity = scanFileListActivity;
    }

    @Override
    public final void onBackClicked() {
        int i = ScanFileListActivity.defaultValue;
        this.activity.hideCropView(true);
    }

    @Override
    public final void onNextClicked() {
        ScanFileListActivity scanFileListActivity = this.activity;
        ScanList scanList = scanFileListActivity.scanFileList;
        // A null or empty list ends the click without doing anything.
        if (scanList == null || scanList.size2() == 0) {
            return;
        }
        ScanFile firstFile = scanList.getFirstFile(0);
        boolean isCropEdit = firstFile.isCropEdit();
        ArrayList files = new ArrayList();
        files.add(firstFile);
        // Direct recognition happens only when the view reports no change and the file is not
        // flagged for crop edit; otherwise the flag is cleared and the crop path runs.
        if (!scanFileListActivity.cropSingleView.isChanged() && !isCropEdit) {
            scanFileListActivity.recognizeByBitmap("recognize", files);
            return;
        }
        firstFile.setCropEdit(false);
        ArrayList cropPoints = new ArrayList();
        cropPoints.add(scanFileListActivity.cropSingleView.getCropPoints());
        ArrayList images = new ArrayList();
        long createTime = firstFile.getCreateTime();
        String fileName = firstFile.getFileName();
        // The path is root dir, creation time, "photo", then the file name; a file created at 123
        // named a.jpg resolves to <root>/123/photo/a.jpg.
        images.add(BitmapUtils.decodeBitmapFile(new StringBuilder().append(app.file.api.FilePaths.getRootDir()).append("/").append(createTime).append("/photo/").append(fileName).toString()));
        scanFileListActivity.showDownloadDialog(true);
        // The task is stored in scrollRunnable and also posted to the main handler.
        scanFileListActivity.scrollRunnable = new ScanFileTask(scanFileListActivity, files, images, cropPoints, 1);
        MainHandler.getHandler().post(scanFileListActivity.scrollRunnable);
    }
}
