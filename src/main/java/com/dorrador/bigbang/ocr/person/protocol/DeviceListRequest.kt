/*
 * Builds a POST request for one of four device endpoints, chosen by urlType, and appends urlParams
 * as a query string when getUrl runs.
 */
package com.dorrador.bigbang.ocr.person.protocol

import com.dorrador.bigbang.ocr.common.base.framework.logicmanager.http.protocol.BaseHttpLogicRequest
import com.dorrador.bigbang.ocr.person.api.IPersonServiceApi

class DeviceListRequest : BaseHttpLogicRequest() {
    //0 设备列表 1 最近解绑设备 2 设备解绑 3 设备是否解绑
    var urlType = 0
    var urlParams = hashMapOf<String, String>()
    init {
        setmRequestMethod("POST")
    }
    override fun getUrl(): String {
        var apiUrl = ""
        // A urlType outside 0 to 3 leaves apiUrl empty, so only the query string is returned.
        when(urlType){
            0 ->{
                apiUrl = IPersonServiceApi.Device.GET_DEVICE_LIST
            }
            1 ->{
                apiUrl = IPersonServiceApi.Device.GET_LAST_UNBIND_DEVICE
            }
            2 ->{
                apiUrl = IPersonServiceApi.Device.UNBIND_DEVICE
            }
            3 ->{
                apiUrl = IPersonServiceApi.Device.CHECK_DEVICE_UNBIND
            }
        }
        val sbParams = StringBuilder(apiUrl)
        // With no parameters the bare endpoint is returned.
        if(!urlParams.isNullOrEmpty()){
            var index = 0
            for ((key,value) in urlParams) {
                // The first pair gets '?' and later pairs get '&', so {a=1, b=2} yields
                // url?a=1&b=2 in the map's iteration order.
                if (index > 0) {
                    sbParams.append("&")
                } else {
                    sbParams.append("?")
                }
                sbParams.append(key)
                 .append("=")
                .append(value)
                index++
            }
        }
        return sbParams.toString()
    }
}
