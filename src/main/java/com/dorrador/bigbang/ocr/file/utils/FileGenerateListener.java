package com.dorrador.bigbang.ocr.file.utils;

/**
 * Progress of generating an export file: started, pages done out of the total, the finished
 * file's path, or the failure message.
 */
public interface FileGenerateListener {
    void onStart();

    void onProgress(int progress, int total);

    void onFileGenerated(String path);

    void onGenerateFailed(String msg);
}
