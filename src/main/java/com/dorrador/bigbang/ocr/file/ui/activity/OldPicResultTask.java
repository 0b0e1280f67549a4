/*
 * Serves the old picture result screen in three roles. As a CancelListener it reports an aborted
 * color repair and marks the pending file so its result is ignored. As an Action it closes the
 * screen, and with caseIndex 1 it also closes the scanner. As an RxJava source it deletes the
 * folder of the file currently shown, then emits true and completes.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.text.TextUtils;

import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import app.scan.task.ScanFilePresenter2;
import com.xiaojinzi.component.impl.service.ServiceManager;
import com.xiaojinzi.component.support.Action;

import app.ui2.CancelListener;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import app.imaging2.ScanImageProcessor;
import app.util3.CommonUtils2;

import java.util.concurrent.ConcurrentHashMap;

public final class OldPicResultTask implements CancelListener, Action, ObservableOnSubscribe {
    public final OldPicResultActivity activity;

    public OldPicResultTask(OldPicResultActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        final int completeId = OldPicResultActivity.DEFAULT_COMPLETE_ID;
        // Elapsed time is in milliseconds, counted from when the repair started.
        long elapsed = System.currentTimeMillis() - activity.colorRepairStartTime;
        // Reports time elapsed since colorRepairStartTime together with the presenter's lastScanTime.
        VCodeTracker.INSTANCE.reportRecognizeResult("color_pic", "color_pic", String.valueOf(elapsed),
                String.valueOf(activity.presenter.lastScanTime));
        ScanFilePresenter2 presenter = activity.presenter;
        // The running repair's id is marked, so its late result is dropped. The map is created on
        // first use. The empty-id check matters because ConcurrentHashMap rejects null keys, and
        // TextUtils.isEmpty catches both null and "".
        if (presenter.fileSelectionState == null) {
            presenter.fileSelectionState = new ConcurrentHashMap<>();
        }

        if (!TextUtils.isEmpty(presenter.pendingFileId)) {
            presenter.fileSelectionState.put(presenter.pendingFileId, true);
        }
    }

    /**
     * Only the value 1 changes behaviour. It makes run also close the scanner activity.
     */
    public final int caseIndex;

    @Override
    public void run() {
        switch (this.caseIndex) {
            case 1:
                final int completeId = OldPicResultActivity.DEFAULT_COMPLETE_ID;
                activity.finish();
                // The ScanImageProcessor service is looked up at call time, after this activity
                // has already been finished.
                ServiceManager.get(ScanImageProcessor.class).FinishScannerActivity();
                break;
            // Any index other than 1 only finishes this activity.
            default:
                activity.finish();
        }
    }

    @Override
    public void subscribe(ObservableEmitter p) {
        // Precondition: currentPosition must index scanFiles, or get throws before anything is
        // deleted.
        ScanFile file = (ScanFile) activity.scanFiles.get(activity.currentPosition);
        // The whole folder keyed by the file's create time is removed, not just the single image.
        String folderDir = CommonUtils2.getFileContentsManager().getFolderDir(file.getCreateTime());
        AppUtils2.deleteFileByPath(folderDir);
        // One true value is emitted, then completion. The subscriber gets no sign of whether the
        // delete found anything.
        p.onNext(true);
        p.onComplete();
    }
}
