/*
 * Starts Excel generation for the slide result: it reads the file name from the fragment's share
 * request, sets the view model's loading value to true, and posts a GenerateExcelTask over the
 * view model's files to its background work.
 */
package app.file.listener;

import com.dorrador.bigbang.ocr.file.utils.ShareHandler;
import com.dorrador.bigbang.ocr.file.utils.CompletionListener;
import app.file.task.GenerateExcelTask;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.fragment.TextSlideRecognitionResultFragment;
import com.dorrador.bigbang.ocr.file.viewmodel.SlideRecognitionResultViewModel;

import java.util.ArrayList;

public final class TextSlideSaveAction implements CompletionListener {
    public final TextSlideRecognitionResultFragment fragment;

    public TextSlideSaveAction(TextSlideRecognitionResultFragment p_fm) {
        this.fragment = p_fm;
    }

    @Override
    public final void onComplete() {
        TextSlideRecognitionResultFragment fm = fragment;
        SlideRecognitionResultViewModel vm = fm.viewModel;
        String fileName = fm.shareRequest.getFileName();
        ArrayList<ScanFile> files = vm.files;
        // setValue is LiveData's main-thread setter, so onComplete must be called on the main
        // thread; loading is raised before the task is posted.
        vm.loading.setValue(Boolean.TRUE);
        vm.postBackground(new GenerateExcelTask(vm, files, fileName));
    }
}
