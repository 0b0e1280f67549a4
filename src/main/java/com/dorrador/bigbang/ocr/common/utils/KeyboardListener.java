/*
 * Receives keyboard show and hide events with the visible-height change in pixels that caused
 * them.
 */
package com.dorrador.bigbang.ocr.common.utils;

public interface KeyboardListener {
    void onKeyboardHidden(int height);

    void onKeyboardShown(int height);
}
