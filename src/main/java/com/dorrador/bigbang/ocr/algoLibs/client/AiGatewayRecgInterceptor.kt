/*
 * Signs each outgoing OkHttp request for a gateway and sends it to a fixed host. It adds the app
 * id, a timestamp in seconds, a 16-character nonce and the signed-header list as headers. It then
 * builds a canonical string from those values and the URL path, and adds its Base64 HMAC-SHA256,
 * keyed by encryptHmacSHA, as the signature header. The request keeps its path and query.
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

class AiGatewayRecgInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val oldRequest = chain.request()

        val url = oldRequest.url
        val targetUrl = "https://ocr-gateway.example".toHttpUrlOrNull()
        var headBuilder = oldRequest.newBuilder()
        val instance = RecgRetrofitManager.instance
        val path: String = oldRequest.url.toUri().path
        val appId = "<APP_ID>"
        // The value is in seconds because integer division drops three digits; the same string
        // goes into a header and into the signed text.
        val timestamp = (System.currentTimeMillis() / 1000).toString()
        val nonce = getRandomString()

        // trimIndent strips the shared indent and the blank first and last lines, which leaves
        // three name:value lines in the order the signed-headers list gives.
        val xAigatewaySignedHeadersStr = """
               x-ai-gateway-app-id:$appId
               x-ai-gateway-timestamp:$timestamp
               x-ai-gateway-nonce:$nonce
               """.trimIndent()
        val xAigatewaySignedHeaders =
            "x-ai-gateway-app-id;x-ai-gateway-timestamp;x-ai-gateway-nonce"
        val queryStr = "$path\n"

        // After trimIndent this is the timestamp plus one newline. For timestamp T the signed text
        // reads POST, the path, an empty line, the app id, T, and then the three header lines. The
        // method is the literal POST whatever the request uses.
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
        // Each caught exception is logged and gives an empty string, so this value is never null
        // and the signature header is added even when signing fails.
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
        val response = if (targetUrl != null) {
            var newFullUrl = url
                .newBuilder()
                .scheme(targetUrl.scheme)
                .host(targetUrl.host)
                .port(targetUrl.port)
                .build()
            chain.proceed(headBuilder.url(newFullUrl).build())
        } else {
            // If the target fails to parse, the original request is sent without the headers added
            // above.
            chain.proceed(oldRequest)
        }
        return response
    }

    /**
     * Builds 16 characters picked with java.util.Random from the 62 letters and digits; the
     * nextInt bound is exclusive.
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
