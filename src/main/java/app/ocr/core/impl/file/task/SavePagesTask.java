package app.ocr.core.impl.file.task;

import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.viewmodel.A4DetailViewModel;

import app.model.ScanList;

import java.util.List;

/**
 * On leaving, saves the files that were rotated (their ids are in selectedKeys), then takes the
 * loading state down and posts the page count to eventLiveData, which goes on with leaving.
 */
public final class SavePagesTask implements Runnable {
    public final A4DetailViewModel viewModel;
    public final ScanList group;
    public final List pages;

    public SavePagesTask(A4DetailViewModel viewModel, ScanList group, List pages) {
        this.viewModel = viewModel;
        this.group = group;
        this.pages = pages;
    }

    @Override
    public void run() {
        for (ScanFile file : group.getAllFiles()) {
            if (viewModel.selectedKeys.contains(file.getFileId())) {
                BusinessFileManager.pictureManager().updateFile(file);
            }
        }
        viewModel.selectedKeys.clear();
        viewModel.loadingLiveData.postValue(Boolean.FALSE);
        viewModel.eventLiveData.postValue(pages.size());
    }
}
