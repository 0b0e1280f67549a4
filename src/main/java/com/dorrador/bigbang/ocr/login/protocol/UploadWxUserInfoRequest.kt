/*
 * Declares a request whose getUrl returns an empty string and which never calls setmRequestMethod.
 */
package com.dorrador.bigbang.ocr.login.protocol

import com.dorrador.bigbang.ocr.common.base.framework.logicmanager.http.protocol.BaseHttpLogicRequest

class UploadWxUserInfoRequest : BaseHttpLogicRequest() {
    override fun getUrl(): String {
        return ""
    }
}
