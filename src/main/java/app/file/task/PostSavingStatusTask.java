/*
 * Sets the view model's loading message to the saving string; because it uses setValue, it must
 * run on the main thread.
 */
package app.file.task;

import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.viewmodel.A4AdjustViewModel;

public class PostSavingStatusTask implements Runnable {
    public final A4AdjustViewModel viewModel;

    public PostSavingStatusTask(A4AdjustViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        viewModel.loadingMessage.setValue(viewModel.appContext.getString(R.string.saving));
    }
}
