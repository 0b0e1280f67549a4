/*
 * Applies a batch of imported photos to the scanner screen and decides where the flow goes next.
 * run returns at once if the activity is finishing or destroyed. Otherwise it records the batch as
 * the latest files and merges it into the activity's scan list, either after appendIndex or at the
 * end. Document type and mode flags then choose between cropping, editing, reporting a recognition
 * error or refreshing the thumbnail and count. For a retake, the batch replaces entries of the
 * retake list, and the image editor opens once enough retakes are collected.
 */
package app.scan.handlers;

import android.view.View;

import com.bumptech.glide.Glide;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.PointList;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.scan.ui.ScannerActivity;

import app.common.BitmapUtil;
import app.model.path.StringPath;
import app.util2.StringBuilderUtils;

import java.util.ArrayList;

public final class AlbumPictureTask implements Runnable {

    public final ScannerActivity activity;

    /**
     * Raw list: run casts its entries to ScanFile, so every element must be one.
     */
    public final ArrayList photos;

    public final PointList points;

    public AlbumPictureTask(ScannerActivity activity, ArrayList photos, PointList points) {
        this.activity = activity;
        this.photos = photos;
        this.points = points;
    }

    @Override
    public final void run() {
        ScannerActivity activity = this.activity;
        ArrayList photos = this.photos;
        PointList points = this.points;
        // The task can run after the screen has started closing, and this return keeps it from
        // touching that activity's lists and views.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        LogUtils.debug("ScannerActivity", " =onTakePictureForAlbum=");

        // Set even for a null or empty batch; ShowThumbnailTask reads lastScanFiles to decide
        // whether anything was captured.
        activity.lastScanFiles = photos;
        if (activity.scanFiles != null && photos != null) {
            if (activity.isAppendMode()) {
                // In append mode the batch lands right after appendIndex: appendIndex 2 puts the
                // first new photo at position 3 and shifts later entries back.
                activity.scanFiles.addAll(activity.appendIndex + 1, photos);
            } else {
                activity.scanFiles.addAll(photos);
            }
        }
        // An empty batch clears the points and ends here, so none of the retake handling below
        // runs.
        if (photos == null || photos.isEmpty()) {
            activity.clearPoints();
            return;
        }

        if (activity.documentType.equals("certificate")) {
            activity.hollowCardView.reset();
            if (activity.isFlashOn() && !activity.cardRetakeMore) {
                activity.syncRetakeFiles("onTakePictureForAlbum");
                activity.showCropPhotoView(points, "onTakePictureForAlbum");
            } else {
                activity.goToEdit("onTakePictureForAlbum_CERTIFICATE");
            }
        } else if (activity.isAlbumMode()) {
            activity.showCropPhotoView(points, "onTakePictureForAlbum");
        } else if (activity.isPhotoTranslateMode()) {
            activity.jumpToEdit();
        } else if (activity.isRetakeMode()) {
            activity.goToEditAfterClear();
        } else if ("table".equals(activity.documentType)
                || "recognize".equals(activity.documentType)
                || "doc_scan".equals(activity.documentType)
                || activity.isTorchOn()) {
            // && binds tighter than ||, so edit is entered for more than one file, for exactly one
            // table file outside a retake, or with the torch on outside a retake. A single
            // doc_scan file with the torch off matches none of these and falls to the branches
            // below.
            if (activity.scanFiles != null
                    && (activity.scanFiles.size() > 1
                    || activity.scanFiles.size() == 1
                    && "table".equals(activity.documentType)
                    && !"type_retake".equals(activity.fromType)
                    || activity.isTorchOn() && !"type_retake".equals(activity.fromType))) {
                LogUtils.debug("  mRecognizeError = " + activity.recognizeFailed);
                if (activity.recognizeFailed) {
                    activity.hideLoading();
                    activity.recognizeError("onTakePictureForAlbum");
                } else {
                    activity.goToEdit("onTakePictureForAlbum_" + activity.documentType);
                }
                // This return and the one in the crop branch skip the retake block at the end of
                // run.
                return;
            } else if (activity.directCropMode) {
                activity.presenter.setCapturing(false, "onTakePictureForAlbum");
                if (!activity.recognizeFailed) {
                    activity.showCropPhotoView(points, "onTakePictureForAlbum");
                }
                return;
            } else {
                // Inside this branch the type test is always true, so autoCropSingle and a list of
                // exactly one file decide whether crop opens. If not, control falls through to the
                // retake block.
                if (("doc_scan".equals(activity.documentType)
                        || "recognize".equals(activity.documentType)
                        || "table".equals(activity.documentType)
                        || activity.isTorchOn()) && activity.autoCropSingle) {
                    if (activity.scanFiles != null && activity.scanFiles.size() == 1) {
                        activity.presenter.setCapturing(false, "onTakePictureForAlbum");
                        activity.showCropPhotoView(points, "onTakePictureForAlbum");
                    }
                }
            }
        } else {
            // Default mode: shows the completed-pictures area, updates the count and loads the
            // newest photo of the batch as the thumbnail.
            if (activity.rlCompletedPic != null) {
                activity.rlCompletedPic.setVisibility(View.VISIBLE);
            }
            activity.tvPicCount.setText(String.valueOf(activity.scanFiles.size()));
            activity.scanFiles.size();
            activity.resetPendingState();
            ScanFile scanFile = (ScanFile) photos.get(photos.size() - 1);
            long createTime = scanFile.getCreateTime();
            String fileName = scanFile.getFileName();
            StringBuilder builder = new StringBuilder();
            StringBuilderUtils.appendRootDir("fileContentsManager().rootDir", builder, '/', createTime, "/photo/");
            String fileName2 = builder.append(fileName).toString();
            // Paths that BitmapUtil reports as vsc files are wrapped in StringPath before Glide
            // loads them, and other paths are passed as plain strings.
            Glide.with(activity).load(BitmapUtil.isVscFile(fileName2) ? new StringPath(fileName2) : fileName2)
                    .into(activity.ivThumbnail);
            activity.clearPoints();
        }

        if ("type_retake".equals(activity.fromType)) {
            // These four sources clear the retake flag on every retake file. Any other source
            // flags the first new photo and all retake files.
            if ("from_color_adjust_activity".equals(activity.retakeFrom)
                    || "retake_from_activity_recognition_on_text".equals(activity.retakeFrom)
                    || "retake_from_activity_table_recognition_on_text".equals(activity.retakeFrom)
                    || "retake_from_activity_paper_erasure".equals(activity.retakeFrom)) {
                for (int i = 0; i < activity.retakeScanFiles.size(); i++) {
                    activity.retakeScanFiles.get(i).setRetake(false);
                }
            } else {
                ((ScanFile) photos.get(0)).setRetake(true);
                for (int i = 0; i < activity.retakeScanFiles.size(); i++) {
                    activity.retakeScanFiles.get(i).setRetake(true);
                }
            }
            // A two-photo batch overwrites retakePosition and the slot after it. For example,
            // retakePosition 4 replaces entries 4 and 5.
            if (photos.size() > 1) {
                activity.retakeScanFiles.set(activity.retakePosition, (ScanFile) photos.get(0));
                activity.retakeScanFiles.set(activity.retakePosition + 1, (ScanFile) photos
                        .get(1));
                activity.retakeScanFiles.get(activity.retakePosition).setRetake(true);
                activity.retakeScanFiles.get(activity.retakePosition + 1).setRetake(true);
            } else if (activity.retakeScanFiles != null
                    && activity.retakeScanFiles.get(activity.retakePosition) != null) {
                // Scan types, card mode and torch replace only retakePosition. Other types fill
                // retakePosition on the first retake (retakeCount 0) and retakePosition + 1 after
                // that, and each pass raises retakeCount.
                if ("table".equals(activity.documentType)
                        || "recognize".equals(activity.documentType)
                        || "doc_scan".equals(activity.documentType)
                        || activity.cardMode
                        || activity.isTorchOn()) {
                    activity.retakeScanFiles.set(activity.retakePosition, (ScanFile) photos
                            .get(0));
                    activity.retakeScanFiles.get(activity.retakePosition).setRetake(true);
                } else {
                    if (activity.retakeCount == 0) {
                        activity.retakeScanFiles.set(activity.retakePosition, (ScanFile) photos
                                .get(0));
                        activity.retakeScanFiles.get(activity.retakePosition).setRetake(true);
                    } else {
                        activity.retakeScanFiles.set(activity.retakePosition + 1, (ScanFile) photos
                                .get(0));
                        activity.retakeScanFiles.get(activity.retakePosition).setRetake(true);
                        activity.retakeScanFiles.get(activity.retakePosition + 1).setRetake(true);
                    }
                    activity.retakeCount++;
                }
            }

            // fromType is already type_retake here, so only the second half decides. It holds when
            // card mode, the three scan types and the torch are all off.
            if (!"type_retake".equals(activity.fromType)
                    || (!activity.cardMode
                    && !"table".equals(activity.documentType)
                    && !"recognize".equals(activity.documentType)
                    && !"doc_scan".equals(activity.documentType)
                    && !activity.isTorchOn())) {
                // Outside album mode the editor opens once retakeCount or the batch size equals
                // retakeSize. With retakeSize 2, one two-photo batch or two single retakes meet
                // it.
                if (!activity.isAlbumMode() && (activity.retakeCount == activity.retakeSize
                        || photos.size() == activity.retakeSize)) {
                    activity.jumpToImageEdit(activity.retakeScanFiles, "type_retake",
                            "onTakePictureForAlbum");
                }
            }
        }
    }
}
