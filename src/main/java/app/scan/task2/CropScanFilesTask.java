/*
 * Background work that turns captured bitmaps into saved scan pages. The three lists are read in
 * parallel by index. For each non-null bitmap, the crop string is parsed into corner points and
 * the image is rectified or kept as is, then filtered in card mode. A color mode is then chosen
 * from the document type, the scan type and a stored user preference, and several JPEG copies are
 * written before the bitmaps are recycled. After the loop, a CropFinishTask carrying the same scan
 * files is posted to the main handler.
 */
package app.scan.task2;

import android.graphics.Bitmap;
import android.graphics.Point;

import app.common.BitmapUtil;
import app.raltevel.api.DocumentImageProcessor;
import app.file.api.FilePaths;
import app.scan.file.business.ScanFileUtils;
import app.storage.KeyValueStore;
import app.util2.AppUtils;

import com.dorrador.bigbang.ocr.common.base.bean.ColorFilterBean;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.doc.jni.DocPoint;
import com.xiaojinzi.component.impl.service.ServiceManager;

import java.util.ArrayList;

public final class CropScanFilesTask implements Runnable {

    public final ScannerPresenter presenter;
    /**
     * run() indexes bitmaps and cropCoordsList with each scanFiles index, so both lists must line
     * up with scanFiles and be at least as long.
     */
    public final ArrayList scanFiles;
    public final ArrayList bitmaps;
    public final ArrayList cropCoordsList;

    public CropScanFilesTask(ScannerPresenter presenter, ArrayList scanFiles, ArrayList bitmaps, ArrayList cropCoordsList) {
        this.presenter = presenter;
        this.scanFiles = scanFiles;
        this.bitmaps = bitmaps;
        this.cropCoordsList = cropCoordsList;
    }

