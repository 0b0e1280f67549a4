/*
 * Refreshes the thumbnail and picture count after a capture, then checks whether a retake is
 * complete. When lastScanFiles is empty it restores the scan entry controls instead. Double-sided
 * certificates refresh only on an even cardPageCount. Other cases load the given bitmap, or
 * previewBitmap when it is null, into a target chosen for the case. In retake mode it sets the
 * retake flags, syncs the retake list and may open the image editor.
 */
package app.scan.handlers;

import android.graphics.Bitmap;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.scan.ui.ScannerActivity;

import app.scan.task2.CaptureTipsTask;

public final class ShowThumbnailTask implements Runnable {

    public final ScannerActivity activity;

    public final Bitmap bitmap;

    /**
     * Used as both width and height in Glide's override, in pixels.
     */
    public final int size;

    public ShowThumbnailTask(ScannerActivity activity, Bitmap bitmap, int size) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.size = size;
    }

    @Override
    public final void run() {
        ScannerActivity activity = this.activity;
        Bitmap bitmap = this.bitmap;
        int size = this.size;

        LogUtils.debug("ScannerActivity", " showThumbnail =");
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        // Nothing was captured, so touch is re-enabled on the selector and the scan entry is
        // shown.
        if (activity.lastScanFiles == null || activity.lastScanFiles.size() == 0) {
            activity.mHorizontalSelectedView.setDisallowTouch(false);
            activity.setScanEntryVisibility(View.VISIBLE);
            if (activity.rlCompletedPic != null) {
                activity.rlCompletedPic.setVisibility(View.INVISIBLE);
            }
            return;
        }

        if (activity.documentType.equals("certificate")
                && activity.isDoubleSide) {
            // Only an even count such as 2 or 4 refreshes the view. An odd count skips it but
            // still reaches the retake block.
            if (activity.cardPageCount % 2 == 0) {
                activity.cardDeleteCount++;
                if (activity.rlCompletedPic != null) {
                    activity.rlCompletedPic.setVisibility(View.VISIBLE);
                }

                activity.setPicNum(activity.getFinalCardNum(), "showThumbnail_Bitmap");
                activity.resetPendingState();
                // With both caches skipped and a time-based signature, Glide decodes this bitmap
                // fresh instead of reusing an earlier result of the same size.
                Glide.with(activity).asDrawable().load(bitmap).override(size, size)
                        .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).
                        signature(new ObjectKey(System.currentTimeMillis()))
                        .into(new ThumbnailTarget(activity));
                if (activity.cardDeleteCount > 0) {
                    activity.presenter.handler.post(new CaptureTipsTask(activity.presenter,
                            activity.maxPhotoCount));
                    activity.presenter.refreshState();
                }
            }
        } else {
            if (activity.rlCompletedPic != null) {
                activity.rlCompletedPic.setVisibility(View.VISIBLE);
            }

            activity.setPicNum(activity.getFinalCardNum(), "showThumbnail else");
            activity.resetPendingState();
            if (activity.documentType.equals("certificate")) {
                Glide.with(activity).asDrawable().load(bitmap).override(size, size)
                        .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                        .signature(new ObjectKey(System.currentTimeMillis()))
                        .into(new CertificateThumbnailTarget(activity));
            } else if (bitmap != null) {
                Glide.with(activity).asDrawable().load(bitmap).override(size, size)
                        .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).
                        signature(new ObjectKey(System.currentTimeMillis()))
                        .into(new BitmapThumbnailTarget(activity));
            } else {
                Glide.with(activity).asDrawable().load(activity.previewBitmap).override(size, size)
                        .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).
                        signature(new ObjectKey(System.currentTimeMillis()))
                        .into(new PreviewThumbnailTarget(activity));
            }
            // Tips are posted and presenter state refreshed only when the scan list holds at least
            // one file.
            if (activity.scanFiles != null && activity.scanFiles.size() > 0) {
                activity.presenter.handler.post(new CaptureTipsTask(activity.presenter,
                        activity.maxPhotoCount));
                activity.presenter.refreshState();
            }
        }
        if ("type_retake".equals(activity.fromType)) {
            // Same flag rule as on album import, except that the flagged first file comes from
            // lastScanFiles.
            if ("from_color_adjust_activity".equals(activity.retakeFrom)
                    || "retake_from_activity_recognition_on_text".equals(activity.retakeFrom)
                    || "retake_from_activity_table_recognition_on_text".equals(activity.retakeFrom)
                    || "retake_from_activity_paper_erasure".equals(activity.retakeFrom)) {
                for (int j = 0; j < activity.retakeScanFiles.size(); j++) {
                    activity.retakeScanFiles.get(j).setRetake(false);
                }
            } else {
                activity.lastScanFiles.get(0).setRetake(true);
                for (int j = 0; j < activity.retakeScanFiles.size(); j++) {
                    activity.retakeScanFiles.get(j).setRetake(true);
                }
            }
            activity.syncRetakeFiles("showThumbnail");
            if (activity.documentType.equals("certificate") && activity.isDoubleSide) {
                // Integer division halves retakeSize for double-sided certificates: retakeSize 4
                // opens the editor at retakeCount 2, and retakeSize 3 at retakeCount 1.
                if (activity.retakeCount == activity.retakeSize / 2) {
                    activity.jumpToImageEdit(activity.retakeScanFiles, "type_retake",
                            "showThumbnail_CERTIFICATE");
                }
            } else {
                if (activity.retakeCount == activity.retakeSize) {
                    activity.jumpToImageEdit(activity.retakeScanFiles, "type_retake", "showThumbnail_other");
                }
            }
        }
    }
}
