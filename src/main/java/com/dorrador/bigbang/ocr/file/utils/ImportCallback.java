/*
 * Receives events from import work: progress counts, a finish that carries either a list of items
 * or a single folder, and loading or progress-dialog changes.
 */
package com.dorrador.bigbang.ocr.file.utils;

import com.dorrador.bigbang.ocr.file.bean.Folder;

import java.util.ArrayList;

public interface ImportCallback {
    void dismissProgress();

    void onFinished(boolean success, ArrayList items, String message, String path, int count);

    void onFolderFinished(boolean success, Folder folder, String message, String path, int count);

    void onProgress(int current, int total, int pageIndex, int pageTotal);

    void setLoading(boolean loading);
}
