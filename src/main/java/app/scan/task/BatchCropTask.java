/*
 * Starts one ColorFilterTask per picture through ThreadUtils.b. Each task gets its index, the
 * shared results list and a latch sized to the picture count. The task then blocks until the latch
 * reaches zero and posts ScanFailedTask to the presenter's handler.
 */
package app.scan.task;

import com.dorrador.bigbang.ocr.common.utils.ThreadUtils;

import java.util.List;
import java.util.concurrent.CountDownLatch;

// 批量裁剪任务
public final class BatchCropTask implements Runnable {
    public final ColorFilterPresenter presenter;
    public final List pictures;
    public final List results;

    public BatchCropTask(ColorFilterPresenter presenter, List pictures, List results) {
        this.presenter = presenter;
        this.pictures = pictures;
        this.results = results;
    }

    @Override
    public final void run() {
        ColorFilterPresenter presenter = this.presenter;
        List pictures = this.pictures;
        List results = this.results;
        CountDownLatch latch = new CountDownLatch(pictures.size());
        for (int i = 0; i < pictures.size(); i++) {
            ThreadUtils.b(new ColorFilterTask(presenter, pictures, i, results, latch));
        }

        try {
            // With an empty list the latch starts at zero and await returns at once; if
            // interrupted, the trace is printed and the post still happens.
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        presenter.handler.post(new ScanFailedTask(presenter));
    }
}
