/*
 * Defines the POST request that submits user feedback content to a fixed endpoint taken from
 * IPersonServiceApi.Feedback.
 */
package com.dorrador.bigbang.ocr.person.protocol

import com.dorrador.bigbang.ocr.common.base.framework.logicmanager.http.protocol.BaseHttpLogicRequest
import com.dorrador.bigbang.ocr.person.api.IPersonServiceApi

/**
 * @title：用户反馈 请求协议
 */
class UserFeedbackRequest() : BaseHttpLogicRequest() {

    init {
        setmRequestMethod("POST")
    }

    override fun getUrl(): String {
        return IPersonServiceApi.Feedback.COMMIT_CONTENT
    }
}
