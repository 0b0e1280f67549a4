/*
 * Publishes the current value of a shared AtomicInteger counter against a fixed total to the A4
 * adjust view model's progress data.
 */
package app.file.task;

import com.dorrador.bigbang.ocr.common.base.bean.ProgressBean;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.viewmodel.A4AdjustViewModel;

import java.util.concurrent.atomic.AtomicInteger;

public class ProgressUpdateTask implements Runnable {
    public final AtomicInteger counter;
    public final int total;
    public final A4AdjustViewModel viewModel;

    public ProgressUpdateTask(A4AdjustViewModel viewModel, AtomicInteger counter, int total) {
        this.viewModel = viewModel;
        this.counter = counter;
        this.total = total;
    }

    @Override
    public void run() {
        // Example with total 4: counter 2 gives ProgressBean(2, 4, true), and counter 4 gives (4,
        // 4, false) plus the saving message. Both branches use setValue, so this must run on the
        // main thread.
        if (counter.get() >= total) {
            viewModel.progressData.setValue(
                    new ProgressBean(counter.get(), total, false));
            viewModel.loadingMessage.setValue(viewModel.appContext.getString(R.string.saving));
        } else {
            viewModel.progressData.setValue(
                    new ProgressBean(counter.get(), total, true));
        }
    }
}
