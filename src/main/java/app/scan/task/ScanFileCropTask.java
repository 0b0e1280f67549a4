/*
 * Produces the cropped image for one scan file, then either reports the crop as finished or hands
 * the image on for repair. It hides the preview and makes sure a cropped JPEG exists at the file's
 * temp path, cropping the original photo with the stored points when needed. It then loads that
 * temp image scaled to a bounded size. If a file already exists under the cropPath directory, the
 * crop ends on the view; otherwise the bitmap goes to RepairPhotoFacade with a CropResultCallback.
 */
package app.scan.task;

import android.graphics.Bitmap;
import android.text.TextUtils;

import app.common.BitmapUtil;
import app.common.FileUtils;
import app.raltevel.api.DocumentImageProcessor;
import app.file.api.FilePaths;
import app.photo.repair.facade.RepairPhotoFacade;
import app.scan.callback.ImagePreviewView;
import app.util2.AppUtils;

import com.google.gson.Gson;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.PointList;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.doc.jni.DocPoint;
import com.xiaojinzi.component.impl.service.ServiceManager;

public final class ScanFileCropTask implements Runnable {
    public final ScanFilePresenter2 presenter;
    public final ScanFile scanFile;

    public ScanFileCropTask(ScanFilePresenter2 presenter, ScanFile scanFile) {
        this.presenter = presenter;
        this.scanFile = scanFile;
    }

    @Override
    public final void run() {
        ScanFilePresenter2 presenter = this.presenter;
        ScanFile scanFile = this.scanFile;
        // A null scanFile makes the task do nothing.
        if (scanFile != null) {
            ImagePreviewView view = (ImagePreviewView) presenter.view;
            if (view != null) {
                view.hide();
            }

            // The temp path is both the crop output and the image loaded afterwards; path2Crop
            // below is computed the same way.
            String tempPath = FilePaths.tempPath(scanFile);
            boolean isFileExists = FileUtils.fileExists(tempPath);
            LogUtils.a(true, presenter.className, " tempPath =" + tempPath + ",isFileExists =" + isFileExists);
            DocumentImageProcessor processor = ServiceManager.get(DocumentImageProcessor.class);
            String path2Crop = FilePaths.tempPath(scanFile);
            boolean cropped;
            // An existing temp file is reused and counts as cropped, so a file already cropped is
            // not cropped again.
            if (!FileUtils.fileExists(path2Crop)) {
                if (processor == null) {
                    // The service is looked up a second time here when the first lookup returned
                    // null.
                    processor = ServiceManager.get(DocumentImageProcessor.class);
                }

                Bitmap src = BitmapUtil.decodeBitmap(FilePaths.photoPath(scanFile));
                DocPoint[] points = null;
                Bitmap cropBitmap = null;
                if (processor != null) {
                    String cropCoords = scanFile.getCropCoords();
                    // With empty coordinates, or JSON that yields no points, points stays null and
                    // is passed to cropByPoints as it is.
                    if (!TextUtils.isEmpty(cropCoords)) {
                        PointList pointList = new Gson().fromJson(cropCoords, PointList.class);
                        if (pointList != null && pointList.getPoints() != null) {
                            // Each stored point becomes a DocPoint with the same x and y, in the
                            // same order; three stored points give a DocPoint array of length 3.
                            points = new DocPoint[pointList.getPoints().length];
                            int length = pointList.getPoints().length;
                            for (int i = 0; i < length; i++) {
                                points[i] = new DocPoint(pointList.getPoints()[i].x, pointList.getPoints()[i].y);
                            }
                        }
                    }

                    cropBitmap = processor.cropByPoints(src, points);
                }

                // A null or unusable crop result leaves cropped false and writes no temp file.
                // With no processor, cropBitmap stays null and also ends up here.
                if (!BitmapUtil.isBitmapAvailable(cropBitmap)) {
                    cropped = false;
                } else {
                    // The directory under the root dir, named by createTime, is created before the
                    // JPEG is saved into it, and both bitmaps are recycled only after the save.
                    FileUtils.createDirectory(FilePaths.getRootDir() + "/" + scanFile.getCreateTime() + "/tempPath/");
                    BitmapUtil.saveBitmapToJpg(cropBitmap, path2Crop);
                    BitmapUtil.recycleBitmaps(src, cropBitmap);
                    cropped = true;
                }
            } else {
                cropped = true;
            }

            // The temp image is decoded with sampling so its size stays within the bound computed
            // from the same file.
            Bitmap imageBitmap = BitmapUtil.decodeBitmapWithSampling(tempPath, BitmapUtil.getBoundedSizeFromPath(tempPath));

            long createTime = scanFile.getCreateTime();
            String fileName = scanFile.getFileName();
            StringBuilder builder = new StringBuilder();
            AppUtils.appendRootDirPath("fileContentsManager().rootDir", builder, '/', createTime, "/cropPath/");
            // An existing cropPath file for this name finishes the crop right away with an empty
            // message and skips repair, but only when a view is attached.
            if (FileUtils.fileExists(builder.append(fileName).toString())) {
                ImagePreviewView previewView = (ImagePreviewView) presenter.view;
                if (previewView != null) {
                    previewView.show2();
                    presenter.view.onCropFinished(cropped, "");
                    return;
                }
            }

            // This point is also reached when a cropPath file exists but no view is attached. The
            // callback receives the presenter, the file, the cropped flag and the decoded bitmap.
            RepairPhotoFacade.INSTANCE.repairPhoto(imageBitmap, new CropResultCallback(presenter, scanFile, cropped, imageBitmap));
        }
    }
}
