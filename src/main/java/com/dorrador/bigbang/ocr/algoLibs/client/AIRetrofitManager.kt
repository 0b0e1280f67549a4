/*
 * Builds one shared Retrofit client whose OkHttp stack signs every outgoing call with gateway
 * headers. Reading instance runs init, which stores the built client in the companion's retrofit,
 * so instance must be touched before retrofit is read. On each call SignatureInterceptor creates a
 * timestamp and a nonce. It joins them with the request path into a newline-separated string,
 * signs that string with HMAC-SHA256, and adds the results as X-AI-GATEWAY-* headers before the
 * call proceeds.
 */
package com.dorrador.bigbang.ocr.algoLibs.client

import android.util.Base64
import com.dorrador.bigbang.ocr.common.base.constant.ModuleConfig
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils
import app.util.StringUtil
import kotlin.LazyThreadSafetyMode
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.Random
import java.util.concurrent.TimeUnit
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * AI 接口Retrofit管理类
 */
class AIRetrofitManager constructor() {

    companion object {
        /**
         * The SYNCHRONIZED lazy runs the constructor once even when several threads ask at the
         * same time, so this accessor assigns retrofit only once.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AIRetrofitManager() }
        /**
         * Only init fills this. Reading it before instance has been touched throws
         * UninitializedPropertyAccessException, and it holds whichever client the latest
         * constructor call built.
         */
        lateinit var retrofit: Retrofit
    }

    init {
        // The tree names no gateway host; the app's server (as WordTaskRetrofitManager) is chosen, as Retrofit
        // refuses an empty base URL and every request through AiGatewaySignInterceptor builds this first.
        val baseUrl = ModuleConfig.BASE_URL + "/"
        retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .client(
                StringUtil.newClientBuilder(false, null)
                    .addInterceptor(SignatureInterceptor())
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .build()
            )
            .build()
    }


    /**
     * The only state is a fresh Random created inside each nonce call, so one interceptor instance
     * can serve every call the client makes.
     */
    class SignatureInterceptor : Interceptor {

        override fun intercept(chain: Interceptor.Chain): Response {
            val originalRequest = chain.request()
            val originalUrl = originalRequest.url
            // The builder copies the incoming request, so the headers below are added on top of
            // any it already has; addHeader keeps existing values of the same name rather than
            // replacing them.
            val httpBuilder = chain.request().newBuilder()
            // 确保单例已初始化
            AIRetrofitManager.instance
            val requestUrl = ""
            val requestUri = chain.request().url.toUri()
            // Only the decoded path enters the signed string, so the query, host and body do not
            // affect the signature.
            val path = requestUri.path

            //时间戳
            val timestamp = (System.currentTimeMillis() / 1000).toString()

            //随机字符串
            val nonceStr = getRandomStr()
            // mapOf keeps insertion order, so the header lines and the SIGNED-HEADERS value both
            // list app-id, timestamp and nonce in that order, giving
            // x-ai-gateway-app-id;x-ai-gateway-timestamp;x-ai-gateway-nonce.
            val reqKey = mapOf(
                "x-ai-gateway-app-id" to "YOUR_APP_ID",
                "x-ai-gateway-timestamp" to timestamp,
                "x-ai-gateway-nonce" to nonceStr
            )
            // The signed string is POST, path, this value, the app id, the timestamp and then the
            // three name:value header lines, each separated by a newline; the first line is always
            // POST, whatever the request's own method is.
            val requestParams = ""

            //headers 信息
            val headers: String = reqKey.keys.joinToString(separator = "\n") { "${it}:${reqKey.get(it)}" }

            // 签名内容
            val stringToSignature = StringBuilder()
                .append("POST\n")
                .append("${path}\n")
                .append("${requestParams}\n")
                .append("YOUR_APP_ID\n")
                .append("${timestamp}\n")
                .append("${headers}")

            //请求签名信息
            httpBuilder.addHeader("X-AI-GATEWAY-APP-ID", "YOUR_APP_ID")
            httpBuilder.addHeader("X-AI-GATEWAY-TIMESTAMP", timestamp)
            httpBuilder.addHeader("X-AI-GATEWAY-NONCE", nonceStr)
            httpBuilder.addHeader(
                "X-AI-GATEWAY-SIGNED-HEADERS",
                reqKey.keys.joinToString(";")
            )

            // Each of the three caught exceptions is logged under the tag RetrofitManager and
            // yields an empty signature instead of failing the call, while any other exception
            // propagates out of intercept.
            val signatureStr: String? = try {
                //取secret
                val algorithm = "HmacSHA256"
                val mac = Mac.getInstance(algorithm)
                // The key is the secret's UTF-8 bytes, and mac.algorithm passes HmacSHA256 as the
                // key's algorithm name.
                mac.init(SecretKeySpec("YOUR_APP_SECRET".toByteArray(Charset.forName("UTF-8")), mac.algorithm))
                // toByteArray() uses UTF-8. HMAC-SHA256 gives 32 bytes, which Base64 turns into 44
                // characters, and NO_WRAP leaves out the line break that a header value may not
                // contain.
                Base64.encodeToString(mac.doFinal(stringToSignature.toString().toByteArray()), Base64.NO_WRAP)
            } catch (e: NoSuchAlgorithmException) {
                LogUtils.d("RetrofitManager", e.toString())
                ""
            } catch (e: UnsupportedEncodingException) {
                LogUtils.d("RetrofitManager", e.toString())
                ""
            } catch (e: InvalidKeyException) {
                LogUtils.d("RetrofitManager", e.toString())
                ""
            }

            if (signatureStr != null){
                httpBuilder.addHeader("X-AI-GATEWAY-SIGNATURE", signatureStr)
            }

            // Only the scheme, host and port are replaced, and the path and query stay. If
            // requestUrl does not parse, the request goes to its original URL with the headers added
            // above.
            return requestUrl.toHttpUrlOrNull()?.let {
                // it.port is the parsed URL's effective port, for example 443 for an https URL
                // that gives none, so the original port is replaced as well.
                val newHttpUrl = originalUrl.newBuilder()
                    .scheme(it.scheme)
                    .host(it.host)
                    .port(it.port)
                    .build()

                // httpBuilder.url keeps every header added above, so the rerouted request stays
                // signed.
                chain.proceed(httpBuilder.url(newHttpUrl).build())
            } ?: chain.proceed(httpBuilder.build())
        }

        /**
         * Builds a 16-character nonce from 62 letters and digits, and nextInt(62) returns 0 to 61,
         * which is always a valid index.
         */
        private fun getRandomStr(): String {
            val builder = StringBuilder()
            val chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
            val random = Random()
            repeat(16) {
                builder.append(chars[random.nextInt(chars.length)])
            }
            return builder.toString()
        }
    }
}
