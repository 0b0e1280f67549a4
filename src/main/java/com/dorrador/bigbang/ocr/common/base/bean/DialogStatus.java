/*
 * Immutable event that carries whether a dialog closed; the constructor sets the flag once.
 */
package com.dorrador.bigbang.ocr.common.base.bean;

public class DialogStatus extends BaseEventBus {
    private boolean isClose;

    public DialogStatus(boolean isClose) {
        this.isClose = isClose;
    }

    public boolean isClose() {
        return isClose;
    }
}
