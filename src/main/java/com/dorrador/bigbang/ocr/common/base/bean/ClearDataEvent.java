/*
 * Mutable holder of one flag that stays false until setClearData is called, and is read back
 * through getIsClearData.
 */
package com.dorrador.bigbang.ocr.common.base.bean;

public class ClearDataEvent {
    private boolean isClearData;

    public boolean getIsClearData() {
        return isClearData;
    }

    public void setClearData(boolean clearData) {
        isClearData = clearData;
    }
}
