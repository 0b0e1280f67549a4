/*
 * Opens the share dialog for the text result page shown now. It wraps the current file in a
 * one-item list and creates a fresh share handler, stored on the fragment. It registers Excel, PDF
 * and image sharing on that same list with their save callbacks, sets the preview, Excel and
 * source types, shows the dialog and then attaches a count listener.
 */
package app.file.listener;

import com.dorrador.bigbang.ocr.file.ui.fragment.TextSlideRecognitionResultFragment;

import com.dorrador.bigbang.ocr.file.utils.ShareHandler;

import java.util.ArrayList;
import java.util.Objects;

public final class TextResultLoadRunnable implements Runnable {
    public final TextSlideRecognitionResultFragment fragment;

    public TextResultLoadRunnable(TextSlideRecognitionResultFragment textSlideRecognitionResultFragment) {
        this.fragment = textSlideRecognitionResultFragment;
    }

    public final void run() {
        TextSlideRecognitionResultFragment textSlideRecognitionResultFragment = this.fragment;
        Objects.requireNonNull(textSlideRecognitionResultFragment);
        ArrayList arrayList = new ArrayList();
        // currentIndex must be a valid index into files, or get throws IndexOutOfBoundsException.
        arrayList.add(textSlideRecognitionResultFragment.files.get(textSlideRecognitionResultFragment.currentIndex));
        ShareHandler createExportTask = textSlideRecognitionResultFragment.createExportTask();
        // The handler is stored on the fragment first because the following steps and
        // TextResultSaver read it from there.
        textSlideRecognitionResultFragment.shareRequest = createExportTask;
        createExportTask.setExcelShare(arrayList, new TextSaveCallback(textSlideRecognitionResultFragment, arrayList));
        textSlideRecognitionResultFragment.shareRequest.setPdfShare(new RecognitionSaveCallback(textSlideRecognitionResultFragment, arrayList));
        textSlideRecognitionResultFragment.shareRequest.setImageShare(arrayList);
        ShareHandler shareHandler = textSlideRecognitionResultFragment.shareRequest;
        shareHandler.setPreviewDataType(2);
        shareHandler.setExcelType("1");
        shareHandler.setSourceType("4");
        shareHandler.showShareDialog();
        textSlideRecognitionResultFragment.shareRequest.countListener = new TextSlideOffsetListener(textSlideRecognitionResultFragment);
    }
}
