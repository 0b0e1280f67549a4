/*
 * Describes a POST request to the oral correction endpoint, whose URL is fixed and takes no query
 * parameters.
 */
package com.dorrador.bigbang.ocr.file.protocol

import api.ApiEndpoints
import com.dorrador.bigbang.ocr.common.base.framework.logicmanager.http.protocol.BaseHttpLogicRequest

class OralCorrectionRequest : BaseHttpLogicRequest() {

    init {
        setmRequestMethod("POST")
    }


    override fun getUrl(): String {
        return ApiEndpoints.oralCorrectionUrl
    }
}
