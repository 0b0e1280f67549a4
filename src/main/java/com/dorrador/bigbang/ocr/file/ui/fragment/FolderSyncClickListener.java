/*
 * Handles clicks for two screens, chosen by type. Type 0, on the folder fragment, marks sync as
 * user-requested, sets the cloud API's Wi-Fi-only sync to 0 and starts a cloud backup. Any other
 * type dismisses a scan file review fragment.
 */
package com.dorrador.bigbang.ocr.file.ui.fragment;

import android.os.RemoteException;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.settings.MultiTargetHandler;
import com.dorrador.bigbang.ocr.cloud_api.ICloudApi;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.xiaojinzi.component.impl.service.ServiceManager;

public final class FolderSyncClickListener implements View.OnClickListener {
    public final int type;
    /**
     * Cast to FolderClassifyFragment for type 0 and to ScanFileReviewFragment otherwise, so it
     * must match the type.
     */
    public final Fragment fragment;

    public FolderSyncClickListener(Fragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // Records the user request and reports the sync event before the cloud setting
                // changes.
                MultiTargetHandler.sInstance.putBoolean("get_sync_by_user", true);
                VCodeTracker.INSTANCE.reportSync(1, 4);
                ServiceManager.get(ICloudApi.class).setOnlyWifiSync(0);
                FolderClassifyFragment folderFragment = (FolderClassifyFragment) this.fragment;
                    // Backup starts only when the fragment has a cloud agent. The callback is
                    // registered first, and a RemoteException there is printed but the backup
                    // still starts.
                    if (FolderClassifyFragment.getCloudAgent(folderFragment) != null) {
                        try {
                            FolderClassifyFragment.callSetCloudCallback(folderFragment);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                        folderFragment.startCloudBackup(1, true);
                    }
                break;
            default:
                ScanFileReviewFragment reviewFragment = (ScanFileReviewFragment) this.fragment;
                reviewFragment.dismiss();
                break;
        }
    }
}
