/*
 * Defines the POST request that asks the server whether a newer app version exists.
 */
package com.dorrador.bigbang.ocr.person.protocol

import com.dorrador.bigbang.ocr.common.base.framework.logicmanager.http.protocol.BaseHttpLogicRequest
import com.dorrador.bigbang.ocr.person.api.IPersonServiceApi

/**
 * @title：判断是否有新版本 请求协议
 */
class CheckAppNewVersionRequest(var isAutoCheck: Boolean) : BaseHttpLogicRequest() {

    init {
        setmRequestMethod("POST")
    }

    /**
     * Returns the fixed endpoint with no query string.
     */
    override fun getUrl(): String {
        return IPersonServiceApi.NewVersion.CHECK_NEW_VERSION
    }
}
