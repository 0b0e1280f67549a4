/*
 * Generates a single Word or PDF document from one string: it takes the file name from the
 * fragment's share request, sets loading to true, and posts a GenerateSingleWordPdfTask with the
 * text and a true flag to the view model's background work.
 */
package app.file.listener;

import com.dorrador.bigbang.ocr.file.utils.ShareHandler;
import com.dorrador.bigbang.ocr.file.utils.CompletionListener;
import app.file.task.GenerateSingleWordPdfTask;
import com.dorrador.bigbang.ocr.file.ui.fragment.TextSlideRecognitionResultFragment;
import com.dorrador.bigbang.ocr.file.viewmodel.SlideRecognitionResultViewModel;

public final class TextSlideTextSaveAction implements CompletionListener {
    public final TextSlideRecognitionResultFragment fragment;
    public final String text;

    public TextSlideTextSaveAction(TextSlideRecognitionResultFragment p_fm, String s) {
        this.fragment = p_fm;
        this.text = s;
    }

    @Override
    public final void onComplete() {
        TextSlideRecognitionResultFragment fm = fragment;
        String s = text;
        SlideRecognitionResultViewModel vm = fm.viewModel;
        String fileName = fm.shareRequest.getFileName();
        // Loading is switched on before the task is posted, so the indicator is up before
        // generation can finish; setValue requires the main thread.
        vm.loading.setValue(Boolean.TRUE);
        vm.postBackground(new GenerateSingleWordPdfTask(vm, s, true, fileName));
    }
}
