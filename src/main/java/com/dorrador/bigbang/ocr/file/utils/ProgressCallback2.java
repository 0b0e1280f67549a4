/*
 * Receives a done count and a total as long values.
 */
package com.dorrador.bigbang.ocr.file.utils;

public interface ProgressCallback2 {
    void onProgress(long done, long total);
}
