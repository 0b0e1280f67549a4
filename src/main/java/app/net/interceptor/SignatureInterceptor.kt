/*
 * Signs each outgoing OkHttp request with an HMAC-SHA256 gateway signature, then adds tracing and
 * device headers before proceeding. The string to sign is built from the HTTP method, the path
 * without a leading "/server", a sorted query string, the app id, a timestamp in seconds and the
 * canonical gateway headers. The app id, timestamp, nonce, signed-header list and Base64 signature
 * are sent as headers. An X-request-id and the common client headers follow; some of these depend
 * on a flag in KeyValueStore.
 */
package app.net.interceptor

import android.os.Build
import android.text.TextUtils
import android.util.Base64
import app.common.ChannelHelper
import app.util2.AppUtils
import com.dorrador.bigbang.ocr.common.base.manager.DeviceIdManager
import app.storage.KeyValueStore
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.Random
import java.util.TreeSet
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import okhttp3.Interceptor
import okhttp3.Response

class SignatureInterceptor() : Interceptor {

    constructor(method: String) : this()

    override fun intercept(chain: Interceptor.Chain): Response {
        var requestBuilder = chain.request().newBuilder()
        var urlPath = chain.request().url.toUri().path
        // Seconds since the epoch, so 1234567 ms gives "1234". The same value is signed and sent
        // in X-AI-GATEWAY-TIMESTAMP.
        val timeStamp = (System.currentTimeMillis() / 1000).toString()
        val source = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
        // 随机生成
        val random = Random()
        val sb = StringBuilder()
        // The range 0..15 is inclusive, so the nonce has 16 characters, each picked by an index
        // from 0 to 61.
        for (j in 0..15) {
            sb.append(source[random.nextInt(62)])
        }
        val nonce = sb.toString()
        val appId = "YOUR_APP_ID"
        // trimIndent removes the shared indent and the blank first and last lines. This leaves
        // three "name:value" lines with no trailing newline, and they are appended last to the
        // string to sign.
        val canonical_headers = """
               x-ai-gateway-app-id:$appId
               x-ai-gateway-timestamp:$timeStamp
               x-ai-gateway-nonce:$nonce
               """.trimIndent()

        var stringToSign = StringBuilder()
        stringToSign.append(chain.request().method + "\n")
        // Only a leading "/server" is removed: "/server/v1/ocr" is signed as "/v1/ocr", while the
        // request still goes to the full path.
        if (urlPath.startsWith("/server")) {
            val pos = urlPath.indexOf("/server")
            if (pos >= 0) {
                urlPath = urlPath.replaceRange(pos, pos + "/server".length, "")
            }
        }
        stringToSign.append(urlPath + "\n")

        // 参数的处理，要注意空串的情况，且需要将参数进行排序（按UrlEncode之前的字符排序）
        val query = chain.request().url.encodedQuery
        var canonicalized_query_string = ""
        if (query != null && query.isNotEmpty()) {
            // 获取参数
            val params = query.split("&")
            var paramsMap = HashMap<String, String>()
            // 将参数转换成map
            for (param in params) {
                // A pair with no "=", or with more than one (such as "a=b=c"), maps to an empty
                // value. A repeated key keeps its last value.
                val param_tmp = param.split("=")
                if (param_tmp.size == 2) {
                    paramsMap.put(param_tmp[0], param_tmp[1])
                } else {
                    paramsMap.put(param_tmp[0], "")
                }
            }
            // TreeSet sorts the keys in natural String order, so "b=2&a=1" is signed as "a=1&b=2".
            val treeSet = TreeSet(paramsMap.keys)
            val sortParams = StringBuilder()
            try {
                var isFast = true
                for (key in treeSet) {
                    if (!isFast) {
                        sortParams.append("&")
                    }
                    sortParams.append(
                        URLEncoder.encode(
                            key,
                            utf8Charset.displayName()
                        ) + "=" + URLEncoder.encode(
                            paramsMap[key],
                            utf8Charset.displayName()
                        )
                    )
                    isFast = false
                }
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
            canonicalized_query_string = sortParams.toString()
        }

        // An absent or empty query still adds an empty line here.
        stringToSign.append(canonicalized_query_string + "\n")
        stringToSign.append(appId + "\n")
        // After trimIndent this is the timestamp followed by one newline.
        val sign_headers = """
            $timeStamp
            
            """.trimIndent()
        stringToSign.append(sign_headers)
        stringToSign.append(canonical_headers)

        requestBuilder.addHeader(
            "X-AI-GATEWAY-APP-ID", appId
        )
        requestBuilder.addHeader(
            "X-AI-GATEWAY-TIMESTAMP", timeStamp
        )
        requestBuilder.addHeader(
            "X-AI-GATEWAY-NONCE", nonce
        )
        requestBuilder.addHeader(
            "X-AI-GATEWAY-SIGNED-HEADERS", "x-ai-gateway-app-id;x-ai-gateway-timestamp;x-ai-gateway-nonce"
        )

        val appKey = "YOUR_APP_KEY"
        var stringToSignString = ""
        try {
            val sha256_HMAC = Mac.getInstance("HmacSHA256")
            val secret_key = appKey
            val secret_key_spec = SecretKeySpec(
                secret_key.toByteArray(
                    Charset.forName("UTF-8")
                ), sha256_HMAC.getAlgorithm()
            )
            sha256_HMAC.init(secret_key_spec)

            // The 32-byte MAC becomes 44 Base64 characters on a single line because of NO_WRAP.
            stringToSignString = Base64.encodeToString(
                sha256_HMAC.doFinal(
                    stringToSign.toString().toByteArray()
                ), Base64.NO_WRAP
            )
        } catch (e: NoSuchAlgorithmException) {
            LogUtils.e("NetworkPublicParams", e.toString())
        } catch (e: UnsupportedEncodingException) {
            LogUtils.e("NetworkPublicParams", e.toString())
        } catch (e: InvalidKeyException) {
            LogUtils.e("NetworkPublicParams", e.toString())
        }
        // stringToSignString is never null, so if the MAC setup throws, the signature header is
        // still added with an empty value.
        stringToSignString?.let {
            requestBuilder.addHeader(
                "X-AI-GATEWAY-SIGNATURE", it
            )
        }

        // 添加 X-request-id 请求头
        if (!chain.request().headers.names().contains("X-request-id")) {
            val requestId = chain.request().url.queryParameter("request_id")
            if (requestId == null || TextUtils.isEmpty(requestId)) {
                requestBuilder.addHeader("X-request-id", AppUtils.generateUuid())
            } else {
                requestBuilder.addHeader("X-request-id", requestId)
            }
        }
        // 添加公共的请求头
        try {
            val keyValueStore = KeyValueStore.instance.mmkv
            // A missing "is_first_entry_app" flag reads as true, so the device, phone and uid
            // headers are sent only after the flag is stored as false.
            if (!keyValueStore.decodeBool("is_first_entry_app", true)) {
                requestBuilder.addHeader("X-device-id", DeviceIdManager.deviceId ?: AppUtils.generateUuid())
                requestBuilder.addHeader("X-phone-id", DeviceIdManager.getPhoneId())
                //uid: 用户ID
                val userId = keyValueStore.decodeString("uid","")
                requestBuilder.addHeader("X-uid", userId ?: "")
                LogUtils.b("addCommonHeader x-uid = $userId")
            }
            requestBuilder.addHeader("X-phone-os", "android")
            //X-ver: APP版本号
            requestBuilder.addHeader("X-ver", AppUtils.getVersionName() ?: "")
            //X-phone-name: 手机型号
            requestBuilder.addHeader("X-phone-name", Build.MODEL)
            //X-brand: 品牌
            requestBuilder.addHeader("X-brand", Build.BRAND)
            //X-package-name: 包名
            requestBuilder.addHeader("X-package-name", AppUtils.application.getPackageName())
            requestBuilder.addHeader("X-channel", ChannelHelper.channel)
        } catch (e: Exception) {
            LogUtils.e(e.toString())
        }
        return chain.proceed(requestBuilder.build())
    }

    companion object {
        @JvmField
        val utf8Charset: Charset = StandardCharsets.UTF_8
    }
}
