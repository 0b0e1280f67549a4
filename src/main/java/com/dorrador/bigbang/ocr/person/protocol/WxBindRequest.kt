/*
 * Defines the POST request that binds a WeChat account; urlType selects the endpoint.
 */
package com.dorrador.bigbang.ocr.person.protocol

import com.dorrador.bigbang.ocr.common.base.framework.logicmanager.http.protocol.BaseHttpLogicRequest
import com.dorrador.bigbang.ocr.person.api.IPersonServiceApi

class WxBindRequest : BaseHttpLogicRequest() {
    //0 绑定微信
    var urlType = 0
    init {
        setmRequestMethod("POST")
    }
    override fun getUrl(): String {
        // Only urlType 0 has an endpoint; any other value yields an empty URL.
        return if(urlType == 0){
            IPersonServiceApi.BIND_WX
        } else {
            ""
        }

    }
}
