package app.scan.ocr.core.common.base.ui.mvvm.task;

import com.dorrador.bigbang.ocr.common.base.ui.mvvm.viewmodel.BaseViewModel;

/**
 * Runs a view model's work off the main thread and takes the loading state down when it is done,
 * also when the work throws.
 */
public final class LoadingTask implements Runnable {
    public final BaseViewModel viewModel;
    public final Runnable action;

    public LoadingTask(BaseViewModel viewModel, Runnable action) {
        this.viewModel = viewModel;
        this.action = action;
    }

    @Override
    public void run() {
        try {
            action.run();
        } finally {
            viewModel.loadingLiveData.postValue(Boolean.FALSE);
        }
    }
}
