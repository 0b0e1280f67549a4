/*
 * Ends a loading state by posting false to the loading flag and setting the save progress to the
 * counter's current value out of the total.
 */
package app.file.task;

import com.dorrador.bigbang.ocr.common.base.bean.ProgressBean;
import com.dorrador.bigbang.ocr.file.viewmodel.A4AdjustViewModel;

import java.util.concurrent.atomic.AtomicInteger;

public class HideLoadingTask implements Runnable {
    public final A4AdjustViewModel viewModel;
    public final AtomicInteger counter;
    public final int total;

    public HideLoadingTask(A4AdjustViewModel viewModel, AtomicInteger counter, int total) {
        this.viewModel = viewModel;
        this.counter = counter;
        this.total = total;
    }

    @Override
    public void run() {
        viewModel.loading.postValue(false);
        // setValue must run on the main thread, unlike the postValue above; the false flag marks
        // the progress as finished rather than ongoing.
        viewModel.saveProgress.setValue(new ProgressBean(counter.get(), total, false));
    }
}
