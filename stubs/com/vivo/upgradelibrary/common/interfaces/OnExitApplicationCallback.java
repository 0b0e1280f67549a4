// Stand-in for vivo's upgrade library (com.vivo.upgradelibrary.common.interfaces): asked to exit the app when a forced
// upgrade is refused.
package com.vivo.upgradelibrary.common.interfaces;

public interface OnExitApplicationCallback {
    void onExitApplication();
}
