/*
 * Completion callback that builds a PDF from the captured list of paths, named after the
 * fragment's file name. The outcome goes to the view model through a SlideExportCallback.
 */
package app.file.listener;

import com.dorrador.bigbang.ocr.file.ui.fragment.TextSlideRecognitionResultFragment;
import com.dorrador.bigbang.ocr.file.viewmodel.SlideRecognitionResultViewModel;

import java.util.ArrayList;

import app.file.share.task.PdfUtil;
import com.dorrador.bigbang.ocr.file.utils.ShareHandler;
import com.dorrador.bigbang.ocr.file.utils.CompletionListener;
import app.file.task.SlideExportCallback;

public final class RecognitionSaveCallback implements CompletionListener {
    public final TextSlideRecognitionResultFragment f;
    public final ArrayList<String> p;
    public RecognitionSaveCallback(TextSlideRecognitionResultFragment fragment, ArrayList<String> arrayList) {
        this.f = fragment;
        this.p = arrayList;
    }
    @Override
    public final void onComplete() {
        TextSlideRecognitionResultFragment fragment = this.f;
        ArrayList<String> paths = this.p;
        SlideRecognitionResultViewModel viewModel = fragment.viewModel;
        // The file name is read when onComplete runs, not when the callback was created, so a
        // change made in between is used.
        String fileName = fragment.fileInfo.filename();
        PdfUtil.getInstance().createPdf(paths, fileName, new SlideExportCallback(viewModel), "TextRecognitionResultEditActivity");
    }
}
