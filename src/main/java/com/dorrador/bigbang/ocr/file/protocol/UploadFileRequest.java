/*
 * Describes a POST request whose URL depends on the type passed to the constructor.
 */
package com.dorrador.bigbang.ocr.file.protocol;

import com.dorrador.bigbang.ocr.common.base.framework.logicmanager.http.protocol.BaseHttpLogicRequest;

import api.ApiEndpoints;

public class UploadFileRequest extends BaseHttpLogicRequest {

    /**
     * Fixed after construction: 0 selects uploadImgUrl, and every other value, such as 1 or -1,
     * selects uploadFileEndpointUrl.
     */
    private int type;

    public UploadFileRequest(int type) {
        setmRequestMethod("POST");
        this.type = type;
    }

    @Override
    public String getUrl() {
        return type == 0 ? ApiEndpoints.uploadImgUrl : ApiEndpoints.uploadFileEndpointUrl;
    }
}
