// Stand-in for vivo's analytics SDK (com.vivo.analytics.config): the settings of one app id (which identifiers to
// send, and the upload urls), as the builder sets them.
package com.vivo.analytics.config;

public final class AppIdConfig {
    public final int identifiers;
    public final boolean defaultIdentifiersEnable;
    public final String singleImdUrl;
    public final String singleDelayUrl;
    public final String traceImdUrl;
    public final String traceDelayUrl;

    private AppIdConfig(Builder b) {
        identifiers = b.identifiers;
        defaultIdentifiersEnable = b.defaultIdentifiersEnable;
        singleImdUrl = b.singleImdUrl;
        singleDelayUrl = b.singleDelayUrl;
        traceImdUrl = b.traceImdUrl;
        traceDelayUrl = b.traceDelayUrl;
    }

    public static final class Builder {
        private int identifiers;
        private boolean defaultIdentifiersEnable = true;
        private String singleImdUrl;
        private String singleDelayUrl;
        private String traceImdUrl;
        private String traceDelayUrl;

        public Builder setIdentifiers(int identifiers) {
            this.identifiers = identifiers;
            return this;
        }

        public Builder setDefaultIdentifiersEnable(boolean enable) {
            this.defaultIdentifiersEnable = enable;
            return this;
        }

        public Builder setSingleImdUrl(String url) {
            this.singleImdUrl = url;
            return this;
        }

        public Builder setSingleDelayUrl(String url) {
            this.singleDelayUrl = url;
            return this;
        }

        public Builder setTraceImdUrl(String url) {
            this.traceImdUrl = url;
            return this;
        }

        public Builder setTraceDelayUrl(String url) {
            this.traceDelayUrl = url;
            return this;
        }

        public AppIdConfig build() {
            return new AppIdConfig(this);
        }
    }
}
