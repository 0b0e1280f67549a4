/*
 * Routes a button click to a sync action chosen by the type passed to the constructor. Type 0
 * turns on user-started cloud sync over any network and starts a backup when the fragment has a
 * bound cloud agent. Type 1 marks the refresh header as loading and ends the pull-to-refresh.
 * Other types do nothing.
 */
package com.dorrador.bigbang.ocr.file.ui.fragment;

import android.os.RemoteException;
import android.view.View;

import com.dorrador.bigbang.ocr.cloud_api.ICloudApi;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.xiaojinzi.component.impl.service.ServiceManager;

import app.settings.MultiTargetHandler;

/**
 * A click listener whose target depends on type: 0 and 1 need a FolderClassifyCallback. (The
 * table-page retry role of other types is taken out: nothing builds it.) A mismatched target
 * throws ClassCastException at the cast.
 */
public final class ButtonClickListener implements View.OnClickListener {
    /**
     * Chosen at construction and never changed, so one listener always runs the same branch.
     */
    public final int type;
    public final Object target;

    public ButtonClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        Object obj = this.target;
        switch (type) {
            case 0:
                FolderClassifyCallback folderClassifyCallback = (FolderClassifyCallback) obj;
                // The preference records that the user asked for sync, so it is set before the
                // sync itself is tried.
                MultiTargetHandler.sInstance.putBoolean("get_sync_by_user", true);
                VCodeTracker.INSTANCE.reportSync(1, 5);
                // Passing 0 lifts the Wi-Fi-only limit, matching the unchecked case of
                // ToggleSyncListener.
                ServiceManager.get(ICloudApi.class).setOnlyWifiSync(0);
                FolderClassifyFragment folderClassifyFragment = folderClassifyCallback.fragment;
                // The agent is only present while the cloud service is bound, so the callback is
                // registered and the backup started only then.
                if (FolderClassifyFragment.getCloudAgent(folderClassifyFragment) != null) {
                    try {
                        FolderClassifyFragment.callSetCloudCallback(folderClassifyFragment);
                    } catch (RemoteException e) {
                        // A failed callback registration is only logged, and the backup still
                        // starts.
                        e.printStackTrace();
                    }
                    folderClassifyFragment.startCloudBackup(1, true);
                } else {
                    // With no bound agent, the pending refresh is closed so the pull-to-refresh
                    // indicator does not keep spinning.
                    FolderClassifyFragment.getRefreshLayout(folderClassifyFragment).finishRefresh();
                }
                return;
            case 1:
                FolderClassifyFragment.getClassicsHeader(((FolderClassifyCallback) obj).fragment).loading = true;
                FolderClassifyFragment.getRefreshLayout(((FolderClassifyCallback) obj).fragment).finishRefresh();
                return;
            default:
                return;
        }
    }
}
