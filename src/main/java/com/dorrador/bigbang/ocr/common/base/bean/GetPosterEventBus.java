/*
 * Event with one public showDialog flag; the no-arg constructor leaves it false.
 */
package com.dorrador.bigbang.ocr.common.base.bean;

public class GetPosterEventBus extends BaseEventBus {
    public boolean showDialog = false;

    public GetPosterEventBus() {
    }

    public GetPosterEventBus(boolean showDialog) {
        this.showDialog = showDialog;
    }
}
