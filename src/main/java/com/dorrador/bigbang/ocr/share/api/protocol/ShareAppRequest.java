/*
 * An HTTP request sent with POST whose URL is always ApiEndpoints.downloadPageUrl; all other
 * request settings come from BaseHttpLogicRequest.
 */
package com.dorrador.bigbang.ocr.share.api.protocol;

import com.dorrador.bigbang.ocr.common.base.framework.logicmanager.http.protocol.BaseHttpLogicRequest;

import api.ApiEndpoints;

public class ShareAppRequest extends BaseHttpLogicRequest {

    public ShareAppRequest() {
        setmRequestMethod("POST");
    }

    @Override
    public String getUrl() {

        return ApiEndpoints.downloadPageUrl;
    }
}
