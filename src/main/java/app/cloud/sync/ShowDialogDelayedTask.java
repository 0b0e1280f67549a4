/*
 * Runnable posted by DonateConsumer that shows whatever dialog is cached on the service when it
 * runs.
 */
package app.cloud.sync;

public final class ShowDialogDelayedTask implements Runnable {
    public final CloudSyncService service;

    public ShowDialogDelayedTask(CloudSyncService cloudSyncService) {
        this.service = cloudSyncService;
    }

    @Override
    public final void run() {
        this.service.cachedDialog.show();
    }
}
