/*
 * Shows the host's save-success dialog for the given path, using the context the host returns at
 * the time the task runs.
 */
package app.file.share.task;

import com.dorrador.bigbang.ocr.file.utils.ShareHandler;

public final class ShareDirectTask implements Runnable {

    public final ShareHandler host;

    public final String path;

    @Override
    public final void run() {
        ShareHandler host = this.host;
        String path = this.path;
        host.showSaveSuccessDialog(host.getContext(), path);
    }

    public ShareDirectTask(ShareHandler host, String path) {
        this.host = host;
        this.path = path;
    }
}
