/*
 * Writes each file in a list through the picture manager's updateFile. When a view model was
 * given, it then posts the same list to savedFilesLive.
 */
package app.file.task;

import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.viewmodel.A4AdjustViewModel;

import java.util.Iterator;
import java.util.List;

public final class UpdateFilesTask implements Runnable {
    public final A4AdjustViewModel viewModel;
    public final List files;

    @Override
    public final void run() {
        A4AdjustViewModel vm = this.viewModel;
        Iterator iterator = this.files.iterator();

        while(iterator.hasNext()) {
            ScanFile fm = (ScanFile)iterator.next();
            BusinessFileManager.pictureManager().updateFile(fm);
        }

        // Built without a view model (A4DetailActivity), nobody waits for the list.
        if (vm != null) {
            // The list is posted only after every file has been updated.
            vm.savedFilesLive.postValue(this.files);
        }
    }

    public UpdateFilesTask(A4AdjustViewModel viewModel, List files) {
        this.viewModel = viewModel;
        this.files = files;
    }

    /**
     * Passes a null view model, so this path only saves; the null check in run keeps it from
     * failing.
     */
    public UpdateFilesTask(List files) {
        this(null, files);
    }
}
