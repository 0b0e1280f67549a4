/*
 * Saves the given table text into the view model at the fragment's current index, then tells the
 * fragment that its results changed.
 */
package app.file.listener;

import com.dorrador.bigbang.ocr.file.ui.fragment.TableSlideRecognitionResultFragment;

public class TableRecognitionRunnable implements Runnable {
    public final TableSlideRecognitionResultFragment fragment;
    public final String text;

    public TableRecognitionRunnable(TableSlideRecognitionResultFragment fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public void run() {
        // currentIndex is read when the task runs, not when it was created.
        fragment.viewModel.saveTableResult(text, fragment.currentIndex);
        fragment.notifyResultsChanged();
    }
}
