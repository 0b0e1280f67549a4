/*
 * Event with a finishOauthPage flag that stays false unless the one-argument constructor passes
 * true.
 */
package com.dorrador.bigbang.ocr.common.base.bean;

public class OauthPageEventBus extends BaseEventBus {
    private boolean finishOauthPage = false;

    public OauthPageEventBus() {
    }

    public OauthPageEventBus(boolean finishOauthPage) {
        this.finishOauthPage = finishOauthPage;
    }

    public boolean isFinishOauthPage() {
        return finishOauthPage;
    }
}
