/*
 * Turns on cloud sync at the user's request: it stores get_sync_by_user as true, reports a
 * cloud-open event and sets the CloudManager cloud type to 0. It then either syncs from the cloud
 * through the fragment and marks sync state 1, when remoteSync is set, or otherwise only asks
 * syncStatus to update.
 */
package app.file.listener;

import android.os.RemoteException;
import android.view.View;

import app.cloud.api.CloudManager;
import app.report.EventReporter;
import app.storage.KeyValueStore;
import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment;
import com.xiaojinzi.component.impl.service.ServiceManager;

public final class SyncByUserClickListener implements View.OnClickListener {
    public final FolderSyncHolder holder;

    public SyncByUserClickListener(FolderSyncHolder h) {
        this.holder = h;
    }

    @Override
    public final void onClick(View v) {
        FolderSyncHolder h = this.holder;
        KeyValueStore.instance.store.putBoolean("get_sync_by_user", true);
        EventReporter.instance.reportCloudOpen(1, 5);
        CloudManager cloud = ServiceManager.get(CloudManager.class);
        cloud.setCloudType(0);
        FolderClassifyFragment fm = h.fragment;
        if (fm.remoteSync != null) {
            // A RemoteException from the sync is printed and swallowed, so updateSyncState still
            // runs and the early return still skips syncStatus.
            try {
                FolderClassifyFragment.syncFromCloud(fm);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            h.fragment.updateSyncState(1, true);
            return;
        }
        fm.syncStatus.update();
    }
}
