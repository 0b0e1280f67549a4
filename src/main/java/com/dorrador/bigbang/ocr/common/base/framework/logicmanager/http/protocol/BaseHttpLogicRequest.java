/*
 * Base for logic-layer requests. Subclasses supply the URL and may override addBaseParams and
 * addHeadParams, which run whenever getmDataParams or getmHeadParams is read, so send methods pick
 * up shared parameters just before use.
 */
package com.dorrador.bigbang.ocr.common.base.framework.logicmanager.http.protocol;

import com.dorrador.bigbang.ocr.common.base.framework.basenetwork.http.BaseHttpRequest;

import java.util.Map;

public abstract class BaseHttpLogicRequest extends BaseHttpRequest {
    private static final String TAG = "BaseHttpLogicRequest";
    @Override
    public abstract String getUrl();

    //在Request的参数构建中添加统一参数
    @Override
    public Map<String, Object> getmDataParams() {
        // The hook runs on every read, so it should produce the same entries when called
        // repeatedly.
        addBaseParams();
        if (getmRequestMethod().equals("GET")) {
            return mDataParams;
        } else {
            return mDataParams;
        }
    }

    @Override
    public Map<String, String> getmHeadParams() {
        addHeadParams();
        return super.getmHeadParams();
    }

    public void addHeadParams() {

    }

    public void addBaseParams() {

    }
}
