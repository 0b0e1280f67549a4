/*
 * Callback pair that signals a start and a stop.
 */
package com.dorrador.bigbang.ocr.common.utils;

public interface StatusListener {
    void onStart();

    void onStop();
}
