/*
 * An event that carries one flag saying whether the update-version dot should show.
 */
package com.dorrador.bigbang.ocr.common.base.bean;

public class UpdateVersionRedDotEvent extends BaseEventBus {

    public boolean showDot;

    public UpdateVersionRedDotEvent(boolean showDot) {
        super();
        this.showDot = showDot;
    }

}
