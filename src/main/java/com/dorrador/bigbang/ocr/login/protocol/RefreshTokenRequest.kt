/*
 * Defines a POST request to the refresh-token URL, built on BaseHttpLogicRequest.
 */
package com.dorrador.bigbang.ocr.login.protocol

import com.dorrador.bigbang.ocr.common.base.framework.logicmanager.http.protocol.BaseHttpLogicRequest
import com.dorrador.bigbang.ocr.login.api.ILoginServiceApi.RefreshToken

class RefreshTokenRequest : BaseHttpLogicRequest() {
    override fun getUrl(): String {
        return RefreshToken.REFRESH_TOKEN
    }

    init {
        // Applied at construction for every instance.
        setmRequestMethod("POST")
    }
}
