/*
 * Receives RecognizeController's events: close, confirm, and text or table recognition.
 */
package com.dorrador.bigbang.ocr.file.ui.controller;

public interface GalleryScanTask {
    void onCloseClick();

    void onSureClick();

    void onTableRecognize();

    void onTextRecognize();
}
