/*
 * Applies stored crop corners to a batch of pages, writes the resulting images, then starts
 * recognition on the whole batch. The lists are parallel: entry i of bitmaps and cropCoords
 * belongs to entry i of scanFiles, so both must be at least as long as scanFiles. Afterwards the
 * activity's loading view is hidden and its isProcessing flag cleared before startRecognition is
 * called with "recognize".
 */
package app.file.ui.listener;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorrador.bigbang.ocr.file.bean.PointList;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.ScanFileListActivity;
import com.dorrador.bigbang.ocr.file.viewmodel.ScanFileListViewModel;
import com.dorrador.doc.jni.DocPoint;
import com.xiaojinzi.component.impl.service.ServiceManager;

import app.raltevel.api.DocumentImageProcessor;
import app.file.api.FilePaths;
import app.common.BitmapUtil;
import app.common.FileCopyCallback;
import app.common.FileUtils;
import app.util2.StringBuilderUtils;
import app.util2.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

public class CropSaveTask implements Runnable {
    public final ScanFileListActivity activity;
    public final ArrayList scanFiles;
    public final ArrayList bitmaps;
    public final ArrayList cropCoords;

    public CropSaveTask(ScanFileListActivity activity, ArrayList arrayList, ArrayList arrayList2, ArrayList arrayList3) {
        this.activity = activity;
        this.scanFiles = arrayList;
        this.bitmaps = arrayList2;
        this.cropCoords = arrayList3;
    }

    @Override
    public void run() {
        for (int i = 0; i < this.scanFiles.size(); i++) {
            ScanFile scanFile = (ScanFile) this.scanFiles.get(i);
            Bitmap originalBitmap = (Bitmap) bitmaps.get(i);
            // Pages with a null bitmap are skipped: nothing is written and their crop coordinates
            // stay as they were.
            if (originalBitmap != null) {
                ScanFileListViewModel viewModel = (ScanFileListViewModel) activity.viewModel;
                Objects.requireNonNull(viewModel);
                cropAndSaveImage(originalBitmap, (String) cropCoords.get(i), scanFile);
                BitmapUtil.recycleBitmap(originalBitmap);
                // Coordinates are stored even when no DocumentImageProcessor is registered and
                // cropAndSaveImage wrote nothing.
                scanFile.setCropCoords((String) cropCoords.get(i));
            }
        }
        this.activity.setLoadingVisible(false);
        ScanFileListActivity scanFileFragment = this.activity;
        ArrayList arrayList = this.scanFiles;
        scanFileFragment.isProcessing = false;
        scanFileFragment.startRecognition(arrayList, "recognize");
    }

    private void cropAndSaveImage(Bitmap bitmap, String str, ScanFile scanFile) {
        Bitmap bitmapRotateBitmapCentered;
        PointList pointList;
        Point[] points = null;
        // Empty coordinates, or JSON that Gson parses to null, leave points null for the default
        // below.
        if (!TextUtils.isEmpty(str) && (pointList = (PointList) new Gson().fromJson(str, PointList.class)) != null) {
            points = pointList.getPoints();
        }
        if (points == null) {
            // Four (0,0) corners: their y values are zero, so the test below skips rectification
            // and the bitmap is used unchanged.
            points = new Point[]{new Point(), new Point(), new Point(), new Point()};
        }
        // A parsed list needs at least four points; with fewer, the reads of indexes 2 and 3 below
        // can throw ArrayIndexOutOfBoundsException.
        DocPoint[] docPointArr = new DocPoint[points.length];
        for (int i = 0; i < points.length; i++) {
            docPointArr[i] = new DocPoint(points[i].x, points[i].y);
        }
        DocumentImageProcessor documentImageProcessor = (DocumentImageProcessor) ServiceManager.get(DocumentImageProcessor.class);
        String strTempPath = FilePaths.tempPath(scanFile);
        if (documentImageProcessor != null) {
            Bitmap bitmapRectifyBitmap = bitmap;
            // Rectification runs only when corner 2 or 3 has a nonzero y, and a null result falls
            // back to the original bitmap.
            if (docPointArr[2].getY() != 0.0f || docPointArr[3].getY() != 0.0f) {
                bitmapRectifyBitmap = documentImageProcessor.rectifyBitmap(bitmap, docPointArr, 0);
            }
            if (bitmapRectifyBitmap == null) {
                bitmapRectifyBitmap = bitmap;
            }
            // The rectified image goes to the temp path, and a copy goes into the scan directory
            // for the page's create time, whose full path is kept in tempPath2.
            BitmapUtil.saveBitmapJpg(bitmapRectifyBitmap, strTempPath);
            String strF0 = AppUtils.getServiceProvider().getScanFileDir(scanFile.getCreateTime());
            FileUtils.createDir(strF0);
            String strToString = StringBuilderUtils.newBuilderWith(strF0).append(scanFile.getFileName()).toString();
            FileUtils.copy(FileUtils.getFileByPath(strTempPath), FileUtils.getFileByPath(strToString), new FileCopyCallback() {
                @Override
                public boolean shouldReplace(File file, File file2) {
                    return false;
                }
            });
            scanFile.tempPath2 = strToString;
            if (scanFile.getAngle() != 0) {
                bitmapRotateBitmapCentered = BitmapUtil.rotateBitmapCentered(bitmapRectifyBitmap, scanFile.getAngle());
            } else {
                bitmapRotateBitmapCentered = bitmapRectifyBitmap;
            }
            // The rotated image goes to the temp photo path and the untouched original to the
            // photo path, both before the recycling below.
            BitmapUtil.saveBitmapJpg(bitmapRotateBitmapCentered, FilePaths.tempPhotoPath(scanFile));
            BitmapUtil.saveBitmapToJpg(bitmap, FilePaths.photoPath(scanFile));
            BitmapUtil.recycleBitmap(bitmapRotateBitmapCentered);
            BitmapUtil.recycleBitmap(bitmapRectifyBitmap);
        }
    }
}
