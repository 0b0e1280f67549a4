/*
 * Declares no methods; it serves only as a type.
 */
package com.dorrador.bigbang.ocr.file.ui.view;

public interface UiCallback {
}
