/*
 * On click, records that the user asked for a sync, reports a sync event, and triggers a sync
 * through the CloudManager service. When the fragment holds a sync service it also starts the sync
 * there and sets the fragment's sync state to 1.
 */
package app.file.listener;

import android.os.RemoteException;
import android.view.View;

import app.cloud.api.CloudManager;
import app.report.EventReporter;
import app.storage.KeyValueStore;
import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;
import com.xiaojinzi.component.impl.service.ServiceManager;

public class FolderSyncClickListener implements View.OnClickListener {
    public final FolderClassifyFragment fragment;

    public FolderSyncClickListener(FolderClassifyFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        PluginAgent.onClick(view);

        // The flag is stored before the sync is triggered, so it is already set when the sync
        // begins.
        KeyValueStore.instance.store.putBoolean("get_sync_by_user", true);
        EventReporter.instance.reportSyncEvent(1, 4);
        ServiceManager.get(CloudManager.class).triggerSync(0);
        FolderClassifyFragment fragment = this.fragment;
        // The cloud trigger above runs whether or not the fragment has a sync service.
        if (fragment.syncService != null) {
            try {
                FolderClassifyFragment.startSync(fragment);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            this.fragment.updateSyncState(1, true);
        }
    }
}
