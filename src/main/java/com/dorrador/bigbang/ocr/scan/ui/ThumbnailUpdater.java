/*
 * A Runnable that, when run, refreshes the completed-capture thumbnail on the scanner screen by
 * reading and changing the public state of a ScannerActivity. It does nothing once the activity is
 * finishing or destroyed. When captured files exist, it shows the thumbnail area, updates the
 * completed count, loads the image through Glide into a ThumbnailTarget, and asks the presenter to
 * move on to the next item. In retake mode it then sets retake flags and may finish the retake.
 * When there are no captured files, it re-enables touch on the horizontal selector, sets the shoot
 * state to 0 and hides the thumbnail area.
 */
package com.dorrador.bigbang.ocr.scan.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.dorrador.bigbang.ocr.common.utils.ViewUtils2;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.scan.presenter.ScannerPresenter;

import java.util.ArrayList;

import app.log2.Logger;

public final class ThumbnailUpdater implements Runnable {
    public final ScannerActivity activity;
    public final Bitmap bitmap;
    /**
     * Pixel size passed to Glide's override as both width and height of the loaded thumbnail.
     */
    public final int size;

    public ThumbnailUpdater(ScannerActivity activity, Bitmap bitmap, int size) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.size = size;
    }

    @Override
    public void run() {
        String tag = Logger.TAG;
        // This check comes first because every later step touches the activity's views, and
        // Glide.with rejects a destroyed activity.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            ArrayList scanFiles = activity.scanFiles;
            if (scanFiles != null && scanFiles.size() != 0) {
                boolean isCertificate = activity.scanMode.equals("certificate");
                // Trace for a two-sided certificate: after shot 1, shotCount is odd and nothing
                // happens. After shot 2, shotCount is even, so thumbnailCount goes up and the
                // thumbnail is shown.
                if (isCertificate && activity.isTwoSided) {
                    // two-sided certificates refresh the thumbnail on every second capture only
                    if (activity.shotCount % 2 == 0) {
                        activity.thumbnailCount++;
                        ViewUtils2.setVisibility(View.VISIBLE, activity.rlCompletedPic);
                        activity.updateCompletedCount(activity.getCompletedCount(), "showThumbnail_Bitmap");
                        // Each load skips both Glide caches and uses the current time as its
                        // signature, so the view gets this capture's bitmap rather than an earlier
                        // cached one. The int given to ThumbnailTarget is different in each
                        // branch.
                        Glide.with(activity)
                                .asDrawable().load(bitmap).override(size, size).skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .signature(new ObjectKey(System.currentTimeMillis())).into(new ThumbnailTarget(activity, 0));
                        if (activity.thumbnailCount > 0) {
                            ScannerPresenter presenter = (ScannerPresenter) activity.presenter;
                            // The posted runnable runs whenever the presenter's handler reaches
                            // it, but processNext runs at once on this thread.
                            presenter.handler.post(new androidx.camera.view.a_2(activity.modeIndex, 5, presenter));
                            ((ScannerPresenter) activity.presenter).processNext();
                        }
                    }
                } else {
                    // Every other case, including one-sided certificates, shows the thumbnail
                    // after each capture, not after every second one.
                    ViewUtils2.setVisibility(View.VISIBLE, activity.rlCompletedPic);
                    activity.updateCompletedCount(activity.getCompletedCount(), "showThumbnail else");
                    // Certificate mode loads bitmap as given. Other modes load activity.lastImage
                    // instead when bitmap is null.
                    if (activity.scanMode.equals("certificate")) {
                        Glide.with(activity)
                                .asDrawable().load(bitmap).override(size, size).skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .signature(new ObjectKey(System.currentTimeMillis())).into(new ThumbnailTarget(activity, 1));
                    } else if (bitmap != null) {
                        Glide.with(activity)
                                .asDrawable().load(bitmap).override(size, size).skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .signature(new ObjectKey(System.currentTimeMillis())).into(new ThumbnailTarget(activity, 2));
                    } else {
                        Glide.with(activity)
                                .asDrawable().load(activity.lastImage).override(size, size).skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .signature(new ObjectKey(System.currentTimeMillis())).into(new ThumbnailTarget(activity, 3));
                    }
                    ArrayList pendingFiles = activity.pendingFiles;
                    // Here the next item is processed only when pendingFiles is non-null and
                    // non-empty, unlike the two-sided branch, which does not check pendingFiles.
                    if (pendingFiles != null && pendingFiles.size() > 0) {
                        ScannerPresenter presenter = (ScannerPresenter) activity.presenter;
                        presenter.handler.post(new androidx.camera.view.a_2(activity.modeIndex, 5, presenter));
                        ((ScannerPresenter) activity.presenter).processNext();
                    }
                }
                // In retake mode, coming from one of the five listed pages clears the retake flag
                // on every page file. Coming from anywhere else sets the flag on the first scan
                // file and on every page file.
                if ("type_retake".equals(activity.takeType)) {
                    if (!"from_color_adjust_activity".equals(activity.fromPage)
                            && !"retake_from_activity_recognition_on_text".equals(activity.fromPage)
                            && !"retake_from_activity_table_recognition_on_text".equals(activity.fromPage)
                            && !"retake_from_activity_paper_erasure".equals(activity.fromPage)
                            && !"from_word_transform_activity".equals(activity.fromPage)) {
                        ((ScanFile) activity.scanFiles.get(0)).setRetake(true);
                        for (int i = 0; i < activity.pageFiles.size(); i++) {
                            ((ScanFile) activity.pageFiles.get(i)).setRetake(true);
                        }
                    } else {
                        for (int i = 0; i < activity.pageFiles.size(); i++) {
                            ((ScanFile) activity.pageFiles.get(i)).setRetake(false);
                        }
                    }
                    // Finishing requires an exact match. For two-sided certificates the target is
                    // totalCount / 2 with integer division: totalCount 4 or 5 both finish at
                    // takenCount 2. Otherwise the retake finishes when takenCount equals
                    // totalCount.
                    activity.refreshRetakeState("showThumbnail");
                    if (activity.scanMode.equals("certificate") && activity.isTwoSided) {
                        if (activity.takenCount == activity.totalCount / 2) {
                            activity.finishRetake("type_retake", "showThumbnail_CERTIFICATE", activity.pageFiles);
                        }
                    } else if (activity.takenCount == activity.totalCount) {
                        activity.finishRetake("type_retake", "showThumbnail_other", activity.pageFiles);
                    }
                }
            } else {
                activity.mHorizontalSelectedView.setDisallowTouch(false);
                activity.setShootState(0);
                ViewUtils2.setVisibility(View.INVISIBLE, activity.rlCompletedPic);
            }
        }
    }
}
