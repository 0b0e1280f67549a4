/*
 * Runnable posted with a delay by DonateConsumer; it shows the service's currently cached dialog.
 */
package app.cloud.sync;

public final class ShowDialogRunnable implements Runnable {
    public final CloudSyncService service;

    public ShowDialogRunnable(CloudSyncService cloudSyncService) {
        this.service = cloudSyncService;
    }

    @Override
    public final void run() {
        this.service.cachedDialog.show();
    }
}
