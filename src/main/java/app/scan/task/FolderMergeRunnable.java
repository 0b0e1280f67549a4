/*
 * Merges several folders into one new folder by copying their scan files under a fresh parent id.
 * Each folder's files are queried, given a new file id, the shared parent id, one shared timestamp
 * and a new name, and their images are copied to the paths FilePaths derives from the updated
 * file. Certificates that are neither card type 20 nor carry an A4 image are left out, while A4
 * certificates are rebuilt as plain pages with freshly detected corners. The collected files go to
 * ScanFileUtils.createMergedFolder, and the presenter's view is then shown and handed the new
 * folder.
 */
package app.scan.task;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorrador.bigbang.ocr.file.ModuleApplication;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.PointList;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;
import com.dorrador.doc.jni.DocPoint;
import com.xiaojinzi.component.impl.service.ServiceManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.common.BitmapUtil;
import app.common.FileUtils;
import app.raltevel.api.DocumentImageProcessor;
import app.file.api.FilePaths;
import app.util2.AppUtils;
import app.scan.callback.FolderCallback;
import app.scan.file.business.ScanFileUtils;
import app.permission.PermissionUtils;
import mvp.presenter.BaseMvpPresenter;
import mvp.view.DialogView;

import kotlin.jvm.internal.Intrinsics;

public final class FolderMergeRunnable implements Runnable {
    /**
     * The folders to merge, read as ScanFolderFile items; their order sets the order of files in
     * the merged folder.
     */
    public final List folders;
    /**
     * Supplies the view that receives the result; its view is cast to FolderCallback.
     */
    public final ScopedRunnablePresenter presenter;

