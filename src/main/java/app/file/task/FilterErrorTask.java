/*
 * Posts a localized filter error string to the A4 adjust view model's errorMessage; postValue lets
 * this run from any thread.
 */
package app.file.task;

import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.viewmodel.A4AdjustViewModel;

public class FilterErrorTask implements Runnable {
    public final A4AdjustViewModel viewModel;

    public FilterErrorTask(A4AdjustViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        viewModel.errorMessage.postValue(viewModel.appContext.getString(R.string.filter_error_2));
    }
}
