/*
 * Completion callback that sets the view model's loading flag and then posts a
 * GenerateSingleWordPdfTask. The task is built from the captured result string, false, and the
 * fragment's current file name.
 */
package app.file.listener;

import com.dorrador.bigbang.ocr.file.ui.fragment.TextSlideRecognitionResultFragment;
import com.dorrador.bigbang.ocr.file.viewmodel.SlideRecognitionResultViewModel;

import com.dorrador.bigbang.ocr.file.utils.ShareHandler;
import com.dorrador.bigbang.ocr.file.utils.CompletionListener;
import app.file.task.GenerateSingleWordPdfTask;

public final class SlideOcrTaskCallback implements CompletionListener {
    public final TextSlideRecognitionResultFragment f;
    public final String t;
    public SlideOcrTaskCallback(TextSlideRecognitionResultFragment fragment, String str) {
        this.f = fragment;
        this.t = str;
    }
    @Override
    public final void onComplete() {
        TextSlideRecognitionResultFragment fragment = this.f;
        String resultStr = this.t;
        SlideRecognitionResultViewModel viewModel = fragment.viewModel;
        String fileName = fragment.fileInfo.filename();
        // Loading is switched on before the task is posted, so it is already set when the
        // background work begins.
        viewModel.loading.setValue(true);
        viewModel.postBackground(new GenerateSingleWordPdfTask(viewModel, resultStr, false, fileName));
    }
}
