/*
 * Describes a POST request whose URL is always ApiEndpoints.translationImgUrl; the constructor
 * fixes the method, and getUrl supplies the endpoint.
 */
package com.dorrador.bigbang.ocr.file.protocol;

import com.dorrador.bigbang.ocr.common.base.framework.logicmanager.http.protocol.BaseHttpLogicRequest;

import api.ApiEndpoints;

public class PicTranslationRequest extends BaseHttpLogicRequest {
    public PicTranslationRequest() {
        setmRequestMethod("POST");
    }

    @Override
    public String getUrl() {
        return ApiEndpoints.translationImgUrl;
    }
}
