package app.ocr.core.impl.file.ui.activity;

import android.app.Dialog;
import android.view.View;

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
        // The page leaves the group first: an ungrouped list is pathFileList itself, from which the
        // removes below then take nothing more.
        a.scanFileGroup.removeAt(page);
        for (ScanFile file : files) {
            a.pathFileList.remove(file);
            a.viewModel.selectedKeys.remove(file.getFileId());
        }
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

    /** Deletes the files as the app deletes a page. */
    public static final class DeleteRunnable implements Runnable {
        public final ScanFile[] files;

        public DeleteRunnable(ScanFile[] files) {
            this.files = files;
        }

        @Override
        public void run() {
            for (ScanFile file : files) {
                app.scan.file.business.ScanFileUtils.deletePicture(file, true); // its pictures, the document's count and cover, the sync's delete
            }
        }
    }
}
