/*
 * Turns one camera frame into a scanned page. It copies the ImageProxy's first plane into a byte
 * array and decodes it. It then either crops the frame to the card mask or rotates it by device
 * orientation, and detects document corners with the presenter's processor. Depending on document
 * type and mode, it keeps the whole image, rectifies it, or crops, filters and processes it as a
 * card. The results fill a fresh ScanFile on the presenter with coordinates JSON, crop
 * coordinates, paths and color. They are then shown on the ScannerView, a PointsResultTask is
 * posted to the main handler, and the full and cropped images are saved as JPEGs. It shares
 * presenter state, namely capturing, saving, pendingCount, capturedFiles, currentScanFile and
 * maskPoints, with the presenter that created it.
 */
package app.scan.task2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;

import androidx.camera.core.ImageProxy;

import app.common.BitmapUtil;
import app.common.FileUtils;
import app.raltevel.api.DocumentImageProcessor;
import app.file.api.PresetPoints;
import app.file.share.task.PdfUtil;
import app.scan.file.business.ScanFileUtils;
import app.scan.impl.core.PermissionUtils;
import app.scanner.view.ScannerView;
import app.storage.KeyValueStore;
import app.thread.HeavyworkThreadHolder;
import app.ui.image2.ImageUtils;
import app.util2.AppUtils;

import com.dorrador.bigbang.ocr.common.base.bean.DocumentPoint;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.PointList;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.scan.ui.view.GridSurfaceView;
import com.dorrador.doc.jni.DocPoint;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * 拍照后拿到图片Bitmap
 */
public final class ImageCaptureTask implements Runnable {

    /**
     * presenter
     */
    public final ScannerPresenter presenter;
    /**
     * Camera frame whose first plane holds the encoded image. It is closed on each return path and
     * at the normal end.
     */
    public final ImageProxy imageProxy;
    /**
     * 旋转
     */
    public final int rotation;
    /**
     * 临时文件
     */
    public final String tempName;
    /**
     * 创建时间
     */
    public final long createTime;
    /**
     * documentPoints
     */
    public final DocumentPoint[] points;
    /**
     * fileName
     */
    public final String fileName;
    /**
     * outputFile
     */
    public final File outputFile;

    /**
     * 构造函数
     *
     * @param presenter   presenter
     * @param imageProxy  imageProxy
     * @param rotation    旋转
     * @param tempName    临时文件
     * @param createTime  创建时间
     * @param points      documentPoints
     * @param fileName    fileName
     * @param outputFile  outputFile
     */
    public ImageCaptureTask(ScannerPresenter presenter, ImageProxy imageProxy, int rotation,
                            String tempName, long createTime, DocumentPoint[] points, String fileName,
                            File outputFile) {
        // The rotation is passed to the native decoder. A createTime of 0 means the presenter's
        // defaultTime is used. The points are forwarded untouched to PointsResultTask. fileName
        // names the temp and OCR JPEGs, and outputFile receives the full image and becomes the
        // ScanFile path.
        this.presenter = presenter;
        this.imageProxy = imageProxy;
        this.rotation = rotation;
        this.tempName = tempName;
        this.createTime = createTime;
        this.points = points;
        this.fileName = fileName;
        this.outputFile = outputFile;
    }

