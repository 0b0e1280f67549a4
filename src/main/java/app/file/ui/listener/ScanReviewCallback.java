/*
 * Review listener for the scan-file review fragment that only holds ScanCompleteActivity and
 * declares no methods of its own.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.file.ui.activity.ScanCompleteActivity;
import com.dorrador.bigbang.ocr.file.ui.fragment.ScanFileReviewFragment;

public class ScanReviewCallback implements ScanFileReviewFragment.ReviewListener {
    public final ScanCompleteActivity this$0;

    public ScanReviewCallback(ScanCompleteActivity scanCompleteActivity) {
        this.this$0 = scanCompleteActivity;
    }

}
