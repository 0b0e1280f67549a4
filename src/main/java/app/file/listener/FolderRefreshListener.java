/*
 * Handles a pull-to-refresh on the main folder screen by deciding whether a cloud sync may start.
 * Without a network it cancels the refresh at once. With cloud type -1 it asks the user to turn
 * sync on, and with cloud type 0 off Wi-Fi it asks before syncing and offers to always use mobile
 * data. Otherwise it starts syncing directly. The no-network, cancel and no-service paths call
 * finishRefresh so the layout leaves its refreshing state.
 */
package app.file.listener;

import android.os.RemoteException;
import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment;
import com.xiaojinzi.component.impl.service.ServiceManager;

import app.util2.AppUtils;
import app.cloud.api.CloudManager;
import app.common.FileUtils;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import app.report.EventReporter;
import app.storage.KeyValueStore;
import app.ui.dialog2.ToggleClickListener;

/**
 * 主目录 下拉刷新listener
 */
public class FolderRefreshListener implements OnRefreshListener {
    public final FolderClassifyFragment fragment;

    public FolderRefreshListener(FolderClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (!FileUtils.isNetworkConnected()) {
            ToastUtils.show(R.string.sync_no_net_tip);
            fragment.refreshHeader.refreshCanceled = true;
            fragment.refreshLayout.finishRefresh();
            return;
        }

        FolderClassifyFragment folderClassifyFragment = fragment;
        // FolderListUpdateRunnable is one place that sets this back to false.
        folderClassifyFragment.pullRefreshing = true;
        EventReporter.instance.reportFmBtn("pull_down");
        // The cloud type picks the branch. -1 opens the sync-off dialog, and 0 without Wi-Fi opens
        // the mobile-data dialog. Any other value, or 0 on Wi-Fi, syncs directly.
        int p = ServiceManager.get(CloudManager.class).getCloudType();
        if (p == -1) {
            FolderClassifyFragment folderClassifyFragment2 = fragment;
            AppUtils.showConfirmDialog(folderClassifyFragment2.hostActivity, folderClassifyFragment2.getString(R.string.sync_close_title), fragment.getString(R.string.sync_close_dsp),
                    fragment.getString(R.string.start_syncs), fragment.getString(R.string.cancel),
                    0, new SyncByUserClickListener(this), new FolderPopupClickListener(this), false,
                    fragment.getResources().getDrawable(R.drawable.cloud_method));
        } else if (p == 0 && !FileUtils.isWifiConnected()) {
            FolderClassifyFragment folderClassifyFragment3 = fragment;
            AppUtils.showCheckboxDialog(folderClassifyFragment3.hostActivity, folderClassifyFragment3.getString(R.string.sync_file),
                    fragment.getString(R.string.sync_file_notice), fragment.getString(R.string.syncs),
                    fragment.getString(R.string.cancel), fragment.getString(R.string.use_traffic_always), false,
                    0, new ToggleClickListener() {
                        @Override
                        public void onToggled(View view, boolean checked) {
                            // A checked box reports 2 and stores cloud type 1; an unchecked box
                            // reports 1 and stores 0. Only the unchecked case leads to this dialog
                            // again on the next pull without Wi-Fi.
                            EventReporter.instance.reportCloudOpen(checked ? 2 : 1, 5);
                            int cloudType = checked ? 1 : 0;
                            ServiceManager.get(CloudManager.class).setCloudType(cloudType);
                            // The flag is stored even when no cloud service is bound. The direct
                            // path below stores it only after the service check.
                            KeyValueStore.instance.store.putBoolean("get_sync_by_user", true);
                            FolderClassifyFragment folderClassifyFragment4 = fragment;
                            if (folderClassifyFragment4.cloudService != null) {
                                try {
                                    // A RemoteException from startSync is printed, and
                                    // startSyncTask still runs.
                                    FolderClassifyFragment.startSync(folderClassifyFragment4);
                                } catch (RemoteException e3) {
                                    e3.printStackTrace();
                                }
                                FolderRefreshListener.this.fragment.startSyncTask(1, true);
                                return;
                            }
                            folderClassifyFragment4.refreshLayout.finishRefresh();
                        }
                    }, new ToggleClickListener() {
                @Override
                public void onToggled(View view, boolean checked) {
                    fragment.refreshHeader.refreshCanceled = true;
                    fragment.refreshLayout.finishRefresh();
                }
            }, false);
        } else {
            FolderClassifyFragment folderClassifyFragment4 = fragment;
            if (folderClassifyFragment4.cloudService != null) {
                KeyValueStore.instance.store.putBoolean("get_sync_by_user", true);
                try {
                    FolderClassifyFragment.startSync(folderClassifyFragment4);
                } catch (RemoteException e2) {
                    e2.printStackTrace();
                }
                fragment.startSyncTask(1, false);
                return;
            }
            // With no bound cloud service nothing is synced, so the refresh is ended here.
            folderClassifyFragment4.refreshLayout.finishRefresh();
        }
    }
}
