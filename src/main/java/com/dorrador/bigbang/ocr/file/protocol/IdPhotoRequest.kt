/*
 * Describes a POST request whose URL comes from urlType and is followed by urlParams as a query
 * string.
 */
package com.dorrador.bigbang.ocr.file.protocol

import api.ApiEndpoints
import com.dorrador.bigbang.ocr.common.base.framework.logicmanager.http.protocol.BaseHttpLogicRequest

class IdPhotoRequest : BaseHttpLogicRequest() {

    init {
        setmRequestMethod("POST")
    }

    //0: detect image, 1: make photo
    var urlType: Int = 0

    var urlParams: HashMap<String,String> = HashMap<String, String>()

    override fun getUrl(): String {
        var baseUrl = ""
        // Any urlType other than 0 or 1 leaves an empty base.
        baseUrl = when (urlType) {
            0 -> ApiEndpoints.meituDetectImageUrl
            1 -> ApiEndpoints.meituMakeUrl
            else -> ""
        }
        val urlBuilder: StringBuilder = StringBuilder(baseUrl)
        if (urlParams.isNotEmpty()) {
            var i = 0
            // The first pair gets "?" and later pairs get "&". Pairs follow HashMap order, and
            // keys and values are added unencoded, so {a=1, b=2} gives base?a=1&b=2 or
            // base?b=2&a=1.
            for ((key,value) in urlParams) {
                if (i > 0) {
                    urlBuilder.append("&")
                } else {
                    urlBuilder.append("?")
                }
                urlBuilder.append(key).append("=").append(value)
                i++
            }
        }
        return urlBuilder.toString()
    }

}
