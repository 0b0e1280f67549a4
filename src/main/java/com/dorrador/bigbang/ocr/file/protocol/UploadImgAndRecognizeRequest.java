/*
 * Describes a POST request whose URL is picked from two public flags, isTableV2 first and then
 * isTable, falling back to upImgRecgUrl when both are false.
 */
package com.dorrador.bigbang.ocr.file.protocol;

import com.dorrador.bigbang.ocr.common.base.framework.logicmanager.http.protocol.BaseHttpLogicRequest;

import api.ApiEndpoints;

public class UploadImgAndRecognizeRequest extends BaseHttpLogicRequest {

    public static String REQUEST_TAG = "RecognizeTable";

    public boolean isTable = false;

    public boolean isTableV2 = false;

    public UploadImgAndRecognizeRequest() {
        setmRequestMethod("POST");
    }

    public UploadImgAndRecognizeRequest(boolean isTable) {
        setmRequestMethod("POST");
        this.isTable = isTable;
    }

    /**
     * isTableV2 takes precedence over isTable: with both true the URL is tableRecgAltUrl, and with
     * only isTable true it is multiTableLayoutUrl.
     */
    @Override
    public String getUrl() {
        if (isTableV2) {
            return ApiEndpoints.tableRecgAltUrl;
        } else if (isTable) {
            return ApiEndpoints.multiTableLayoutUrl;
        } else {
            return ApiEndpoints.upImgRecgUrl;
        }
    }

    public void setUploadImgAndRecognizeRequestV2(boolean isTableV2) {
        this.isTableV2 = isTableV2;
    }
}
