/*
 * Rebuilds every outgoing request with gateway signing headers, an HMAC-SHA256 signature, a
 * request id and common device and app headers, then proceeds with it. The signed text is built
 * from several newline-separated pieces: method, path with the first /server removed, a sorted and
 * re-encoded query string, app id, timestamp and the three signed header lines. Authorization is
 * added only after the first-entry flag is cleared and an access token is stored, and is removed
 * again for the send_msg and login paths while logged out. RefreshInterceptor calls intercept
 * directly to re-sign a request after a token refresh.
 */
package com.dorrador.bigbang.ocr.common.net.interceptor

import android.text.TextUtils
import android.util.Base64
import com.tencent.mmkv.MMKV
import com.dorrador.bigbang.ocr.common.base.manager.DeviceIdManager
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import app.util2.AppUtils
import handler.MainHandler
import app.log2.Logger
import app.settings.MultiTargetHandler
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.util.HashMap
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 为请求添加网关签名及通用请求头
 */
class SignatureInterceptor : Interceptor {

    companion object {
        @JvmField
        val UTF8 = StandardCharsets.UTF_8
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originRequest = chain.request()

        val newRequestBuilder = originRequest.newBuilder()
        val urlPath = originRequest.url.toUri().path
        // 准备前三个头部的数据  "X-AI-GATEWAY-APP-ID", "X-AI-GATEWAY-TIMESTAMP", "X-AI-GATEWAY-NONCE"
        val timeStamp = (System.currentTimeMillis() / 1000).toString()
        val secureLetter = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"

        // Sixteen characters drawn from the 62-character alphabet form the nonce, which is both
        // sent and signed.
        val secureRandom = SecureRandom()
        val secureRandomLetters = StringBuilder()
        for (j in 0 until 16) {
            val number = secureRandom.nextInt(secureLetter.length)
            secureRandomLetters.append(secureLetter[number])
        }
        val requestNonce = secureRandomLetters.toString()

        var signedHeaders = "\n" +
                "               x-ai-gateway-app-id:" + "YOUR_APP_ID" + "\n" +
                "               x-ai-gateway-timestamp:" + timeStamp + "\n" +
                "               x-ai-gateway-nonce:" + requestNonce + "\n" +
                "               "
        // trimIndent drops the blank first and last lines and the shared indentation, leaving
        // three name:value lines joined by newlines with no trailing newline.
        signedHeaders = signedHeaders.trimIndent()


        /// 准备path处理数据 发送去掉 /server

        var mSource = StringBuilder()
            .append(originRequest.method).append("\n")
        var pathNew = urlPath


        // Only the first occurrence is cut, and only for signing: /api/server/user is signed as
        // /api/user while the request still targets the unchanged URL.
        if (pathNew.contains("/server")) {
            val operatorIndex = pathNew.indexOf("/server")
            if (operatorIndex >= 0) {
                pathNew = pathNew.substring(0, operatorIndex) +
                        pathNew.substring(operatorIndex + "/server".length)
            }
        }

        mSource = mSource.append(pathNew).append("\n")

        /// 准备query数据
        val encodedQuery: String? = originRequest.url.encodedQuery
        var canonicalQuerystringSb = ""

        // Pairs split on & and =; a key without =, or with more than one =, gets an empty value,
        // and a repeated key keeps its last value.
        if (encodedQuery != null && encodedQuery.isNotEmpty()) {
            val sortedParams: MutableMap<String, String> = HashMap()
            val parts = encodedQuery.split("&").toTypedArray()
            for (part in parts) {
                val pair = part.split("=").toTypedArray()
                if (pair.size == 2) {
                    sortedParams[pair[0]] = pair[1]
                } else {
                    sortedParams[pair[0]] = ""
                }
            }
            // Keys sort in natural String order and pass through URLEncoder again, so c=2&a=1 is
            // signed as a=1&c=2.
            val keys = sortedParams.keys.toSortedSet()// 排序
            val sb = StringBuilder()
            try {
                var first = true
                for (key in keys) {
                    if (!first) {
                        sb.append("&")
                    }
                    sb.append(
                        URLEncoder.encode(
                            key,
                            UTF8.displayName()
                        ) + "=" + URLEncoder.encode(sortedParams[key], UTF8.displayName())
                    )
                    first = false
                }
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
            canonicalQuerystringSb = sb.toString()
        }
        //canonicalQuerystringSb 代表此次请求的query参数部分，对于不带参数的GET请求，该值应该为空
        mSource = mSource.append(canonicalQuerystringSb + "\n")
        // signHeader 准备四个头部构造签名串
        mSource = mSource.append("YOUR_APP_ID" + "\n")
            .append(timeStamp + "\n").append(signedHeaders)


        // These carry the same timestamp and nonce that went into mSource; the signed-headers
        // value names the three header lines included there.
        newRequestBuilder.addHeader("X-AI-GATEWAY-APP-ID", "YOUR_APP_ID")
            .addHeader("X-AI-GATEWAY-TIMESTAMP", timeStamp)
            .addHeader("X-AI-GATEWAY-NONCE", requestNonce)
            .addHeader(
                "X-AI-GATEWAY-SIGNED-HEADERS",
                "x-ai-gateway-app-id;x-ai-gateway-timestamp;x-ai-gateway-nonce"
            ) // 头部签名部分可以根据实际配置的需求自己添加

        // Stays empty if the Mac cannot be created or initialised; those errors are only logged
        // and the request still proceeds.
        var signature = ""
        try {
            // HMAC-SHA256 over the UTF-8 bytes of mSource, then Base64 with NO_WRAP so the header
            // value has no line breaks.
            val mac = Mac.getInstance("HmacSHA256")
            val keySpec = SecretKeySpec("YOUR_APP_KEY".toByteArray(StandardCharsets.UTF_8), mac.algorithm)
            mac.init(keySpec)
            val original = mac.doFinal(mSource.toString().toByteArray())
            // base64 编码，去掉换行符
            signature = Base64.encodeToString(original, Base64.NO_WRAP)
        } catch (e: NoSuchAlgorithmException) {
            Logger.logErrorArgs("NetworkPublicParams", "" + e)
        } catch (e: UnsupportedEncodingException) {
            Logger.logErrorArgs("NetworkPublicParams", "" + e)
        } catch (e: InvalidKeyException) {
            Logger.logErrorArgs("NetworkPublicParams", "" + e)
        }

        if (signature != null) {
            newRequestBuilder.addHeader("X-AI-GATEWAY-SIGNATURE", signature)
        }

        // request id
        if (!originRequest.headers.names().contains("X-request-id")) {
            val request_id = originRequest.url.queryParameter("request_id")
            if (request_id == null || TextUtils.isEmpty(request_id)) {
                newRequestBuilder.addHeader("X-request-id", AppUtils.generateUuid())
            } else {
                newRequestBuilder.addHeader("X-request-id", request_id)
            }
        }

        val isRefreshToken = originRequest.url.encodedPath.contains(RefreshInterceptor.API_REFRESH_TOKEN)
        try {
            // Device, phone and token headers are added only once is_first_entry_app is stored as
            // false; a missing key counts as first entry.
            val isFirstEntryApp = (MultiTargetHandler.sInstance.target as MMKV).decodeBool("is_first_entry_app", true)
            //补充authorization deviceId
            if (!isFirstEntryApp) {
                var deviceId = DeviceIdManager.deviceId
                if (deviceId == null) {
                    deviceId = AppUtils.generateUuid()
                }
                newRequestBuilder.addHeader("X-device-id", deviceId)
                newRequestBuilder.addHeader("X-phone-id", DeviceIdManager.getPhoneId())
                val accessToken = (MultiTargetHandler.sInstance.target as MMKV).decodeString("app_access_token", "")

                // The refresh call never carries Authorization here. It, and any request without a
                // stored access token, sends X-uid instead, empty when no uid is stored.
                if (!accessToken.isNullOrEmpty() && !isRefreshToken) {
                    newRequestBuilder.addHeader("Authorization", "Bearer $accessToken")
                } else {
                    val uid = (MultiTargetHandler.sInstance.target as MMKV).decodeString("uid", "")
                    newRequestBuilder.addHeader("X-uid", uid ?: "")
                }
            }
            //补充通用请求头：X-nation X-phone-os X-ver X-phone-name X-brand
            newRequestBuilder.addHeader("Accept-Language", AppUtils2.getLanguage2())

            newRequestBuilder.addHeader(
                "X-nation",
                if (AppUtils2.isTestChannel()) {
                    "Overseas"// 海外
                } else {
                    "China"// 国内
                }
            )
            newRequestBuilder.addHeader("X-phone-os", "android")
            newRequestBuilder.addHeader("X-ver", AppUtils2.getVersionName() ?: "")
            newRequestBuilder.addHeader("X-phone-name", android.os.Build.MODEL)
            newRequestBuilder.addHeader("X-brand", android.os.Build.BRAND)
            newRequestBuilder.addHeader("X-package-name", AppUtils2.app.packageName)
            newRequestBuilder.addHeader("X-channel", AppUtils2.getChannel() ?: "")
        } catch (e: Exception) {
            // A failure in this block is only logged; headers added before it stay, later ones are
            // skipped, and the request is still sent.
            Logger.logErrorArgs("" + e)
        }

        // This check runs after all headers are built, so it overrides any Authorization added
        // above for these paths when the login flag is unset.
        val loginStatus = (MultiTargetHandler.sInstance.target as MMKV).decodeBool("user_login_status", false)
        //未登录时，登录相关接口不携带Authorization
        if ((originRequest.url.encodedPath.contains("/send_msg") ||
                    originRequest.url.encodedPath.contains("/ph_login") ||
                    originRequest.url.encodedPath.contains("/wx_login") ||
                    originRequest.url.encodedPath.contains("/email_login")) && !loginStatus) {
            //删除Authorization
            newRequestBuilder.removeHeader("Authorization")
        }
        // 使用新的请求继续
        return chain.proceed(newRequestBuilder.build())
    }

}
