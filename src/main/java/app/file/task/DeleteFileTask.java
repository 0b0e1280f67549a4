/*
 * Deletes the file at each entry's path, then posts true to the view model's deleteDone live data
 * to signal completion.
 */
package app.file.task;

import com.dorrador.bigbang.ocr.file.bean.FileInfoBean;
import com.dorrador.bigbang.ocr.file.viewmodel.OfficeTransformViewModel;

import java.util.List;

import app.common.FileUtils;

public final class DeleteFileTask implements Runnable {
    public final OfficeTransformViewModel viewModel;
    public final List files;

    @Override
    public final void run() {
        OfficeTransformViewModel vm = this.viewModel;
        List fts = this.files;
        for(int i = 0; i < fts.size(); i++) {
            // Each element is cast to FileInfoBean, and the result of deleteFile is not checked.
            FileUtils.deleteFile(((FileInfoBean) fts.get(i)).getFilePath());
        }

        // postValue lets this run off the main thread.
        vm.deleteDone.postValue((Boolean.TRUE));
    }

    public DeleteFileTask(OfficeTransformViewModel viewModel, List files) {
        this.viewModel = viewModel;
        this.files = files;
    }
}
