// Stand-in for the vivo V5 web kernel SDK (no registry serves it): facts about the loaded V5 core; none is loaded here, so its version is -1.
package internal.runtime.framework.bridge.core;

import android.content.Context;

public final class CoreInfo {
    public static Context appContext;
    public static long coreVersion = -1L;

    private CoreInfo() {
    }

    public static long getCoreVersion() {
        return coreVersion;
    }
}
