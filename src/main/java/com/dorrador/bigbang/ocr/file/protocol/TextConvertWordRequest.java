/*
 * Describes a POST request whose URL is chosen by urlType when getUrl is called: genDocV2Url when
 * it is 1, genDocUrl otherwise.
 */
package com.dorrador.bigbang.ocr.file.protocol;

import com.dorrador.bigbang.ocr.common.base.framework.logicmanager.http.protocol.BaseHttpLogicRequest;

import api.ApiEndpoints;

public class TextConvertWordRequest extends BaseHttpLogicRequest {
    /**
     * Defaults to 0, so without setUrlType(1) the request goes to genDocUrl; any other value,
     * negative ones included, does the same.
     */
    private int urlType = 0;

    public TextConvertWordRequest() {
        setmRequestMethod("POST");
    }
    @Override
    public String getUrl() {
        if (urlType == 1){
            return ApiEndpoints.genDocV2Url;
        }else {
            return ApiEndpoints.genDocUrl;
        }
    }

    public int getUrlType() {
        return urlType;
    }
    public void setUrlType(int urlType) {
        this.urlType = urlType;
    }
}
