/*
 * When run, resolves R.string.saving through the view model's appContext and stores it in
 * loadingMessage with setValue, not a deferred post.
 */
package app.file.task;

import com.dorrador.bigbang.ocr.common.base.ui.mvvm.viewmodel.BaseViewModel;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.viewmodel.A4AdjustViewModel;

/**
 * Shows the "saving" text through the view model's loading message.
 */
public class ShowSavingRunnable implements Runnable {
    public final A4AdjustViewModel viewModel;

    public ShowSavingRunnable(A4AdjustViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        // The A4 view model is used through its BaseViewModel type, from which loadingMessage and
        // appContext are reached.
        BaseViewModel baseViewModel = this.viewModel;
        int tag = A4AdjustViewModel.TAG;
        baseViewModel.loadingMessage.setValue(baseViewModel.appContext.getString(R.string.saving));
    }
}
