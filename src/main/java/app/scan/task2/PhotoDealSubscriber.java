/*
 * Turns one album photo into a ScanFile on an RxJava subscription. It decodes the photo,
 * re-encodes it as JPEG, rotates it, caps each side at 6000 and detects document corner points.
 * Depending on scan and document type it may crop, card-process and filter the image. It writes
 * the full image to the image directory and the result to the temp and OCR directories, then
 * derives an image id from the stored bytes. The presenter's canceled flag is checked before each
 * disk write. Each subscription emits exactly one item and then completes: null when already
 * canceled, otherwise the ScanFile, which is added to presenter.scanFiles only when every step
 * finishes.
 */
package app.scan.task2;

import android.graphics.Bitmap;
import android.graphics.Point;

import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.PointList;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.doc.jni.DocPoint;
import com.xiaojinzi.component.impl.service.ServiceManager;

import app.util2.AppUtils;
import app.settings.PreferenceStore;
import app.common.BitmapUtil;
import app.common.FileUtils;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import app.common.util.card.data.type.CardTypeHelper;
import app.file.share.task.PdfUtil;
import app.raltevel.api.DocumentImageProcessor;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Objects;

/**
 * 发布图片处理任务
 */
public final class PhotoDealSubscriber implements ObservableOnSubscribe<ScanFile> {
    /**
     * Shared state read and written here includes canceled, dealing, adapter, scanFiles, view,
     * gson and cloudCallback.
     */
    public final ScannerPresenter presenter;

    /**
     * Used for directory and timestamps only in the default scan type; add, append and retake
     * replace it with the view's last capture time.
     */
    public final long time;

    public final int index;

    public final String tempName;

    /**
     * Its field c is the source path used for the rotation lookup, for decoding and as the stored
     * album path.
     */
    public final Photo photo;

    public PhotoDealSubscriber(ScannerPresenter presenter, long time, int index, String tempName, Photo photo) {
        this.presenter=presenter;

        this.time=time;

        this.index=index;

        this.tempName=tempName;

        this.photo=photo;
    }

