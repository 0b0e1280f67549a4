package com.dorrador.bigbang.ocr.common.net.uploader;

/**
 * 网络传输过程中的回调
 */

public interface TranslationCallback {

    /**
     * 网络请求失败
     */
    void onFailure();

    /**
     * 网络请求成功
     *
     * @param result 请求响应结果
     */
    void onSuccess(String result);

    /**
     * 上传进度
     */
    void onProgress(long bytesWritten, long contentLength);

}
