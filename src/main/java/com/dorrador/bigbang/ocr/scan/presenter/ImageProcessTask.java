/*
 * Converts one captured camera frame into a scan page held by the presenter. run() copies the
 * frame's first plane and decodes it to a bitmap, trying the JNI decoder first and BitmapFactory
 * second. It then finds the document corners and, depending on the activity's mode, rectifies the
 * page, crops it to the on-screen mask or keeps the full frame. The result fills
 * presenter.scanFile with coords, crop coords, paths, color and type; the page is added to
 * pendingPhotos, handed to the activity as RGB_565 copies and saved as JPEGs. On the way out it
 * clears the presenter's singleShot and dealingPhotos, balances processingCount, and closes the
 * ImageProxy on every normal exit.
 */
package com.dorrador.bigbang.ocr.scan.presenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;

import androidx.camera.core.ImageProxy;

import com.dorrador.bigbang.ocr.common.utils.DeviceUtils;

import handler.MainHandler;
import app.imaging2.ScanImageProcessor;
import app.log2.Logger;
import app.scan2.ScanBitmapUtils;
import app.scanutil.ScanUtils;
import app.settings.MultiTargetHandler;
import app.util3.CommonUtils2;
import com.tencent.mmkv.MMKV;
import com.dorrador.bigbang.ocr.common.base.bean.DocumentPoint;
import app.util2.AppUtils;
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils;
import com.dorrador.bigbang.ocr.file.bean.PointList;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.presenter.MultiTaskRunnable;
import com.dorrador.bigbang.ocr.file.utils.ShareHelper;
import com.dorrador.bigbang.ocr.scan.ai.AIManager;
import com.dorrador.bigbang.ocr.scan.ui.ScannerActivity;
import com.dorrador.bigbang.ocr.scan.ui.ScannerActionRunnable;
import com.dorrador.doc.jni.DocPoint;

import java.io.File;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Turns a captured camera frame into a scan page: decodes it, detects and
 * crops the document, fills in the {@link ScanFile} and saves the images.
 */
public final class ImageProcessTask implements Runnable {

    /**
     * Supplies all the shared state read and written here: view, scanFile, pendingPhotos,
     * lastPoints, counters and flags.
     */
    public final ScannerPresenter presenter;
    /**
     * Passed only to the JNI decoder; the BitmapFactory fallback ignores it and always turns the
     * image 90 degrees.
     */
    public final int rotation;
    /**
     * Name given to ScanFile.createTempDefault for the new page.
     */
    public final String tempName;
    /**
     * Not used during processing; it is only forwarded to MultiTaskRunnable together with the
     * newly detected points.
     */
    public final DocumentPoint[] documentPoints;
    /**
     * Frame to process; run() closes it on each normal exit.
     */
    public final ImageProxy image;
    /**
     * Appended directly to the temp and OCR directory strings to form the two page-image paths,
     * and stored as the ScanFile name.
     */
    public final String fileName;
    /**
     * Zero means no capture time was given, and the presenter's fallbackTime is then used as both
     * the create and the update time.
     */
    public final long createTime;
    /**
     * Receives the full, uncropped JPEG; its absolute path becomes the ScanFile path and is passed
     * to handleTakePictureResult.
     */
    public final File file;

    public ImageProcessTask(ScannerPresenter presenter, ImageProxy image, int rotation, String tempName, long createTime, DocumentPoint[] documentPoints, String fileName, File file) {
        this.presenter = presenter;
        this.image = image;
        this.rotation = rotation;
        this.tempName = tempName;
        this.createTime = createTime;
        this.documentPoints = documentPoints;
        this.fileName = fileName;
        this.file = file;
    }

