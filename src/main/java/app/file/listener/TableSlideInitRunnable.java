/*
 * Builds a new export dialog and attaches an Excel share of the fragment's scan files, with a
 * TableResultSaver handling the result. It then sets the preview type and source page and opens
 * the dialog.
 */
package app.file.listener;

import com.dorrador.bigbang.ocr.file.ui.fragment.TableSlideRecognitionResultFragment;

public class TableSlideInitRunnable implements Runnable {
    public final TableSlideRecognitionResultFragment fragment;

    public TableSlideInitRunnable(TableSlideRecognitionResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Each run replaces any export dialog already stored on the fragment.
        fragment.exportDialog = fragment.buildExportDialog();
        fragment.exportDialog.addExcelShare(fragment.scanFiles, new TableResultSaver(fragment));
        fragment.exportDialog.previewType = 2;
        fragment.exportDialog.sourcePage = "4";
        fragment.exportDialog.openShareDialog();
    }
}
