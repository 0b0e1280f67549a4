package app.file.task;

import com.dorrador.bigbang.ocr.common.base.bean.ProgressBean;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.viewmodel.A4AdjustViewModel;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Updates the save progress of the view model.
 * While the counter is below the total, the progress is shown as ongoing.
 * Once the counter reaches the total, the progress is shown as finished and the saving message is set.
 */
public class UpdateProgressTask implements Runnable {
    public final A4AdjustViewModel viewModel;
    public final AtomicInteger counter;
    public final int total;

    /**
     * Constructor for UpdateProgressTask initializes the class dependencies.
     * @param viewModel The view model holding the progress
     * @param counter An AtomicInteger instance for tracking progress
     * @param total The total count of items
     */
    public UpdateProgressTask(A4AdjustViewModel viewModel, AtomicInteger counter, int total) {
        this.viewModel = viewModel;
        this.counter = counter;
        this.total = total;
    }

    @Override
    public void run() {
        // A counter above total also counts as finished. For example, 3 of 5 shows ongoing, while
        // 5 of 5 shows finished with the saving message.
        if (counter.get() >= total) {
            // setValue is used, so this must run on the main thread. The counter is read twice and
            // may change in between.
            viewModel.saveProgress.setValue(new ProgressBean(counter.get(), total, false));
            viewModel.loadingMessage.setValue(viewModel.appContext.getString(R.string.saving));
        } else {
            viewModel.saveProgress.setValue(new ProgressBean(counter.get(), total, true));
        }
   }
}
