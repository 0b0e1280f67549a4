/*
 * On completion, turns the fragment's selected paths into a list and asks the fragment's
 * OfficeFilePresenter to generate a Word or PDF file named by the ShareHandler. The presenter's
 * view shows loading first, then a GenerateWordOrPdfTask carrying the paths, a true flag and the
 * file name is posted to the heavy-work thread handler, so generation runs off the calling thread.
 */
package app.file.listener;

import com.dorrador.bigbang.ocr.file.utils.ShareHandler;
import com.dorrador.bigbang.ocr.file.utils.CompletionListener;
import app.scan.task.GenerateWordOrPdfTask;
import app.scan.task.OfficeFilePresenter;
import app.thread.HeavyworkThreadHolder;
import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment;

import java.util.List;

public final class FolderLoadAction implements CompletionListener {
    public final FolderClassifyFragment fragment;
    public final ShareHandler presenter;

    public FolderLoadAction(FolderClassifyFragment fm, ShareHandler p) {
        this.fragment = fm;
        this.presenter = p;
    }

    @Override
    public final void onComplete() {
        FolderClassifyFragment fm = this.fragment;
        ShareHandler p = this.presenter;
        OfficeFilePresenter officePresenter = fm.presenter;
        List<String> paths = fm.toPathList(fm.selectionState.selectedPaths);
        String fileName = p.getFileName();
        // Loading is shown on the calling thread before posting, so it is already visible while
        // the background task runs.
        officePresenter.view.showLoading();
        GenerateWordOrPdfTask task = new GenerateWordOrPdfTask(officePresenter, paths, true, fileName);
        HeavyworkThreadHolder.getHandler().post(task);
    }
}
