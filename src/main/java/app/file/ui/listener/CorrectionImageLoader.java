/*
 * Shares the stored file path through the activity's exporter, reusing the target and mode already
 * set on that exporter.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.file.ui.activity.CorrectionActivity;

import com.dorrador.bigbang.ocr.file.utils.ShareHandler;

/**
 * Hands the given file to CorrectionActivity's exporter, if there is one.
 */
public final class CorrectionImageLoader implements Runnable {
    public final CorrectionActivity activity;
    public final String filePath;

    public CorrectionImageLoader(CorrectionActivity activity, String filePath) {
        this.activity = activity;
        this.filePath = filePath;
    }

    @Override
    public final void run() {
        CorrectionActivity activity = this.activity;
        String path = this.filePath;
        ShareHandler shareHandler = activity.exporter;
        // With no exporter the run does nothing and raises no error.
        if (shareHandler != null) {
            shareHandler.shareFileToTarget2(shareHandler.shareTarget, shareHandler.shareMode, path);
        }
    }
}
