/*
 * Declares host callbacks for signature editing: saving signatures, moving or deleting signs,
 * toggling their border, scrolling, and loading a signature bitmap reported through
 * BitmapLoadListener.
 */
package com.dorrador.bigbang.ocr.file.ui.controller;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import java.util.LinkedHashMap;

public interface PageChangeController {
    void onSignaturesSaved(LinkedHashMap signatures);
    void onSignMoveIn();
    void onSignMoveOut();
    void onSignBorderToggled(boolean visible);
    void onCropHidden();
    void onDeleteSign();
    void onAddSign();
    void onBack();
    void bindSignatureImage(ScanFile scan, BitmapLoadListener listener);
    void scrollCropTo(int value);
    void scrollSignatureTo(int value);
}
