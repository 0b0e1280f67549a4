/*
 * Hands a single String result to whoever supplied the callback.
 */
package com.dorrador.bigbang.ocr.file.utils;

public interface StringCallback {
    void onResult(String str);
}