    /**
     * Runs the whole capture pipeline on one frame: decode, detect corners, crop or rectify, fill
     * in the ScanFile, show the preview, save the JPEGs. Every early return and the normal end set
     * capturing to false, so another shot can start.
     */
    @Override
    public void run() {
        ScannerPresenter scannerPresenter = this.presenter;
        ImageProxy imageProxy = this.imageProxy;
        int rotation = this.rotation;
        String tempName = this.tempName;
        long createTime = this.createTime;
        DocumentPoint[] documentPoints = this.points;
        String fileName = this.fileName;
        File outputFile = this.outputFile;
        long afterTime = System.currentTimeMillis();
        //构建log
        StringBuilder builder = AppUtils.newBuilderWith("---take picture---cost time:");
        // Logs the time elapsed since the presenter's captureStartTime, before any decoding work
        // starts.
        LogUtils.b(builder.append(afterTime - scannerPresenter.captureStartTime).toString());

        // 耗时1：拿到bitmap
        long startTime = System.currentTimeMillis();
        //首先判断需不需要退出
        if (scannerPresenter.rootView == null) {
            // pendingCount has not been incremented yet, so this return only closes the frame and
            // clears capturing.
            LogUtils.e("mRootView is null, return");
            imageProxy.close();
            //赋值为false
            scannerPresenter.capturing = false;
            return;
        }
        //获取到ByteBuffer
        final ByteBuffer buffer = imageProxy.getPlanes()[0].getBuffer();
        // The array is sized to the buffer's capacity. After the rewind below, get fills it from
        // position 0. If the limit is below the capacity, get throws and the catch treats the
        // frame as undecodable.
        final byte[] data = new byte[buffer.capacity()];
        Bitmap inputBitmap = null;
        try {
            //重置
            buffer.rewind();
            //拿到data的ByteBuffer
            buffer.get(data);
            //将数据转成bitmap
            inputBitmap = PermissionUtils.getInstance().decodeBitmap(data, data.length, rotation);
            // When the native decoder returns null, BitmapFactory decodes the bytes instead, and a
            // fixed 90-degree turn is applied in place of the rotation argument.
            if (inputBitmap == null) {
                inputBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                if (inputBitmap != null) {
                    Bitmap rotatedBitmap = BitmapUtil.rotateBitmap(inputBitmap, 90);
                    BitmapUtil.recycleBitmap(inputBitmap);
                    inputBitmap = rotatedBitmap;
                }
            }
        } catch (Throwable e) {
            // Any Throwable, out-of-memory errors included, ends up on the null-bitmap return
            // below.
            LogUtils.e("ScannerPresenter", e.getMessage(), e);
            inputBitmap = null;
        }
        //输入为null
        if (inputBitmap == null) {
            LogUtils.e("ScannerPresenter", "bitmap is null!");
            imageProxy.close();
            scannerPresenter.capturing = false;
            return;
        }
        //保存中处理的个数
        scannerPresenter.pendingCount.incrementAndGet();
        long endTime = System.currentTimeMillis();
        LogUtils.b(AppUtils.newBuilderWith("---imageProxyToBitmap---cost time:")
                .append(endTime - startTime).toString());

        // 耗时2：扫描角点 For Checking Duration 边缘检测
        startTime = System.currentTimeMillis();
        if (scannerPresenter.capturedFiles != null) {
            // Clearing the list first means that, once this frame is added, it holds only this
            // frame's ScanFile.
            scannerPresenter.capturedFiles.clear();
        }
        //设置临时文件
        scannerPresenter.currentScanFile = ScanFile.createTempDefault(tempName);
        //设置创建时间
        if (createTime == 0) {
            // A createTime of 0 means the caller supplied none, so both timestamps fall back to
            // the presenter's defaultTime.
            scannerPresenter.currentScanFile.setCreateTime(scannerPresenter.defaultTime);
            scannerPresenter.currentScanFile.setUpdateTime(scannerPresenter.defaultTime);
        } else {
            scannerPresenter.currentScanFile.setCreateTime(createTime);
            scannerPresenter.currentScanFile.setUpdateTime(createTime);
        }

        DocPoint[] docPoints;
        Bitmap inputImgBitmap;
        if (scannerPresenter.rootView != null) {
            if (scannerPresenter.rootView.isCardMode()) {
                // In card mode, corners are detected only inside the on-screen mask area, and null
                // is passed in place of lastPoints.
                Rect maskRect = ((GridSurfaceView) scannerPresenter.rootView.getSurfaceView()).getMaskRect();
                Bitmap maskBitmap = ImageUtils.cropBitmapToScreen(scannerPresenter.context, inputBitmap, maskRect);
                // 角点检测，不管什么图像都需要检测
                docPoints = scannerPresenter.processor.detectDocumentPoints(maskBitmap, null);
                BitmapUtil.resetDocumentPointByImage(maskBitmap, docPoints);
                BitmapUtil.recycleBitmap(maskBitmap);

                // 裁剪区域内的坐标换算回原图坐标
                for (int i = 0; i < docPoints.length; i++) {
                    // This shifts each point by the mask's top-left corner. For example, (10, 20)
                    // detected in a mask with left 100 and top 200 becomes (110, 220) in the full
                    // image.
                    docPoints[i].setX(docPoints[i].getX() + maskRect.left);
                    docPoints[i].setY(docPoints[i].getY() + maskRect.top);
                }
                inputImgBitmap = inputBitmap;
            } else {
                //图像角度不对，需要进行旋转
                inputImgBitmap = inputBitmap;
                int orientation = scannerPresenter.deviceOrientation;
                int degree = 0;
                // The device orientation is mapped to a turn. For example, 100 gives 90, 200 gives
                // 180 and 300 gives 270, while 30, 330 and the exact boundaries 45, 135, 225 and
                // 315 give 0, so no rotation happens.
                if (orientation > 45 && orientation < 135) {
                    degree = 90;
                } else if (orientation > 135 && orientation < 225) {
                    degree = 180;
                } else if (orientation > 225 && orientation < 315) {
                    degree = 270;
                }
                if (degree != 0) {
                    //旋转bitmap
                    inputImgBitmap = app.util2.AppUtils.rotateBitmap(degree, inputImgBitmap);
                }
                //角点检测，不管什么图像都需要检测
                docPoints = scannerPresenter.processor.detectDocumentPoints(inputImgBitmap, scannerPresenter.lastPoints);
                BitmapUtil.resetDocumentPointByImage(inputImgBitmap, docPoints);
            }
        } else {
            //图像角度不对，需要进行旋转
            inputImgBitmap = inputBitmap;
            // This repeats the non-card rotation and detection for the case where rootView is
            // null; the check below then returns before any cropping.
            int orientation = scannerPresenter.deviceOrientation;
            int degree = 0;
            if (orientation > 45 && orientation < 135) {
                degree = 90;
            } else if (orientation > 135 && orientation < 225) {
                degree = 180;
            } else if (orientation > 225 && orientation < 315) {
                degree = 270;
            }
            if (degree != 0) {
                //旋转bitmap
                inputImgBitmap = app.util2.AppUtils.rotateBitmap(degree, inputImgBitmap);
            }
            //角点检测，不管什么图像都需要检测
            docPoints = scannerPresenter.processor.detectDocumentPoints(inputImgBitmap, scannerPresenter.lastPoints);
            BitmapUtil.resetDocumentPointByImage(inputImgBitmap, docPoints);
        }

        LogUtils.b("ScannerPresenter", AppUtils.newBuilderWith("dealBitmapByC documentPoints=").append(Arrays.toString(docPoints)).toString());
        endTime = System.currentTimeMillis();
        LogUtils.b(AppUtils.newBuilderWith("---checkpoint---cost time:").append(endTime - startTime).toString());

        // 耗时3：角点处理，旋转调整像素 完成矫正的操作，旋转 校正的角度，得到裁剪后的图
        //裁剪
        startTime = System.currentTimeMillis();
        // The root view may have gone away during detection. Both bitmaps are released here and
        // the pending count is undone before returning.
        if (scannerPresenter.rootView == null) {
            LogUtils.e("mRootView is null, return");
            BitmapUtil.recycleBitmap(inputImgBitmap);
            BitmapUtil.recycleBitmap(inputBitmap);
            imageProxy.close();
            scannerPresenter.pendingCount.decrementAndGet();
            scannerPresenter.capturing = false;
            return;
        }
        Bitmap cropBitmap;
        //不需要裁切
        if ((!scannerPresenter.noCrop
                && ("doc_scan".equals(scannerPresenter.rootView.getDocumentType())
                || "recognize".equals(scannerPresenter.rootView.getDocumentType())
                || "table".equals(scannerPresenter.rootView.getDocumentType())
                || "photo_translate".equals(scannerPresenter.rootView.getDocumentType())))
                || scannerPresenter.rootView.isRetakeMode()
                || "table".equals(scannerPresenter.rootView.getDocumentType())) {
            //重置
            cropBitmap = inputImgBitmap;
        } else {
            //需要裁切
            Bitmap rectBitmap;
            if (scannerPresenter.rootView.isCardMode()) {
                boolean checkCardPointIsValid = false;
                // The corners count as valid only when there is at least one, none has a negative
                // x together with a y of 0, and together they differ from
                // PresetPoints.DEFAULT_POINTS.
                if (docPoints.length != 0) {
                    Point[] points = new Point[docPoints.length];
                    boolean allPointsConverted = true;
                    for (int i = 0; i < docPoints.length; i++) {
                        //x为负且y为0的角点视为无效
                        if (docPoints[i].getX() < 0 && docPoints[i].getY() == 0) {
                            allPointsConverted = false;
                            break;
                        }
                        points[i] = new Point((int) docPoints[i].getX(), (int) docPoints[i].getY());
                    }

                    if (allPointsConverted && !Arrays.equals(PresetPoints.DEFAULT_POINTS, points)) {
                        checkCardPointIsValid = true;
                    }
                }
                // 证件的四个角点有效
                if (checkCardPointIsValid) {
                    //旋转校正
                    if (docPoints[2].getY() != 0 || docPoints[3].getY() != 0) {
                        rectBitmap = scannerPresenter.processor.rectifyBitmap
                                (inputImgBitmap, docPoints, scannerPresenter.rootView.isCardMode() ? 1 : 0);
                    } else {
                        rectBitmap = inputImgBitmap;
                    }
                    // If rectification returns null, the unrectified input is used instead.
                    if (rectBitmap == null) {
                        rectBitmap = inputImgBitmap;
                    }
                    //计算滤镜
                    if (ScanFileUtils.isSortableCardType(scannerPresenter.rootView.getPhotoCount())) {
                        Bitmap applyBitmap = scannerPresenter.processor
                                .applyFilter(rectBitmap, scannerPresenter.rootView.getPhotoCount());
                        // The filtered bitmap replaces rectBitmap only when rectification made a
                        // separate bitmap. While rectBitmap is still the input image, the filter
                        // result is not adopted, so the input is never recycled here.
                        if (rectBitmap != applyBitmap && rectBitmap != inputImgBitmap) {
                            BitmapUtil.recycleBitmap(rectBitmap);
                            rectBitmap = applyBitmap;
                        }
                    }
                    //判断证件照
                    cropBitmap = scannerPresenter.processCardBitmap(scannerPresenter.rootView.getPhotoCount(),
                            rectBitmap);
                    // The rectified bitmap is freed once card processing has produced a different
                    // one, unless it is still the input image, which is needed later for saving.
                    if (cropBitmap != rectBitmap && rectBitmap != inputImgBitmap) {
                        BitmapUtil.recycleBitmap(rectBitmap);
                    }
                } else {
                    //证件没有四个角点
                    LogUtils.b("ScannerPresenter", "<dealBitmapByC> checkCardPointIsValid, start rect crop");
                    // A landscape input is turned 270 degrees before cropping to the mask. For
                    // example, a 4000x3000 image becomes 3000x4000.
                    if (inputImgBitmap.getWidth() > 0 && inputImgBitmap.getHeight() > 0 && inputImgBitmap.getWidth() > inputImgBitmap.getHeight()) {
                        Matrix matrix = new Matrix();
                        matrix.postRotate(270);
                        Bitmap retateBitmap = Bitmap.createBitmap
                                (inputImgBitmap, 0, 0, inputImgBitmap.getWidth(), inputImgBitmap.getHeight(), matrix, true);
                        if (inputImgBitmap != retateBitmap) {
                            BitmapUtil.recycleBitmap(inputImgBitmap);
                            inputImgBitmap = retateBitmap;
                        }
                    }
                    Rect maskRect = ((GridSurfaceView) scannerPresenter.rootView.getSurfaceView()).getMaskRect();
                    LogUtils.b("ScannerPresenter", AppUtils.newBuilderWith
                            ("<dealBitmapByC> mask rect left=").append(maskRect.left).append(", top=")
                            .append(maskRect.top).append(", right=").append(maskRect.right)
                            .append(", bottom=").append(maskRect.bottom).toString());
                    rectBitmap = ImageUtils.cropBitmapToScreen(scannerPresenter.context, inputImgBitmap, maskRect);
                    //根据类型判断是否需要滤镜，来计算cropBitmap
                    if (ScanFileUtils.isSortableCardType(scannerPresenter.rootView.getPhotoCount())) {
                        Bitmap applyBitmap = scannerPresenter.processor.applyFilter(rectBitmap, scannerPresenter.rootView.getPhotoCount());
                        // The freshly cropped bitmap is never the input here, so it can be freed
                        // as soon as the filter returns a different one.
                        if (rectBitmap != applyBitmap) {
                            BitmapUtil.recycleBitmap(rectBitmap);
                            rectBitmap = applyBitmap;
                        }
                    }
                    cropBitmap = scannerPresenter.processCardBitmap(scannerPresenter.rootView.getPhotoCount(), rectBitmap);
                    // The card result is kept, and the intermediate crop is released when
                    // processing replaced it.
                    if (cropBitmap != rectBitmap) {
                        BitmapUtil.recycleBitmap(rectBitmap);
                    }
                    //没有A4四点作为参考，这里要存放一个默认值其它坐标
                    scannerPresenter.maskPoints = new DocumentPoint[]{
                            new DocumentPoint(maskRect.left, maskRect.top),
                            new DocumentPoint(maskRect.right, maskRect.top),
                            new DocumentPoint(maskRect.right, maskRect.bottom),
                            new DocumentPoint(maskRect.left, maskRect.bottom)};
                }
                if (cropBitmap != rectBitmap) {
                    // The half sizes are taken before rotation with integer division, so a width
                    // of 3001 gives 1500.0. rotatePoints receives these old centre offsets.
                    float screenRotateWidthOffset = (float) (inputImgBitmap.getWidth() / 2);
                    float screenRotateHeightOffset = (float) (inputImgBitmap.getHeight() / 2);
                    Bitmap rotateBitmap = BitmapUtil.rotateBitmapCentered(inputImgBitmap, 270);
                    if (rotateBitmap != inputImgBitmap && rotateBitmap != null) {
                        inputImgBitmap.recycle();
                    } else {
                        rotateBitmap = inputImgBitmap;
                    }
                    // This is true only when rotateBitmapCentered produced a new bitmap. The mask
                    // and detected points are then turned the same way to match the rotated image.
                    if (rotateBitmap != inputImgBitmap) {
                        BitmapUtil.recycleBitmap(inputImgBitmap);
                        // 坐标也需要做同样的处理，大图
                        scannerPresenter.rotatePoints(rotateBitmap, scannerPresenter.maskPoints, docPoints, screenRotateWidthOffset, screenRotateHeightOffset);
                        inputImgBitmap = rotateBitmap;
                    }
                }
            } else {
                // 角点四边有效，但宽高中有1边为0,如果处理那么裁剪结果为黑边
                if (docPoints[2].getY() != 0 || docPoints[3].getY() != 0) {
                    // Outside card mode, the same rectify rule applies with mode 0, no filter is
                    // applied, and the rectified image itself is the crop.
                    rectBitmap = scannerPresenter.processor.rectifyBitmap(inputImgBitmap, docPoints, scannerPresenter.rootView.isCardMode() ? 1 : 0);
                } else {
                    rectBitmap = inputImgBitmap;
                }
                if (rectBitmap == null) {
                    rectBitmap = inputImgBitmap;
                }
                cropBitmap = rectBitmap;
            }
        }

        /*---------------------------保存区-----------------------------*/
        //cropPoints
        final PointList cropPoints;
        Point[] convCropPoints;
        // maskPoints is presenter state, so in card mode it can still hold the mask corners from
        // an earlier capture when this capture's corners were valid.
        if (scannerPresenter.rootView.isCardMode() && scannerPresenter.maskPoints != null && scannerPresenter.maskPoints.length != 0) {
            convCropPoints = new Point[scannerPresenter.maskPoints.length];
            for (int i = 0; i < scannerPresenter.maskPoints.length; i++) {
                convCropPoints[i] = new Point((int) scannerPresenter.maskPoints[i].getX(), (int) scannerPresenter.maskPoints[i].getY());
            }
        } else {
            convCropPoints = new Point[docPoints.length];
            for (int i = 0; i < docPoints.length; i++) {
                convCropPoints[i] = new Point((int) docPoints[i].getX(), (int) docPoints[i].getY());
            }
        }

        cropPoints = new PointList();
        cropPoints.setPoints(convCropPoints);
        // The corners are serialized with the presenter's Gson. The same JSON string becomes the
        // coords and, when a crop happened, the crop coords as well.
        String scanFileCoord = scannerPresenter.gson.toJson(cropPoints);

        scannerPresenter.currentScanFile.setCoords(scanFileCoord);

        //出现不裁剪的情况，即cropBitmap=inputImgBitmap
        if (cropBitmap == inputImgBitmap) {
            // When no crop happened, the crop coordinates are the full-image corners for the
            // bitmap's width and height.
            scannerPresenter.currentScanFile.setCropCoords(PointList.getFullImgCropPoints(cropBitmap.getWidth(), cropBitmap.getHeight()));
        } else {
            scannerPresenter.currentScanFile.setCropCoords(scanFileCoord);
        }
        //显示图片
        if (scannerPresenter.rootView != null) {
            ((ScannerView) scannerPresenter.rootView).showImage(scannerPresenter.currentScanFile.getCoords(),
                    BitmapUtil.copyToArgb8888(cropBitmap));
        }
        endTime = System.currentTimeMillis();
        LogUtils.b(AppUtils.newBuilderWith("---crop rotation---cost time:").append(endTime - startTime).toString());
        scannerPresenter.currentScanFile.setCardType(scannerPresenter.rootView.getPhotoCount());
        scannerPresenter.currentScanFile.setType(scannerPresenter.rootView.getDocumentType());
        // The temp and OCR directories are chosen from the ScanFile's create time and are created
        // before their paths are stored.
        String tempPath = app.util2.AppUtils.getServiceProvider().getTempDir(scannerPresenter.currentScanFile.getCreateTime());
        FileUtils.createDirs(tempPath);
        String tempImgPath = AppUtils.concatTwo(tempPath, fileName);
        scannerPresenter.currentScanFile.setTempPath(tempImgPath);
        String ocrPicPath = app.util2.AppUtils.getServiceProvider().getOcrDir(scannerPresenter.currentScanFile.getCreateTime());
        FileUtils.createDirs(ocrPicPath);
        scannerPresenter.currentScanFile.setOcrFilePath(ocrPicPath + fileName);
        scannerPresenter.currentScanFile.setPath(outputFile.getAbsolutePath());
        scannerPresenter.currentScanFile.setFileName(fileName);
        scannerPresenter.currentScanFile.setApplyColorStatus(0);
        //证件相册
        if ("certificate".equals(scannerPresenter.rootView.getDocumentType())) {
            scannerPresenter.currentScanFile.setColor(1);
        } else if ("doc_scan".equals(scannerPresenter.rootView.getDocumentType())) {
            if (scannerPresenter.rootView.isCapturing()
                    && !"type_retake".equals(scannerPresenter.rootView.getScanType())
                    && !"type_append".equals(scannerPresenter.rootView.getScanType())) {
                if (KeyValueStore.instance.store.getInt("user_single_photo_doc_filter_type", -1) != -1) {
                    //极速模式
                    if (scannerPresenter.isFastMode()) {
                        int type = KeyValueStore.instance.store.getInt("user_single_photo_doc_filter_type", -1);
                        //新的暗调
                        if (type == 6) {
                            scannerPresenter.currentScanFile.setColor(2);
                        } else {
                            scannerPresenter.currentScanFile.setColor(type);
                        }
                    } else {
                        scannerPresenter.currentScanFile.setColor(KeyValueStore.instance.store.getInt("user_single_photo_doc_filter_type", -1));
                    }
                } else {
                    if (scannerPresenter.isFastMode()) {
                        scannerPresenter.currentScanFile.setColor(2);
                    } else {
                        scannerPresenter.currentScanFile.setColor(6);
                    }
                }
            } else {
                //补充暗调
                scannerPresenter.currentScanFile.setColor(2);
            }
        }
        // Because the list was cleared earlier, it now holds only this ScanFile when passed to
        // showSyncResult.
        scannerPresenter.capturedFiles.add(scannerPresenter.currentScanFile);
        // 显示preview
        LogUtils.b("dealBitmapByC bitmap: " + " resetBitmap: ");
        // With either bitmap missing the view reports a failed capture. Otherwise it shows the
        // preview and the sync result, and the original, crop and detected points go to
        // PointsResultTask on the main thread.
        if (inputImgBitmap == null || cropBitmap == null) {
            if (scannerPresenter.rootView != null) {
                ((ScannerView) scannerPresenter.rootView).onCaptureFailed();
            }
        } else if (scannerPresenter.rootView != null) {
            ((ScannerView) scannerPresenter.rootView)
                    .showPreviewBitmap(BitmapUtil.copyToRgb565(cropBitmap), BitmapUtil.copyToRgb565(inputImgBitmap));
            ((ScannerView) scannerPresenter.rootView).showSyncResult
                    (scannerPresenter.capturedFiles, tempImgPath, outputFile.getAbsolutePath());

            //使用mainHandler来更新UI
            scannerPresenter.mainHandler.post(new PointsResultTask
                    (scannerPresenter, cropPoints, documentPoints, docPoints));
        }

        String newOcrPicPath = AppUtils.concatTwo(ocrPicPath, fileName);
        DocumentImageProcessor imgProcess = scannerPresenter.processor;
        boolean valid = true;
        /*--------------------------保存区-----------------------------*/
        if (FileUtils.exists(newOcrPicPath) || imgProcess == null) {
            valid = false;
        }
        //合法
        if (valid) {
            //设置图片id
            if (inputImgBitmap != null) {
                scannerPresenter.currentScanFile.setImageId(BitmapUtil.getImageId(inputImgBitmap));
            }
            // 更新本地图片
            final String frontFileName = outputFile.getAbsolutePath();
            // The full, uncropped image goes to outputFile, while the cropped image goes to both
            // the OCR path and the temp path.
            BitmapUtil.saveBitmapToJpg(inputImgBitmap, frontFileName);
            //回收输入
            if (inputImgBitmap != cropBitmap) {
                BitmapUtil.recycleBitmap(inputImgBitmap);
            }
            if (scannerPresenter.currentScanFile.getColor() > 0) {
                BitmapUtil.saveBitmapJpg(cropBitmap, newOcrPicPath);
            } else {
                BitmapUtil.saveBitmapJpg(cropBitmap, newOcrPicPath);
            }
            BitmapUtil.saveBitmapJpg(cropBitmap, tempImgPath);
            LogUtils.b("ScannerPresenter", AppUtils.newBuilderWith("dealBitmapByC ocr bitmap end = ").append(System.currentTimeMillis()).toString());

            // When the torch is on but the flash is not, an AddLightTextTask for this ScanFile
            // runs on the heavy-work handler and is recorded in pendingTasks.
            if (scannerPresenter.rootView != null && ((ScannerView) scannerPresenter.rootView).isTorchOn()
                    && !scannerPresenter.rootView.isFlashOn()) {
                ScanFile scanPresenter = scannerPresenter.currentScanFile;
                Runnable addLightTextTask = new AddLightTextTask(scannerPresenter, scanPresenter);
                HeavyworkThreadHolder.getHandler().post(addLightTextTask);
                scannerPresenter.pendingTasks.add(addLightTextTask);
            }
        }
        // Final release of all three bitmaps, whichever branch produced them.
        BitmapUtil.recycleBitmap(inputImgBitmap);
        //回收裁剪
        BitmapUtil.recycleBitmap(cropBitmap);
        //回收到输入
        BitmapUtil.recycleBitmap(inputBitmap);
        scannerPresenter.saving = false;
        //关闭imageProxy
        imageProxy.close();
        // This balances the increment made after decoding. capturing is cleared last, after the
        // share sizes are updated for this ScanFile.
        scannerPresenter.pendingCount.decrementAndGet();
        PdfUtil.getInstance().updateShareSizes(scannerPresenter.currentScanFile);
        //将capturing置为false
        scannerPresenter.capturing = false;
    }
}
