/*
 * Holds one int code, fixed at construction.
 */
package com.dorrador.bigbang.ocr.common.base.bean;

public class LoginEvent {
    private int code;
    public LoginEvent(int code) {
        this.code = code;
    }
}
