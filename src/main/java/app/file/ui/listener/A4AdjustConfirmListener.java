/*
 * Confirms edits on the A4 adjust screen. It drops the selected pages, renumbers the rest, and
 * reprocesses only the pages whose ids are in changedFileIds, pairing each with the backup copy at
 * the same position. Each job runs on a shared executor. The jobs are merged into one stream, and
 * its events reach an A4ReprocessObserver on the main thread.
 */
package app.file.ui.listener;

import android.annotation.SuppressLint;
import android.view.View;

import com.dorrador.bigbang.ocr.common.utils.ThreadUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.A4AdjustActivity;
import com.dorrador.bigbang.ocr.file.viewmodel.A4AdjustViewModel;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

import app.common.BitmapUtil;
import app.file.task.ReprocessFileSubscriber;
import app.scan.file.business.ScanFileUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class A4AdjustConfirmListener implements View.OnClickListener {

    public final A4AdjustActivity activity;

    public A4AdjustConfirmListener(A4AdjustActivity outer) {
        this.activity = outer;
    }

    @Override
    @SuppressLint("CheckResult")
    public void onClick(View v) {
        PluginAgent.onClick(v);
        A4AdjustActivity outer = this.activity;
        A4AdjustViewModel d = outer.viewModel;
        // Runs before the loop, so the indices set below reflect the list as deleteSelectedImages
        // leaves it.
        ScanFileUtils.deleteSelectedImages(outer.currentFiles, d.coverFiles);
        ArrayList<ScanFile> afterProcess = outer.currentFiles;
        ArrayList<ScanFile> beforeProcess = outer.backupFiles;
        //重新处理
        {
            ArrayList<ScanFile> cur = afterProcess;
            ArrayList<ScanFile> bak = beforeProcess;
            A4AdjustViewModel dao = d;
            // The array is sized to the jobs actually built, before changedFileIds is cleared below.
            ObservableSource[] sources = new ObservableSource[dao.changedFileIds.size()];
            final ArrayList changeObservables = new ArrayList<>();
            for (int i = 0; i < cur.size(); i++) {
                ScanFile curFile = cur.get(i);
                // Every remaining page gets its current position as its index, e.g. three pages
                // left become 0, 1 and 2.
                curFile.setIndex(i);
                if (dao.changedFileIds.contains(curFile.getFileId())) {
                    // The backup is looked up by the same position, so backupFiles must be long
                    // enough at every changed position or get throws IndexOutOfBoundsException.
                    ScanFile bakFile = bak.get(i);
                    changeObservables.add(Observable.create(new ReprocessFileSubscriber(dao, curFile, bakFile))
                            .subscribeOn(Schedulers.from(ThreadUtils.getExecutor())));
                }
            }
            // toArray replaces the array allocated above with one holding exactly the built jobs,
            // which can be fewer than changedFileIds when an id is not in the current list.
            sources = (ObservableSource[]) changeObservables.toArray(new ObservableSource[changeObservables.size()]);
            // Cleared only after the jobs hold their file references, so the next confirm starts
            // with no pending changes.
            dao.changedFileIds.clear();
            BitmapUtil.recordGlideCacheTime();
            // mergeArray subscribes to all jobs at once; with no changed pages it completes
            // immediately, so the observer still gets completion.
            Observable.mergeArray(sources).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new A4ReprocessObserver(this));
        }

    }
}
