/*
 * Starts the sync service, then posts a new QueryAllWaysTask to the heavy-work handler and stores
 * it in owner.loadTask.
 */
package app.scan.task;

import app.scan.file.business.ScanFileUtils;
import app.thread.HeavyworkThreadHolder;

public class SyncKickoffTask implements Runnable {
    public final ScanFolderPresenter owner;

    public SyncKickoffTask(ScanFolderPresenter owner) { this.owner = owner; }

    @Override
    public void run() {
        ScanFileUtils.getSyncService().startSync();
        owner.loadTask = new QueryAllWaysTask(owner);
        HeavyworkThreadHolder.getHandler().post(owner.loadTask);
    }
}
