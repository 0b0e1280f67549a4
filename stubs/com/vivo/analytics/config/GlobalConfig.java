// Stand-in for vivo's analytics SDK (com.vivo.analytics.config): the tracker's global settings; none are set here.
package com.vivo.analytics.config;

public final class GlobalConfig {
    private GlobalConfig() {
    }

    public static final class Builder {
        public GlobalConfig build() {
            return new GlobalConfig();
        }
    }
}
