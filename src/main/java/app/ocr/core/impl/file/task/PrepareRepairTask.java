package app.ocr.core.impl.file.task;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.viewmodel.A4DetailViewModel;

import java.util.ArrayList;

/**
 * Before the repair panel works on a page, its files' images are decoded, with the loading state
 * up meanwhile.
 */
public final class PrepareRepairTask implements Runnable {
    public final A4DetailViewModel viewModel;
    public final ArrayList<ScanFile> files;

    public PrepareRepairTask(A4DetailViewModel viewModel, ArrayList<ScanFile> files) {
        this.viewModel = viewModel;
        this.files = files;
    }

    @Override
    public void run() {
        viewModel.loadingLiveData.postValue(Boolean.TRUE);
        try {
            for (ScanFile file : files) {
                viewModel.getCachedTask(file).load();
            }
        } finally {
            viewModel.loadingLiveData.postValue(Boolean.FALSE);
        }
    }
}
