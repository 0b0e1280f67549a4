/*
 * Receives RepairBottomPanel's button events; demoire and deshadow arrive after the mobile-data
 * tip.
 */
package com.dorrador.bigbang.ocr.file.ui.view;

public interface RepairPanelListener {
    void onPanelTitleClick();
    void onSureClick();
    void onDemoireSelected();
    void onDeshadowSelected();
    void onCloseClick();
}
