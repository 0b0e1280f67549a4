/*
 * Starts Excel generation for the table results once the export dialog completes. It takes the
 * file name from the export dialog and the files from the view model, sets the view model's
 * loading flag to true, then posts a GenerateExcelTask to run in the background.
 */
package app.file.listener;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.fragment.TableSlideRecognitionResultFragment;
import com.dorrador.bigbang.ocr.file.viewmodel.SlideRecognitionResultViewModel;

import com.dorrador.bigbang.ocr.file.utils.ShareHandler;
import com.dorrador.bigbang.ocr.file.utils.CompletionListener;
import app.file.task.GenerateExcelTask;

import java.util.ArrayList;

public final class TableResultSaver implements CompletionListener {
    public final TableSlideRecognitionResultFragment fragment;

    public TableResultSaver(TableSlideRecognitionResultFragment tableSlideRecognitionResultFragment) {
        this.fragment = tableSlideRecognitionResultFragment;
    }

    public final void onComplete() {
        TableSlideRecognitionResultFragment tableSlideRecognitionResultFragment = this.fragment;
        SlideRecognitionResultViewModel folderClassifyViewModel = tableSlideRecognitionResultFragment.viewModel;
        String fileName = tableSlideRecognitionResultFragment.exportDialog.getFileName();
        ArrayList<ScanFile> arrayList = folderClassifyViewModel.files;
        // Loading is raised before the task is posted, so observers get true before any result of
        // the task.
        folderClassifyViewModel.loading.setValue(Boolean.TRUE);
        folderClassifyViewModel.postBackground(new GenerateExcelTask(folderClassifyViewModel, arrayList, fileName));
    }
}
