/*
 * Takes the value returned by a WebView script evaluation as a String and hands it, with the page
 * index and a follow-up Runnable, to a ConditionalCallbackTask posted to the view model's
 * background work.
 */
package app.file.listener;

import android.webkit.ValueCallback;

import app.file.task.ConditionalCallbackTask;
import com.dorrador.bigbang.ocr.file.ui.fragment.TextSlideRecognitionResultFragment;
import com.dorrador.bigbang.ocr.file.viewmodel.SlideRecognitionResultViewModel;

public final class TextSlideEvalCallback implements ValueCallback {
    public final TextSlideRecognitionResultFragment fragment;
    public final int index;
    public final Runnable callback;

    public TextSlideEvalCallback(TextSlideRecognitionResultFragment fm, int i, Runnable cb) {
        this.fragment = fm;
        this.index = i;
        this.callback = cb;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        SlideRecognitionResultViewModel vm = fragment.viewModel;
        // The value must be a String or null for the cast; the index and callback pass through
        // unchanged.
        vm.postBackground(new ConditionalCallbackTask(vm, (String) obj, index, callback));
    }
}
