/*
 * Handles the crop editor's callbacks on the color adjust screen. Confirm and cancel are reported
 * as events. On confirm, the crop is saved only when the crop state changed. Showing or hiding the
 * editor toggles the adapter's crop mode for the current page, and hiding also restores the
 * operation bar.
 */
package app.file.ui.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.file.ui.activity.ColorAdjustActivity;

import app.report.EventReporter;
import app.scan.crop.CropEditor;

/**
 * 裁切
 */
public class ColorAdjustPruneListener implements CropEditor.AdjustCallback {

        public final ColorAdjustActivity activity;

        public ColorAdjustPruneListener(ColorAdjustActivity outer) {
            this.activity = outer;
        }

        @Override
        public void onConfirm() {
            EventReporter.INSTANCE.reportBtnWithMapShare("recpro_prune_finish", activity.getReportParams());
            // An unchanged crop closes the editor without saving.
            if (activity.cropState.changed) {
                activity.saveCrop(true);
            } else {
                activity.closeCrop();
            }
        }

        @Override
        public void onShow() {
            if (activity.adapter != null) {
                activity.adapter.setCropMode(true, activity.currentIndex, activity.isFromModify());
            }
        }

        @Override
        public void onClose() {
            EventReporter.INSTANCE.reportBtnWithMapShare("recpro_prune_cancel", activity.getReportParams());
            // Cancel goes through the activity's back handling instead of closing the editor
            // directly.
            activity.onBackPressed();
        }

        @Override
        public void onHide() {
            // The null checks let hide run even when the adapter or the operation bar is not set.
            if (activity.adapter != null) {
                activity.adapter.setCropMode(false, activity.currentIndex, activity.isFromModify());
            }
            if (activity.operationBar != null) {
                activity.operationBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onRetake(int position) {

        }

    }
