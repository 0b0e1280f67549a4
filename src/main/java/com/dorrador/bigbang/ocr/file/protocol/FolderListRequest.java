/*
 * Describes a GET request whose URL is always ApiEndpoints.fileUrl; the constructor fixes the
 * method, and the URL is read through getUrl.
 */
package com.dorrador.bigbang.ocr.file.protocol;

import com.dorrador.bigbang.ocr.common.base.framework.logicmanager.http.protocol.BaseHttpLogicRequest;

import api.ApiEndpoints;

public class FolderListRequest extends BaseHttpLogicRequest {

    public FolderListRequest() {
        setmRequestMethod("GET");
    }

        @Override
        public String getUrl() {
            return ApiEndpoints.fileUrl;
        }

}
