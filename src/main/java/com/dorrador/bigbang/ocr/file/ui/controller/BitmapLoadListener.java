package com.dorrador.bigbang.ocr.file.ui.controller;

/**
 * Marker type with no methods, passed to bindSignatureImage.
 */
public interface BitmapLoadListener {
}
