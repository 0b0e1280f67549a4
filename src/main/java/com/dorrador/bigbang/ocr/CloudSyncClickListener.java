/*
 * Handles a click that either turns on cloud sync for the user or, when sync is not enabled, sends
 * the user to log in first. The boolean given to the constructor never changes and is the only
 * thing that picks the branch.
 */
package com.dorrador.bigbang.ocr;

import android.view.View;

import app.settings.MultiTargetHandler;
import com.dorrador.bigbang.ocr.cloud_api.ICloudApi;
import com.dorrador.bigbang.ocr.common.base.manager.ActivityStackManager;
import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi;
import com.xiaojinzi.component.impl.service.ServiceManager;

public final class CloudSyncClickListener implements View.OnClickListener {
    public final boolean cloudSyncEnabled;

    public CloudSyncClickListener(boolean z) {
        this.cloudSyncEnabled = z;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        if (cloudSyncEnabled) {
            MultiTargetHandler multiTargetHandler = MultiTargetHandler.sInstance;
            multiTargetHandler.putBoolean("get_sync_by_user", true);
            ServiceManager.get(ICloudApi.class).setOnlyWifiSync(0);
            VCodeTracker.INSTANCE.reportSync(1, 2);
            return;
        }
        // The flag and the login source "1" are saved before toLogin is called. The login screen
        // opens over the top activity on the stack, with two LoginCallback instances as its
        // callbacks.
        MultiTargetHandler.sInstance.putInt("login_with_open_cloud", 1);
        VCodePrefs.setLoginSource("1");
        ServiceManager.get(ILoginModuleApi.class).toLogin(ActivityStackManager.getInstance().top(), new LoginCallback(2), new LoginCallback(3));
    }
}
