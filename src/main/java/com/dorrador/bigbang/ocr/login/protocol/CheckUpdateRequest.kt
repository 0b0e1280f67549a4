/*
 * Describes the update check call, which, unlike its sibling requests, sets GET; its URL is the
 * CHECK_UPDATE constant.
 */
package com.dorrador.bigbang.ocr.login.protocol

import com.dorrador.bigbang.ocr.common.base.framework.logicmanager.http.protocol.BaseHttpLogicRequest
import com.dorrador.bigbang.ocr.login.api.ILoginServiceApi

class CheckUpdateRequest : BaseHttpLogicRequest() {
    override fun getUrl(): String {
        return ILoginServiceApi.Common.CHECK_UPDATE
    }

    init {
        setmRequestMethod("GET")
    }
}
