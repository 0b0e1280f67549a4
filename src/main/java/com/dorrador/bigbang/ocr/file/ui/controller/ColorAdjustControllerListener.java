/*
 * Receives BottomEditController's events: the batch box state, the picked color, the confirmed
 * item (possibly null) and a close.
 */
package com.dorrador.bigbang.ocr.file.ui.controller;

import com.dorrador.bigbang.ocr.file.bean.ColorItemBean;

public interface ColorAdjustControllerListener {
    void applyFlag(boolean checked);

    void onCardSelected(int colorId);

    void onColorFilterChanged(ColorItemBean colorItemBean);

    void onExit();
}
