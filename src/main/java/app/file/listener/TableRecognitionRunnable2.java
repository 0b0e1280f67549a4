/*
 * Pushes the fragment's current index into its view model when run, so the model follows the
 * fragment's position.
 */
package app.file.listener;

import com.dorrador.bigbang.ocr.file.ui.fragment.TableSlideRecognitionResultFragment;

public final class TableRecognitionRunnable2 implements Runnable {
    public final TableSlideRecognitionResultFragment fragment;

    public TableRecognitionRunnable2(TableSlideRecognitionResultFragment tableSlideRecognitionResultFragment) {
        this.fragment = tableSlideRecognitionResultFragment;
    }

    @Override
    public final void run() {
        // The index is read when the runnable runs, not when it is built, so a change made before
        // it runs is picked up.
        TableSlideRecognitionResultFragment fragment = this.fragment;
        fragment.viewModel.setCurrentIndex(fragment.currentIndex);
    }
}
