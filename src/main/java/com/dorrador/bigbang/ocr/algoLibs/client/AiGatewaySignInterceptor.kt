/*
 * Signs each outgoing OkHttp request with gateway headers, using the same scheme as the
 * recognition interceptor. The app id, timestamp in seconds, random nonce and signed-header list
 * go out as headers and also form a canonical string with the URL path. Its Base64 HMAC-SHA256,
 * keyed by encryptHmacSHA, becomes the signature header. The target URL string decides whether the
 * host changes.
 */
package com.dorrador.bigbang.ocr.algoLibs.client

import android.util.Base64
import crypto.encryptHmacSHA
import app.log2.Logger
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response
import java.io.UnsupportedEncodingException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.Random
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class AiGatewaySignInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val oldRequest = chain.request()

        val url = oldRequest.url
        val targetUrl = "".toHttpUrlOrNull()
        var headBuilder = oldRequest.newBuilder()
        val instance = AIRetrofitManager.instance
        val path: String = oldRequest.url.toUri().path
        val appId = "<APP_ID>"
        // The value is whole seconds since the epoch, and the same string is both sent and signed,
        // so the two cannot differ.
        val timestamp = (System.currentTimeMillis() / 1000).toString()
        val nonce = getRandomString()

        // trimIndent removes the indent and the blank outer lines, which leaves three lines that
        // follow the order of the signed-headers list.
        val xAigatewaySignedHeadersStr = """
               x-ai-gateway-app-id:$appId
               x-ai-gateway-timestamp:$timestamp
               x-ai-gateway-nonce:$nonce
               """.trimIndent()
        val xAigatewaySignedHeaders =
            "x-ai-gateway-app-id;x-ai-gateway-timestamp;x-ai-gateway-nonce"
        val queryStr = "$path\n"

        // This yields the timestamp and a newline, so the signed text runs POST, the path, an
        // empty line, the app id, the timestamp, and then the header lines.
        val requestBodyStr = """
            $timestamp
            
            """.trimIndent()

        headBuilder.addHeader("X-AI-GATEWAY-APP-ID", appId)
            .addHeader("X-AI-GATEWAY-TIMESTAMP", timestamp)
            .addHeader("X-AI-GATEWAY-NONCE", nonce)
            .addHeader("X-AI-GATEWAY-SIGNED-HEADERS", xAigatewaySignedHeaders)

        // HMAC-SHA256 over method, path, app id, timestamp and the signed headers
        val beforeDigest =
            "POST\n$queryStr\n$appId\n$requestBodyStr$xAigatewaySignedHeadersStr"
        // The catches return an empty string rather than null, so the signature header is still
        // attached, empty, after a logged failure.
        val bytes: String? = try {
            val mac = Mac.getInstance("HmacSHA256")
            val key = encryptHmacSHA()
            val secretKey = SecretKeySpec(key, mac.algorithm)
            mac.init(secretKey)
            val signature = mac.doFinal(beforeDigest.toByteArray())
            Base64.encodeToString(signature, Base64.NO_WRAP)
        } catch (e: NoSuchAlgorithmException) {
            Logger.logErrorArgs(
                "RetrofitManager",
                e.toString()
            )
            ""
        } catch (e: UnsupportedEncodingException) {
            Logger.logErrorArgs(
                "RetrofitManager",
                e.toString()
            )
            ""
        } catch (e: InvalidKeyException) {
            Logger.logErrorArgs(
                "RetrofitManager",
                e.toString()
            )
            ""
        }
        if (bytes != null) {
            headBuilder.addHeader("X-AI-GATEWAY-SIGNATURE", bytes)
        }
        // When the target parses, only scheme, host and port are replaced and the path and query
        // stay as they are.
        val response = if (targetUrl != null) {
            var newFullUrl = url
                .newBuilder()
                .scheme(targetUrl.scheme)
                .host(targetUrl.host)
                .port(targetUrl.port)
                .build()
            chain.proceed(headBuilder.url(newFullUrl).build())
        } else {
            // When targetUrl is null, the signed request, headers included, goes to its original
            // URL.
            chain.proceed(headBuilder.build())
        }
        return response
    }

    /**
     * Returns 16 characters chosen with java.util.Random from 62 letters and digits.
     */
    private fun getRandomString(): String {
        val chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
        val random = Random()
        val sb = StringBuilder()
        for (i in 0 until 16) {
            sb.append(chars[random.nextInt(62)])
        }
        return sb.toString()
    }
}
