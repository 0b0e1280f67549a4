package com.dorrador.bigbang.ocr.file.utils;

/**
 * 完成回调
 */
public interface CompletionListener {
    
    /**
     * 完成回调
     */
    void onComplete();
}
