package com.vivo.wallet.pay.plugin.network;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * Builds a form POST: url, form parameters and a tag by which the request can be cancelled.
 */
public class PostRequestBuilder {
    private String mUrl;
    private Object mTag;
    private final Map<String, String> mParams = new LinkedHashMap<>();

    public PostRequestBuilder url(String url) {
        mUrl = url;
        return this;
    }

    public PostRequestBuilder tag(Object tag) {
        mTag = tag;
        return this;
    }

    public PostRequestBuilder params(Map<String, String> params) {
        if (params != null) {
            mParams.putAll(params);
        }
        return this;
    }

    public RequestCall build() {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> entry : mParams.entrySet()) {
            form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        Request.Builder builder = new Request.Builder().url(mUrl).post(form.build());
        if (mTag != null) {
            builder.tag(mTag);
        }
        return new RequestCall(builder.build());
    }
}
