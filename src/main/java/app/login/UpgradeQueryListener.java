/*
 * Receives the upgrade library's query result. Only when info.stat equals 210 does it set
 * "is_need_update_version" to true and start the download; any other status leaves the flag false,
 * as queryUpgradeProgress reset it.
 */
package app.login;

import com.vivo.upgradelibrary.UpgrageModleHelper;
import com.vivo.upgradelibrary.common.interfaces.OnUpgradeQueryListener;
import com.vivo.upgradelibrary.upmode.appdialog.AppUpdateInfo;

import app.storage.KeyValueStore;

public class UpgradeQueryListener implements OnUpgradeQueryListener {
    public UpgradeQueryListener(LoginManager manager){

    }
    @Override
    public void onUpgradeQueryResult(AppUpdateInfo info) {
        if (info.stat == 210) {
            KeyValueStore.instance.store.putBoolean("is_need_update_version", true);
            UpgrageModleHelper.getInstance().doDownloadProgress(info);
        }
    }
}
