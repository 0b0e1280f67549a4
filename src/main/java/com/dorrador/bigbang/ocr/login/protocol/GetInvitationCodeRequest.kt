/*
 * Describes the invitation code fetch: its URL is the GET_INVITATION_CODE constant, and the
 * constructor sets POST.
 */
package com.dorrador.bigbang.ocr.login.protocol

import com.dorrador.bigbang.ocr.common.base.framework.logicmanager.http.protocol.BaseHttpLogicRequest
import com.dorrador.bigbang.ocr.login.api.ILoginServiceApi

class GetInvitationCodeRequest : BaseHttpLogicRequest() {
    override fun getUrl(): String {
        return ILoginServiceApi.Common.GET_INVITATION_CODE
    }

    init {
        setmRequestMethod("POST")
    }
}
