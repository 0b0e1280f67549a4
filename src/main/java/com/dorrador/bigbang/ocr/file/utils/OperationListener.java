package com.dorrador.bigbang.ocr.file.utils;

/**
 * 操作监听器
 */
public interface OperationListener {
    /** Called once before the first progress report, e.g. to show the progress UI. */
    void onStart();

    void onFinish();

    void onError();

    /**
     * Reports how many of total items are done. Neither value is range-checked here.
     */
    void onProgress(int completed, int total);
}
