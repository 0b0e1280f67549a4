/*
 * Removes the most recently added scan file, if there is one, then opens the editor with the files
 * that remain.
 */
package app.scan.handlers;

import android.view.View;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.scan.ui.ScannerActivity;

import java.util.ArrayList;

public final class AbandonPicClickListener implements View.OnClickListener {
    private final com.dorrador.bigbang.ocr.scan.ui.ScannerActivity activity;

    public AbandonPicClickListener(ScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        ArrayList<ScanFile> scanFiles = activity.scanFiles;
        // The null and size checks stop an empty list from failing. The editor opens in every
        // case.
        if (scanFiles != null && scanFiles.size() > 0) {
            activity.scanFiles.remove(activity.scanFiles.size() - 1);
        }
        activity.goToEdit("showAbandonPicDialog");
    }
}
