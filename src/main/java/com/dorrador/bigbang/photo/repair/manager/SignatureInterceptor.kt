/*
 * Signs each outgoing OkHttp request for an AI gateway and sends it to a fixed host. intercept
 * adds app id, seconds timestamp and random nonce headers, builds a newline-joined message from
 * the URL path, app id, timestamp and those headers, and HMAC-SHA256 signs it with the key from
 * Constants. The Base64 signature is added as a header, then the URL's scheme, host and port are
 * swapped before proceeding.
 */
package com.dorrador.bigbang.photo.repair.manager

import android.util.Base64
import app.ocr.core.base.file.config.Constants
import app.log2.Logger
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class SignatureInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val originalUrl = originalRequest.url
        val builder = originalRequest.newBuilder()
        // Make sure the shared holder is initialised
        RetrofitHolder.instanceLazy.value
        val path = originalRequest.url.toUri().path
        // Whole seconds since the epoch, truncated: 1234567 ms becomes "1234".
        val timestamp = (System.currentTimeMillis() / 1000).toString()
        // 16 character random nonce
        val random = SecureRandom()
        val nonceBuilder = StringBuilder()
        for (i in 0 until 16) {
            // nextInt(62) returns 0..61, which matches the 62-character alphabet, so every
            // character can be picked.
            nonceBuilder.append("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"[random.nextInt(62)])
        }
        val nonce = nonceBuilder.toString()
        // 原始header，这是需要被签名的请求头
        val headers = """
               x-ai-gateway-app-id:YOUR_APP_ID
               x-ai-gateway-timestamp:$timestamp
               x-ai-gateway-nonce:$nonce
               """.trimIndent()
        val requestUrl = path + "\n"
        val timestampLine = """
            $timestamp
            
            """.trimIndent()
        builder.addHeader("X-AI-GATEWAY-APP-ID", "YOUR_APP_ID")
        builder.addHeader("X-AI-GATEWAY-TIMESTAMP", timestamp)
        builder.addHeader("X-AI-GATEWAY-NONCE", nonce)
        // Names the three headers in the same order as they appear in the signed message.
        builder.addHeader(
            "X-AI-GATEWAY-SIGNED-HEADERS",
            "x-ai-gateway-app-id;x-ai-gateway-timestamp;x-ai-gateway-nonce"
        )

        // For path "/a" and timestamp 1234 the message is "POST\n/a\n\n<app id>\n1234\n" followed
        // by the three header lines; timestampLine trims to "1234\n".
        val message = "POST\n" + requestUrl + "\nYOUR_APP_ID\n" + timestampLine + headers

        // If any caught exception occurs, it is only logged and signature stays an empty string.
        var signature: String? = ""
        try {
            val mac = Mac.getInstance("HmacSHA256")
            val secretKey = SecretKeySpec(Constants.signingKey(), mac.algorithm)
            mac.init(secretKey)
            // toByteArray uses UTF-8 by default.
            val strToSign = mac.doFinal(message.toByteArray())
            // NO_WRAP keeps the Base64 output on one line so it is a valid header value.
            signature = Base64.encodeToString(strToSign, Base64.NO_WRAP)
        } catch (e: NoSuchAlgorithmException) {
            Logger.logErrorArgs("RetrofitManager", e.toString())
        } catch (e: UnsupportedEncodingException) {
            Logger.logErrorArgs("RetrofitManager", e.toString())
        } catch (e: InvalidKeyException) {
            Logger.logErrorArgs("RetrofitManager", e.toString())
        }
        if (signature != null) {
            builder.addHeader(
                "X-AI-GATEWAY-SIGNATURE",
                signature
            )
        }

        // Redirect the request to the image enhance host
        val baseURLHttpUrl = "https://image-enhance.example".toHttpUrlOrNull()
        // Path and query are kept; only scheme, host and port change, and the built request
        // carries the headers added above.
        var newRequest: Request = if (baseURLHttpUrl != null) {
            val newUrl = originalUrl.newBuilder()
                .scheme(baseURLHttpUrl.scheme)
                .host(baseURLHttpUrl.host)
                .port(baseURLHttpUrl.port)
                .build()
            builder.url(newUrl).build()
        } else originalRequest

        return chain.proceed(newRequest)
    }
}
