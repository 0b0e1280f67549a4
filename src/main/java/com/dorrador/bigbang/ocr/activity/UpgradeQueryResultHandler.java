/*
 * Receives the result of an upgrade query from the upgrade library. When the reported status is
 * 210, it hands the update info to the library's shared helper to run the download-progress step;
 * any other status is dropped without feedback.
 */
package com.dorrador.bigbang.ocr.activity;

import com.vivo.upgradelibrary.UpgrageModleHelper;
import com.vivo.upgradelibrary.common.interfaces.OnUpgradeQueryListener;
import com.vivo.upgradelibrary.upmode.appdialog.AppUpdateInfo;

public final class UpgradeQueryResultHandler implements OnUpgradeQueryListener {
    /**
     * Chooses a switch branch; case 0 and the default branch perform the same status check.
     */
    public final int mode;

    public UpgradeQueryResultHandler(int i) {
        this.mode = i;
    }

    @Override // com.vivo.upgradelibrary.common.interfaces.OnUpgradeQueryListener
    public final void onUpgradeQueryResult(AppUpdateInfo appUpdateInfo) {
        switch (this.mode) {
            case 0:
                int i2 = appUpdateInfo.stat;
                if (i2 == 210) {
                    UpgrageModleHelper.getInstance().doDownloadProgress(appUpdateInfo);
                    return;
                }
                return;
            default:
                int i3 = appUpdateInfo.stat;
                if (i3 == 210) {
                    UpgrageModleHelper.getInstance().doDownloadProgress(appUpdateInfo);
                    return;
                }
                return;
        }
    }
}
