package app.file.listener;

import app.file.share.task.ShareHandler;
import com.dorrador.bigbang.ocr.file.ui.fragment.TextSlideRecognitionResultFragment;

/**
 * Creates the share request for the text result, adds the Excel, PDF and image options and opens
 * the share dialog.
 */
public final class TextSlideInitRunnable implements Runnable {
    public final TextSlideRecognitionResultFragment fragment;

    public TextSlideInitRunnable(TextSlideRecognitionResultFragment fm) {
        this.fragment = fm;
    }

    @Override
    public final void run() {
        TextSlideRecognitionResultFragment fm = this.fragment;
        int i = TextSlideRecognitionResultFragment.defaultCode;
        fm.shareRequest = fm.createExportTask();
        ShareHandler presenter = fm.shareRequest;
        // Options must be added before openShareDialog so they are in place when it opens.
        presenter.addExcelShare(fm.files, new TextSlideSaveAction(fm));
        fm.shareRequest.addPdfShare(new TextResultSaver(fm));
        fm.shareRequest.addImageShare(fm.files);
        ShareHandler p = fm.shareRequest;
        p.previewType = 2;
        p.excelType = "2";
        p.sourcePage = "4";
        p.openShareDialog();
        // Set only after openShareDialog returns.
        fm.shareRequest.countListener = new TextSlidePageListener(fm);
    }
}
