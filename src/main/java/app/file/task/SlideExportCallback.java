/*
 * Maps PDF generation events for the slide result screen onto the view model's loading and
 * loadingMessage values. Page progress is ignored. Success and error both post their string as the
 * message before turning loading off, so observers see the message while loading is still true.
 */
package app.file.task;

import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.viewmodel.SlideRecognitionResultViewModel;

import app.common.FileUtils;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import app.file.share.task.PdfUtil;

public class SlideExportCallback implements PdfUtil.PdfListener {

    public final SlideRecognitionResultViewModel viewModel;

    public SlideExportCallback(SlideRecognitionResultViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onStart() {
        viewModel.loading.postValue(true);
    }

    @Override
    public void onPageProgress(int current, int total) {
    }

    @Override
    public void onSuccess(String message) {
        viewModel.loadingMessage.postValue(message);
        viewModel.loading.postValue(false);
    }

    @Override
    public void onError(String path) {
        // On error, the path string itself becomes the loading message; no toast is shown here.
        viewModel.loadingMessage.postValue(path);
        viewModel.loading.postValue(false);
    }

}
