package app.file.listener;

import com.dorrador.bigbang.ocr.file.ui.fragment.TextSlideRecognitionResultFragment;
import com.dorrador.bigbang.ocr.file.viewmodel.SlideRecognitionResultViewModel;

import app.file.share.task.ShareHandler;
import app.file.task.GenerateSingleWordPdfTask;

public final class SlideOcrTaskCallback implements ShareHandler.ShareTaskStarter {
    public final TextSlideRecognitionResultFragment f;
    public final String t;
    public SlideOcrTaskCallback(TextSlideRecognitionResultFragment fragment, String str) {
        this.f = fragment;
        this.t = str;
    }
    @Override
    public final void start() {
        TextSlideRecognitionResultFragment fragment = this.f;
        String resultStr = this.t;
        SlideRecognitionResultViewModel viewModel = fragment.viewModel;
        String fileName = fragment.fileInfo.filename();
        viewModel.loading.setValue(true);
        viewModel.postBackground(new GenerateSingleWordPdfTask(viewModel, resultStr, false, fileName));
    }
}
