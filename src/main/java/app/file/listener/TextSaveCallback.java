package app.file.listener;

import com.dorrador.bigbang.ocr.file.ui.fragment.TextSlideRecognitionResultFragment;
import com.dorrador.bigbang.ocr.file.viewmodel.SlideRecognitionResultViewModel;

import java.util.ArrayList;

import app.file.share.task.ShareHandler;
import app.file.task.GenerateExcelTask;

/**
 * Builds an Excel file from the given list in the background once sharing starts.
 */
public class TextSaveCallback implements ShareHandler.ShareTaskStarter {
    public final TextSlideRecognitionResultFragment fragment;
    public final ArrayList list;

    public TextSaveCallback(TextSlideRecognitionResultFragment fragment, ArrayList list) {
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public void start() {
        SlideRecognitionResultViewModel vm = fragment.viewModel;
        String name = fragment.shareRequest.getFileName();
        // The loading flag is set before the work is queued. LiveData.setValue has to be called on
        // the main thread.
        vm.loading.setValue(Boolean.TRUE);
        vm.postBackground(new GenerateExcelTask(vm, list, name));
    }
}
