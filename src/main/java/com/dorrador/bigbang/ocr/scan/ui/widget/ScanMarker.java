package com.dorrador.bigbang.ocr.scan.ui.widget;

/**
 * Told when the user starts using a scan mode from its guide (CommonGuideView's start button).
 */
public interface ScanMarker {
    void onStartUse(boolean start);
}
