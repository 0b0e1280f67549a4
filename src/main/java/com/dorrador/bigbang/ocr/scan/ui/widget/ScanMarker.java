package com.dorrador.bigbang.ocr.scan.ui.widget;

/**
 * Marker interface with no methods; it only tags the types that implement it.
 */
public interface ScanMarker {
}
