/*
 * Receives table text through ValueCallback and posts a RunThenPostTask to the view model's
 * background. The task wraps a TableRecognitionRunnable save of that text together with the onDone
 * runnable.
 */
package app.file.listener;

import android.webkit.ValueCallback;

import com.dorrador.bigbang.ocr.file.ui.fragment.TableSlideRecognitionResultFragment;
import com.dorrador.bigbang.ocr.file.viewmodel.SlideRecognitionResultViewModel;

import app.file.task.RunThenPostTask;

public class TableTextCallback implements ValueCallback {
    public final TableSlideRecognitionResultFragment fragment;
    public final Runnable onDone;

    public TableTextCallback(TableSlideRecognitionResultFragment fragment, Runnable onDone) {
        this.fragment = fragment;
        this.onDone = onDone;
    }

    @Override
    public void onReceiveValue(Object data) {
        SlideRecognitionResultViewModel vm = fragment.viewModel;
        // The save task captures the text now but reads the fragment's current index only when it
        // runs, so a page change in between saves the text to the new page.
        TableRecognitionRunnable saveTask = new TableRecognitionRunnable(fragment, (String) data);
        vm.postBackground(new RunThenPostTask(vm, saveTask, onDone));
    }
}
