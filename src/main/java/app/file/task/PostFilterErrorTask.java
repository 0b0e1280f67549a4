/*
 * Looks up the filter_error_2 string through the view model's app context and posts it to
 * filterError for observers to show.
 */
package app.file.task;

import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.viewmodel.A4AdjustViewModel;

public class PostFilterErrorTask implements Runnable {
    public final A4AdjustViewModel viewModel;

    public PostFilterErrorTask(A4AdjustViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        String fe = viewModel.appContext.getString(R.string.filter_error_2);
        viewModel.filterError.postValue(fe);
    }
}
