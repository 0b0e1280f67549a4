/*
 * Receives a value through ValueCallback and posts a ConditionalCallbackTask to the view model's
 * background. The task holds the value as a String, together with the page position and the
 * completion runnable.
 */
package app.file.listener;

import android.webkit.ValueCallback;

import com.dorrador.bigbang.ocr.file.ui.fragment.TableSlideRecognitionResultFragment;
import com.dorrador.bigbang.ocr.file.viewmodel.SlideRecognitionResultViewModel;

import app.file.task.ConditionalCallbackTask;

public class TableRecognitionCallback implements ValueCallback {
    public final TableSlideRecognitionResultFragment fragment;
    public final int position;
    public final Runnable onDone;

    public TableRecognitionCallback(TableSlideRecognitionResultFragment fragment, int position, Runnable onDone) {
        this.fragment = fragment;
        this.position = position;
        this.onDone = onDone;
    }

    @Override
    public void onReceiveValue(Object data) {
        SlideRecognitionResultViewModel vm = fragment.viewModel;
        // The value is cast to String, so any other type throws before anything is posted. The
        // view model is read from the fragment when the value arrives, not at construction.
        vm.postBackground(new ConditionalCallbackTask(vm, (String) data, position, onDone));
    }
}
