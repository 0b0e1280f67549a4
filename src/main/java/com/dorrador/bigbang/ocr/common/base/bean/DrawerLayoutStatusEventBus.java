/*
 * Reports a drawer state, OPENED or CLOSED, as a separate type from the action requested through
 * DrawerLayoutEventBus.
 */
package com.dorrador.bigbang.ocr.common.base.bean;

public class DrawerLayoutStatusEventBus extends BaseEventBus {

    public enum Status {
        OPENED, CLOSED
    }

    /**
     * The constructor always overwrites this default; a null status makes isOpened return false,
     * and there is no isClosed query.
     */
    private Status mStatus = Status.OPENED;

    public DrawerLayoutStatusEventBus(Status status) {
        this.mStatus = status;
    }

    public boolean isOpened() {
        return mStatus == Status.OPENED;
    }
}
