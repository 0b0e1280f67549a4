// Stand-in for vivo's upgrade library (com.vivo.upgradelibrary.common.interfaces): told the answer of an upgrade query.
package com.vivo.upgradelibrary.common.interfaces;

import com.vivo.upgradelibrary.upmode.appdialog.AppUpdateInfo;

public interface OnUpgradeQueryListener {
    void onUpgradeQueryResult(AppUpdateInfo info);
}
