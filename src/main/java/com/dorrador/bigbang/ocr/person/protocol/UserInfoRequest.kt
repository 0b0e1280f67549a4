/*
 * Defines the POST request that fetches the current user's information from a fixed endpoint, with
 * no query parameters.
 */
package com.dorrador.bigbang.ocr.person.protocol

import com.dorrador.bigbang.ocr.common.base.framework.logicmanager.http.protocol.BaseHttpLogicRequest
import com.dorrador.bigbang.ocr.person.api.IPersonServiceApi

class UserInfoRequest : BaseHttpLogicRequest() {
    init {
        setmRequestMethod("POST")
    }

    override fun getUrl(): String {
        return IPersonServiceApi.GET_USER_INFO
    }

}
