/*
 * Defines a POST request for the phone-number login default-token URL, built on BaseHttpRequest.
 */
package com.dorrador.bigbang.ocr.login.protocol

import com.dorrador.bigbang.ocr.common.base.framework.basenetwork.http.BaseHttpRequest
import com.dorrador.bigbang.ocr.login.api.ILoginServiceApi.PhoneNumberLogin

class DefaultTokenRequest : BaseHttpRequest() {
    override fun getUrl(): String {
        return PhoneNumberLogin.GET_DEFAULT_TOKEN
    }

    init {
        // Runs on construction, so every instance posts.
        setmRequestMethod("POST")
    }
}
