/*
 * Serves as the pager, crop-editor, adapter and corner listener for one WordTransformActivity, and
 * acts by reading and writing that activity's fields directly. Typical fields are currentPosition,
 * scanFiles, the two dialogs, arrowClicked and cropMode. Most handlers first report a tracking
 * event built from the activity's report parameters and then act. Confirm dialogs pair a
 * WordTransformClickListener for the confirm button with a ClickDispatcher for cancel. The only
 * state of its own is lastSelectedPosition, which lets page selection tell a swipe apart from the
 * first selection.
 */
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
     * The single activity that every callback reads and changes.
     */
    public final WordTransformActivity activity;

    public WordTransformActivityListener(WordTransformActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContinueToAdd() {
        VCodeTracker tracker = VCodeTracker.INSTANCE;
        WordTransformActivity activity = this.activity;
        tracker.reportFileWithExtras("continuea_adding", activity.buildReportParams());
        // On the last page, pictures are appended at once after the last index. For example, with
        // three files and currentPosition 2, 2 >= 2 holds and appendPictures gets index 2. Any
        // earlier page asks first through the continue-add dialog.
        if (activity.currentPosition >= activity.scanFiles.size() - 1) {
            WordTransformActivity.appendPictures(activity, activity.scanFiles.size() - 1);
            return;
        }
        app.scan.file.business.ScanFileUtils.showContinueAddDialog(activity, new ActivityCallback(this, 18));
    }

    @Override
    public void onRetake() {
        VCodeTracker tracker = VCodeTracker.INSTANCE;
        WordTransformActivity activity = this.activity;
        tracker.reportFileWithExtras("recpro_retry", activity.buildReportParams());
        // The retake dialog is built once and kept, so its texts and listeners are fixed at the
        // first retake. Its cancel button uses ClickDispatcher 6, which reports the rephoto-cancel
        // event.
        if (activity.alertDialog == null) {
            String message = activity.getString(R.string.edit_retake_dialog_msg);
            String cancelText = activity.getString(R.string.cancel);
            String confirmText = activity.getString(R.string.conform);
            ClickDispatcher cancelListener = new ClickDispatcher(6);
            activity.alertDialog = DialogUtils.createConfirmDialog(activity, message, confirmText, cancelText,
                    new WordTransformClickListener(activity, 3), cancelListener);
        }
        // Showing is skipped when the kept dialog is already on screen.
        if (!activity.alertDialog.isShowing()) {
            activity.alertDialog.show();
        }
        tracker.reportRenameSelf("retake", "other");
    }

    /**
     * Always appends after the last index, whatever page is current.
     */
    public void onPreviewShown() {
        WordTransformActivity activity = this.activity;
        WordTransformActivity.appendPictures(activity, activity.scanFiles.size() - 1);
    }

    public void onColorAdjustReset() {}

    @Override
    public void onSort() {
        VCodeTracker tracker = VCodeTracker.INSTANCE;
        WordTransformActivity activity = this.activity;
        tracker.reportFileWithExtras("sort", activity.buildReportParams());
        // The page list is stored under the same key as the route path just before routing to the
        // sort screen.
        ScanFileListTransManager.INSTANCE.putDataList("sort_activity", activity.scanFiles);
        Router.with(activity).host("file").path("sort_activity").addIntentFlags(67108864).forward();
    }

    public void onPruneFinish() {
        VCodeTracker tracker = VCodeTracker.INSTANCE;
        WordTransformActivity activity = this.activity;
        tracker.reportFileWithExtras("recpro_prune_finish", activity.buildReportParams());
        // The crop is applied only when the crop view was opened for editing. Otherwise crop mode
        // is simply left.
        if (activity.cropEdited) {
            activity.finishCropMode(true);
        } else {
            activity.exitCropMode();
        }
    }

    /** Page selected before the current one; -1 until the first selection. */
    public int lastSelectedPosition = -1;

    @Override
    public void onPageSelected(int i) {}

    @Override
    public void onPageSelected(int i, View view) {
        WordTransformActivity activity = this.activity;
        AppUtils2.hideKeyboard(activity);
        // A flip is reported only when an earlier selection exists and arrowClicked is false. This
        // excludes the first selection and selections flagged as arrow clicks.
        if (lastSelectedPosition != -1 && !activity.arrowClicked) {
            VCodeTracker.INSTANCE.reportFileWithExtras("slide_flipover", activity.buildReportParams());
        }
        // The flag is cleared on every selection, so it affects only the selection that follows it
        // being set.
        activity.arrowClicked = false;
        if (i > lastSelectedPosition) {
            ArrayList list = activity.scanFiles;
            if (list != null && list.size() > 1 && i != 0) {
                list.size();
            }
        }
        // Updated after the comparisons above so that they see the previous page.
        lastSelectedPosition = i;
        // currentPosition is taken from the activity's own getCurrentPosition rather than from i.
        // i is used only for the swipe bookkeeping.
        activity.updatePosition(activity.currentPosition = activity.getCurrentPosition());
        activity.refreshButtons();
        // The zoom controller is rebound to the newly shown PhotoView and is active only outside
        // crop mode.
        if (activity.getCurrentPhotoView() != null) {
            PhotoView photoView = (PhotoView) activity.getCurrentPhotoView();
            PhotoviewZoomFrameLayout layout = activity.zoomLayout;
            int colorRes = R.color.Primary_background;
            int backgroundColor = ContextCompat.getColor(AppUtils2.appContext, colorRes);
            PhotoZoomController zoomController = activity.photoZoomController;
            zoomController.attach(photoView, layout, backgroundColor);
            zoomController.setActive(!activity.cropMode);
        }
    }

    @Override
    public void onDelete() {}

    @Override
    public void onPositionChanged(int i) {
        WordTransformActivity activity = this.activity;
        // A delete for a page other than the current one is logged and dropped.
        if (i != activity.getCurrentPosition()) {
            Logger.log(new StringBuilder().append("Ignore delete click: pos = ").append(i).append(", current = ")
                    .append(activity.getCurrentPosition()).toString());
            return;
        }
        VCodeTracker tracker = VCodeTracker.INSTANCE;
        tracker.reportFileWithExtras("recpro_delete", activity.buildReportParams());
        tracker.reportRenamePopup("delete", false);
        // Any open tip dialog is closed before tipDialog is replaced by the new delete dialog.
        Dialog dialog = activity.tipDialog;
        if (dialog != null && dialog.isShowing()) {
            activity.tipDialog.dismiss();
        }
        // The message depends on the page count: with two or more pages the normal delete text is
        // used, and with exactly one the last-page text.
        String message = activity.getString(activity.scanFiles.size() > 1 ? R.string.color_delete_dialog_msg
                : R.string.color_delete_last_one_dialog_msg);
        String cancelText = activity.getString(R.string.cancel);
        String confirmText = activity.getString(R.string.sure);
        // ClickDispatcher 5 makes the cancel button report the delete-cancel event.
        ClickDispatcher cancelListener = new ClickDispatcher(5);
        (activity.tipDialog = DialogUtils.buildDialog(activity, "", message, confirmText, cancelText, null, 1,
                new WordTransformClickListener(activity, 0), cancelListener, true)).show();
    }

    public void onPruneCancel() {
        VCodeTracker tracker = VCodeTracker.INSTANCE;
        WordTransformActivity activity = this.activity;
        tracker.reportFileWithExtras("recpro_prune_cancel", activity.buildReportParams());
        // Cancelling the crop goes through the activity's back handling.
        activity.onBackPressed();
    }

    /** The crop view went away; finishCropMode/exitCropMode have already restored the page. */
    @Override
    public void onCropHidden() {}

    /** The crop view is coming in; the crop button's click enters crop mode right after. */
    @Override
    public void hidePager() {}

    @Override
    public void showPager() {
        this.activity.refreshPhotoViews();
    }

    @Override
    public void onBackAndReset() {
        // Same path as the prune-cancel button.
        onPruneCancel();
    }

    @Override
    public void onEditFinished() {
        // Same path as the prune-finish button, including the cropEdited check.
        onPruneFinish();
    }

    /** Retakes the page at index. */
    @Override
    public void onRetryWithIndex(int index) {
        // The index is stored into the activity's currentPosition before onRetake runs.
        this.activity.currentPosition = index;
        onRetake();
    }

    /**
     * Counterpart of onStart: it turns the current page's highlight off and passes the compare
     * view to ViewUtils2.setVisibility with 0.
     */
    @Override
    public void onStop() {
        WordTransformActivity activity = this.activity;
        ColorAdjustAdapter adapter = activity.adapter;
        if (adapter != null) {
            adapter.setHighlightState(activity.currentPosition, false, activity.isFromScanList());
        }
        ViewUtils2.setVisibility(0, activity.compareView);
    }

    @Override
    public void onCornersChanged(int i, Point[] points) {
        WordTransformActivity activity = this.activity;
        ColorAdjustCropController cropManager = activity.editPanel;
        // Corner changes are dropped when there is no edit panel. Otherwise they are stored for
        // page i, and the activity's hasChanges is called.
        if (cropManager != null) {
            cropManager.setCropPointsAt(i, points);
            activity.hasChanges();
        }
    }

    /**
     * Turns on the highlight of the current page in the adapter. Nothing happens when no adapter
     * exists yet.
     */
    @Override
    public void onStart() {
        WordTransformActivity activity = this.activity;
        ColorAdjustAdapter adapter = activity.adapter;
        if (adapter != null) {
            adapter.setHighlightState(activity.currentPosition, true, activity.isFromScanList());
        }
    }
}
