/*
 * Lists the files of three folders, merges them in folder order, sorts the result with
 * FileTimeComparator and posts it to the view model's fileList.
 */
package app.file.task;

import com.dorrador.bigbang.ocr.file.viewmodel.OfficeTransformViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.file.share.task.FileTimeComparator;
import app.file.share.task.FolderListUtils;

public final class LoadSortedFilesTask implements Runnable {
    public final OfficeTransformViewModel viewModel;

    @Override
    public final void run() {
        OfficeTransformViewModel vm = this.viewModel;
        List fts = FolderListUtils.listFiles(FolderListUtils.firstFolder);
        List cfs = FolderListUtils.listFiles(FolderListUtils.secondFolder);

        List ofs = FolderListUtils.listFiles(FolderListUtils.thirdFolder);
        List aft = new ArrayList();
        ((List)aft).addAll(fts);
        ((List)aft).addAll(cfs);
        ((List)aft).addAll(ofs);

        // Collections.sort is stable, so entries the comparator ranks equal keep their merge
        // order: first folder, then second, then third.
        Collections.sort((List)aft, FileTimeComparator.INSTANCE);

        // postValue allows this to run on a background thread.
        vm.fileList.postValue((aft));
    }

    public LoadSortedFilesTask(OfficeTransformViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
