/*
 * Dismiss listener for the scan file review fragment that only stores the scan complete activity
 * and declares no methods of its own.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.file.ui.activity.ScanCompleteActivity;
import com.dorrador.bigbang.ocr.file.ui.fragment.ScanFileReviewFragment;

public class ScanReviewCallback2 implements ScanFileReviewFragment.DismissListener {
    public final ScanCompleteActivity activity;

    public ScanReviewCallback2(ScanCompleteActivity scanCompleteActivity) {
        this.activity = scanCompleteActivity;
    }
}
