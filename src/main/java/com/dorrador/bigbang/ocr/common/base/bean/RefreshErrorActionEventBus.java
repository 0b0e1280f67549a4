/*
 * Error event that holds an int code and a phone string, both read-only after construction.
 */
package com.dorrador.bigbang.ocr.common.base.bean;

public class RefreshErrorActionEventBus extends BaseEventBus {

    /**
     * The no-arg constructor keeps these initial values, so getPhone does not return null in that
     * case.
     */
    private int errorCode = 0;
    private String phone = "";

    public RefreshErrorActionEventBus() {
    }

    public RefreshErrorActionEventBus(int errorCode, String phone) {
        this.errorCode = errorCode;
        this.phone = phone;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getPhone() {
        return phone;
    }
}
