package com.vivo.wallet.pay.plugin.init;

/**
 * What the host app hands the pay plug-in at start: the handler told when the user's login state
 * has expired during a payment (none by default).
 */
public class InitConfig {
    private final IAccountExpire mAccountExpire;

    private InitConfig(Builder builder) {
        mAccountExpire = builder.mAccountExpire;
    }

    public IAccountExpire getAccountExpire() {
        return mAccountExpire;
    }

    public static class Builder {
        private IAccountExpire mAccountExpire;

        public Builder setAccountExpire(IAccountExpire accountExpire) {
            mAccountExpire = accountExpire;
            return this;
        }

        public InitConfig build() {
            return new InitConfig(this);
        }
    }
}
