package app.module.base.core.file.ui.listener;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.bean.PointList;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.DocPictureListActivity;
import com.dorrador.doc.jni.DocPoint;
import com.google.gson.Gson;
import com.xiaojinzi.component.impl.service.ServiceManager;

import java.util.ArrayList;
import java.util.List;

import app.common.BitmapUtil;
import app.common.FileUtils;
import app.file.api.FilePaths;
import app.raltevel.api.DocumentImageProcessor;

/**
 * Crops each page by its new crop points (files, bitmaps and points line up by index): the points
 * are stored on the page, the cropped image is written to the page's temp file and the page is
 * saved. Then the progress closes and the pages go on to the color filter.
 */
public final class CropTask implements Runnable {
    public final DocPictureListActivity activity;
    public final ArrayList<ScanFile> scanFiles;
    public final List bitmaps;
    public final List points;

    public CropTask(DocPictureListActivity activity, ArrayList<ScanFile> scanFiles, List bitmaps, List points) {
        this.activity = activity;
        this.scanFiles = scanFiles;
        this.bitmaps = bitmaps;
        this.points = points;
    }

    @Override
    public void run() {
        DocumentImageProcessor processor = ServiceManager.get(DocumentImageProcessor.class);
        for (int i = 0; i < scanFiles.size(); i++) {
            ScanFile scanFile = scanFiles.get(i);
            String cropCoords = (String) points.get(i);
            Bitmap src = (Bitmap) bitmaps.get(i);
            if (!TextUtils.isEmpty(cropCoords)) {
                scanFile.setCropCoords(cropCoords);
            }
            if (processor != null && BitmapUtil.isBitmapAvailable(src) && !TextUtils.isEmpty(cropCoords)) {
                PointList pointList = new Gson().fromJson(cropCoords, PointList.class);
                if (pointList != null && pointList.getPoints() != null) {
                    DocPoint[] docPoints = new DocPoint[pointList.getPoints().length];
                    for (int j = 0; j < docPoints.length; j++) {
                        docPoints[j] = new DocPoint(pointList.getPoints()[j].x, pointList.getPoints()[j].y);
                    }
                    Bitmap cropBitmap = processor.cropByPoints(src, docPoints);
                    if (BitmapUtil.isBitmapAvailable(cropBitmap)) {
                        String tempPath = FilePaths.tempPath(scanFile);
                        FileUtils.createDirectory(FilePaths.getRootDir() + "/" + scanFile.getCreateTime() + "/tempPath/");
                        BitmapUtil.saveBitmapToJpg(cropBitmap, tempPath);
                        BitmapUtil.recycle(cropBitmap);
                    }
                }
            }
            BitmapUtil.recycle(src);
            scanFile.setCropEdit(true);
            BusinessFileManager.pictureManager().updateFile(scanFile);
        }
        activity.pendingCropTask = null;
        activity.hideProgress();
        activity.goColorFilter(scanFiles, DocPictureListActivity.DEFAULT_POSITION);
    }
}
