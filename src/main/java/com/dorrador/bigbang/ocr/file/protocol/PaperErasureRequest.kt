/*
 * Describes a POST request to the paper erasure endpoint with a fixed URL, and gives it the
 * constant tag REQUEST_TAG.
 */
package com.dorrador.bigbang.ocr.file.protocol

import api.ApiEndpoints
import com.dorrador.bigbang.ocr.common.base.framework.logicmanager.http.protocol.BaseHttpLogicRequest

class PaperErasureRequest : BaseHttpLogicRequest() {
    companion object {
        const val REQUEST_TAG = "paper_erasure"
    }

    init {
        setmRequestMethod("POST")
    }


    override fun getUrl(): String {
        return ApiEndpoints.paperEraseUrl
    }
}
