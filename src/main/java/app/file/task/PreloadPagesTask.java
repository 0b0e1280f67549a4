/*
 * Fills in display bytes for the pages at position - 1, position and position + 1 of a ScanList.
 * Each file on those pages that has no temp bytes gets a new transformation model, stored in the
 * view model's map under its file ID. The model's rendered display bytes then become the file's
 * temp bytes. After the window is done, onDone runs and preloadDone is posted.
 */
package app.file.task;

import com.dorrador.bigbang.ocr.common.base.ui.mvvm.viewmodel.BaseViewModel;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.viewmodel.A4AdjustViewModel;

import app.transform.TransformationModel;
import app.model.ScanList;

import java.util.Iterator;

public final class PreloadPagesTask implements Runnable {
    public final A4AdjustViewModel viewModel;
    public final ScanList pages;
    public final int position;
    public final Runnable onDone;

    @Override
    public final void run() {
        A4AdjustViewModel vm = this.viewModel;
        ScanList fts = this.pages;
        int pos = this.position;
        Runnable oa = this.onDone;

        int tst = fts.size2();
        // fi walks the window; for example, with position 0 and 5 pages it checks -1 (out of
        // range, skipped), then 0, then 1.
        int fi = pos - 1;

        // Prepares display bytes for the pages around the given position
        while (true) {
            if (fi <= pos + 1) {
                if (fi >= 0 && fi < tst) {
                    Iterator iterator = fts.getFiles(fi).iterator();

                    while (iterator.hasNext()) {
                        ScanFile fm = (ScanFile) iterator.next();
                        // Files that already have temp bytes keep their current model and bytes.
                        if (fm.getTempByte() == null) {
                            TransformationModel ffm = TransformationModel.create(fm);
                            // put replaces any model already stored for the same file ID.
                            vm.transformationModels.put(fm.getFileId(), ffm);
                            byte[] tbt = ffm.renderDisplay(fm, true);
                            fm.setTempByte(tbt);
                        }
                    }
                }

                ++fi;
                continue;
            }

            // onDone must not be null; it runs on this thread before preloadDone is posted.
            oa.run();
            vm.preloadDone.postValue(BaseViewModel.sThreadLock);
            return;
        }
    }

    public PreloadPagesTask(A4AdjustViewModel viewModel, ScanList pages, int position, Runnable onDone) {
        this.viewModel = viewModel;
        this.pages = pages;
        this.position = position;
        this.onDone = onDone;
    }
}
