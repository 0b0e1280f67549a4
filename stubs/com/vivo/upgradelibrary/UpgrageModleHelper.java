// Stand-in for vivo's upgrade library (com.vivo.upgradelibrary, "UpgrageModleHelper" as the library spells it), which
// no registry serves. There is no vivo upgrade server here: a query always finds no new version, so nothing is
// downloaded.
package com.vivo.upgradelibrary;

import android.content.Context;

import com.vivo.upgradelibrary.common.bean.Identifier;
import com.vivo.upgradelibrary.common.interfaces.OnExitApplicationCallback;
import com.vivo.upgradelibrary.common.interfaces.OnUpgradeQueryListener;
import com.vivo.upgradelibrary.upmode.appdialog.AppUpdateInfo;

public class UpgrageModleHelper {
    private static final UpgrageModleHelper INSTANCE = new UpgrageModleHelper();
    private final UpgradeModleBuilder builder = new UpgradeModleBuilder();
    private Context context;
    private Identifier identifier;

    public static UpgrageModleHelper getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Identifier identifier) {
        this.context = context.getApplicationContext();
        this.identifier = identifier;
    }

    public UpgradeModleBuilder getBuilder() {
        return builder;
    }

    /** Answers at once that there is no new version. */
    public void doQueryProgress(UpgradeConfigure configure, OnUpgradeQueryListener listener,
                                OnExitApplicationCallback exitCallback) {
        if (listener != null) {
            AppUpdateInfo info = new AppUpdateInfo();
            info.stat = AppUpdateInfo.STAT_NO_NEW_VERSION;
            listener.onUpgradeQueryResult(info);
        }
    }

    /** Only an answer with a new version (stat 210) is downloaded, and none ever comes here. */
    public void doDownloadProgress(AppUpdateInfo info) {
    }
}
