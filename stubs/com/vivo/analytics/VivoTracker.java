// Stand-in for vivo's analytics SDK (com.vivo.analytics.VivoTracker), which no registry serves: the settings an app
// gives the tracker, kept in memory; nothing is reported anywhere. This is not a vivo phone.
package com.vivo.analytics;

import com.vivo.analytics.config.GlobalConfig;
import com.vivo.analytics.core.params.identifier.ExternalIdentifier;

public final class VivoTracker {
    private static boolean nonVivoSignedApp;
    private static ExternalIdentifier externalIdentifier;
    private static GlobalConfig globalConfig;

    private VivoTracker() {
    }

    public static boolean isVivoPhone() {
        return false;
    }

    public static void setNonVivoSignedApp() {
        nonVivoSignedApp = true;
    }

    public static void setExternalIdentifier(ExternalIdentifier identifier) {
        externalIdentifier = identifier;
    }

    public static void setGlobalConfig(GlobalConfig config) {
        globalConfig = config;
    }
}
