/*
 * Runnable that, when run, shares the stored path through the ShareHandler held by the given
 * PdfZipCallback, reusing that handler's share type and share bean.
 */
package app.file.share.task;

import com.dorrador.bigbang.ocr.file.utils.ShareHandler;

public final class RefreshPathRunnable implements Runnable {
    public final PdfZipCallback controller;
    public final String path;

    public RefreshPathRunnable(PdfZipCallback controller, String path) {
        this.controller = controller;
        this.path = path;
    }

    @Override
    public final void run() {
        PdfZipCallback pdfZipCallback = this.controller;
        String path = this.path;
        ShareHandler shareHandler = pdfZipCallback.shareManager;
        // The share type and bean are read when run executes, not when the task is built.
        shareHandler.shareFileToTarget2(shareHandler.getShareType(), shareHandler.getShareBean(), path);
    }
}
