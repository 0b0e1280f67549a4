/*
 * Saves the given text as the table result for the current page through the view model, keeps the
 * returned flag in textModified, and then, if a host listener is set, reports the fragment's files
 * as updated.
 */
package app.file.listener;

import com.dorrador.bigbang.ocr.file.ui.fragment.TextSlideRecognitionResultFragment;

public final class TextSlideLoadRunnable implements Runnable {
    public final TextSlideRecognitionResultFragment fragment;
    public final String currentText;

    public TextSlideLoadRunnable(TextSlideRecognitionResultFragment fm, String s) {
        this.fragment = fm;
        this.currentText = s;
    }

    @Override
    public final void run() {
        TextSlideRecognitionResultFragment fm = this.fragment;
        String s = this.currentText;
        fm.textModified = fm.viewModel.saveTableResult(s, fm.currentIndex);
        TextSlideRecognitionResultFragment.ResultHostCallback l = fm.listener;
        if (l != null) {
            l.onFilesUpdated(fm.files);
        }
    }
}
