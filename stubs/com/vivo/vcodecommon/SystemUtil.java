// Stand-in for vivo's VCode tracking SDK (com.vivo.vcodecommon.SystemUtil): the current process name, and whether a
// module launches for the first time in this process.
package com.vivo.vcodecommon;

import android.app.Application;
import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public final class SystemUtil {
    private static final Set<String> launched = new HashSet<>();

    private SystemUtil() {
    }

    public static String getProcessName(Context context) {
        return Application.getProcessName();
    }

    public static synchronized boolean isFirstLaunch(String moduleName) {
        return launched.add(moduleName);
    }
}
