/*
 * Builds a fresh share request from the fragment and sets it up for Excel, PDF and image sharing
 * over the fragment's files, with preview type 2, Excel type "2" and source type "4". It then
 * shows the share dialog and attaches a TextSlidePageListener so share counts reach the fragment.
 */
package app.file.listener;

import com.dorrador.bigbang.ocr.file.utils.ShareHandler;
import com.dorrador.bigbang.ocr.file.ui.fragment.TextSlideRecognitionResultFragment;

public final class TextSlideInitRunnable implements Runnable {
    public final TextSlideRecognitionResultFragment fragment;

    public TextSlideInitRunnable(TextSlideRecognitionResultFragment fm) {
        this.fragment = fm;
    }

    @Override
    public final void run() {
        TextSlideRecognitionResultFragment fm = this.fragment;
        int i = TextSlideRecognitionResultFragment.defaultCode;
        // Each run replaces shareRequest with a new export task, so the save actions that later
        // read shareRequest see the request built here.
        fm.shareRequest = fm.createExportTask();
        ShareHandler presenter = fm.shareRequest;
        presenter.setExcelShare(fm.files, new TextSlideSaveAction(fm));
        fm.shareRequest.setPdfShare(new TextResultSaver(fm));
        fm.shareRequest.setImageShare(fm.files);
        ShareHandler p = fm.shareRequest;
        p.setPreviewDataType(2);
        p.setExcelType("2");
        p.setSourceType("4");
        p.showShareDialog();
        fm.shareRequest.countListener = new TextSlidePageListener(fm);
    }
}
