/*
 * Saves a table result for one file ID and index through the slide recognition view model. When
 * the save returns true and a callback was given, it hands that callback to the view model to run
 * on the main thread.
 */
package app.file.task;

import com.dorrador.bigbang.ocr.file.viewmodel.SlideRecognitionResultViewModel;

public final class ConditionalCallbackTask implements Runnable {
    public final SlideRecognitionResultViewModel viewModel;
    public final String fileId;
    public final int index;
    public final Runnable callback;

    @Override
    public void run() {
        String fi = this.fileId;
        int ti = this.index;
        Runnable oa = callback;

        // A false return or a null callback ends the run without scheduling anything.
        boolean shouldProceed = viewModel.saveTableResult(fi, ti);
        if (shouldProceed && oa != null) {
            viewModel.runOnMainThread(oa);
        }
    }
    public ConditionalCallbackTask(SlideRecognitionResultViewModel viewModel, String fileId, int index, Runnable callback) {
        this.viewModel = viewModel;
        this.fileId = fileId;
        this.index = index;
        this.callback = callback;
    }
}
