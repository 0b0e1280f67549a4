/*
 * Single-method callback that signals an operation has finished, without passing any result.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

public interface CompletionCallback {
    void onComplete();
}
