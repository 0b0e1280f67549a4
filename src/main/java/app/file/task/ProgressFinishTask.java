/*
 * Closes out a progress run on the A4 adjust view model by clearing the loading flag and
 * publishing a final ProgressBean of the counter's current value over total, with its flag set to
 * false.
 */
package app.file.task;

import com.dorrador.bigbang.ocr.common.base.bean.ProgressBean;
import com.dorrador.bigbang.ocr.file.viewmodel.A4AdjustViewModel;

import java.util.concurrent.atomic.AtomicInteger;

public class ProgressFinishTask implements Runnable {
    public final AtomicInteger counter;
    public final int total;
    public final A4AdjustViewModel viewModel;

    public ProgressFinishTask(A4AdjustViewModel viewModel, AtomicInteger counter, int total) {
        this.viewModel = viewModel;
        this.counter = counter;
        this.total = total;
    }

    @Override
    public void run() {
        viewModel.loading.postValue(false);
        // setValue must be called on the main thread, so this task has to run there.
        viewModel.progressData.setValue(
                new ProgressBean(counter.get(), total, false));
    }
}
