/*
 * Defines the POST request that logs the user out, sent to a fixed endpoint with no query
 * parameters.
 */
package com.dorrador.bigbang.ocr.person.protocol

import com.dorrador.bigbang.ocr.common.base.framework.logicmanager.http.protocol.BaseHttpLogicRequest
import com.dorrador.bigbang.ocr.person.api.IPersonServiceApi

/**
 * @title：登出请求
 */
class LoginOutRequest() : BaseHttpLogicRequest() {

    init {
        setmRequestMethod("POST")
    }

    override fun getUrl(): String {
        return IPersonServiceApi.LOGIN_OUT
    }

}
