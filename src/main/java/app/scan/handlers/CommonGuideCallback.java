/*
 * Holds the scanner activity for a CommonGuideView start callback; the class declares no methods
 * of its own.
 */
package app.scan.handlers;

import com.dorrador.bigbang.ocr.scan.ui.ScannerActivity;
import com.dorrador.bigbang.ocr.scan.ui.widget.CommonGuideView;

public final class CommonGuideCallback implements CommonGuideView.StartCallBack {
    public final ScannerActivity activity;

    public CommonGuideCallback(ScannerActivity activity) {
        this.activity = activity;
    }
}