    public FolderMergeRunnable(List list, ScopedRunnablePresenter scopedRunnablePresenter) {
        this.folders = list;
        this.presenter = scopedRunnablePresenter;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String originalPhotoPath;
        String originalTemplateOcrImgPath;
        String originalThumbPath;
        String originalTempImgPath;
        String originalTemplatePhotoPath;
        String originalOcrFilePath;
        List folders = this.folders;
        BaseMvpPresenter basePresenter = this.presenter;
        Intrinsics.checkNotNullParameter(basePresenter, "this$0");
        ArrayList arrayList = new ArrayList();
        // One parent id and one timestamp are taken per run, so every copied file gets the same
        // new parent and the same create and update time.
        String generateUuid = AppUtils.generateUuid();
        Intrinsics.checkNotNullExpressionValue(generateUuid, "getId()");
        long currentTimeMillis = System.currentTimeMillis();
        for (ScanFolderFile folderFile : (List<ScanFolderFile>) folders) {
            // Null folders are skipped without stopping the merge.
            if (folderFile != null) {
                String id = folderFile.getId();
                Intrinsics.checkNotNullExpressionValue(id, "folder.id");
                folderFile.getCreateTime();
                List<ScanFile> scanFiles = ScanFileUtils.getScanFileDao().queryScanFileByParentId(id);
                Intrinsics.checkNotNullExpressionValue(scanFiles, "pictureManager().querySc…leByParentId(oldParentId)");
                String rootDir = AppUtils.getServiceProvider().getRootDir();
                Intrinsics.checkNotNullExpressionValue(rootDir, "fileContentsManager().rootDir");
                // Ensures a directory named after the shared timestamp exists under the root dir;
                // the same path is requested again for each folder.
                FileUtils.createDirectory(rootDir + "/" + currentTimeMillis);
                if (!scanFiles.isEmpty()) {
                    // Collects only the files that are copied; it replaces the queried list below,
                    // so files left out here never reach the merged folder.
                    ArrayList arrayList2 = new ArrayList();
                    for (ScanFile scanFile : scanFiles) {
                        // Files that are null or have an empty name are skipped.
                        if (scanFile != null && !TextUtils.isEmpty(scanFile.getFileName())) {
                            // The source paths are read before the id, times and name are
                            // rewritten, because the same FilePaths calls made after the rewrite
                            // give the copy targets.
                            originalPhotoPath = FilePaths.photoPath(scanFile);
                            originalTemplatePhotoPath = FilePaths.tempPhotoPath(scanFile);
                            originalThumbPath = FilePaths.thumbPath(scanFile);
                            originalTemplateOcrImgPath = FilePaths.resolveA4Path(scanFile);
                            originalTempImgPath = FilePaths.tempPath(scanFile);
                            FilePaths.cropPath(scanFile);
                            originalOcrFilePath = FilePaths.signaturePath(scanFile);
                            // A fresh file id per copy keeps each merged file distinct from its
                            // source.
                            scanFile.setFileId(AppUtils.generateUuid());
                            scanFile.setParentFileId(generateUuid);
                            scanFile.setCreateTime(currentTimeMillis);
                            scanFile.setUpdateTime(currentTimeMillis);
                            // The new name is the current time in milliseconds plus .jpg, read for
                            // each file rather than taken from the shared timestamp.
                            scanFile.setFileName(System.currentTimeMillis() + ".jpg");
                            scanFile.setSyncStatus(0);
                            // Any type other than certificate copies all five images (photo, temp
                            // photo, thumbnail, signature and temp) and points path, OCR path and
                            // temp path at the copies.
                            if (!Intrinsics.areEqual(scanFile.getType(), "certificate")) {
                                FileUtils.copyFile(originalPhotoPath, FilePaths.photoPath(scanFile));
                                scanFile.setPath(FilePaths.photoPath(scanFile));
                                FileUtils.copyFile(originalTemplatePhotoPath, FilePaths.tempPhotoPath(scanFile));
                                scanFile.setOcrFilePath(FilePaths.tempPhotoPath(scanFile));
                                FileUtils.copyFile(originalThumbPath, FilePaths.thumbPath(scanFile));
                                FileUtils.copyFile(originalOcrFilePath, FilePaths.signaturePath(scanFile));
                                FileUtils.copyFile(originalTempImgPath, FilePaths.tempPath(scanFile));
                                scanFile.setTempPath(FilePaths.tempPath(scanFile));
                                arrayList2.add(scanFile);
                            } else if (Intrinsics.areEqual(scanFile.getType(), "certificate")) {
                                // Card type 20 is handled exactly like a non-certificate file.
                                if (scanFile.getCardType() == 20) {
                                    FileUtils.copyFile(originalPhotoPath, FilePaths.photoPath(scanFile));
                                    scanFile.setPath(FilePaths.photoPath(scanFile));
                                    FileUtils.copyFile(originalTemplatePhotoPath, FilePaths.tempPhotoPath(scanFile));
                                    scanFile.setOcrFilePath(FilePaths.tempPhotoPath(scanFile));
                                    FileUtils.copyFile(originalThumbPath, FilePaths.thumbPath(scanFile));
                                    FileUtils.copyFile(originalOcrFilePath, FilePaths.signaturePath(scanFile));
                                    FileUtils.copyFile(originalTempImgPath, FilePaths.tempPath(scanFile));
                                    scanFile.setTempPath(FilePaths.tempPath(scanFile));
                                    arrayList2.add(scanFile);
                                } else if (scanFile.getHaveA4Image() == 1) {
                                    FileUtils.copyFile(originalThumbPath, FilePaths.thumbPath(scanFile));
                                    scanFile.setTempPath(FilePaths.tempPath(scanFile));
                                    FileUtils.copyFile(originalTemplateOcrImgPath, FilePaths.photoPath(scanFile));
                                    scanFile.setPath(FilePaths.photoPath(scanFile));
                                    FileUtils.copyFile(originalTemplateOcrImgPath, FilePaths.tempPhotoPath(scanFile));
                                    scanFile.setOcrFilePath(FilePaths.tempPhotoPath(scanFile));
                                    scanFile.setHaveA4Image(0);
                                    scanFile.setA4ImgPath(null);
                                    scanFile.setGroupId("");
                                    scanFile.setAngle(0);
                                    scanFile.setIsCropEdit(0);
                                    scanFile.setColor(0);
                                    scanFile.setWatermark("");
                                    // The new photo is decoded, written to an in-memory JPEG at
                                    // quality 100 and decoded again; the first bitmap is recycled
                                    // once its bytes are taken.
                                    Bitmap decodeSampledBitmapFromPath = BitmapUtil.decodeSampledBitmapFromPath(FilePaths.photoPath(scanFile));
                                    try {
                                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                                        try {
                                            decodeSampledBitmapFromPath.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                                            byte[] byteArray = byteArrayOutputStream.toByteArray();
                                            BitmapUtil.recycleBitmap(decodeSampledBitmapFromPath);
                                            decodeSampledBitmapFromPath = BitmapUtil.decodeByteArray(byteArray);
                                        } catch (Throwable th) {
                                            // On failure the stream is closed with the error
                                            // attached and the error is rethrown; on success it is
                                            // closed with nothing pending.
                                            PermissionUtils.closeWithSuppressed(byteArrayOutputStream, th);
                                            throw th;
                                        }
                                        PermissionUtils.closeWithSuppressed(byteArrayOutputStream, null);
                                    } catch (Exception e) {
                                        // only I/O failures are logged; anything else propagates
                                        if (!(e instanceof IOException)) {
                                            throw e;
                                        }
                                        e.printStackTrace();
                                    }
                                    Bitmap forwordBitmap = AppUtils.rotateBitmap(0, decodeSampledBitmapFromPath);
                                    Object obj = ServiceManager.get(DocumentImageProcessor.class);
                                    Intrinsics.checkNotNull(obj);
                                    // The document processor service must be registered, since
                                    // checkNotNull throws when ServiceManager returns null; the
                                    // second argument is passed as null.
                                    DocPoint[] detectDocumentPoints = ((DocumentImageProcessor) obj).detectDocumentPoints(forwordBitmap, null);
                                    Intrinsics.checkNotNullExpressionValue(forwordBitmap, "forwordBitmap");
                                    Intrinsics.checkNotNullExpressionValue(detectDocumentPoints, "tempPoint");
                                    Intrinsics.checkNotNullParameter(forwordBitmap, "bitmap");
                                    Intrinsics.checkNotNullParameter(detectDocumentPoints, "documentPoints");
                                    int width = forwordBitmap.getWidth();
                                    int height = forwordBitmap.getHeight();
                                    // Clamps every detected corner into the bitmap, e.g. on a
                                    // 1000x800 bitmap a point at (-5, 820) becomes (0, 800); the
                                    // bound is the width or height itself, not one less.
                                    for (DocPoint point : detectDocumentPoints) {
                                        Intrinsics.checkNotNull(point);
                                        if (point.getX() < 0.0f) {
                                            point.setX(0.0f);
                                        }
                                        if (point.getY() < 0.0f) {
                                            point.setY(0.0f);
                                        }
                                        if (point.getX() > width) {
                                            point.setX(width);
                                        }
                                        if (point.getY() > height) {
                                            point.setY(height);
                                        }
                                    }
                                    // Converts corners to integer points by truncation, e.g. 12.7
                                    // becomes 12; a null corner leaves a null slot at its index.
                                    Point[] pointArr = new Point[detectDocumentPoints.length];
                                    int length = detectDocumentPoints.length;
                                    for (int index = 0; index < length; index++) {
                                        DocPoint docPoint = detectDocumentPoints[index];
                                        if (docPoint != null) {
                                            pointArr[index] = new Point((int) docPoint.getX(), (int) docPoint.getY());
                                        }
                                    }
                                    PointList pointList = new PointList();
                                    pointList.setPoints(pointArr);
                                    // The corners are stored in coords as the Gson JSON of a
                                    // PointList, while the crop coordinates cover the whole
                                    // bitmap.
                                    String json = new Gson().toJson(pointList);
                                    Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(pointList)");
                                    scanFile.setCoords(json);
                                    scanFile.setCropCoords(PointList.getFullImgCropPoints(forwordBitmap.getWidth(), forwordBitmap.getHeight()));
                                    scanFile.setApplyColorStatus(0);
                                    arrayList2.add(scanFile);
                                }
                            }
                            // Runs for every named file, so each collected file leaves as
                            // doc_scan; certificates that were not collected are retyped too but
                            // never merged.
                            scanFile.setType("doc_scan");
                        }
                    }
                    scanFiles = arrayList2;
                }
                // A folder whose query returned nothing adds its empty list and contributes no
                // files.
                arrayList.addAll(scanFiles);
            }
        }
        // All collected files go in together, in folder order and then query order, to build the
        // merged folder.
        Folder createFolderWithMergeScanDetection = ScanFileUtils.createMergedFolder(arrayList, ModuleApplication.getApplication(), "");
        Intrinsics.checkNotNullExpressionValue(createFolderWithMergeScanDetection, "createFolderWithMergeSca\u2026tion.getApplication(),\"\")");
        // The view is shown before it receives the new folder; each call is skipped when no view
        // is attached.
        DialogView dialogView = (FolderCallback) basePresenter.view;
        if (dialogView != null) {
            dialogView.show2();
        }
        FolderCallback folderCallback = (FolderCallback) basePresenter.view;
        if (folderCallback != null) {
            folderCallback.onFolderSelected(createFolderWithMergeScanDetection);
        }
    }
}
