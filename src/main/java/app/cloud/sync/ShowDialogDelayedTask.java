package app.cloud.sync;

public final class ShowDialogDelayedTask implements Runnable {
    public final CloudSyncService this$0;

    public ShowDialogDelayedTask(CloudSyncService cloudSyncService) {
        this.this$0 = cloudSyncService;
    }

    /**
     * Runs after the delay; expects cachedDialog to have been set already.
     */
    @Override
    public final void run() {
        this.this$0.cachedDialog.show();
    }
}
