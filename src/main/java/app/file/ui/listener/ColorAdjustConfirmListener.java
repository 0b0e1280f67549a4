/*
 * Confirms color adjustments. It records operation type "3", shows loading, drops the selected
 * images and renumbers the remaining files. For each file whose id is in the presenter's
 * changedFileIds, it runs a MoveFileOnSubscribe job paired with the backup at the same position.
 * Jobs run on a shared executor and are merged. Results are logged on the main thread, while the
 * error and the completion go to the restore handlers on the activity.
 */
package app.file.ui.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.common.utils.ThreadUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.ColorAdjustActivity;

import app.common.BitmapUtil;
import app.scan.file.business.ScanFileUtils;
import app.scan.task.ColorFilterPresenter;
import app.scan.task.MoveFileOnSubscribe;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public final class ColorAdjustConfirmListener implements View.OnClickListener {
    @Override
    public final void onClick(final View view) {
        ColorAdjustActivity outer = this.activity;
        outer.recordOperateType("3");
        outer.showLoading();
        ColorFilterPresenter presenter = outer.presenter;
        ScanFileUtils.deleteSelectedImages(outer.currentFiles, presenter.coverFiles);
        ColorFilterPresenter dao = outer.presenter;
        ArrayList cur = outer.currentFiles;
        ArrayList bak = outer.backupFiles;

        // The array is sized from the collected move jobs, filled before changedFileIds is cleared below.
        ObservableSource[] sources = new ObservableSource[0];
        ArrayList changeObservables = new ArrayList();
        for (int i = 0; i < cur.size(); i++) {
            ScanFile curFile = (ScanFile) cur.get(i);
            // Every remaining file gets its current position as its index, e.g. 0, 1, 2 for three
            // files.
            curFile.setIndex(i);
            if (dao.changedFileIds.contains(curFile.getFileId())) {
                // The backup at the same position is used, so backupFiles must cover every changed
                // position or get throws IndexOutOfBoundsException.
                ScanFile bakFile = (ScanFile) bak.get(i);
                changeObservables.add(Observable.create(new MoveFileOnSubscribe(dao, curFile, bakFile))
                        .subscribeOn(Schedulers.from(ThreadUtils.getExecutor())));

            }
        }
        // Passing a zero-length array makes toArray allocate one sized to the list, e.g. two
        // changed files give a two-element array.
        sources = (ObservableSource[]) changeObservables.toArray(sources);
        // Cleared after the jobs are built, so the next confirm moves only files changed after
        // this one.
        dao.changedFileIds.clear();
        BitmapUtil.recordGlideCacheTime();
        // RestoreErrorConsumer and RestoreCompleteAction receive the terminal event; an empty
        // merge completes at once and reaches only the complete action.
        Observable.mergeArray(sources).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(ColorAdjustLogConsumer.instance,
                new RestoreErrorConsumer(outer), new RestoreCompleteAction(outer));
    }
    public final ColorAdjustActivity activity;

    public ColorAdjustConfirmListener(final ColorAdjustActivity activity) {
        super();
        this.activity = activity;
    }
}
