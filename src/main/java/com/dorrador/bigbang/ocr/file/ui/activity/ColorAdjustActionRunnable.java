/*
 * Carries out one of eighteen actions on a color-adjust screen, chosen by an integer code: showing
 * popups and dialogs, switching to preview mode, adding watermarks, posting filter work to a
 * background handler, starting recognition or saving, and animating the completion bar's height.
 * Every branch reads and writes fields of the single activity given to the constructor, so the
 * activity's views, lists and presenter must already be set up. Background filter tasks get an
 * ActionRunnable2 that wraps this runnable, which gives their result a path back to this object.
 * Codes 0 to 16 are explicit, and every other code collapses the completion bar.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.tasks.ShareDialogPresets;
import com.tencent.mmkv.MMKV;
import com.dorrador.bigbang.ocr.common.ui.R;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import app.thread.HeavyworkThreadHolder;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.presenter.ColorAdjustPresenter;
import com.dorrador.bigbang.ocr.file.ui.presenter.ColorFilterTask;
import com.dorrador.bigbang.ocr.file.views.FolderEditDialog;

import app.settings.MultiTargetHandler;

import java.util.ArrayList;

public final class ColorAdjustActionRunnable implements Runnable {
    public final int action;
    public final ColorAdjustActivity activity;

    public ColorAdjustActionRunnable(ColorAdjustActivity colorAdjustActivity, int i) {
        this.action = i;
        this.activity = colorAdjustActivity;
    }

    @Override
    public final void run() {
        final ColorAdjustActivity colorAdjustActivity = this.activity;
        switch (this.action) {
            case 0:
                int size = colorAdjustActivity.scanFiles.size();
                // Retake is disabled when the current position equals the list size, one past the
                // last index; with 3 files, position 3 disables it and positions 0 to 2 enable it.
                if (colorAdjustActivity.getCurrentPosition() == size) {
                    colorAdjustActivity.adjustPopupWindow.setRetakeEnabled(false);
                } else {
                    colorAdjustActivity.adjustPopupWindow.setRetakeEnabled(true);
                }
                // The popup is anchored under the adjust button, shifted 150 px left and 10 dp up
                // after dp conversion.
                colorAdjustActivity.adjustPopupWindow.showAsDropDown(colorAdjustActivity.adjustButton, -150, AppUtils2.dpToPx(-10.0f));
                break;
            case 1:
                int flag = ColorAdjustActivity.DEFAULT_FLAG;
                // The cut-water UI is refreshed from the current file's stored flag.
                colorAdjustActivity.applyCutWaterState(colorAdjustActivity.getCurrentFile().getHasCutWater());
                break;
            case 2:
                Dialog dialog = colorAdjustActivity.loadingDialog;
                // Each of the three dialog codes (2, 3, 4) shows its dialog only when it exists
                // and is hidden, so a second post does nothing.
                if (dialog != null && !dialog.isShowing()) {
                    colorAdjustActivity.loadingDialog.show();
                    break;
                }
                break;
            case 3:
                Dialog fullScreenDialog = colorAdjustActivity.fullScreenDialog;
                if (fullScreenDialog != null && !fullScreenDialog.isShowing()) {
                    colorAdjustActivity.fullScreenDialog.show();
                    break;
                }
                break;
            case 4:
                Dialog centerDialog = colorAdjustActivity.centerDialog;
                if (centerDialog != null && !centerDialog.isShowing()) {
                    colorAdjustActivity.centerDialog.show();
                    break;
                }
                break;
            case 5:
                // When the stored flag is set, all scan files are moved to the user folder once
                // and the flag is cleared; recognition finishes in either case.
                if (((MMKV) MultiTargetHandler.sInstance.target).decodeBool("Pay_join_login_page", false)) {
                    MultiTargetHandler.sInstance.putBoolean("Pay_join_login_page", false);
                    BusinessFileManager.fileSyncManager().moveScanFileToUserFolder(colorAdjustActivity.scanFiles);
                }
                int flagOnFinish = ColorAdjustActivity.DEFAULT_FLAG;
                colorAdjustActivity.finishRecognition();
                break;
            case 6:
                int flagOnPreview = ColorAdjustActivity.DEFAULT_FLAG;
                // Entering preview hides the editing panels and tips, marks preview mode and stops
                // scrolling through scrollHelper.
                colorAdjustActivity.refreshAdapterIfNeeded();
                colorAdjustActivity.setTitleBarState(true, false);
                colorAdjustActivity.toolPanel.setVisibility(View.GONE);
                colorAdjustActivity.tipView.setVisibility(View.GONE);
                colorAdjustActivity.tipArrow.setVisibility(View.GONE);
                colorAdjustActivity.inPreviewMode = true;
                colorAdjustActivity.scrollHelper.scrollable = false;
                if (colorAdjustActivity.colorAdapter != null) {
                    // The current position is captured before the adapter is refilled, and that
                    // value then drives both the highlight and the indicator.
                    int currentPosition = colorAdjustActivity.getCurrentPosition();
                    colorAdjustActivity.colorAdapter.setItems(colorAdjustActivity.scanFiles);
                    colorAdjustActivity.colorAdapter.setHighlightState(currentPosition, true, true);
                    colorAdjustActivity.updateIndicator(currentPosition);
                }
                colorAdjustActivity.resetPagePositions();
                // The layouts are swapped only when both exist, so a single null layout leaves
                // both untouched.
                if (colorAdjustActivity.editLayout != null && colorAdjustActivity.previewLayout != null) {
                    colorAdjustActivity.editLayout.setVisibility(View.GONE);
                    colorAdjustActivity.previewLayout.setVisibility(View.VISIBLE);
                }
                break;
            case 7:
                // Watermark handling happens only for a valid current position; the bottom panel
                // and scrolling are restored afterwards either way.
                if (colorAdjustActivity.isValidPosition(colorAdjustActivity.currentPosition)) {
                    // If the current file has no watermark, the input dialog opens. If it has one,
                    // watermarkCount goes up and the watermark task is reposted with an empty
                    // string for the whole list.
                    if (TextUtils.isEmpty(((ScanFile) colorAdjustActivity.scanFiles.get(colorAdjustActivity.currentPosition)).getWatermark())) {
                        colorAdjustActivity.setSoftInputAdjust(true);
                        // The builder is created once and cached, so later opens reuse it along
                        // with its title and cancel button.
                        if (colorAdjustActivity.watermarkDialogBuilder == null) {
                            FolderEditDialog.Builder builder = new FolderEditDialog.Builder(colorAdjustActivity);
                            colorAdjustActivity.watermarkDialogBuilder = builder;
                            builder.setTitle(colorAdjustActivity.getString(R.string.watermark_dialog_title)).setMessageVisibility(8).setLeftButton(colorAdjustActivity.getString(R.string.cancel), new ColorAdjustClickListener5(colorAdjustActivity, 2)).create();
                        }
                        EditText editView = colorAdjustActivity.watermarkDialogBuilder.getEditView();
                        editView.setSingleLine();
                        editView.setHint(colorAdjustActivity.getString(R.string.watermark_hint, 30));
                        editView.setFilters(new InputFilter[]{new FolderEditDialog.MaxTextLengthFilter(editView.getContext(), 31)});
                        // The prefill comes from the first file, not the current one: the default
                        // text if it has no watermark, otherwise its own watermark with the
                        // selection set at its length.
                        if (TextUtils.isEmpty(((ScanFile) colorAdjustActivity.scanFiles.get(0)).getWatermark())) {
                            colorAdjustActivity.watermarkDialogBuilder.setEditInfo(colorAdjustActivity.getString(R.string.default_watermark_text));
                        } else {
                            colorAdjustActivity.watermarkDialogBuilder.setSelectLocation(((ScanFile) colorAdjustActivity.scanFiles.get(0)).getWatermark(), ((ScanFile) colorAdjustActivity.scanFiles.get(0)).getWatermark().length());
                        }
                        // The add button is attached on each open, so its listener holds the
                        // EditText from this opening.
                        colorAdjustActivity.watermarkDialogBuilder.setRightButton(colorAdjustActivity.getString(R.string.add), new CompleteActionClickListener(colorAdjustActivity, editView, 0)).show();
                        VCodeTracker.INSTANCE.reportRenamePopup("add_watermk", false);
                    } else {
                        colorAdjustActivity.watermarkCount++;
                        colorAdjustActivity.updateWatermarkButton(false);
                        ((ColorAdjustPresenter) colorAdjustActivity.presenter).postTaskWithList("", colorAdjustActivity.scanFiles);
                    }
                }
                colorAdjustActivity.setBottomPanelVisible(true);
                colorAdjustActivity.scrollHelper.scrollable = true;
                break;
            case 8:
                // Cases 8 and 11 differ only in the callback code (0 or 1) and the task mode (1 or
                // 2); both show loading and then run ColorFilterTask on the heavy-work thread with
                // the current position and the full list.
                colorAdjustActivity.showLoading();
                ColorAdjustPresenter colorAdjustPresenter = (ColorAdjustPresenter) colorAdjustActivity.presenter;
                int position = colorAdjustActivity.currentPosition;
                ArrayList files = colorAdjustActivity.scanFiles;
                ActionRunnable2 callback = new ActionRunnable2(this, 0);
                colorAdjustPresenter.getClass();
                HeavyworkThreadHolder.getHandler().post(new ColorFilterTask(colorAdjustPresenter, position, files, callback, 1));
                break;
            case 9:
                // Same flag handling as case 5, applied before recognition starts.
                boolean decodeBool = ((MMKV) MultiTargetHandler.sInstance.target).decodeBool("Pay_join_login_page", false);
                ColorAdjustActivity targetActivity = this.activity;
                if (decodeBool) {
                    MultiTargetHandler.sInstance.putBoolean("Pay_join_login_page", false);
                    BusinessFileManager.fileSyncManager().moveScanFileToUserFolder(targetActivity.scanFiles);
                }
                int flagOnRecognize = ColorAdjustActivity.DEFAULT_FLAG;
                // A dialog asks first unless this is a single-photo edit or the list holds exactly
                // one file; a null list outside single-photo edit also gets the dialog. Its two
                // buttons are ColorAdjustClickListener2 codes 0 and 1.
                if (!targetActivity.isSinglePhotoEdit()) {
                    ArrayList scanFiles = targetActivity.scanFiles;
                    if (scanFiles == null || scanFiles.size() != 1) {
                        VCodeTracker.INSTANCE.reportRenamePopup("textrec_content", false);
                        ShareDialogPresets.showCopyResultDialog(false, false, targetActivity, targetActivity.getString(R.string.recognition), new ColorAdjustClickListener2(this, 0), new ColorAdjustClickListener2(this, 1));
                        break;
                    }
                }
                targetActivity.startRecognition(false);
                break;
            case 10:
                ColorAdjustActivity cutWaterActivity = this.activity;
                int flagOnCutWater = ColorAdjustActivity.DEFAULT_FLAG;
                ScanFile currentFile = cutWaterActivity.getCurrentFile();
                ArrayList cutWaterFiles = new ArrayList();
                cutWaterFiles.add(currentFile);
                ((ColorAdjustPresenter) cutWaterActivity.presenter).postLoad(currentFile.getHasCutWater() == 1 ? 0 : 1, cutWaterFiles);
                break;
            case 11:
                colorAdjustActivity.showLoading();
                ColorAdjustPresenter filterPresenter = (ColorAdjustPresenter) colorAdjustActivity.presenter;
                int filterPosition = colorAdjustActivity.currentPosition;
                ArrayList filterFiles = colorAdjustActivity.scanFiles;
                ActionRunnable2 filterCallback = new ActionRunnable2(this, 1);
                filterPresenter.getClass();
                HeavyworkThreadHolder.getHandler().post(new ColorFilterTask(filterPresenter, filterPosition, filterFiles, filterCallback, 2));
                break;
            case 12:
                int flagOnSave = ColorAdjustActivity.DEFAULT_FLAG;
                colorAdjustActivity.saveAndExit(true);
                break;
            case 13:
                // The third child the layout manager holds anchors the guide; with fewer than
                // three children it is null and nothing is shown.
                View childAt = colorAdjustActivity.filterRecyclerView.getLayoutManager().getChildAt(2);
                if (childAt != null) {
                    int[] location = new int[2];
                    childAt.getLocationInWindow(location);
                    int x = location[0];
                    int y = location[1];
                    int screenHeight = AppUtils2.getScreenRealHeight();
                    // x is moved right by dp_8, and y becomes the gap from the child's bottom to
                    // the screen bottom: a 2400 px screen with the child at 1800 px and 200 px
                    // tall gives 400.
                    colorAdjustActivity.guidePopup.showGuide(colorAdjustActivity.getResources().getDimensionPixelSize(R.dimen.dp_8) + x, screenHeight - y - childAt.getHeight(), new ClickDispatcher3(this, 1));
                    // FirstGuideDismissListener is set after showGuide, so it applies to this
                    // guide.
                    colorAdjustActivity.guidePopup.setOnDismissListener(new FirstGuideDismissListener(this));
                    break;
                } else {
                    return;
                }
            case 14:
                colorAdjustActivity.getClass();
                break;
            case 15:
                colorAdjustActivity.getClass();
                break;
            case 16:
                int[] heights = {0, 0};
                // The bar expands from 0 to its measured height less two dp_1 units; a measured
                // 300 px with dp_1 = 3 px ends at 294.
                heights[1] = colorAdjustActivity.completeRoot.getMeasuredHeight() - (colorAdjustActivity.getResources().getDimensionPixelOffset(R.dimen.dp_1) * 2);
                ValueAnimator expandAnimator = ValueAnimator.ofInt(heights);
                expandAnimator.setInterpolator(new LinearInterpolator());
                expandAnimator.addUpdateListener(new AnimatorUpdateDispatcher(this, (LinearLayout.LayoutParams) colorAdjustActivity.completeRoot.getLayoutParams(), 0));
                expandAnimator.addListener(new ActivityAnimatorListener(this, (LinearLayout.LayoutParams) colorAdjustActivity.completeRoot.getLayoutParams(), 3));
                // Expand and collapse both last 200 ms with a linear interpolator.
                expandAnimator.setDuration(200L);
                expandAnimator.start();
                break;
            default:
                // Collapse runs from the current measured height to 0, and
                // ViewVisibilityAnimatorListener code 2 handles the end.
                ValueAnimator collapseAnimator = ValueAnimator.ofInt(colorAdjustActivity.completeRoot.getMeasuredHeight(), 0);
                collapseAnimator.setInterpolator(new LinearInterpolator());
                final LinearLayout.LayoutParams collapseParams = (LinearLayout.LayoutParams) colorAdjustActivity.completeRoot.getLayoutParams();
                collapseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        collapseParams.height = (Integer) animation.getAnimatedValue();
                        // The params are reapplied each frame, because changing their height field
                        // alone does not request a new layout.
                        colorAdjustActivity.completeRoot.setLayoutParams(collapseParams);
                    }
                });
                collapseAnimator.addListener(new ViewVisibilityAnimatorListener(this, 2));
                collapseAnimator.setDuration(200L);
                collapseAnimator.start();
                break;
        }
    }
}