    /**
     * The finally block guarantees onNext then onComplete even on early return or exception. The
     * emitted file may be partly filled, or null if creating it failed.
     */
    @Override
    public final void subscribe(ObservableEmitter emitter) {
        ScannerPresenter presenter = this.presenter;
        long captureTime = this.time;
        int index = this.index;
        String tempName = this.tempName;
        Photo photo = this.photo;
        Objects.requireNonNull(presenter);
        // When canceled before any work starts, null is emitted, so downstream still receives one
        // item for this photo.
        if (presenter.canceled) {
            emitter.onNext(null);
            emitter.onComplete();
            return;
        }
        ScanFile tempFile = null;
        try {
            Object[] objArr = new Object[2];
            objArr[0] = "ScannerPresenter";
            objArr[1] = "<dealPhoto> " + index;
            LogUtils.b(objArr);
            presenter.dealing = true;

            // 创建临时文件对象
            tempFile = ScanFile.createTempDefault(tempName);
            tempFile.setIndex(index);

            // 获取文档检测服务
            DocumentImageProcessor documentDetector = ServiceManager.get(DocumentImageProcessor.class);
            int rotation = AppUtils.getImageRotation(photo.c);

            // 解码图片
            Bitmap originalBitmap = BitmapUtil.decodeSampledBitmapFromPath(photo.c);
            // The early return still emits tempFile from finally, carrying only its index, and the
            // file is not added to scanFiles.
            if (originalBitmap == null) {
                ToastUtils.show("该张图片不存在");
                return;
            }

            // 以JPEG重新编码后再解码
            try (ByteArrayOutputStream stream = new ByteArrayOutputStream()) {
                // The bitmap is re-encoded at quality 100 and decoded again, replacing
                // originalBitmap. If closing the stream throws, the first decode is kept.
                originalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                byte[] jpegBytes = stream.toByteArray();
                BitmapUtil.recycleBitmap(originalBitmap);
                originalBitmap = BitmapUtil.decodeBytes(jpegBytes);
            } catch (IOException e) {
                e.printStackTrace();
            }

            // 按旋转角度旋转图片
            Bitmap normalizedBitmap = AppUtils.rotateBitmap(rotation, originalBitmap);

            // 检查尺寸，超过6000则等比压缩
            int maxDim = 6000;
            int w = normalizedBitmap.getWidth();
            int h = normalizedBitmap.getHeight();
            if (w > maxDim || h > maxDim) {
                if (w > h) {
                    float ratio = (float) h / w;
                    w = maxDim;
                    h = (int) (maxDim * ratio);
                } else {
                    float ratio = (float) w / h;
                    h = maxDim;
                    w = (int) (maxDim * ratio);
                }
                Bitmap resized = Bitmap.createScaledBitmap(normalizedBitmap, w, h, true);
                normalizedBitmap.recycle();
                normalizedBitmap = resized;
            }

            if (originalBitmap != normalizedBitmap) {
                BitmapUtil.recycleBitmap(originalBitmap);
            }

            // 检测文档边界点
            DocPoint[] documentPoints = documentDetector.detectDocumentPoints(normalizedBitmap, null);
            int width = normalizedBitmap.getWidth();
            int height = normalizedBitmap.getHeight();
            // Each coordinate is clamped into 0..width and 0..height inclusive. For example, x =
            // -3 becomes 0 and y = height + 10 becomes height.
            for (DocPoint point : documentPoints) {
                // 限定边界点在图片范围内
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
            String imageDir;
            String fileName;
            // Add, append and retake take the capture time from the view, so the new page's
            // directory and timestamps follow that value; retake also sets the view status to 1.
            if ("type_add".equals(presenter.view.getScanType()) || "type_append".equals(presenter.view.getScanType())) {
                captureTime = presenter.view.getLastCaptureTime();
                imageDir = AppUtils.getServiceProvider().getImageDir(captureTime);
                // The file name is the current time in milliseconds, and the same name is reused
                // in the image, temp and OCR directories.
                fileName = System.currentTimeMillis() + ".jpg";
                tempFile.setPath(imageDir + fileName);
                tempFile.setCreateTime(captureTime);
                tempFile.setUpdateTime(captureTime);
                tempFile.setAlbumPath(photo.c);
                tempFile.setFileName(fileName);
                tempFile.setCardType(presenter.view.getPhotoCount());
                tempFile.setType(presenter.view.getDocumentType());
                tempFile.setApplyColorStatus(0);
            } else if ("type_retake".equals(presenter.view.getScanType())) {
                captureTime = presenter.view.getLastCaptureTime();
                imageDir = AppUtils.getServiceProvider().getImageDir(captureTime);
                fileName = System.currentTimeMillis() + ".jpg";
                presenter.view.setStatus(1);
                tempFile.setPath(imageDir + fileName);
                tempFile.setCreateTime(captureTime);
                tempFile.setUpdateTime(captureTime);
                tempFile.setAlbumPath(photo.c);
                tempFile.setFileName(fileName);
                tempFile.setCardType(presenter.view.getPhotoCount());
                tempFile.setType(presenter.view.getDocumentType());
                tempFile.setApplyColorStatus(0);
            } else {
                imageDir = AppUtils.getServiceProvider().getImageDir(captureTime);
                fileName = System.currentTimeMillis() + ".jpg";
                tempFile.setPath(imageDir + fileName);
                tempFile.setCreateTime(captureTime);
                tempFile.setUpdateTime(captureTime);
                tempFile.setAlbumPath(photo.c);
                tempFile.setFileName(fileName);
                tempFile.setCardType(presenter.view.getPhotoCount());
                tempFile.setType(presenter.view.getDocumentType());
                tempFile.setApplyColorStatus(0);
            }

            // 是否检测文档边界
            presenter.adapter = PreferenceStore.getBoolean("check_document", true);
            // 表格类型不检测文档边界
            if ("table".equals(presenter.view.getDocumentType())) {
                presenter.adapter = false;
            }
            Bitmap fullBitmap;
            Bitmap sortedBitmap;
            Bitmap resultBitmap;
            boolean checkableType = "doc_scan".equals(presenter.view.getDocumentType())
                    || "recognize".equals(presenter.view.getDocumentType())
                    || "table".equals(presenter.view.getDocumentType())
                    || "photo_translate".equals(presenter.view.getDocumentType());
            // 这几种类型只在开启检测时裁剪，其他类型总是裁剪；重拍模式不裁剪
            if ((!checkableType || presenter.adapter) && !presenter.view.isRetakeMode()) {
                Bitmap documentBitmap;
                // This needs at least four points, or the exception is caught below. When points 2
                // and 3 both have y equal to 0, no document is taken as found and the full bitmap
                // is used.
                if (documentPoints[2].getY() == 0.0f && documentPoints[3].getY() == 0.0f) {
                    documentBitmap = normalizedBitmap;
                } else if (presenter.view.isCardMode()) {
                    // Card mode crops with mode 1 and other modes with 0; a null crop falls back
                    // to the full bitmap.
                    documentBitmap = documentDetector.cropDocument(normalizedBitmap, documentPoints, 1);
                } else {
                    documentBitmap = documentDetector.cropDocument(normalizedBitmap, documentPoints, 0);
                }
                if (documentBitmap == null) {
                    documentBitmap = normalizedBitmap;
                }
                // Only sortable card types are processed. The crop is recycled only when it
                // differs from both the processed bitmap and the full bitmap.
                if (presenter.view.isCardMode() && CardTypeHelper.isSortableCardType(presenter.view.getPhotoCount())) {
                    sortedBitmap = documentDetector.processCardImage(documentBitmap, presenter.view.getPhotoCount());
                    if (sortedBitmap != documentBitmap && documentBitmap != normalizedBitmap) {
                        BitmapUtil.recycleBitmap(documentBitmap);
                    }
                } else {
                    sortedBitmap = documentBitmap;
                }
                resultBitmap = presenter.applyCardFilter(presenter.view.getPhotoCount(), sortedBitmap);
                // When the filter returns a new bitmap, the intermediate is freed and the full
                // image is rotated 270 degrees. Points are adjusted with the pre-rotation center,
                // which uses integer division first, so width 1001 gives centerX 500.0.
                if (resultBitmap != sortedBitmap) {
                    if (sortedBitmap != normalizedBitmap) {
                        BitmapUtil.recycleBitmap(sortedBitmap);
                    }

                    // 旋转270度并调整边界点
                    float centerX = normalizedBitmap.getWidth() / 2;
                    float centerY = normalizedBitmap.getHeight() / 2;
                    Bitmap rotatedBitmap = BitmapUtil.rotateBitmapCentered(normalizedBitmap, 270);
                    // A null or identical rotation result keeps the unrotated bitmap and leaves
                    // the points unchanged.
                    if (rotatedBitmap != normalizedBitmap && rotatedBitmap != null) {
                        normalizedBitmap.recycle();
                    } else {
                        rotatedBitmap = normalizedBitmap;
                    }
                    if (rotatedBitmap != normalizedBitmap) {
                        BitmapUtil.recycleBitmap(normalizedBitmap);
                        normalizedBitmap = rotatedBitmap;
                        presenter.adjustPoints(rotatedBitmap, null, documentPoints, centerX, centerY);
                    }
                }
                fullBitmap = normalizedBitmap;
            } else {
                // Without cropping, the full, sorted and result references all point to the same
                // bitmap.
                fullBitmap = normalizedBitmap;
                sortedBitmap = fullBitmap;
                resultBitmap = normalizedBitmap;
            }
            Point[] converted = new Point[documentPoints.length];
            for (int docIndex = 0; docIndex < documentPoints.length; docIndex++) {
                // Coordinates are truncated toward zero when converted to integer points.
                converted[docIndex] = new Point((int) documentPoints[docIndex].getX(), (int) documentPoints[docIndex].getY());
            }
            PointList pointList = new PointList();
            pointList.setPoints(converted);
            String json = presenter.gson.toJson(pointList);
            tempFile.setCoords(json);
            // When the result is the uncropped image, crop coordinates span the whole image;
            // otherwise they repeat the detected points.
            if (resultBitmap == fullBitmap) {
                tempFile.setCropCoords(PointList.getFullImgCropPoints(resultBitmap.getWidth(), resultBitmap.getHeight()));
            } else {
                tempFile.setCropCoords(json);
            }

            FileUtils.createDir(imageDir);
            // Each cancel check before a write returns early, so the file is emitted from finally
            // without being listed.
            if (presenter.canceled) {
                return;
            }
            BitmapUtil.saveBitmapToJpg(fullBitmap, imageDir + fileName);
            // The full image is freed only when it differs from the result, because the result is
            // still written below.
            if (resultBitmap != fullBitmap) {
                BitmapUtil.recycleBitmap(fullBitmap);
            }

            String tempDir = AppUtils.getServiceProvider().getTempDir(tempFile.getCreateTime());
            FileUtils.createDir(tempDir);
            String tempPath = tempDir + fileName;
            if (presenter.canceled) {
                return;
            }
            BitmapUtil.saveBitmapToJpg(resultBitmap, tempPath);
            tempFile.setTempPath(tempPath);
            // The id is computed from the bytes read back from the saved temp file, not from the
            // in-memory bitmap.
            byte[] imageBytes = BitmapUtil.readDecryptedBytes(tempPath);
            String imageId;
            if (imageBytes != null) {
                // The id is derived from the content of the image bytes. An unreadable file
                // yields an empty id.
                int hashCode = Arrays.hashCode(imageBytes);
                LogUtils.b(" " + hashCode);
                imageId = String.valueOf(hashCode);
            } else {
                imageId = "";
            }
            tempFile.setImageId(imageId);
            String ocrDir = AppUtils.getServiceProvider().getOcrDir(captureTime);
            FileUtils.createDir(ocrDir);
            // Types other than doc_scan and certificate only write the OCR copy. doc_scan and
            // certificate first set a color, then write and free the result.
            if (!"doc_scan".equals(presenter.view.getDocumentType()) && !"certificate".equals(presenter.view.getDocumentType())) {
                if (presenter.canceled) {
                    return;
                }
                BitmapUtil.saveBitmapToJpg(resultBitmap, ocrDir + fileName);
            } else {
                // This branch covers a doc_scan with exactly one cloud callback that is neither a
                // retake nor an append.
                if ("doc_scan".equals(presenter.view.getDocumentType())
                        && presenter.cloudCallback != null && presenter.cloudCallback.size() == 1
                        && !"type_retake".equals(presenter.view.getScanType())
                        && !"type_append".equals(presenter.view.getScanType())) {
                    // With a saved filter and single select, 6 maps to 2 and other values pass
                    // through; without single select the saved value is used as is. With no saved
                    // filter, single select gives 2 and otherwise 6.
                    if (PreferenceStore.getInt("user_single_photo_doc_filter_type", -1) != -1) {
                        if (presenter.isSingleSelect()) {
                            int singleFilter = PreferenceStore.getInt("user_single_photo_doc_filter_type", -1);
                            if (singleFilter == 6) {
                                tempFile.setColor(2);
                            } else {
                                tempFile.setColor(singleFilter);
                            }
                        } else {
                            tempFile.setColor(PreferenceStore.getInt("user_single_photo_doc_filter_type", -1));
                        }
                    } else if (presenter.isSingleSelect()) {
                        tempFile.setColor(2);
                    } else {
                        tempFile.setColor(6);
                    }
                } else if ("doc_scan".equals(presenter.view.getDocumentType())) {
                    tempFile.setColor(2);
                } else if ("certificate".equals(presenter.view.getDocumentType())) {
                    tempFile.setColor(1);
                }
                if (presenter.canceled) {
                    return;
                }
                BitmapUtil.saveBitmapToJpg(resultBitmap, ocrDir + fileName);
                BitmapUtil.recycleBitmap(resultBitmap);
            }

            // The file joins presenter.scanFiles only after all writes have succeeded.
            tempFile.setOcrFilePath(ocrDir + fileName);
            presenter.scanFiles.add(tempFile);
            BitmapUtil.recycleBitmap(sortedBitmap);
            BitmapUtil.recycleBitmap(resultBitmap);
            BitmapUtil.recycleBitmap(originalBitmap);
            LogUtils.b("ScannerPresenter", "<dealPhoto> end " + index);
            // Share sizes are updated after the file is listed, and only on the success path.
            PdfUtil.getInstance().updateShareSizes(tempFile);
        } catch (Throwable t) {
            // Any Throwable is logged and swallowed, so the stream never signals an error for one
            // photo.
            LogUtils.e(String.format("ScannerPresenter <dealPhoto> exception! %s", t.getMessage()), t);
        } finally {
            emitter.onNext(tempFile);
            emitter.onComplete();
        }
    }
}
