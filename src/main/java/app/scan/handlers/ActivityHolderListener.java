/*
 * Acts as the scanner config popup's listener but only holds the activity; it overrides no
 * callback methods here.
 */
package app.scan.handlers;

import com.dorrador.bigbang.ocr.scan.ui.ScannerActivity;

import app.scanner.popup.ScannerConfigPopup;

public class ActivityHolderListener implements ScannerConfigPopup.Listener {
    private final com.dorrador.bigbang.ocr.scan.ui.ScannerActivity activity;

    public ActivityHolderListener(ScannerActivity activity) {
        this.activity = activity;
    }
}
