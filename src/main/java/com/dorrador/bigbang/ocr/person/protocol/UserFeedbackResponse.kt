package com.dorrador.bigbang.ocr.person.protocol

import com.dorrador.bigbang.ocr.common.base.framework.logicmanager.http.protocol.BaseHttpLogicResponse

/**
 * @title：用户反馈 响应协议
 */
class UserFeedbackResponse(var content: String) : BaseHttpLogicResponse(content)
