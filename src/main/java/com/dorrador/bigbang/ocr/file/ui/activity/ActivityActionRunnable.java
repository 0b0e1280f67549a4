/*
 * Runs one of thirteen deferred UI actions chosen by an integer code, each on a target object
 * whose real type depends on that code. The constructor stores the pair, and run() casts the
 * target to the type its code expects, so a target of another type fails with a
 * ClassCastException. Codes 0 to 11 are handled explicitly, and any other code falls to the
 * default branch, which resizes the recognition fragment's bottom area.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.app.Dialog;
import android.view.View;

import com.tencent.mmkv.MMKV;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.ui.fragment.TextSlideRecognitionResultFragment;
import com.dorrador.bigbang.ocr.resource.R;

import app.settings.MultiTargetHandler;

public final class ActivityActionRunnable implements Runnable {
    /**
     * Selects the branch in run(); each value is paired with exactly one expected target type.
     */
    public final int action;
    public final Object target;

    /**
     * Arguments come in target-then-code order, the reverse of the field order.
     */
    public ActivityActionRunnable(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        CorrectionActivity correctionActivity;
        PhotoTranslateActivity photoTranslateActivity;
        Object obj = this.target;
        switch (this.action) {
            case 0:
                correctionActivity = (CorrectionActivity) obj;
                correctionActivity.getClass();
                // RouterToScannerAction wraps the same activity and is passed to
                // saveTempFileAndRun as the work that follows the save.
                correctionActivity.saveTempFileAndRun(new RouterToScannerAction(correctionActivity));
                break;
            case 1:
                ColorAdjustActivity colorAdjustHost = (ColorAdjustActivity) obj;
                // 0 is View.VISIBLE, so the arrow is shown only while the tip view is on screen;
                // otherwise nothing changes.
                if (colorAdjustHost.tipView.getVisibility() == 0) {
                    colorAdjustHost.tipArrow.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            case 2:
                // The target is a ClickDispatcher3 whose payload holds a
                // ColorAdjustActionRunnable; its activity gets color item 2 selected.
                ColorAdjustActionRunnable actionRunnable = (ColorAdjustActionRunnable) ((ClickDispatcher3) obj).payload;
                ColorAdjustActivity.onColorItemSelected(actionRunnable.activity, 2);
                break;
            // The activity is reached through the listener's owner before loading is hidden.
            case 3:
                ((ColorAdjustClickListener3) obj).owner.activity.hideLoading();
                return;
            case 4:
                ColorAdjustRunnable2 colorAdjustRunnable2 = (ColorAdjustRunnable2) obj;
                ColorAdjustActivity.onColorItemSelected(colorAdjustRunnable2.activity, colorAdjustRunnable2.index);
                break;
            case 5:
                ImportPdfActivity importPdfActivity = (ImportPdfActivity) obj;
                Dialog loadingDialog = importPdfActivity.loadingDialog;
                // The dialog is shown only when it exists and is hidden, so a repeated post does
                // not call show twice.
                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    importPdfActivity.loadingDialog.show();
                    return;
                }
                return;
            case 6:
                // When the stored Pay_join_login_page flag is set (false by default), the images
                // are moved to the user folder once and the flag is cleared; finishAndSave runs in
                // both cases.
                if (((MMKV) MultiTargetHandler.sInstance.target).decodeBool("Pay_join_login_page", false)) {
                    MultiTargetHandler.sInstance.putBoolean("Pay_join_login_page", false);
                    BusinessFileManager.fileSyncManager().moveScanFileToUserFolder(((PaperErasureActivity) obj).imageList);
                }
                int flag = PaperErasureActivity.DEFAULT_FLAG;
                ((PaperErasureActivity) obj).finishAndSave();
                return;
            case 7:
                photoTranslateActivity = (PhotoTranslateActivity) obj;
                photoTranslateActivity.openScanPage();
                break;
            case 8:
                ScanCompleteActivity scanCompleteActivity = (ScanCompleteActivity) obj;
                View view = scanCompleteActivity.photoLayout;
                // The photo layout may not be bound yet, and a null view is skipped.
                if (view != null) {
                    view.setEnabled(true);
                }
                return;
            case 9:
                ScanFileListActivity scanFileListActivity = (ScanFileListActivity) ((FileTaskCallback) obj).activity;
                // The message is set before the destroyed check, but the dialog is shown only
                // while the activity is still alive.
                scanFileListActivity.downloadDialog.setMessage(scanFileListActivity.getString(R.string.download_ing));
                if (((ScanFileListActivity) ((FileTaskCallback) obj).activity).isDestroyed()) {
                    return;
                }
                ((ScanFileListActivity) ((FileTaskCallback) obj).activity).downloadDialog.show();
                return;
            case 10:
                // Same as case 9, with the activity itself as the target.
                ScanFileListActivity resultActivity = (ScanFileListActivity) obj;
                resultActivity.downloadDialog.setMessage(resultActivity.getString(R.string.download_ing));
                if (resultActivity.isDestroyed()) {
                    return;
                }
                resultActivity.downloadDialog.show();
                return;
            case 11:
                // The chain runs from the animator listener's host to the
                // TextRecognitionActionRunnable to the edit activity, and the fragment's bottom
                // height is set to the bottom bar's current height.
                TextRecognitionResultEditActivity editActivity = ((TextRecognitionActionRunnable) ((ActivityAnimatorListener) obj).host).activity;
                TextSlideRecognitionResultFragment textSlideRecognitionResultFragment = editActivity.slideFragment;
                if (textSlideRecognitionResultFragment != null) {
                    textSlideRecognitionResultFragment.setBottomHeight(editActivity.bottomBarContainer.getHeight());
                    return;
                }
                return;
            default:
                // Same as case 11, but reached through the target field of
                // ViewVisibilityAnimatorListener.
                TextRecognitionResultEditActivity resultEditActivity = ((TextRecognitionActionRunnable) ((ViewVisibilityAnimatorListener) obj).target).activity;
                TextSlideRecognitionResultFragment textSlideRecognitionResultFragment2 = resultEditActivity.slideFragment;
                if (textSlideRecognitionResultFragment2 != null) {
                    textSlideRecognitionResultFragment2.setBottomHeight(resultEditActivity.bottomBarContainer.getHeight());
                    return;
                }
                return;
        }
    }
}
