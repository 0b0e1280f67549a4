package app.file.task;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.viewmodel.A4AdjustViewModel;

import java.util.Iterator;
import java.util.List;

import file.selection.ScanFileList;

/**
 * Adds the file IDs of all pages to the view model's set of changed files.
 */
public class CollectFileIdsTask implements Runnable {
    public final A4AdjustViewModel viewModel;
    public final ScanFileList pages;

    /**
     * Constructor for CollectFileIdsTask.
     * @param viewModel The ViewModel instance.
     * @param pages The pages to collect file IDs from.
     */
    public CollectFileIdsTask(A4AdjustViewModel viewModel, ScanFileList pages) {
        this.viewModel = viewModel;
        this.pages = pages;
    }

    @Override
    public void run() {
        ScanFile file;
        // pages must be non-null here, unlike ClearTempDataTask.
        List<ScanFile> files = pages.getAllFiles();
        Iterator iterator = files.iterator();

        while(iterator.hasNext()) {
            file = (ScanFile)iterator.next();
            // RepairPagesTask also adds to changedFileIds.
            viewModel.changedFileIds.add(file.getFileId());
        }

    }
}
