/*
 * Singleton callback for an upgrade query: when the returned info has status 210, it hands that
 * info to the upgrade helper to start the download; any other status is ignored.
 */
package app.webview.ui;

import com.vivo.upgradelibrary.UpgrageModleHelper;
import com.vivo.upgradelibrary.common.interfaces.OnUpgradeQueryListener;
import com.vivo.upgradelibrary.upmode.appdialog.AppUpdateInfo;

public final class AppUpgradeListener implements OnUpgradeQueryListener {

    public static final AppUpgradeListener INSTANCE = new AppUpgradeListener();

    @Override
    public final void onUpgradeQueryResult(final AppUpdateInfo info) {
        if (info.stat == 210) {
            UpgrageModleHelper.getInstance().doDownloadProgress(info);
        }
    }

}
