/*
 * Receives a string value and moves its handling to the background. It wraps the value in a
 * SlideJsValueHandler for the fragment and posts a JsResultTask, which also carries the stored
 * runnable, through the view model's postBackground.
 */
package app.file.listener;

import android.webkit.ValueCallback;

import com.dorrador.bigbang.ocr.file.ui.fragment.TextSlideRecognitionResultFragment;
import com.dorrador.bigbang.ocr.file.viewmodel.SlideRecognitionResultViewModel;

import app.file.task.JsResultTask;

public final class SlideJsResultCallback implements ValueCallback<String> {
    public final TextSlideRecognitionResultFragment f;
    public final Runnable r;
    public SlideJsResultCallback(TextSlideRecognitionResultFragment fragment, Runnable runnable) {
        this.f = fragment;
        this.r = runnable;
    }
    @Override
    public final void onReceiveValue(String t) {
        String str = t;
        SlideRecognitionResultViewModel viewModel = this.f.viewModel;
        SlideJsValueHandler handler = new SlideJsValueHandler(this.f, str);
        viewModel.postBackground(new JsResultTask(viewModel, handler, this.r));
    }
}
