/*
 * Deferred page-selection step for the paper erasure screen. When the scan file's request value is
 * 99, it logs the activity's current index, the image id and the request, then passes the page
 * view and that image id to markImageRequested with false. For any other request value it does
 * nothing.
 */
package app.file.ui.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.PaperErasureActivity;
import app.util2.AppUtils;

public final class PaperErasurePageRunnable2 implements Runnable {
    public final ScanFile scanFile;
    public final PaperErasureActivity activity;
    public final View view;

    public PaperErasurePageRunnable2(ScanFile scanFile, PaperErasureActivity activity, View view) {
        this.scanFile = scanFile;
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        // Local copies of the fields feed both the log line and the markImageRequested call below.
        PaperErasureActivity activity = this.activity;
        View view = this.view;
        if (scanFile.getRequest() == 99) {
            LogUtils.debug(true, "PaperErasureActivity", AppUtils.newBuilderWith("<onPageSelected> currentIndex = ")
                    .append(activity.currentIndex).append(", imageId = ").append(scanFile.getImageId()).append(", request = ")
                    .append(scanFile.getRequest()).toString());
            String imageId = scanFile.getImageId();
            activity.markImageRequested(view, imageId, false);
        }
    }
}
