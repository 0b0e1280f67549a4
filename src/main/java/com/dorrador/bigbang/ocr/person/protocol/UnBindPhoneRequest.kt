/*
 * Defines the POST request that unbinds the phone number, using the endpoint constant listed under
 * IPersonServiceApi.Test.
 */
package com.dorrador.bigbang.ocr.person.protocol

import com.dorrador.bigbang.ocr.common.base.framework.logicmanager.http.protocol.BaseHttpLogicRequest
import com.dorrador.bigbang.ocr.person.api.IPersonServiceApi

class UnBindPhoneRequest : BaseHttpLogicRequest() {

    init {
        setmRequestMethod("POST")
    }

    override fun getUrl(): String {
        return IPersonServiceApi.Test.UNBIND_PHONE
    }
}
