/*
 * Builds a PDF once export completes, from every file of the fragment rather than only the current
 * one, named with the file name held by the fragment's share handler. The result goes to a
 * SlideExportCallback wrapping the view model.
 */
package app.file.listener;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.fragment.TextSlideRecognitionResultFragment;
import com.dorrador.bigbang.ocr.file.viewmodel.SlideRecognitionResultViewModel;

import app.file.share.task.PdfUtil;
import com.dorrador.bigbang.ocr.file.utils.ShareHandler;
import com.dorrador.bigbang.ocr.file.utils.CompletionListener;
import app.file.task.SlideExportCallback;

import java.util.ArrayList;
import java.util.Objects;

public final class TextResultSaver implements CompletionListener {
    public final TextSlideRecognitionResultFragment fragment;

    public TextResultSaver(TextSlideRecognitionResultFragment textSlideRecognitionResultFragment) {
        this.fragment = textSlideRecognitionResultFragment;
    }

    public final void onComplete() {
        TextSlideRecognitionResultFragment textSlideRecognitionResultFragment = this.fragment;
        SlideRecognitionResultViewModel textViewModel = textSlideRecognitionResultFragment.viewModel;
        ArrayList<ScanFile> arrayList = textSlideRecognitionResultFragment.files;
        // shareRequest is assigned by TextResultLoadRunnable; if it is still null, this throws
        // NullPointerException.
        String fileName = textSlideRecognitionResultFragment.shareRequest.getFileName();
        // requireNonNull fails fast on a missing view model before any PDF work begins.
        Objects.requireNonNull(textViewModel);
        PdfUtil.getInstance().createPdf(arrayList, fileName, new SlideExportCallback(textViewModel), "TextRecognitionResultEditActivity");
    }
}
