/*
 * HTTP request that is sent with POST to the fixed ApiEndpoints.behaviorUrl address. The
 * constructor sets the method and getUrl supplies the address.
 */
package com.dorrador.bigbang.ocr.main.protocol;

import com.dorrador.bigbang.ocr.common.base.framework.logicmanager.http.protocol.BaseHttpLogicRequest;

import api.ApiEndpoints;

public class UserActivateReportRequest extends BaseHttpLogicRequest {

    public UserActivateReportRequest() {

        setmRequestMethod("POST");
    }

    @Override
    public String getUrl() {
        return ApiEndpoints.behaviorUrl;
    }

}
