/*
 * Describes a WeChat-related POST request whose endpoint is chosen from urlType when getUrl runs,
 * so urlType must be set beforehand.
 */
package com.dorrador.bigbang.ocr.login.protocol

import com.dorrador.bigbang.ocr.common.base.framework.logicmanager.http.protocol.BaseHttpLogicRequest
import com.dorrador.bigbang.ocr.login.api.ILoginServiceApi

class WxLoginRequest : BaseHttpLogicRequest() {

    //0 获取access_token 1 验证access_token 2 刷新access_token 3 获取用户信息
    var urlType = 0

    override fun getUrl(): String {
        // Values 0 to 2 return fixed WeChat API addresses, 3 returns the app's GET_INFO constant,
        // and anything else an empty string.
        return when (urlType) {
            0 -> "https://api.weixin.qq.com/sns/oauth2/access_token"
            1 -> "https://api.weixin.qq.com/sns/auth"
            2 -> "https://api.weixin.qq.com/sns/oauth2/refresh_token"
            3 -> ILoginServiceApi.Wx.GET_INFO
            else -> ""
        }
    }

    init {
        setmRequestMethod("POST")
    }
}
