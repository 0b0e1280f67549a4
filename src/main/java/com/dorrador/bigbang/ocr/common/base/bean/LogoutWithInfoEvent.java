/*
 * Logout notice that carries a successTip string, given at construction and replaceable later
 * through setSuccessTip.
 */
package com.dorrador.bigbang.ocr.common.base.bean;

public class LogoutWithInfoEvent {

    private String successTip;

    public LogoutWithInfoEvent(String successTip) {
        this.successTip = successTip;
    }

    public String getSuccessTip() {
        return successTip;
    }

    public void setSuccessTip(String successTip) {
        this.successTip = successTip;
    }
}
