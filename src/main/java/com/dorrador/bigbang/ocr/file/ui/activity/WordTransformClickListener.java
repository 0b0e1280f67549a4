/*
 * One listener class serves four WordTransformActivity buttons, picked by mode: 0 confirms
 * deletion, 1 saves edits, 2 reports a cancel event and any other value confirms a retake. Saving
 * first commits pending rotations. It then builds one background task for each page whose file id
 * is in the presenter's appliedFileIds set, pairing each page with the original at the same index.
 * The tasks run concurrently, the set is cleared, and the screen closes once all tasks complete.
 * scanFiles and originalScanFiles must stay aligned by index.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.view.View;

import com.vivo.wallet.pay.plugin.ui.adapter.FileTaskRunner;
import com.dorrador.bigbang.ocr.common.ErrorConsumer;
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils;
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.presenter.ColorFilterPresenter;
import io.reactivex.functions.Action;

import ui.callback.ResultConsumer;
import app.helpers.ScanFileHelper;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;

public final class WordTransformClickListener implements View.OnClickListener {
    public final int mode;
    public final WordTransformActivity activity;

    public WordTransformClickListener(WordTransformActivity wordTransformActivity, int i) {
        this.mode = i;
        this.activity = wordTransformActivity;
    }

    @Override
    public final void onClick(View view) {
        final WordTransformActivity activity = this.activity;

        switch (mode) {
            case 0:
                WordTransformActivity.confirmDelete(activity);
                return;
            case 1:
                {
                    activity.showLoading();
                    ColorFilterPresenter presenter = (ColorFilterPresenter) activity.presenter;
                    // Pending rotations are committed to the pages first, so the tasks built below
                    // start from the edited files.
                    for (ScanFile edited : activity.scanFiles) {
                        // A non-zero tempAngle marks a pending rotation. It is reset to 0 before
                        // applyChange(4, ...) runs, so a later save does not apply it again.
                        if (edited.getTempAngle() != 0) {
                            edited.setTempAngle(0);
                            presenter.getFileProcessor(edited).applyChange(4, edited);
                        }
                    }
                    ColorFilterPresenter transformPresenter = (ColorFilterPresenter) activity.presenter;
                    ArrayList files = activity.scanFiles;
                    ArrayList originals = activity.originalScanFiles;
                    HashSet changedIds = transformPresenter.appliedFileIds;
                    ObservableSource[] sources = new ObservableSource[changedIds.size()];
                    ArrayList tasks = new ArrayList<>();
                    // Build one task per page whose id is marked as changed
                    for (int index = 0; index < files.size(); index++) {
                        ScanFile file = (ScanFile) files.get(index);
                        // Every page gets its list position as its index, whether or not it
                        // changed.
                        file.setIndex(index);
                        if (changedIds.contains(file.getFileId())) {
                            // Originals are read at the same position, so originalScanFiles needs
                            // an entry at the index of every changed page.
                            ScanFile original = (ScanFile) originals.get(index);
                            tasks.add(Observable.create(new FileTaskRunner(transformPresenter, file, 7,
                                    original)).subscribeOn(Schedulers.from(ThreadUtils.getExecutor(-4))));
                        }
                    }
                    sources = (ObservableSource[]) tasks.toArray(new ObservableSource[tasks.size()]);
                    // The tasks already hold their file references, so clearing the set here only
                    // affects later saves, which include just pages marked as changed again.
                    changedIds.clear();
                    // The Glide cache key is refreshed before subscribing, so before any task
                    // starts.
                    BitmapUtils.updateGlideCacheKey();
                    // The tasks run concurrently, each on the ThreadUtils executor. Results arrive
                    // on the main thread, and the screen closes after all tasks complete.
                    Observable.mergeArray(sources).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ResultConsumer(7), new ErrorConsumer(2), new Action() {
                                @Override
                                public void run() {
                                    // With no changed pages, mergeArray has no sources and
                                    // completes at once, so the screen closes immediately. A task
                                    // error goes to ErrorConsumer instead, and this action does
                                    // not run.
                                    activity.hideLoading();
                                    activity.finish();
                                }
                            });
                    return;
                }
            case 2:
                // Only reports the event; the screen stays open.
                VCodeTracker.INSTANCE.sendEvent("recpro_cancel", activity.buildReportParams());
                return;
            default:
                WordTransformActivity.confirmRephoto(activity);
                return;
        }
    }
}
