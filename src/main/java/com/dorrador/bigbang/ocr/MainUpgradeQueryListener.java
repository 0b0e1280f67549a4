/*
 * Handles the result of an app-upgrade query: any status other than 210 is ignored, while 210
 * persists "is_need_update_version", shows the red-dot view and starts the download through the
 * upgrade helper.
 */
package com.dorrador.bigbang.ocr;

import android.view.View;
import app.settings.MultiTargetHandler;

import com.vivo.upgradelibrary.UpgrageModleHelper;
import com.vivo.upgradelibrary.common.interfaces.OnUpgradeQueryListener;
import com.vivo.upgradelibrary.upmode.appdialog.AppUpdateInfo;

public final class MainUpgradeQueryListener implements OnUpgradeQueryListener {
    public final MainActivity activity;

    public MainUpgradeQueryListener(MainActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onUpgradeQueryResult(AppUpdateInfo result) {
        if (result.stat != 210) {
            return;
        }
        MultiTargetHandler.sInstance.putBoolean("is_need_update_version", true);
        this.activity.updateRedDotView.setVisibility(View.VISIBLE);
        UpgrageModleHelper.getInstance().doDownloadProgress(result);
    }


}
