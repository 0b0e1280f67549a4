/*
 * Finishes a share by passing the handler's share type and share bean, read when the task runs,
 * with the given file path to shareByType.
 */
package app.file.share.task;

import com.dorrador.bigbang.ocr.file.utils.ShareHandler;

public final class ShareFinishTask implements Runnable {
    public final ShareHandler handler;
    public final String path;

    public ShareFinishTask(ShareHandler shareHandler, String path) {
        this.handler = shareHandler;
        this.path = path;
    }


    @Override
    public final void run() {
        ShareHandler handler = this.handler;
        String path = this.path;
        handler.shareByType(handler.getShareType(), handler.getShareBean(), path);
    }
}
