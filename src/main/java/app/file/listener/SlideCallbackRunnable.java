/*
 * Both the listener and the results are read when the runnable executes, not when it is built, so
 * whatever the fragment holds at that moment is delivered.
 */
package app.file.listener;

import com.dorrador.bigbang.ocr.file.ui.fragment.TextSlideRecognitionResultFragment;

// 若存在监听器，则把当前结果交给它
public final class SlideCallbackRunnable implements Runnable {
    public final TextSlideRecognitionResultFragment f;
    public SlideCallbackRunnable(TextSlideRecognitionResultFragment fragment) {
        this.f = fragment;
    }
    @Override
    public final void run() {
        TextSlideRecognitionResultFragment.ResultListener listener = this.f.resultListener;
        if (listener != null) {
            listener.onResultsChanged(this.f.results);
        }
    }
}
