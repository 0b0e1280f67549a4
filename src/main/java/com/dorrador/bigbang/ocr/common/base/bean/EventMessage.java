package com.dorrador.bigbang.ocr.common.base.bean;

/** An EventBus message: what happened (type, e.g. "update_folder_list") and its number. */
public class EventMessage extends BaseEventBus {
    public final String type;
    public final int what;

    public EventMessage(String type, int what) {
        this.type = type;
        this.what = what;
    }

    public String getType() {
        return type;
    }

    public int getValue() {
        return what;
    }
}
