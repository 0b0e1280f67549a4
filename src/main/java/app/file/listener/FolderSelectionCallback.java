/*
 * Receives the ids chosen from the list given at construction and, through the fragment's
 * presenter, starts one of two background jobs named by the share handler's file name. With merge
 * true it runs ZipFilesOnSubscribe and hands the result to ShareResultObserver; otherwise it runs
 * ZipExportTask with ExportObserver. Both jobs run on the RxJava io scheduler and deliver on the
 * Android main thread, after the presenter's view shows a loading state.
 */
package app.file.listener;

import com.dorrador.bigbang.ocr.common.base.ui.mvp.fragment.BaseMvpFragment;
import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment;

import com.dorrador.bigbang.ocr.file.ui.presenter.OfficeFilePresenter;
import com.dorrador.bigbang.ocr.file.utils.ShareHandler;
import app.scan.task.ExportObserver;
import app.scan.task.ShareResultObserver;
import app.scan.task.ZipExportTask;
import app.scan.task.ZipFilesOnSubscribe;
import app.fileview.FileListView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Objects;

public class FolderSelectionCallback implements ShareHandler.PdfHandler {

    public final FolderClassifyFragment fragment;
    public final List items;          // same list passed to the constructor
    public final ShareHandler callback;

    public FolderSelectionCallback(FolderClassifyFragment fragment,
                                   List items,
                                   ShareHandler callback) {
        this.fragment = fragment;
        this.items   = items;
        this.callback = callback;
    }

    @Override
    public void applySelection(List<Integer> selectedIds, boolean merge) {
        // Both branches read the presenter, list and file name the same way and differ only in the
        // job and observer types.
        if (merge) {
            BaseMvpFragment host = fragment;
            int mode = 0;
            OfficeFilePresenter presenter = (OfficeFilePresenter) host.mPresenter;
            List folders      = this.items;
            String name = callback.getFileName();
            // A missing presenter throws here, even when the list or selection is empty.
            Objects.requireNonNull(presenter);
            // A null or empty list or selection starts nothing and shows no loading state; e.g. an
            // empty id list leaves the screen unchanged.
            if (folders != null && folders.size() != 0 &&
                    selectedIds != null && selectedIds.size() > 0) {
                ((FileListView) presenter.data).showLoading();
                // subscribeOn moves the job's work off the main thread, and observeOn brings
                // results back to it so the observer can touch views.
                Observable
                        .create(new ZipFilesOnSubscribe(presenter, selectedIds, folders, name))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ShareResultObserver(presenter));
            }
        } else {
            BaseMvpFragment host = fragment;
            int mode = 0;
            OfficeFilePresenter presenter = (OfficeFilePresenter) host.mPresenter;
            List folders      = this.items;
            String name = callback.getFileName();
            Objects.requireNonNull(presenter);
            if (folders != null && folders.size() != 0 &&
                    selectedIds != null && selectedIds.size() > 0) {
                ((FileListView) presenter.data).showLoading();
                Observable
                        .create(new ZipExportTask(presenter, selectedIds, folders, name))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ExportObserver(presenter));
            }
        }
    }
}
