package app.ocr.core.impl.file.task;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.viewmodel.A4DetailViewModel;

import app.model.ScanList;
import app.scan.ocr.core.file.thumbnail.ThumbnailLoader;

/**
 * When the screen goes away, the decoded images of the group's files are dropped.
 */
public final class ReleaseGroupTask implements Runnable {
    public final A4DetailViewModel viewModel;
    public final ScanList group;

    public ReleaseGroupTask(A4DetailViewModel viewModel, ScanList group) {
        this.viewModel = viewModel;
        this.group = group;
    }

    @Override
    public void run() {
        if (group == null) {
            return;
        }
        for (ScanFile file : group.getAllFiles()) {
            ThumbnailLoader loader;
            synchronized (viewModel.taskCache) {
                loader = viewModel.taskCache.remove(file.getFileId());
            }
            if (loader != null) {
                loader.release();
            }
        }
    }
}
