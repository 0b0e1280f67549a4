/*
 * Single-method callback reporting how many of a total are done.
 */
package com.dorrador.bigbang.ocr.file.utils;

/**
 * 进度通知
 */
public interface ProgressCallback {
    void onProgress(int completed, int total);
}
