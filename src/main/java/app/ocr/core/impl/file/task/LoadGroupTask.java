package app.ocr.core.impl.file.task;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.viewmodel.A4DetailViewModel;

import app.model.ScanList;
import handler.MainHandler;

/**
 * Decodes the images of the start page and of its neighbours, then posts the callback to the main
 * thread.
 */
public final class LoadGroupTask implements Runnable {
    public final A4DetailViewModel viewModel;
    public final ScanList group;
    public final int index;
    public final Runnable callback;

    public LoadGroupTask(A4DetailViewModel viewModel, ScanList group, int index, Runnable callback) {
        this.viewModel = viewModel;
        this.group = group;
        this.index = index;
        this.callback = callback;
    }

    @Override
    public void run() {
        for (int page = index - 1; page <= index + 1; page++) {
            if (page < 0 || page >= group.size2()) {
                continue;
            }
            for (ScanFile file : group.getFiles(page)) {
                viewModel.getCachedTask(file).load();
            }
        }
        MainHandler.get().post(callback);
    }
}
