/*
 * Hands each ScanFile in a list, in order, to the view model's file repository for removal.
 */
package app.file.task;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.viewmodel.A4AdjustViewModel;

import java.util.Iterator;
import java.util.List;

public final class RemoveFilesTask implements Runnable {
    public final A4AdjustViewModel viewModel;
    public final List files;

    @Override
    public final void run() {
        A4AdjustViewModel vm = this.viewModel;
        Iterator iterator = this.files.iterator();

        while(iterator.hasNext()) {
            // Elements are cast to ScanFile; an empty list does nothing, and no completion signal
            // is posted.
            ScanFile fm = (ScanFile)iterator.next();
            vm.fileRepository.removeFile(fm);
        }

    }

    public RemoveFilesTask(A4AdjustViewModel viewModel, List files) {
        this.viewModel = viewModel;
        this.files = files;
    }
}
