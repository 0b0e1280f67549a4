package app.scan.ocr.core.file.task;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.viewmodel.A4DetailViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the thumbnail of every valid file of the list, then hands the processed list to the screen.
 */
public final class ProcessFilesTask implements Runnable {
    public final A4DetailViewModel viewModel;
    public final int type;
    public final List<ScanFile> files;

    public ProcessFilesTask(A4DetailViewModel viewModel, int type, List<ScanFile> files) {
        this.viewModel = viewModel;
        this.type = type;
        this.files = files;
    }

    @Override
    public void run() {
        List<ScanFile> processed = new ArrayList<>();
        for (ScanFile file : files) {
            if (viewModel.fileChecker.isValid(file)) {
                viewModel.getCachedTask(file).load();
                processed.add(file);
            }
        }
        LogUtils.log(3, "processFiles type=" + type + ", count=" + processed.size());
        viewModel.listLiveData.postValue(processed);
    }
}
