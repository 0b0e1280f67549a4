/*
 * Describes the nickname update call, aimed at the NICK_NAME_UPDATE constant and sent as POST, as
 * set in the constructor.
 */
package com.dorrador.bigbang.ocr.login.protocol

import com.dorrador.bigbang.ocr.common.base.framework.logicmanager.http.protocol.BaseHttpLogicRequest
import com.dorrador.bigbang.ocr.login.api.ILoginServiceApi

class NickNameUpdateRequest : BaseHttpLogicRequest() {
    override fun getUrl(): String {
        return ILoginServiceApi.Common.NICK_NAME_UPDATE
    }

    init {
        setmRequestMethod("POST")
    }
}
