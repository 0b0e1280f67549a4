package com.dorrador.bigbang.ocr.file.ui.activity;

import android.app.Dialog;
import android.graphics.Point;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.log2.Logger;
import app.tasks.DialogUtils;
import com.github.chrisbanes.photoview.PhotoView;
import com.dorrador.bigbang.ocr.common.ui.R;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.utils.ViewUtils2;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager;
import com.dorrador.bigbang.ocr.file.ui.adapter.AdapterActionListener;
import com.dorrador.bigbang.ocr.file.ui.adapter.ColorAdjustAdapter;
import com.dorrador.bigbang.ocr.file.ui.adapter.OnCornersChangedListener;
import com.dorrador.bigbang.ocr.file.ui.callback.PageChangeListener;
import com.dorrador.bigbang.ocr.file.ui.controller.EditController;
import com.dorrador.bigbang.ocr.file.ui.view.AdjustPopupCallback;
import com.dorrador.bigbang.ocr.file.ui.view.PhotoviewZoomFrameLayout;
import com.dorrador.bigbang.ocr.file.utils.PhotoZoomController;
import com.xiaojinzi.component.impl.Router;

import java.util.ArrayList;

/* Handles paging, editing and adjustment callbacks for WordTransformActivity. */
public final class WordTransformActivityListener implements PageChangeListener, AdjustPopupCallback,
        EditController, AdapterActionListener, OnCornersChangedListener {
    /**
     * All callbacks read and mutate this activity's fields directly. None of them checks it for
     * null.
     */
    public final WordTransformActivity activity;

    public WordTransformActivityListener(WordTransformActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContinueToAdd() {
        VCodeTracker tracker = VCodeTracker.INSTANCE;
        WordTransformActivity activity = this.activity;
        tracker.trackClick("continuea_adding", activity.getPageName());
        // If the current page is the last one or beyond, this jumps to the last page at once.
        // Otherwise the jump is deferred. With an empty list the target is 0 - 1 = -1.
        if (activity.currentIndex >= activity.imageList.size() - 1) {
            WordTransformActivity.jumpToPage(activity, activity.imageList.size() - 1);
            return;
        }
        app.scan.file.business.ScanFileUtils.showContinueAddDialog(activity, new ActivityCallback(this, 18));
    }

    @Override
    public void onRetake() {
        VCodeTracker tracker = VCodeTracker.INSTANCE;
        WordTransformActivity activity = this.activity;
        tracker.trackClick("recpro_retry", activity.getPageName());
        // The retake dialog is built once and then reused. Repeated taps only show it when it is
        // hidden, so dialogs never stack.
        if (activity.retakeDialog == null) {
            String message = activity.getString(R.string.edit_retake_dialog_msg);
            String cancelText = activity.getString(R.string.cancel);
            String confirmText = activity.getString(R.string.conform);
            // On cancel, type 6 records "dialog_confirm_rephoto_cancel".
            ClickDispatcher cancelListener = new ClickDispatcher(6);
            activity.retakeDialog = DialogUtils.createConfirmDialog(activity, message, confirmText, cancelText,
                    new WordTransformDialogAction(activity, 3), cancelListener);
        }
        if (!activity.retakeDialog.isShowing()) {
            activity.retakeDialog.show();
        }
        tracker.trackFeature("retake", "other");
    }

    @Override
    public void onPreviewShown() {
        WordTransformActivity activity = this.activity;
        // For an empty image list this passes -1.
        WordTransformActivity.jumpToPage(activity, activity.imageList.size() - 1);
    }

    @Override
    public void onColorAdjustReset() {}

    @Override
    public void onSort() {
        VCodeTracker tracker = VCodeTracker.INSTANCE;
        WordTransformActivity activity = this.activity;
        tracker.trackClick("sort", activity.getPageName());
        // The list is stored under the route key before navigating, so the sort screen can find it
        // when it starts.
        ScanFileListTransManager.INSTANCE.putDataList("sort_activity", activity.imageList);
        // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP.
        Router.with(activity).host("file").path("sort_activity").addIntentFlags(67108864).forward();
    }

    @Override
    public void onPruneFinish() {
        VCodeTracker tracker = VCodeTracker.INSTANCE;
        WordTransformActivity activity = this.activity;
        tracker.trackClick("recpro_prune_finish", activity.getPageName());
        // The crop is applied only when corners changed. Otherwise crop mode is simply left.
        if (activity.cropManager.hasChanges) {
            activity.applyCrop(true);
        } else {
            activity.exitCropMode();
        }
    }

    @Override
    public void onPageSelected(int i) {}

    @Override
    public void onPageSelected(int i, View view) {
        WordTransformActivity activity = this.activity;
        AppUtils2.hideSoftInput(activity);
        // No flip event is recorded for the first selection (position still -1). It is also
        // skipped when skipFlipEvent is set. The flag is cleared just below, so it suppresses only
        // one event.
        if (activity.lastSelectedPosition != -1 && !activity.skipFlipEvent) {
            VCodeTracker.INSTANCE.trackClick("slide_flipover", activity.getPageName());
        }
        activity.skipFlipEvent = false;
        if (i > activity.lastSelectedPosition) {
            ArrayList list = activity.imageList;
            if (list != null && list.size() > 1 && i != 0) {
                list.size();
            }
        }
        activity.lastSelectedPosition = i;
        // The index is re-read from the pager rather than taken from i.
        activity.updatePageIndicator(activity.currentIndex = activity.getCurrentPosition());
        if (activity.filterPanelShown) {
            activity.showFilterPanel();
        } else {
            activity.showEditPanel();
        }
        if (activity.getCurrentPhotoView() != null) {
            PhotoView photoView = (PhotoView) activity.getCurrentPhotoView();
            PhotoviewZoomFrameLayout layout = activity.zoomFrameLayout;
            int colorRes = R.color.Primary_background;
            int backgroundColor = ContextCompat.getColor(AppUtils2.appContext, colorRes);
            PhotoZoomController zoomController = activity.zoomController;
            zoomController.bind(photoView, layout, backgroundColor);
            // Zoom stays disabled while in crop mode so gestures go to cropping.
            zoomController.setZoomEnabled(!activity.cropMode);
        }
    }

    @Override
    public void onPositionChanged(int i) {}

    @Override
    public void onDelete() {}

    @Override
    public void onItemAction(int i) {
        WordTransformActivity activity = this.activity;
        // Clicks from any page but the current one are logged and ignored.
        if (i != activity.getCurrentPosition()) {
            Logger.log(new StringBuilder().append("Ignore delete click: pos = ").append(i).append(", current = ").toString()
                    .append(activity.getCurrentPosition()).toString());
            return;
        }
        VCodeTracker tracker = VCodeTracker.INSTANCE;
        tracker.trackClick("recpro_delete", activity.getPageName());
        tracker.trackOperation("delete", false);
        // Unlike the retake dialog, a new delete dialog is built on every click. Any open one is
        // dismissed first, so only one shows.
        Dialog dialog = activity.deleteDialog;
        if (dialog != null && dialog.isShowing()) {
            activity.deleteDialog.dismiss();
        }
        // A different message is used when this is the only remaining image (size of 1 or less).
        String message = activity.getString(activity.imageList.size() > 1 ? R.string.color_delete_dialog_msg
                : R.string.color_delete_last_one_dialog_msg);
        String cancelText = activity.getString(R.string.cancel);
        String confirmText = activity.getString(R.string.sure);
        // On cancel, type 5 records "dialog_del_cancel".
        ClickDispatcher cancelListener = new ClickDispatcher(5);
        (activity.deleteDialog = DialogUtils.createDialog(activity, "", message, confirmText, cancelText, null, 1,
                new WordTransformDialogAction(activity, 0), cancelListener, true)).show();
    }

    @Override
    public void onPruneCancel() {
        VCodeTracker tracker = VCodeTracker.INSTANCE;
        WordTransformActivity activity = this.activity;
        tracker.trackClick("recpro_prune_cancel", activity.getPageName());
        activity.onBackPressed();
    }

    @Override
    public void onStop() {
        WordTransformActivity activity = this.activity;
        ColorAdjustAdapter adapter = activity.colorAdjustAdapter;
        if (adapter != null) {
            // onStart marks the current item true and onStop marks it false, both with the
            // currently selected filter.
            adapter.updateItem(activity.currentIndex, false, activity.getSelectedFilter());
        }
        ViewUtils2.setVisibility(0, activity.compareView);
    }

    @Override
    public void onCornersChanged(int i, Point[] points) {
        WordTransformActivity activity = this.activity;
        CropManager cropManager = activity.cropManager;
        // Corner updates arriving before a crop manager exists are dropped.
        if (cropManager != null) {
            cropManager.updateCorners(i, points);
            activity.getCurrentCorners();
        }
    }

    @Override
    public void onStart() {
        WordTransformActivity activity = this.activity;
        ColorAdjustAdapter adapter = activity.colorAdjustAdapter;
        if (adapter != null) {
            adapter.updateItem(activity.currentIndex, true, activity.getSelectedFilter());
        }
    }
}
