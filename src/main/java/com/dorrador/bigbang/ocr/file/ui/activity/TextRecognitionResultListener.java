/*
 * Adapts many view and controller callbacks of the text recognition result edit activity onto that
 * activity, reading and writing its fields directly on each call. Most actions target the file at
 * activity.getCurrentPosition(), or the whole scanFiles list when a batch checkbox is checked.
 * Recognition, repair and crop work goes to the activity's presenter, and the listener then
 * toggles bars and panels and reports the tap to VCodeTracker. The repair panel flow runs in
 * order: choosing a repair sets repairType and calls modifyFile, then close or confirm clears
 * presenter.repairedFiles and restores the bottom bars through showRepairBottom.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.common.utils.ViewUtils2;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.ColorItemBean;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager;
import com.dorrador.bigbang.ocr.file.ui.callback.PageChangeListener;
import com.dorrador.bigbang.ocr.file.ui.controller.ColorAdjustControllerListener;
import com.dorrador.bigbang.ocr.file.ui.controller.CropController;
import com.dorrador.bigbang.ocr.file.ui.controller.GalleryScanTask;
import com.dorrador.bigbang.ocr.file.ui.controller.RecognizeAgainController;
import com.dorrador.bigbang.ocr.file.ui.fragment.TextSlideRecognitionResultFragment;
import com.dorrador.bigbang.ocr.file.ui.view.AdjustPopupCallback;
import com.dorrador.bigbang.ocr.file.ui.view.RepairPanelListener;
import com.xiaojinzi.component.impl.Router;
import com.xiaojinzi.component.impl.service.ServiceManager;
import com.xiaojinzi.component.support.Action;

import app.scan.task.ApplyCropTask;
import app.scan.task.ScanFilePresenter;
import app.thread.HeavyworkThreadHolder;
import mvp.view.DialogView;
import app.imaging2.ScanImageProcessor;
import app.log2.Logger;
import payment.ChangeCallback;
import app.scanutil.ScanUtils;
import app.settings.MultiTargetHandler;
import app.resource.ThemeManager;

import java.util.ArrayList;

public final class TextRecognitionResultListener implements RepairPanelListener, GalleryScanTask, Action, PageChangeListener, ColorAdjustControllerListener, AdjustPopupCallback, ChangeCallback {
    /**
     * Set by the creator. In this class it is read only by onChanged, whose branch for 7 and
     * default branch do the same work.
     */
    public final int mode;

    /**
     * Nothing is cached from it, so each handler sees the activity's current page and file list at
     * the time of the call.
     */
    public final TextRecognitionResultEditActivity activity;

    /**
     * The repair last chosen on the repair panel (1 demoire, 2 deshadow, 0 after close); it is
     * reported when the repair is confirmed.
     */
    public int repairType;

    public TextRecognitionResultListener(final TextRecognitionResultEditActivity activity, final int n) {
        this.mode = n;
        this.activity = activity;
    }

    /**
     * With batch checked, color n goes to every file. Otherwise a one-element list holding the
     * current file is built, so processFiles always receives a list.
     */
    @Override
    public void onCardSelected(int n) {
        final TextRecognitionResultEditActivity activity = this.activity;
        if (activity.colorPanel.batchCheckBox.isChecked()) {
            activity.presenter.processFiles(n, activity.scanFiles);
        }
        else {
            ArrayList list = new ArrayList<>();
            list.add((ScanFile)activity.scanFiles.get(activity.getCurrentPosition()));
            activity.presenter.processFiles(n, list);
        }
    }

    @Override
    public void onContinueToAdd() {
        final TextRecognitionResultEditActivity activity = this.activity;
        if (activity.scanFiles.size() == 20) {
            ToastUtils.showToast(activity.getString(R.string.add_table_photo_max_num_tips));
        }
        else {
            VCodeTracker.INSTANCE.reportPageBtnWithExtras("continuea_adding", activity.getReportParams());
            // currentPage is 1-based. With 3 files, being on page 3 means the last page and
            // appendPictures gets index 2. From any other page the continue-add dialog is shown
            // instead, with a callback of mode 16.
            if (activity.currentPage == activity.scanFiles.size()) {
                activity.appendPictures(activity.scanFiles.size() - 1);
            }
            else {
                app.scan.file.business.ScanFileUtils.showContinueAddDialog(activity, new ActivityCallback(this, 16));
            }
        }
    }

    @Override
    public void onRetake() {
        VCodeTracker.INSTANCE.reportFileWithExtras("recpro_retry", this.activity.getReportParams());
        this.activity.showRetakeDialog(this.activity);
    }

    /**
     * The list is stored under the same key as the route path before forwarding. 67108864 is
     * Intent.FLAG_ACTIVITY_CLEAR_TOP.
     */
    @Override
    public void onSort() {
        VCodeTracker.INSTANCE.reportPageBtnWithExtras("sort", this.activity.getReportParams());
        ScanFileListTransManager.INSTANCE.putDataList("sort_activity", this.activity.scanFiles);
        Router.with(this.activity).host("file").path("sort_activity").addIntentFlags(67108864).forward();
    }

    @Override
    public void onDemoireSelected() {
        final TextRecognitionResultEditActivity activity = this.activity;
        // Recorded first so that a later onSureClick reports 1 as the repair that was confirmed.
        this.repairType = 1;
        VCodeTracker.INSTANCE.reportFileBtnSub("repair_moire");
        activity.presenter.modifyFile((ScanFile)activity.scanFiles.get(activity.getCurrentPosition()), 1);
    }

    public void postScrollTo(int position) {
        // Posting defers the scroll to a later turn of the main thread's queue instead of running
        // it now. The runnable gets mode 6.
        this.activity.recyclerView.post(new ActivityActionRunnable2(position, 6, this));
    }

    /**
     * Shows the edit bottom bar and starts its entry animation, the same steps as
     * onReturnFromSort.
     */
    public void refreshPage() {
        int flag = TextRecognitionResultEditActivity.DEFAULT_FLAG;
        this.activity.editBottom.setVisibility(View.VISIBLE);
        this.activity.showEditBottomAnimation();
    }

    @Override
    public void onTextRecognize() {
        final TextRecognitionResultEditActivity activity = this.activity;
        // The scanning overlay shows, and the recognize-again button is dimmed to 0.3 alpha and
        // disabled while recognition runs.
        activity.ivScanning.setVisibility(View.VISIBLE);
        activity.tableFlag = false;
        // The kind sent depends on isTableMode(), not on the tableFlag just set, so text and table
        // recognition send the same kind for the same activity state.
        activity.presenter
                .recognizeFile((ScanFile)activity.scanFiles.get(activity.getCurrentPosition()), activity.isTableMode() ? "table" : "recognize", activity.recognizeTag);
        activity.tvRecognizeAgain.setAlpha(0.3f);
        activity.tvRecognizeAgain.setEnabled(false);
        TextRecognitionResultEditActivity.startScanAnimation(activity);
        final RecognizeAgainController controller = activity.recognizeAgainController;
        if (controller != null) {
            controller.setEditing(false);
        }
    }

    /**
     * Marks recognition as running and stores b under the pay count key. Only when b is true, and
     * the slide fragment exists, does the fragment refresh its free count.
     */
    @Override
    public void onChanged(final boolean b) {
        switch (this.mode) {
            default: {
                this.activity.isRecognizing = true;
                MultiTargetHandler.sInstance.putBoolean("Pay_is_add_count_in_recognize_or_table", b);
                if (b) {
                    MultiTargetHandler.sInstance.putBoolean("Pay_is_add_count_in_recognize_or_table", b);
                    final TextSlideRecognitionResultFragment j = this.activity.slideFragment;
                    if (j != null) {
                        j.refreshFreeCount();
                    }
                    break;
                }
                break;
            }
            case 7: {
                this.activity.isRecognizing = true;
                MultiTargetHandler.sInstance.putBoolean("Pay_is_add_count_in_recognize_or_table", b);
                if (b) {
                    MultiTargetHandler.sInstance.putBoolean("Pay_is_add_count_in_recognize_or_table", b);
                    final TextSlideRecognitionResultFragment j2 = this.activity.slideFragment;
                    if (j2 != null) {
                        j2.refreshFreeCount();
                    }
                    break;
                }
                break;
            }
        }
    }

    public void hideProgress() {
        // GONE also drops the recycler view's layout space. hideBottomBar makes it visible again.
        ViewUtils2.setVisibility(View.GONE, this.activity.recyclerView);
    }

    /**
     * Returns from the color panel to editing: the top selector, text bottom bar and top bar
     * reappear, and recognize-again mode ends.
     */
    @Override
    public void onColorFilterChanged(final ColorItemBean colorItemBean) {
        final TextRecognitionResultEditActivity activity = this.activity;
        ViewUtils2.setVisibility(View.VISIBLE, activity.topSelector);
        activity.recognizeAgainMode = false;
        activity.textEditBottom.setVisibility(View.VISIBLE);
        activity.topBar.setVisibility(View.VISIBLE);
        // The panel is hidden only if it exists. The entry animation still runs either way.
        if (activity.colorPanel != null) {
            activity.colorPanel.setPanelShown(false);
        }
        activity.showEditBottomAnimation();
    }

    /** Closing the color panel leaves it the way the back key does. */
    @Override
    public void onExit() {
        this.activity.onBackPressed();
    }

    /**
     * Builds one crop point list per file, in file order, from each file's temporary crop
     * coordinates. The presenter then crops and recognizes again in the background.
     */
    public void reRecognizeCropped(final ArrayList files, final ArrayList originalFiles, final int n) {
        String tag = Logger.TAG;
        final ArrayList cropPoints = new ArrayList<>();
        for (ScanFile file : (ArrayList<ScanFile>) files) {
            cropPoints.add(CropController.parsePoints(file.getTempCropCoords()));
        }
        int size = originalFiles.size();
        final TextRecognitionResultEditActivity activity = this.activity;
        // The counters move only when originalFiles is non-empty. rerecCount grows by one per
        // call, and rerecExtraCount grows by the number of files, so 3 files after 2 leaves 5.
        if (size > 0) {
            activity.rerecCount++;
            int doneCount = activity.rerecExtraCount;
            activity.rerecExtraCount = files.size() + doneCount;
        }
        int flag = TextRecognitionResultEditActivity.DEFAULT_FLAG;
        final ScanFilePresenter presenter = activity.presenter;
        String recognizeTag = activity.recognizeTag;
        // The batch checkbox state is read once here and fixed into the task.
        boolean batchMode = activity.ckRecognizeBatch.isChecked();
        // cropPoints holds one entry per file, so both checks fail together. With no files only a
        // log line is written, yet the steps after this block still run.
        if (!files.isEmpty() && !cropPoints.isEmpty()) {
            DialogView view = presenter.view;
            if (view != null) {
                // The presenter's dialog is shown before the task is queued. This step is skipped
                // when the presenter has no view.
                view.show2();
            }
            // crop with the new coordinates and recognize again in the background
            presenter.processTask = new ApplyCropTask(presenter, files, originalFiles, recognizeTag, batchMode);
            // The task is kept in presenter.processTask and posted to the heavy-work handler, so
            // it runs off the main thread.
            HeavyworkThreadHolder.getHandler().post(presenter.processTask);
        }
        else {
            Logger.log(presenter.className, "<cropScanFileAndReRecognize> scanFiles is empty");
        }

        // While the recognize-again controller is on screen, the multi-file bottom layout is
        // hidden. showBottomBar shows it again.
        if (this.activity.recognizeAgainController != null && this.activity.recognizeAgainController.isShown()) {
            this.activity.mBottomMultiLayout.setVisibility(View.GONE);
        }
        // Position n goes to a runnable of mode 2, which is queued after all the steps above.
        this.activity.recyclerView.post(new ActivityRunnable(n, 2, this));
    }

    @Override
    public void applyFlag(final boolean b) {
        // Only true applies the current file's color to every file. False does nothing.
        if (b) {
            int flag = TextRecognitionResultEditActivity.DEFAULT_FLAG;
            final TextRecognitionResultEditActivity activity = this.activity;
            activity.presenter.processFiles(((ScanFile)activity.scanFiles.get(activity.getCurrentPosition())).getColor(), activity.scanFiles);
        }
    }

    public void showBottomBar() {
        if (this.activity.recognizeAgainController != null && this.activity.recognizeAgainController.isShown()) {
            this.activity.mBottomMultiLayout.setVisibility(View.VISIBLE);
        }
    }

    public void hideBottomBar() {
        ViewUtils2.setVisibility(View.VISIBLE, this.activity.recyclerView);
    }

    @Override
    public void onPageSelected(final int n, final View view) {
        final TextRecognitionResultEditActivity activity = this.activity;
        AppUtils2.hideKeyboard(activity);

        // n is 0-based and currentPage is 1-based. lastScrollPos rises by at most one per call,
        // and only while it trails, so a jump from page 1 to 4 leaves it at 2.
        activity.currentPage = n + 1;
        if (activity.lastScrollPos < activity.currentPage) {
            ++activity.lastScrollPos;
        }
        // Page 1 dims and disables the left arrow, and the last page does the same to the right
        // arrow. With one file, page 1 takes this first branch, so the right arrow stays enabled.
        if (activity.currentPage == 1 && activity.lastScrollPos == 1) {
            activity.setNavArrowsState(0.25f, false, 1.0f, true);
        }
        else if (activity.currentPage == 1 && activity.lastScrollPos != activity.currentPage) {
            activity.setNavArrowsState(0.25f, false, 1.0f, true);
            activity.flRightArrow.setBackground(activity.getDrawable(R.drawable.bg_bottom_back));
        }
        else if (activity.currentPage == activity.scanFiles.size()) {
            activity.setNavArrowsState(1.0f, true, 0.25f, false);
            activity.flRightArrow.setBackground(activity.getDrawable(R.drawable.bg_bottom_back));
        }
        else if (activity.lastScrollPos == activity.currentPage && activity.currentPage != activity.scanFiles.size()) {
            activity.setNavArrowsState(1.0f, true, 1.0f, true);
            activity.flRightArrow.setBackground(ThemeManager.getInstance().getDrawable(R.drawable.bg_bottom_first_back));
        }
        else {
            activity.setNavArrowsState(1.0f, true, 1.0f, true);
            activity.flRightArrow.setBackground(activity.getDrawable(R.drawable.bg_bottom_back));
        }

        final TextSlideRecognitionResultFragment slideFragment = activity.slideFragment;
        // Scrolls by the offset from the fragment's own position without animation: from position
        // 1 to n=3 is a move of 2. An out-of-range n leaves the fragment where it is.
        if (slideFragment != null && n >= 0 && n < slideFragment.files.size()) {
            slideFragment.scrollToPage(n - slideFragment.currentPosition, false);
        }

        int flag = TextRecognitionResultEditActivity.DEFAULT_FLAG;
        final int n2 = activity.currentPage - 1;

        // n2 equals n, and the bounds check keeps an index past the list from replacing
        // currentFile.
        if (n2 < activity.scanFiles.size()) {
            activity.currentFile = (ScanFile)activity.scanFiles.get(n2);
        }

        // flipping suppresses the slide report for a single page change and is cleared on every
        // call.
        if (!activity.flipping) {
            VCodeTracker.INSTANCE.reportPageBtnWithExtras("slide_flipover", activity.getReportParams());
        }
        activity.flipping = false;
        // readStat is updated on every page change. With 5 files, n=4 gives "2", n=2 gives "1"
        // and n=0 gives "0". A single-file list gives "2".
        if (n >= 0) {
            final ArrayList list = activity.scanFiles;
            // "0" first page, "1" middle page, "2" last page
            String readStat = "0";
            // A null list leaves "0".
            if (list != null) {
                if (list.size() > 1) {
                    if (n != 0) {
                        if (n == list.size() - 1) {
                            readStat = "2";
                        }
                        else {
                            readStat = "1";
                        }
                    }
                }
                else {
                    readStat = "2";
                }
            }
            activity.readStatus = readStat;
        }
        // The bottom layout and watermark button are refreshed for the new page. The watermark
        // button is on when that file has a non-empty watermark.
        activity.updateBottomLayout();
        final int n3 = activity.currentPage - 1;
        if (n3 < activity.scanFiles.size()) {
            activity.updateWatermarkButton(!TextUtils.isEmpty(((ScanFile)activity.scanFiles.get(n3)).getWatermark()));
        }
    }

    @Override
    public void onDelete() {
        // Reports the tap before the activity opens its delete dialog.
        VCodeTracker.INSTANCE.reportPageBtnWithExtras("delete", this.activity.getReportParams());
        this.activity.showDeleteDialog(this.activity);
    }

    public void onReturnFromSort() {
        // Same steps as refreshPage.
        int flag = TextRecognitionResultEditActivity.DEFAULT_FLAG;
        this.activity.editBottom.setVisibility(View.VISIBLE);
        this.activity.showEditBottomAnimation();
    }

    @Override
    public void onPanelTitleClick() {
        int flag = TextRecognitionResultEditActivity.DEFAULT_FLAG;
        final TextRecognitionResultEditActivity activity = this.activity;
        // Resets repairType to 0 and asks the presenter to modify the current file with code 0.
        this.repairType = 0;
        activity.presenter.modifyFile((ScanFile)activity.scanFiles.get(activity.getCurrentPosition()), 0);
    }

    /**
     * Leaves the scan flow: it clears the scan/main list, finishes ScanFileListActivity, then asks
     * the ScanImageProcessor service to finish the scanner before this activity finishes.
     */
    @Override
    public void run() {
        ScanFileListTransManager.INSTANCE.putDataList("scan/main", null);
        AppUtils2.finishActivities(ScanFileListActivity.class);
        final ScanImageProcessor scanImageProcessor = ServiceManager.get(ScanImageProcessor.class);
        // Without the service it returns early, and this activity stays open.
        if (scanImageProcessor == null) {
            String tag = Logger.TAG;
            return;
        }
        scanImageProcessor.FinishScannerActivity();
        this.activity.finish();
    }

    @Override
    public void onDeshadowSelected() {
        final TextRecognitionResultEditActivity activity = this.activity;
        // Same flow as onDemoireSelected, with code 2 for both the report and the modify call.
        this.repairType = 2;
        VCodeTracker.INSTANCE.reportFileBtnSub("repair_shadow");
        activity.presenter.modifyFile((ScanFile)activity.scanFiles.get(activity.getCurrentPosition()), 2);
    }

    /**
     * Same steps as onTextRecognize, except that tableFlag becomes true.
     */
    @Override
    public void onTableRecognize() {
        final TextRecognitionResultEditActivity activity = this.activity;
        activity.ivScanning.setVisibility(View.VISIBLE);
        activity.tableFlag = true;
        activity.presenter
                .recognizeFile((ScanFile)activity.scanFiles.get(activity.getCurrentPosition()), activity.isTableMode() ? "table" : "recognize", activity.recognizeTag);
        activity.tvRecognizeAgain.setAlpha(0.3f);
        activity.tvRecognizeAgain.setEnabled(false);
        TextRecognitionResultEditActivity.startScanAnimation(activity);
        final RecognizeAgainController controller = activity.recognizeAgainController;
        if (controller != null) {
            controller.setEditing(false);
        }
    }

    public void onBackPressed() {
        this.activity.onBackPressed();
    }

    @Override
    public void onCloseClick() {
        final TextRecognitionResultEditActivity activity = this.activity;
        this.repairType = 0;
        showRepairBottom();
        activity.presenter.repairedFiles.clear();
        activity.presenter.removeFile((ScanFile)activity.scanFiles.get(activity.getCurrentPosition()));
    }

    @Override
    public void onSureClick() {
        final TextRecognitionResultEditActivity activity = this.activity;
        // The repairType is reported before reset, so "2" follows a deshadow. It is sent with the
        // joined image ids of all files, not just the current one.
        final String joinImageIds = ScanUtils.joinImageIds(activity.scanFiles);
        VCodeTracker.INSTANCE.reportRepairFinish(String.valueOf(this.repairType), joinImageIds);
        showRepairBottom();
        activity.presenter.repairedFiles.clear();
        final ScanFilePresenter presenter = activity.presenter;
        final ScanFile file = (ScanFile)activity.scanFiles.get(activity.getCurrentPosition());
        // The update comes last, after the panel is closed and the repaired list is emptied.
        presenter.updateFile(file);
    }

    /** Leaves the repair panel: the bottom bars come back and the panel is hidden. */
    public void showRepairBottom() {
        final TextRecognitionResultEditActivity activity = this.activity;
        activity.recognizeAgainMode = false;
        activity.bottomBarContainer.setVisibility(View.VISIBLE);
        activity.textEditBottom.setVisibility(View.VISIBLE);
        activity.repairController.showPanel(false);
    }
}
