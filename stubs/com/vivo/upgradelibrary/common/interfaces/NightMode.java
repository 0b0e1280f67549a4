// Stand-in for vivo's upgrade library (com.vivo.upgradelibrary.common.interfaces): how the upgrade dialogs follow
// the system night mode.
package com.vivo.upgradelibrary.common.interfaces;

public enum NightMode {
    NOT_SUPPORT_NIGHT_MODE,
    SYSTEM_AUTO_REVERSE_NIGHT_MODE
}
