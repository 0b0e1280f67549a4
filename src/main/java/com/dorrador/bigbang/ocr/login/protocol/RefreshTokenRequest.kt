package com.dorrador.bigbang.ocr.login.protocol

import com.dorrador.bigbang.ocr.common.base.framework.logicmanager.http.protocol.BaseHttpLogicRequest
import h.m.a.a.q.b.RefreshToken

class RefreshTokenRequest : BaseHttpLogicRequest() {
    override fun getUrl(): String {
        return RefreshToken.REFRESH_TOKEN
    }

    /**
     * Set during construction, so every refresh request goes out as POST.
     */
    init {
        setmRequestMethod("POST")
    }
}
