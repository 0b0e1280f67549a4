/*
 * Receives the start, page progress, error messages and result of a PDF build.
 */
package com.dorrador.bigbang.ocr.file.utils;

public interface PdfCallback {
    void onError(String msg);

    void onProgress2(int current, int total);

    void onStart();

    void onComplete(String result);
}
