/*
 * Handles taps on the color adjust screen, with the action code picking the behaviour: a cancel
 * report, saving the edited pages, closing the watermark dialog, confirming delete or retake,
 * going to the main screen, or applying an edit to all pages or only the current one. Saving
 * builds one background job per selected page, runs them together and finishes the activity when
 * they all complete. The listener reads and changes the activity's and presenter's fields
 * directly.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.view.View;

import com.dorrador.bigbang.ocr.common.utils.BitmapUtils;
import app.thread.HeavyworkThreadHolder;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.presenter.ColorAdjustPresenter;
import app.helpers.ScanFileHelper;
import ui.callback.ResultConsumer;
import com.vivo.wallet.pay.plugin.ui.adapter.FileTaskRunner;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;

public final class ColorAdjustClickListener5 implements View.OnClickListener {
    /**
     * Values 0 to 6 select a case; any other value takes the current-page-only branch in default.
     */
    public final int action;
    public final ColorAdjustActivity activity;

    public ColorAdjustClickListener5(ColorAdjustActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                VCodeTracker.INSTANCE.reportFileWithExtras("recpro_cancel", activity.buildReportParams());
                break;
            case 1:
                // Pages from the scanner (no "folder" extra) are not stored yet: saveAndExit stores them.
                if (activity.folder == null) {
                    activity.saveAndExit(true);
                    break;
                }
                activity.reportEditResult("3");
                activity.showLoading();
                ColorAdjustPresenter presenter = (ColorAdjustPresenter) activity.presenter;
                ArrayList<ScanFile> scanFiles = activity.scanFiles;
                ScanFileHelper.deleteFilesById(scanFiles, presenter.dirtyFileIds);
                ArrayList<ScanFile> copiedFiles = activity.copiedScanFiles;
                HashSet<String> selected = presenter.selectedFileIds;
                // Sized by the jobs actually built, so ids with no page leave no null slot.
                ObservableSource[] sources = new ObservableSource[0];
                ArrayList<ObservableSource> sourcesList = new ArrayList<>();
                // Each page gets its list position as its index, selected or not. copiedScanFiles
                // is read at the same index, so it must hold at least as many pages, in the same
                // order.
                for (int i = 0; i < scanFiles.size(); i++) {
                    ScanFile scanFile = scanFiles.get(i);
                    scanFile.setIndex(i);
                    String fileId = scanFile.getFileId();

                    if (selected.contains(fileId)) {
                        ScanFile copy = copiedFiles.get(i);
                        // Each job is subscribed on the heavy-work handler thread's looper. This
                        // inner subscribeOn takes precedence over the io scheduler set on the
                        // merge, so the page work runs on that thread.
                        Observable<Object> ob = Observable.create(new FileTaskRunner(presenter, scanFile, 4, copy)).subscribeOn(AndroidSchedulers.from(HeavyworkThreadHolder.getHandler().getLooper()));
                        sourcesList.add(ob);
                    }
                }
                sources = sourcesList.toArray(sources);
                // Cleared only after the jobs are built, so the loop saw the full selection; the
                // next save starts with nothing selected.
                selected.clear();
                BitmapUtils.updateGlideCacheKey();

                // With no page selected, the merge completes at once and the finish action still
                // runs. If any job fails, only the error consumer runs and the activity stays
                // open.
                Observable.mergeArray(sources)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResultConsumer(6), new com.dorrador.bigbang.ocr.common.ErrorConsumer(1), new ActivityFinishAction(activity, 0));
                break;
            case 2:
                VCodeTracker.INSTANCE.reportPopupButtonSimple("dialog_add_watermark_cancel");
                activity.watermarkDialog.cancelDialog();
                activity.setSoftInputAdjust(false);
                break;
            case 3:
                ColorAdjustActivity.onDeleteConfirm(activity);
                break;
            case 4:
                ColorAdjustActivity.onRetakeConfirm(activity);
                break;
            case 5:
                activity.reportEditResult("3");
                activity.openMainActivity();
                break;
            case 6:
                activity.applyScope = "1";
                VCodeTracker.INSTANCE.reportPopupButtonSimple("all_pic");
                activity.applyToScope(true);
                break;
            default:
                activity.applyScope = "0";
                VCodeTracker.INSTANCE.reportPopupButtonSimple("this_pic");
                activity.applyToScope(false);
        }
    }
}
