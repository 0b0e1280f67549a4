package app.file.share.task;

public final class ShareFinishTask implements Runnable {
    public final ShareHandler handler;
    public final String path;

    public ShareFinishTask(ShareHandler shareHandler, String path) {
        this.handler = shareHandler;
        this.path = path;
    }


    /**
     * The share type and bean are read from the handler when this runs, not when the task is
     * created.
     */
    @Override
    public final void run() {
        ShareHandler handler = this.handler;
        String path = this.path;
        handler.shareByType(handler.shareType, handler.shareBean, path);
    }
}
