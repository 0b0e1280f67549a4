/*
 * Event naming a requested drawer action, OPEN or CLOSE, with a boolean query for each.
 */
package com.dorrador.bigbang.ocr.common.base.bean;

public class DrawerLayoutEventBus extends BaseEventBus {

    public enum Action {
        OPEN, CLOSE
    }

    /**
     * The constructor always replaces the OPEN default with its argument, so passing null makes
     * both isClose and isOpen return false.
     */
    private Action mAction = Action.OPEN;

    public DrawerLayoutEventBus(Action action) {
        this.mAction = action;
    }

    public boolean isClose() {
        return mAction == Action.CLOSE;
    }

    public boolean isOpen() {
        return mAction == Action.OPEN;
    }
}
