package app.scan.ocr.core.file.task;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.viewmodel.A4DetailViewModel;

import java.util.List;

/**
 * Hands the files left after filtering to the screen, with the date type they were filtered by.
 */
public final class FilterFilesTask implements Runnable {
    public final A4DetailViewModel viewModel;
    public final List<ScanFile> files;
    public final int dateType;

    public FilterFilesTask(A4DetailViewModel viewModel, List<ScanFile> files, int dateType) {
        this.viewModel = viewModel;
        this.files = files;
        this.dateType = dateType;
    }

    @Override
    public void run() {
        viewModel.filesLiveData.postValue(files);
        viewModel.countLiveData.postValue(files.size());
    }
}
