package com.dorrador.bigbang.ocr.person.protocol

import com.dorrador.bigbang.ocr.common.base.framework.logicmanager.http.protocol.BaseHttpLogicResponse

/**
 * @title：判断是否有新版本 响应协议
 */
class CheckAppNewVersionResponse(var content: String) : BaseHttpLogicResponse(content) {
}
