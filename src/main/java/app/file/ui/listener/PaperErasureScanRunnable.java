/*
 * Deferred step for the paper erasure screen. It turns scrolling back on in the activity's
 * horizontal layout manager, then marks the given scan file's image as requested for the given
 * view. The view and file are fixed when the runnable is constructed, while the layout manager is
 * read from the activity when it runs.
 */
package app.file.ui.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.PaperErasureActivity;
import com.dorrador.bigbang.ocr.file.ui.adapter.CustomHorizontalLayoutManager;

public final class PaperErasureScanRunnable implements Runnable {
    public final PaperErasureActivity activity;
    public final View view;
    public final ScanFile scanFile;

    public PaperErasureScanRunnable(
            PaperErasureActivity activity, View view, ScanFile scanFile) {
        this.activity = activity;
        this.view = view;
        this.scanFile = scanFile;
    }

    @Override
    public final void run() {
        PaperErasureActivity activity = this.activity;
        View view = this.view;
        ScanFile scanFile = this.scanFile;
        CustomHorizontalLayoutManager customHorizontalLayoutManager = activity.layoutManager;
        // The layout manager may be null, in which case only the image request is marked.
        // Scrolling is enabled before the mark is made.
        if (customHorizontalLayoutManager != null) {
            customHorizontalLayoutManager.scrollable = true;
        }
        String imageId = scanFile.getImageId();
        activity.markImageRequested(view, imageId, true);
    }
}
