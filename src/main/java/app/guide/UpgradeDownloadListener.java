/*
 * Upgrade-query callback with no state, shared through one static instance, that starts the
 * upgrade library's download-progress flow for a query result.
 */
package app.guide;

import com.vivo.upgradelibrary.UpgrageModleHelper;
import com.vivo.upgradelibrary.common.interfaces.OnUpgradeQueryListener;
import com.vivo.upgradelibrary.upmode.appdialog.AppUpdateInfo;
import com.dorrador.bigbang.ocr.activity.SettingActivity;

public final /* synthetic */ class UpgradeDownloadListener implements OnUpgradeQueryListener {
    public static final  UpgradeDownloadListener instance = new UpgradeDownloadListener();

    @Override
    public final void onUpgradeQueryResult(AppUpdateInfo appUpdateInfo) {
        int defaultRequestCode = SettingActivity.defaultRequestCode;
        // Status 210 is the only case acted on; any other status is ignored. UpgradeQueryListener
        // also branches on 210.
        if (appUpdateInfo.stat == 210) {
            UpgrageModleHelper.getInstance().doDownloadProgress(appUpdateInfo);
        }
    }
}
