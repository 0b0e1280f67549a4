/*
 * Runs when a share step completes. It hides the presenter's view and posts an ExcelExportTask2,
 * built from the presenter, the files and the name, to the heavy-work thread's handler. The name
 * comes from the ShareHandler passed in, and the files come from the fragment's own shareHandler.
 */
package app.file.listener;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment;

import java.util.List;

import com.dorrador.bigbang.ocr.file.utils.ShareHandler;
import com.dorrador.bigbang.ocr.file.utils.CompletionListener;
import app.scan.task.ExcelExportTask2;
import app.scan.task.OfficeFilePresenter;
import app.thread.HeavyworkThreadHolder;

public class FolderStartCallback implements CompletionListener {
    public final ShareHandler presenter;
    public final FolderClassifyFragment fragment;

    public FolderStartCallback(FolderClassifyFragment fragment, ShareHandler presenter) {
        this.fragment = fragment;
        this.presenter = presenter;
    }

    @Override
    public void onComplete() {
        final ShareHandler share = presenter;
        List<ScanFile> files = fragment.shareHandler.sharedFiles;
        String name = share.getFileName();
        OfficeFilePresenter p = fragment.presenter;
        p.view.hide();
        // The task is stored in the presenter's toastRunnable field before it is posted, so the
        // presenter keeps a reference to the queued work.
        p.toastRunnable = new ExcelExportTask2(p, files, name);
        HeavyworkThreadHolder.getHandler().post(p.toastRunnable);
    }
}
