/*
 * Creates a response through WebViewBridge.invokeByCode(10801, ...) and forwards every getter and
 * setter to the core object it returns. If the bridge returns null, the getters give null data and
 * empty strings, and the setters do nothing.
 */
package com.vivo.v5.webkit;

import androidx.annotation.Keep;

import com.vivo.v5.interfaces.IWebResourceResponse;

import app.webview.adapter.WebViewBridge;

import java.io.InputStream;

/**
 * api对应webkit的WebResourceResponse
 */
@Keep
public class WebResourceResponse {
    private IWebResourceResponse mVivoWebResourceResponse = null;

    public WebResourceResponse(String mimeType, String encoding,
                               InputStream data) {
        // The result is cast to IWebResourceResponse; a null result is kept, and every method
        // below checks for it.
        mVivoWebResourceResponse = (IWebResourceResponse) WebViewBridge.invokeByCode(10801, mimeType, encoding, data);
    }

    /**
     * 返回网络返回流[InputStream]
     */
    public InputStream getData() {
        // Null when there is no core response, unlike the string getters, which return an empty
        // string.
        return mVivoWebResourceResponse != null ? mVivoWebResourceResponse.getData() : null;
    }

    /**
     * 返回网络请求[WebResourceRequest]的编码
     */
    public String getEncoding() {
        return mVivoWebResourceResponse != null ? mVivoWebResourceResponse.getEncoding() : "";
    }

    /**
     * 返回网络请求[WebResourceRequest]的类型
     */
    public String getMimeType() {
        return mVivoWebResourceResponse != null ? mVivoWebResourceResponse.getMimeType() : "";
    }

    /**
     * 设置网络请求[WebResourceRequest]的数据流
     */
    public void setData(InputStream data) {
        // Ignored when there is no core response, so a later getData still returns null.
        if (null != mVivoWebResourceResponse)
            mVivoWebResourceResponse.setData(data);
    }

    /**
     * 设置网络请求[WebResourceRequest]的编码方式
     *
     * @param encoding 编码方式
     */
    public void setEncoding(String encoding) {
        if (null != mVivoWebResourceResponse)
            mVivoWebResourceResponse.setEncoding(encoding);
    }

    /**
     * 设置网络请求[WebResourceRequest]的Mime类型
     *
     * @param mimeType mime类型
     */
    public void setMimeType(String mimeType) {
        if (null != mVivoWebResourceResponse)
            mVivoWebResourceResponse.setMimeType(mimeType);
    }
}
