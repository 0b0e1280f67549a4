package app.ocr.core.impl.common.base.mvvm.viewmodel.task;

import com.dorrador.bigbang.ocr.common.base.ui.mvvm.viewmodel.BaseViewModel;

/**
 * Posted to the main thread: puts the view model's loading state up, then runs the task on the
 * background pool (the task takes the state down).
 */
public final class ViewModelRunnable implements Runnable {
    public final BaseViewModel viewModel;
    public final Runnable task;

    public ViewModelRunnable(BaseViewModel viewModel, Runnable task) {
        this.viewModel = viewModel;
        this.task = task;
    }

    @Override
    public void run() {
        viewModel.loadingLiveData.setValue(Boolean.TRUE);
        BaseViewModel.runAsync(task);
    }
}
