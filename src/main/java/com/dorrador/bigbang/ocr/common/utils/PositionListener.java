/*
 * Callback that receives one integer position; KeyboardPopup holds one as its listener field.
 */
package com.dorrador.bigbang.ocr.common.utils;

public interface PositionListener {
    void onPosition(int position);
}
