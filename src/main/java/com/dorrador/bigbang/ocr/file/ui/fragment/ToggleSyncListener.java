/*
 * Handles the toggle of the Wi-Fi-only sync switch on the folder screen. Type 0 records the
 * choice, tells the cloud API and starts a backup when the fragment has a bound cloud agent;
 * otherwise it only ends the pull-to-refresh. Any other type marks the refresh header as loading
 * and ends the refresh.
 */
package com.dorrador.bigbang.ocr.file.ui.fragment;

import android.os.RemoteException;
import android.view.View;

import com.dorrador.bigbang.ocr.cloud_api.ICloudApi;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.xiaojinzi.component.impl.service.ServiceManager;

import app.settings.MultiTargetHandler;
import app.tasks.CheckedClickListener;

public final class ToggleSyncListener extends CheckedClickListener {
    public final int type;
    public final FolderClassifyCallback holder;

    public ToggleSyncListener(FolderClassifyCallback folderClassifyCallback, int type) {
        this.type = type;
        this.holder = folderClassifyCallback;
    }

    @Override
    public final void onToggle(View view, boolean checked) {
        switch (this.type) {
            case 0: {
                // Checked reports 2 and sets Wi-Fi-only to 1; unchecked reports 1 and sets it to
                // 0.
                VCodeTracker.INSTANCE.reportSync(checked ? 2 : 1, 5);
                ServiceManager.get(ICloudApi.class).setOnlyWifiSync(checked ? 1 : 0);
                // The preference is set here after the API call, whereas ButtonClickListener sets
                // it before.
                MultiTargetHandler.sInstance.putBoolean("get_sync_by_user", true);
                FolderClassifyFragment folderClassifyFragment = this.holder.fragment;
                // A backup starts only while the fragment holds a bound agent, after the sync
                // callback is registered again.
                if (FolderClassifyFragment.getCloudAgent(folderClassifyFragment) != null) {
                    try {
                        FolderClassifyFragment.callSetCloudCallback(folderClassifyFragment);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    this.holder.fragment.startCloudBackup(1, true);
                } else {
                    // With no bound agent, the refresh indicator is stopped so it does not keep
                    // spinning.
                    FolderClassifyFragment.getRefreshLayout(folderClassifyFragment).finishRefresh();
                }
                return;
            }
            default: {
                FolderClassifyFragment.getClassicsHeader(this.holder.fragment).loading = true;
                FolderClassifyFragment.getRefreshLayout(this.holder.fragment).finishRefresh();
                return;
            }
        }
    }
}
