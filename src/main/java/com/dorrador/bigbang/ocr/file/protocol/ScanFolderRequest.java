/*
 * Describes a POST request whose URL is always ApiEndpoints.scanFolderUrl; the constructor fixes
 * the method, and getUrl supplies the endpoint.
 */
package com.dorrador.bigbang.ocr.file.protocol;

import com.dorrador.bigbang.ocr.common.base.framework.logicmanager.http.protocol.BaseHttpLogicRequest;

import api.ApiEndpoints;

public class ScanFolderRequest extends BaseHttpLogicRequest {
    public ScanFolderRequest() {
        setmRequestMethod("POST");
    }

    @Override
    public String getUrl() {
        return ApiEndpoints.scanFolderUrl;
    }
}