    @Override public final void run() {
        ScannerPresenter p = presenter;
        System.currentTimeMillis();
        String logTag = Logger.lineSeparator;
        System.currentTimeMillis();
        // Without a view there is nothing to show the result on, so the frame is dropped; the
        // image is closed and singleShot cleared, as on the other exits.
        if (p.view == null) {
            Logger.logErrorArgs("mRootView is null, return");
            image.close();
            p.singleShot = false;
            return;
        }
        Bitmap temp_bitmap;
        // Only plane 0 is read, and its bytes go to JPEG and BitmapFactory decoders, so the frame
        // is handled as an encoded image rather than as raw pixels.
        ByteBuffer yuvBuffer = image.getPlanes()[0].getBuffer();
        int capacity = yuvBuffer.capacity();
        // The whole buffer capacity is copied; the rewind() below sets the position to 0 so that
        // get() fills the array from the start.
        byte[] cameraData = new byte[capacity];
        try {
            Bitmap bitmap;
            ((Buffer) yuvBuffer).rewind();
            yuvBuffer.get(cameraData);
            bitmap = AIManager.documentRegionManager().callJniJpeg2Bitmap(cameraData, capacity, rotation);
            // If the JNI decode returns nothing, BitmapFactory decodes the same bytes and the
            // result is turned a fixed 90 degrees, because this path applies no rotation of its
            // own.
            if (bitmap == null) {
                String bitmapTag = BitmapUtils.TAG;
                bitmap = BitmapFactory.decodeByteArray(cameraData, 0, capacity);
                if (bitmap != null) {
                    Bitmap originalWithRoate90 = BitmapUtils.rotateBitmap(bitmap, 90);
                    BitmapUtils.recycleBitmap(bitmap);
                    bitmap = originalWithRoate90;
                }
            }
            // Front-camera ID photos are decoded again from the raw bytes, replacing the JNI
            // result, then mirrored and rotated 90 degrees only if landscape; for example, a
            // 1920x1080 decode comes out 1080x1920.
            if (((ScannerActivity) p.view).isIdPhotoType() && p.useFrontCamera) {
                String bitmapTag = BitmapUtils.TAG;
                bitmap = BitmapFactory.decodeByteArray(cameraData, 0, capacity);
                if (bitmap != null) {
                    Bitmap copyMirror = BitmapUtils.flipHorizontal(bitmap);
                    Bitmap copyWithRotate = BitmapUtils.rotateBitmap(copyMirror, copyMirror.getWidth() > copyMirror.getHeight() ? 90 : 0);
                    BitmapUtils.recycleBitmap(bitmap);
                    BitmapUtils.recycleBitmap(copyMirror);
                    bitmap = copyWithRotate;
                }
            }
            temp_bitmap = bitmap;
        } catch (Throwable e) {
            Logger.logErrorArgs("ScannerPresenter", e.getMessage(), e);
            temp_bitmap = null;
        }
        // Nothing was decoded, so the frame is dropped the same way as in the missing-view case.
        if (temp_bitmap == null) {
            Logger.logErrorArgs("ScannerPresenter", "bitmap is null!");
            image.close();
            p.singleShot = false;
            return;
        }
        // Counted only once a bitmap exists; the matching decrement comes at the end, after the
        // image is closed.
        p.processingCount.incrementAndGet();
        System.currentTimeMillis();
        System.currentTimeMillis();
        // Each capture starts with an emptied list, so pendingPhotos ends up holding only this
        // page.
        if (p.pendingPhotos != null) {
            p.pendingPhotos.clear();
        }
        // Replaces the presenter's current scanFile; every later setter in this method fills in
        // this new object.
        p.scanFile = ScanFile.createTempDefault(tempName);
        if (createTime == 0) {
            p.scanFile.setCreateTime(p.fallbackTime);
            p.scanFile.setUpdateTime(p.fallbackTime);
        } else {
            p.scanFile.setCreateTime(createTime);
            p.scanFile.setUpdateTime(createTime);
        }
        ScanImageProcessor imageProcessor = p.userService;
        Bitmap temp_bitmap_1;
        DocPoint[] documentPointsNew;
        // Append mode detects corners only inside the on-screen mask, and the full frame itself is
        // not rotated.
        if (p.view != null && ((ScannerActivity) p.view).isAppendMode) {
            Rect temp_rect = ((ScannerActivity) p.view).getGLSurfaceView().getMaskRect();
            Bitmap temp_bitmap_crop = ScanBitmapUtils.cropBitmapToScreen(p.activity, temp_bitmap, temp_rect);
            // The detected corners are clamped to the cropped bitmap before that crop is recycled;
            // no earlier checkPoints are passed in this mode.
            documentPointsNew = ScanUtils.clampCornerPoints(temp_bitmap_crop, imageProcessor.documentCheckPointsAlbum(temp_bitmap_crop, null));
            BitmapUtils.recycleBitmap(temp_bitmap_crop);
            // The points were found in the cropped mask area; move them back to full-image coordinates
            for (int i = 0; i < documentPointsNew.length; i++) {
                DocPoint point = documentPointsNew[i];
                // For example, a corner found at (10, 20) inside a mask whose top-left is (100,
                // 300) becomes (110, 320).
                point.setX(point.getX() + temp_rect.left);
                point.setY(point.getY() + temp_rect.top);
            }
            temp_bitmap_1 = temp_bitmap;
        } else {
            // pageCount is read as an angle in degrees: strictly between 45 and 135 gives 90,
            // between 135 and 225 gives 180, and between 225 and 315 gives 270. Anything else,
            // including the exact bounds, gives 0; for example, 200 gives 180.
            int orientation = p.pageCount;
            int rotationFix = 90;
            if (!(45 < orientation && orientation < 135)) {
                if (135 < orientation && orientation < 225) {
                    rotationFix = 180;
                } else if (225 < orientation && orientation < 315) {
                    rotationFix = 270;
                } else {
                    rotationFix = 0;
                }
            }
            if (rotationFix != 0) {
                // May create a new rotated bitmap; temp_bitmap stays a separate object and is
                // recycled at the end.
                temp_bitmap_1 = AppUtils.rotateBitmap(rotationFix, temp_bitmap);
            } else {
                temp_bitmap_1 = temp_bitmap;
            }
            // Corner detection runs on the rotated frame and may use the presenter's checkPoints.
            documentPointsNew = ScanUtils.clampCornerPoints(temp_bitmap_1, imageProcessor.documentCheckPointsAlbum(temp_bitmap_1, p.checkPoints));
        }
        Arrays.toString(documentPointsNew);
        logTag = Logger.lineSeparator;
        System.currentTimeMillis();
        System.currentTimeMillis();
        Bitmap temp_bitmap_crop = null;
        Bitmap temp_bitmap2 = null;
        // The page stays the full frame, with no crop, when document checking is off in the listed
        // modes, or for oral-correction, table and ID-photo captures; both saved images then come
        // from the same bitmap.
        if (!p.checkDocument && ("doc_scan".equals(((ScannerActivity) p.view).docMode) || "recognize".equals(((ScannerActivity) p.view).docMode) || "table".equals(((ScannerActivity) p.view).docMode) || "transform_word".equals(((ScannerActivity) p.view).docMode) || "photo_translate".equals(((ScannerActivity) p.view).docMode) || "signature".equals(((ScannerActivity) p.view).docMode)) || ((ScannerActivity) p.view).isOralCorrectionType() || "table".equals(((ScannerActivity) p.view).docMode) || ((ScannerActivity) p.view).isIdPhotoType()) {
            temp_bitmap2 = temp_bitmap_1;
        } else {
            if (((ScannerActivity) p.view).isAppendMode) {
                boolean isNotEmpty;
                checkPointsLabel:
                {
                    // An empty point array, any point with a negative x and a zero y, or exactly
                    // four points all at (-98, -98) all count as no document found.
                    if (documentPointsNew.length == 0) {
                        isNotEmpty = false;
                        break checkPointsLabel;
                    }
                    Point[] temp_points = new Point[documentPointsNew.length];
                    for (int i = 0; i < documentPointsNew.length; i++) {
                        if (documentPointsNew[i].getX() < 0.0f && documentPointsNew[i].getY() == 0.0f) {
                            isNotEmpty = false;
                            break checkPointsLabel;
                        }
                        temp_points[i] = new Point((int) documentPointsNew[i].getX(), (int) documentPointsNew[i].getY());
                    }
                    isNotEmpty = (!Arrays.equals(new Point[]{new Point(-98, -98), new Point(-98, -98), new Point(-98, -98), new Point(-98, -98)}, temp_points));
                }
                if (isNotEmpty) {
                    Bitmap temp_bitmap2_crop;
                    // When the third and fourth points both have a y of 0, rectification is
                    // skipped and the full frame is used; this indexing requires at least four
                    // points.
                    if (documentPointsNew[2].getY() == 0.0f && documentPointsNew[3].getY() == 0.0f) {
                        temp_bitmap2_crop = temp_bitmap_1;
                    } else {
                        temp_bitmap2_crop = imageProcessor.documentRectifyAlbum(temp_bitmap_1, documentPointsNew, ((ScannerActivity) p.view).isAppendMode ? 1 : 0);
                    }
                    // A null result from rectification falls back to the full frame.
                    temp_bitmap2 = (temp_bitmap2_crop != null) ? temp_bitmap2_crop : temp_bitmap_1;
                    // For card types that pass isNotExcludedType, the page goes through
                    // convertCardCorner; the intermediate is recycled only when it is neither the
                    // result nor the full frame, so temp_bitmap_1 is never freed here.
                    if (app.card.DeviceUtils2.isNotExcludedType(((ScannerActivity) p.view).cardType)) {
                        Bitmap card_corner = imageProcessor.convertCardCorner(temp_bitmap2, ((ScannerActivity) p.view).cardType);
                        if (temp_bitmap2 == card_corner || temp_bitmap2 == temp_bitmap_1) {
                            temp_bitmap_crop = temp_bitmap2;
                        } else {
                            BitmapUtils.recycleBitmap(temp_bitmap2);
                            temp_bitmap_crop = card_corner;
                        }
                    } else {
                        temp_bitmap_crop = temp_bitmap2;
                    }
                    // rotateForOrientation may return a new bitmap; its input is recycled only if
                    // it was replaced and is not the full frame.
                    temp_bitmap2 = p.rotateForOrientation(temp_bitmap_crop, ((ScannerActivity) p.view).cardType);
                    if (temp_bitmap2 != temp_bitmap_crop && temp_bitmap_crop != temp_bitmap_1) {
                        BitmapUtils.recycleBitmap(temp_bitmap_crop);
                    }
                } else {
                    // No usable document points: use the mask area instead
                    logTag = Logger.lineSeparator;
                    // Without corners, a landscape frame is first turned 270 degrees into portrait
                    // and the old frame recycled, before the mask crop.
                    if (temp_bitmap_1.getWidth() > 0 && temp_bitmap_1.getHeight() > 0 && temp_bitmap_1.getWidth() > temp_bitmap_1.getHeight()) {
                        Bitmap temp_bitmap3 = null;
                        Matrix matrix = new Matrix();
                        matrix.postRotate(270.0f);
                        temp_bitmap3 = Bitmap.createBitmap(temp_bitmap_1, 0, 0, temp_bitmap_1.getWidth(), temp_bitmap_1.getHeight(), matrix, true);
                        if (temp_bitmap_1 != temp_bitmap3) {
                            BitmapUtils.recycleBitmap(temp_bitmap_1);
                            temp_bitmap_1 = temp_bitmap3;
                        }
                    }
                    Rect maskRect = ((ScannerActivity) p.view).getGLSurfaceView().getMaskRect();
                    int maskLeft = maskRect.left;
                    // The mask crop becomes the page; convertCardCorner and rotateForOrientation
                    // follow, and each recycles the bitmap it replaced.
                    temp_bitmap_crop = ScanBitmapUtils.cropBitmapToScreen(p.activity, temp_bitmap_1, maskRect);
                    if (app.card.DeviceUtils2.isNotExcludedType(((ScannerActivity) p.view).cardType)) {
                        Bitmap card_corner = imageProcessor.convertCardCorner(temp_bitmap_crop, ((ScannerActivity) p.view).cardType);
                        if (temp_bitmap_crop != card_corner) {
                            BitmapUtils.recycleBitmap(temp_bitmap_crop);
                            temp_bitmap_crop = card_corner;
                        }
                    }
                    temp_bitmap2 = p.rotateForOrientation(temp_bitmap_crop, ((ScannerActivity) p.view).cardType);
                    if (temp_bitmap2 != temp_bitmap_crop) {
                        BitmapUtils.recycleBitmap(temp_bitmap_crop);
                    }
                    // The mask's four corners, clockwise from top-left, become lastPoints so that
                    // the saved coords describe the mask area.
                    p.lastPoints = new DocumentPoint[]{new DocumentPoint(maskRect.left, maskRect.top), new DocumentPoint(maskRect.right, maskRect.top), new DocumentPoint(maskRect.right, maskRect.bottom), new DocumentPoint(maskRect.left, maskRect.bottom)};
                }
                // If the orientation step changed the page, the full frame is also turned 270
                // degrees, and rotatePoints maps lastPoints and the detected points around the old
                // frame's center. That center uses integer division, so a width of 1081 gives
                // 540.0.
                if (temp_bitmap2 != temp_bitmap_crop) {
                    float centerX = temp_bitmap_1.getWidth() / 2;
                    float centerY = temp_bitmap_1.getHeight() / 2;
                    Bitmap rotated = BitmapUtils.rotateBitmap(temp_bitmap_1, 270);
                    if (rotated != temp_bitmap_1 && rotated != null) {
                        temp_bitmap_1.recycle();
                    } else {
                        rotated = temp_bitmap_1;
                    }
                    if (rotated != temp_bitmap_1) {
                        BitmapUtils.recycleBitmap(temp_bitmap_1);
                        ScannerPresenter.rotatePoints(rotated, p.lastPoints, documentPointsNew, centerX, centerY);
                        temp_bitmap_1 = rotated;
                    }
                }
            } else {
                // Outside append mode the detected corners are used directly, with the same zero-y
                // skip and null fallback but no card or orientation handling.
                Bitmap temp_bitmap2_crop;
                if (documentPointsNew[2].getY() == 0.0f && documentPointsNew[3].getY() == 0.0f) {
                    temp_bitmap2_crop = temp_bitmap_1;
                } else {
                    temp_bitmap2_crop = imageProcessor.documentRectifyAlbum(temp_bitmap_1, documentPointsNew, ((ScannerActivity) p.view).isAppendMode ? 1 : 0);
                }
                temp_bitmap2 = (temp_bitmap2_crop != null) ? temp_bitmap2_crop : temp_bitmap_1;
            }
            Bitmap[] srcBitmaps = new Bitmap[]{temp_bitmap_1, temp_bitmap2};
            temp_bitmap_1 = srcBitmaps[0];
            temp_bitmap2 = srcBitmaps[1];
        }
        Point[] points2;
        // Saved coords come from lastPoints in append mode when it is set, and otherwise from the
        // detected points; both are truncated to whole pixels.
        if (((ScannerActivity) p.view).isAppendMode && p.lastPoints != null && p.lastPoints.length != 0) {
            points2 = new Point[p.lastPoints.length];
            for (int i = 0; i < p.lastPoints.length; i++) {
                points2[i] = new Point((int) p.lastPoints[i].getX(), (int) p.lastPoints[i].getY());
            }
        } else {
            points2 = new Point[documentPointsNew.length];
            for (int i = 0; i < documentPointsNew.length; i++) {
                points2[i] = new Point((int) documentPointsNew[i].getX(), (int) documentPointsNew[i].getY());
            }
        }
        PointList pointList = new PointList();
        pointList.setPoints(points2);
        // Coords are stored as the Gson JSON of a PointList.
        String coords = p.gson.toJson(pointList);
        p.scanFile.setCoords(coords);
        // When no crop was made, the crop coords cover the whole page size; otherwise they equal
        // the detection coords.
        if (temp_bitmap2 == temp_bitmap_1) {
            p.scanFile.setCropCoords(PointList.getFullImgCropPoints(temp_bitmap2.getWidth(), temp_bitmap2.getHeight()));
        } else {
            p.scanFile.setCropCoords(coords);
        }
        if (p.view != null) {
            p.scanFile.getCoords();
            BitmapUtils.copyBitmap(temp_bitmap2);
            logTag = Logger.lineSeparator;
        }
        System.currentTimeMillis();
        logTag = Logger.lineSeparator;
        p.scanFile.setCardType(((ScannerActivity) p.view).cardType);
        p.scanFile.setType(((ScannerActivity) p.view).docMode);
        // Both directories are keyed by the page's create time and are created if needed before
        // the paths are built.
        String tempPath = CommonUtils2.INSTANCE.getFileContentsManager().getTempPathDir(p.scanFile.getCreateTime());
        AppUtils.createDir(tempPath);
        String tempPath2 = new StringBuilder().append(tempPath).append(fileName).toString();
        p.scanFile.setTempPath(tempPath2);
        String ocrImagePath = CommonUtils2.INSTANCE.getFileContentsManager().getOcrImageDir(p.scanFile.getCreateTime());
        AppUtils.createDir(ocrImagePath);
        p.scanFile.setOcrFilePath(ocrImagePath + fileName);
        p.scanFile.setPath(file.getAbsolutePath());
        p.scanFile.setFileName(fileName);
        p.scanFile.setApplyColorStatus(0);
        // Filter color is 1 for certificates. For doc_scan it is 2 in retake or append flows or
        // outside doc-scan mode; otherwise it is the user's filter type stored in MMKV, or 6 when
        // none is stored (the -1 default). Other modes keep the value from createTempDefault.
        if ("certificate".equals(((ScannerActivity) p.view).docMode)) {
            p.scanFile.setColor(1);
        } else if ("doc_scan".equals(((ScannerActivity) p.view).docMode)) {
            if (((ScannerActivity) p.view).isDocScanMode() && !"type_retake".equals(((ScannerActivity) p.view).retakeType) && !"type_append".equals(((ScannerActivity) p.view).retakeType)) {
                if (((MMKV) MultiTargetHandler.sInstance.target).decodeInt("user_single_photo_doc_filter_type", -1) != -1) {
                    p.scanFile.setColor(((MMKV) MultiTargetHandler.sInstance.target).decodeInt("user_single_photo_doc_filter_type", -1));
                } else {
                    p.scanFile.setColor(6);
                }
            } else {
                p.scanFile.setColor(2);
            }
        }
        p.pendingPhotos.add(p.scanFile);
        // doc_scan pages that are not retakes are also cached by the presenter.
        if ("doc_scan".equals(((ScannerActivity) p.view).docMode) && !((ScannerActivity) p.view).isRetakeType()) {
            ScannerPresenter.cacheScanFile(p.scanFile);
        }
        // If either bitmap is missing, only the loading indicator is hidden and nothing is shown.
        if (temp_bitmap_1 == null || temp_bitmap2 == null) {
            if (p.view != null) {
                ((ScannerActivity) p.view).hideLoading();
            }
        } else if (p.view != null) {
            String bitmapTag = BitmapUtils.TAG;
            // The activity gets mutable RGB_565 copies, because the originals are recycled at the
            // end of this method; a recycled source yields null instead of a copy.
            Bitmap temp_bitmap3 = temp_bitmap2.isRecycled() ? null : temp_bitmap2.copy(Bitmap.Config.RGB_565, true);
            Bitmap temp_bitmap4 = temp_bitmap_1.isRecycled() ? null : temp_bitmap_1.copy(Bitmap.Config.RGB_565, true);
            ScannerActivity activity = (ScannerActivity) p.view;
            activity.bitmapQueue.offer(temp_bitmap4);
            activity.resultQueue.offer(temp_bitmap3);
            // Keep at most two bitmaps in each queue
            if (activity.bitmapQueue.size() > 2) {
                // The oldest entry is removed and recycled, so the queues own the copies they
                // hold.
                Bitmap oldBitmap = (Bitmap) activity.bitmapQueue.poll();
                if (oldBitmap != null) {
                    BitmapUtils.recycleBitmap(oldBitmap);
                }
            }
            if (activity.resultQueue.size() > 2) {
                Bitmap oldBitmap2 = (Bitmap) activity.resultQueue.poll();
                if (oldBitmap2 != null) {
                    BitmapUtils.recycleBitmap(oldBitmap2);
                }
            }
            // The newest copies also become the activity's current crop and preview bitmaps.
            activity.cropBitmap = temp_bitmap3;
            activity.previewBitmap = temp_bitmap4;
            temp_bitmap4.setDensity(activity.getResources().getDisplayMetrics().densityDpi);
            // A retake flow with the card frame checked gets a ScannerActionRunnable(activity, 2)
            // on the UI thread.
            if (activity.isCardFrameChecked && activity.isRetakeFlow()) {
                activity.runOnUiThread(new ScannerActionRunnable(activity, 2));
            }
            ((ScannerActivity) p.view).handleTakePictureResult(file.getAbsolutePath(), p.pendingPhotos);
            // Both the original and the new points go to MultiTaskRunnable, which is posted to the
            // main handler rather than run on this thread.
            MultiTaskRunnable multiTask = new MultiTaskRunnable(p, pointList, documentPoints, documentPointsNew, 10);
            MainHandler.getHandler().post(multiTask);
        }
        String saveJpegPath = new StringBuilder().append(ocrImagePath).append(fileName).toString();
        String absolutePath = file.getAbsolutePath();
        // Files are written only when the OCR path is non-empty and an image processor exists;
        // otherwise no JPEG is saved and no recognition starts.
        if (!AppUtils.isEmptySequence(saveJpegPath) && imageProcessor != null) {
            if (temp_bitmap_1 != null) {
                // The page id is taken from the hashCode of the quality-100 JPEG bytes, or is
                // empty if compression returns null.
                byte[] jpegBytes = BitmapUtils.compressToBytes(temp_bitmap_1, Bitmap.CompressFormat.JPEG, 100);
                p.scanFile.setImageId(jpegBytes != null ? String.valueOf(jpegBytes.hashCode()) : "");
            }
            // The full frame goes to file and is recycled right afterwards, unless it is also the
            // page bitmap, which still has to be saved twice.
            BitmapUtils.saveJpeg(temp_bitmap_1, absolutePath, true);
            if (temp_bitmap_1 != temp_bitmap2) {
                BitmapUtils.recycleBitmap(temp_bitmap_1);
            }
            if (p.scanFile.getColor() > 0) {
                BitmapUtils.saveJpeg(temp_bitmap2, saveJpegPath, true);
            } else {
                BitmapUtils.saveJpeg(temp_bitmap2, saveJpegPath, true);
            }
            // The page is written a second time, this time to the temp path.
            BitmapUtils.saveJpeg(temp_bitmap2, tempPath2, true);
            System.currentTimeMillis();
            if (p.view != null) {
                // Paper-erasure captures that are not retakes queue a RecognizeTask on the main
                // thread and keep it in pendingRunnables; table mode starts table recognition
                // instead.
                if (((ScannerActivity) p.view).isPaperErasureMode() && !((ScannerActivity) p.view).isRetakeType()) {
                    RecognizeTask task = new RecognizeTask(p, p.scanFile, 0);
                    MainHandler.getInstance().post(task);
                    p.pendingRunnables.add(task);
                } else if ("table".equals(((ScannerActivity) p.view).docMode)) {
                    p.postTableRecognition(p.scanFile);
                }
            }
        }
        // Final cleanup frees the working bitmaps, including the first decoded one, then closes
        // the frame and balances processingCount before share sizes are computed for the page.
        BitmapUtils.recycleBitmap(temp_bitmap_1);
        BitmapUtils.recycleBitmap(temp_bitmap2);
        BitmapUtils.recycleBitmap(temp_bitmap);
        p.dealingPhotos = false;
        image.close();
        p.processingCount.decrementAndGet();
        ShareHelper.getInstance().computeShareSizes(p.scanFile);
        p.singleShot = false;
    }
}
