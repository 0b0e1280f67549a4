/*
 * Carries a single public isNew flag, set by the constructor and still writable afterwards.
 */
package com.dorrador.bigbang.ocr.common.base.bean;

public class AgreeMessageEvent extends BaseEventBus {
    public boolean isNew;
    public AgreeMessageEvent(boolean isNew){
        this.isNew = isNew;

    }
}
