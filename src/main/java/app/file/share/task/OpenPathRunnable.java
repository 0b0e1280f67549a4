/*
 * Runnable that, when run, asks the share handler to show its save-success dialog for the stored
 * path, passing the handler's own context.
 */
package app.file.share.task;

import com.dorrador.bigbang.ocr.file.utils.ShareHandler;

public final class OpenPathRunnable implements Runnable {
    public final ShareHandler target;
    public final String path;

    public OpenPathRunnable(ShareHandler target, String path) {
        this.target = target;
        this.path = path;
    }

    @Override
    public final void run() {
        ShareHandler shareHandler = this.target;
        shareHandler.showSaveSuccessDialog(shareHandler.getContext(), this.path);
    }
}