    @Override
    public final void run() {
        for (int i = 0; i < this.scanFiles.size(); ++i) {
            ScanFile scanFile = (ScanFile) this.scanFiles.get(i);
            Bitmap bitmap = (Bitmap) this.bitmaps.get(i);
            // A null bitmap skips the whole entry: no files are written and the crop coords are
            // left unchanged, but the scan file is still passed to CropFinishTask.
            if (bitmap != null) {

                Point[] point = this.presenter.parseCropPoints((String) this.cropCoordsList.get(i));
                // docPoint[2] and docPoint[3] are read below, so the parsed crop string must yield
                // at least four points.
                DocPoint[] docPoint = new DocPoint[point.length];

                int i1;
                for (i1 = 0; i1 < point.length; ++i1) {
                    docPoint[i1] = new DocPoint(point[i1].x, point[i1].y);
                }

                DocumentImageProcessor processor = ServiceManager.get(DocumentImageProcessor.class);
                Bitmap croppedBitmap;
                // 第 3、4 个点的 y 都为 0 时直接使用原图
                if (docPoint[2].getY() == 0.0F && docPoint[3].getY() == 0.0F) {
                    croppedBitmap = bitmap;
                } else {
                    int type = this.presenter.view.isCardMode() ? 1 : 0;
                    croppedBitmap = processor.rectifyBitmap(bitmap, docPoint, type);
                }

                // If rectifyBitmap returns null, the uncropped bitmap is used instead, so
                // croppedBitmap is non-null from here on.
                if (croppedBitmap == null) {
                    croppedBitmap = bitmap;
                }

                // The view's photo count serves two purposes here: it decides whether the card
                // type is sortable, and it is the argument to applyFilter.
                if (this.presenter.view.isCardMode() && ScanFileUtils.isSortableCardType(this.presenter.view.getPhotoCount())) {
                    LogUtils.b("ScannerPresenter", "<cropScanFile> convertCardCorner");
                    croppedBitmap = processor.applyFilter(croppedBitmap, this.presenter.view.getPhotoCount());
                }

                // Paper-erasure files skip this root-dir temp save; for them, the filtered bitmap
                // is written to the temp path further down.
                if (!"paper_erasure".equals(scanFile.getType())) {
                    long createTime = scanFile.getCreateTime();
                    String fileName = scanFile.getFileName();
                    StringBuilder builder = new StringBuilder();
                    AppUtils.appendRootDirPath("fileContentsManager().rootDir", builder, '/', createTime, "/tempPath/");
                    BitmapUtil.saveBitmapJpg(croppedBitmap, builder.append((Object) fileName).toString());
                }

                ColorFilterBean colorFilterBean = null;
                // For doc_scan with exactly one file, in a scan that is neither a retake nor an
                // append, a stored preference wins, and single mode turns a stored 6 into 2. With
                // no preference, single mode gets 2 and other modes get 6. Any other doc_scan case
                // gets 2, and certificate gets 1. Example: single mode, stored 6, one file, normal
                // scan type gives color 2.
                if ("doc_scan".equals(this.presenter.view.getDocumentType()) || "certificate".equals(this.presenter.view.getDocumentType())) {
                    if ("doc_scan".equals(this.presenter.view.getDocumentType())) {
                        if (this.scanFiles.size() == 1 && !"type_retake".equals(this.presenter.view.getScanType()) && !"type_append".equals(this.presenter.view.getScanType())) {

                            // getInt returns -1 when nothing is stored, so a stored -1 is treated
                            // the same as no preference.
                            if (KeyValueStore.instance.getInt("user_single_photo_doc_filter_type", -1) != -1) {
                                if (this.presenter.isSingleMode()) {
                                    int filterType = KeyValueStore.instance.getInt("user_single_photo_doc_filter_type", -1);
                                    if (filterType == 6) {
                                        scanFile.setColor(2);
                                    } else {
                                        scanFile.setColor(filterType);
                                    }
                                } else {
                                    scanFile.setColor(KeyValueStore.instance.getInt("user_single_photo_doc_filter_type", -1));
                                }
                            } else if (this.presenter.isSingleMode()) {
                                scanFile.setColor(2);
                            } else {
                                scanFile.setColor(6);
                            }
                        } else {
                            scanFile.setColor(2);
                        }
                    } else if ("certificate".equals(this.presenter.view.getDocumentType())) {
                        scanFile.setColor(1);
                    }

                    scanFile.setApplyColorStatus(0);
                    colorFilterBean = new ColorFilterBean();
                    colorFilterBean.setFilterBitmap(croppedBitmap);
                } else {
                    scanFile.setApplyColorStatus(0);
                    colorFilterBean = new ColorFilterBean();
                    colorFilterBean.setFilterBitmap(croppedBitmap);
                }

                Bitmap filterBitmap;
                // A non-zero angle rotates the filtered image. In album mode, the file at the temp
                // path is also reloaded, rotated by the same angle and written back.
                if (scanFile.getAngle() != 0) {
                    filterBitmap = BitmapUtil.rotateBitmapCentered(colorFilterBean.getFilterBitmap(), scanFile.getAngle());
                    if (this.presenter.view.isAlbumMode()) {
                        Bitmap bitmap1 = BitmapUtil.decodeBitmap(FilePaths.tempPath(scanFile));
                        bitmap1 = BitmapUtil.rotateBitmapCentered(bitmap1, scanFile.getAngle());
                        BitmapUtil.saveBitmapJpg(bitmap1, FilePaths.tempPath(scanFile));
                        BitmapUtil.recycleBitmap(bitmap1);
                    }
                } else {
                    filterBitmap = colorFilterBean.getFilterBitmap();
                }

                BitmapUtil.saveBitmapJpg(filterBitmap, FilePaths.tempPhotoPath(scanFile));
                if ("paper_erasure".equals(scanFile.getType())) {
                    BitmapUtil.saveBitmapJpg(filterBitmap, FilePaths.tempPath(scanFile));
                }

                // The original bitmap is saved before the recycle calls below; croppedBitmap can
                // be this same bitmap when no rectification took place.
                BitmapUtil.saveBitmapToJpg(bitmap, FilePaths.photoPath(scanFile));
                BitmapUtil.recycleBitmap(colorFilterBean.getFilterBitmap());
                BitmapUtil.recycleBitmap(filterBitmap);
                BitmapUtil.recycleBitmap(croppedBitmap);
                // Crop coords are set only after all files for the entry are written, and only for
                // entries that had a bitmap.
                scanFile.setCropCoords((String) this.cropCoordsList.get(i));
            }
        }

        this.presenter.mainHandler.post(new CropFinishTask(this.presenter, this.scanFiles));
    }
}
