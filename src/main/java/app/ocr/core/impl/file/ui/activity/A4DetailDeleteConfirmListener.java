package app.ocr.core.impl.file.ui.activity;

import android.app.Dialog;
import android.view.View;

import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.A4DetailActivity;

import java.util.ArrayList;
import shared.display.util.DialogHelper;

/**
 * Confirm of the delete dialog: the current page's files are deleted in the background and taken
 * out of the screen's lists; the page after it (or the new last page) becomes current. With no
 * page left the screen closes.
 */
public final class A4DetailDeleteConfirmListener implements View.OnClickListener, DialogHelper.OnClickListener {
    public final A4DetailActivity activity;

    public A4DetailDeleteConfirmListener(A4DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view, Dialog dialog) {
        onClick(view);
    }

    @Override
    public void onClick(View v) {
        A4DetailActivity a = activity;
        int page = a.currentIndex;
        ArrayList<ScanFile> files = new ArrayList<>(a.scanFileGroup.getFiles(page));
        a.viewModel.runAsync(new DeleteRunnable(files.toArray(new ScanFile[0])));
        for (ScanFile file : files) {
            a.pathFileList.remove(file);
            a.viewModel.selectedKeys.remove(file.getFileId());
        }
        a.scanFileGroup.removeAt(page);
        if (a.scanFileGroup.isEmpty()) {
            a.finishWithResult();
            return;
        }
        a.pagerAdapter.updatePages(a.scanFileGroup);
        if (a.currentIndex >= a.scanFileGroup.size2()) {
            a.currentIndex = a.scanFileGroup.size2() - 1;
        }
        if (a.scanFileGroup.size2() == 1) {
            a.mTvDelete.setVisibility(View.GONE);
        }
        a.mPagerRecyclerView.scrollToPosition(a.currentIndex);
        a.updateIndexVisibility();
        a.refreshCurrentPage();
    }

    /** Deletes the files through the picture manager. */
    public static final class DeleteRunnable implements Runnable {
        public final ScanFile[] files;

        public DeleteRunnable(ScanFile[] files) {
            this.files = files;
        }

        @Override
        public void run() {
            BusinessFileManager.pictureManager().deletePictures(files);
        }
    }
}
