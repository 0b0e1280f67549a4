/*
 * Runs when a share step completes. It turns on the view model's loading flag, then posts to the
 * background a GenerateExcelTask built from the stored list and the share request's file name.
 */
package app.file.listener;

import com.dorrador.bigbang.ocr.file.ui.fragment.TextSlideRecognitionResultFragment;
import com.dorrador.bigbang.ocr.file.viewmodel.SlideRecognitionResultViewModel;

import java.util.ArrayList;

import com.dorrador.bigbang.ocr.file.utils.ShareHandler;
import com.dorrador.bigbang.ocr.file.utils.CompletionListener;
import app.file.task.GenerateExcelTask;

public class TextSaveCallback implements CompletionListener {
    public final TextSlideRecognitionResultFragment fragment;
    public final ArrayList list;

    public TextSaveCallback(TextSlideRecognitionResultFragment fragment, ArrayList list) {
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public void onComplete() {
        SlideRecognitionResultViewModel vm = fragment.viewModel;
        String name = fragment.shareRequest.getFileName();
        // Loading is raised before the task is posted, so the flag is already set when the
        // background work starts.
        vm.loading.setValue(Boolean.TRUE);
        vm.postBackground(new GenerateExcelTask(vm, list, name));
    }
}
