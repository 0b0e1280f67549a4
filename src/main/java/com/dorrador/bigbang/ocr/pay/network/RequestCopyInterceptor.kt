/*
 * Rebuilds each outgoing request unchanged from its own builder and passes that copy down the
 * chain.
 */
package com.dorrador.bigbang.ocr.pay.network

import okhttp3.Interceptor
import okhttp3.Response

class RequestCopyInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // 构建待发送的 request
        val newRequest = request.newBuilder().build()

        return chain.proceed(newRequest)
    }
}
