/*
 * Callback for a scan's start, stop and error events; none of them carries data.
 */
package com.dorrador.bigbang.ocr.scan.ui.widget;

public interface ScanCallback {
    void onStart();
    void onStop();
    void onError();
}
