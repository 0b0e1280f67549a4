/*
 * Holds an access token and refresh token pair, both nullable.
 */
package com.dorrador.bigbang.ocr.common.base.bean

class RefreshBean {
    var access_token: String? = null
    var refresh_token: String? = null


}
