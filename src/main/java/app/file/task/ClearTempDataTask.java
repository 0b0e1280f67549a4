/*
 * Clears temporary per-page data held by an A4 adjust view model. It empties the repair cache,
 * releases each transformation model stored in the view model's map, and sets the temp bytes of
 * every file in the page list to null. The fields are set once in the constructor and read on each
 * run.
 */
package app.file.task;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.viewmodel.A4AdjustViewModel;

import java.util.Iterator;

import app.scan.signature.TransformationModel;
import file.selection.ScanFileList;

public final class ClearTempDataTask implements Runnable {
    public final A4AdjustViewModel viewModel;
    public final ScanFileList pages;

    @Override
    public final void run() {
        A4AdjustViewModel vm = this.viewModel;
        ScanFileList fts = this.pages;
        vm.repairCache.clear();

        TransformationModel ffm;
        // release() sits in the loop's update clause, so it acts on the model just fetched by
        // next(); the map itself is not emptied here.
        for(Iterator modelIterator = vm.transformationModels.values().iterator(); modelIterator.hasNext(); ffm.release()) {
            ffm = (TransformationModel)modelIterator.next();
        }

        // A null page list skips only the file step; the cache and models are still cleared.
        if (fts != null) {
            Iterator fileIterator = fts.getAllFiles().iterator();

            while(fileIterator.hasNext()) {
                ScanFile fm = (ScanFile)fileIterator.next();
                fm.setTempByte((byte[])null);
            }
        }

    }

    public ClearTempDataTask(A4AdjustViewModel viewModel, ScanFileList pages) {
        this.viewModel = viewModel;
        this.pages = pages;
    }
}
