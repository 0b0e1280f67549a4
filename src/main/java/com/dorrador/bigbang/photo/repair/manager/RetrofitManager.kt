/*
 * Builds one Retrofit instance whose OkHttp client signs each call for an AI gateway and points it
 * at the configured host. Creating the manager through lazyInstance runs init, which assigns the
 * shared retrofit. SignatureInterceptor then runs on each request: it takes the path from the
 * manager's requestPath, adds app id, timestamp, nonce and HMAC-SHA256 signature headers, and
 * swaps in the scheme, host and port of BASE_URL.
 */
package com.dorrador.bigbang.photo.repair.manager

import android.util.Base64
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.Random
import java.util.concurrent.TimeUnit
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlin.LazyThreadSafetyMode
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitManager {
    companion object {
        /**
         * SYNCHRONIZED mode means concurrent first reads construct the manager only once; the
         * interceptor also reads it to reach requestPath.
         */
        val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { RetrofitManager() }
        /**
         * Assigned only by init, so reading it before lazyInstance.value has been touched throws
         * UninitializedPropertyAccessException.
         */
        lateinit var retrofit: Retrofit

        /** The repair gateway's address, read when the manager is built and by each request. */
        @JvmField
        var BASE_URL = "https://image-enhance.example"
    }

    init {
        val build = Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
        LogUtils.b("RetrofitManager", "genericClient")
        // Connection failures are not retried, no response cache is used, and connect, read and
        // write each time out after 15 seconds.
        build.client(
            OkHttpClient.Builder()
                .retryOnConnectionFailure(false)
                .cache(null)
                .addInterceptor(SignatureInterceptor())
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build()
        )
        retrofit = build.build()
    }

    class SignatureInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val originalRequest = chain.request()
            val originalUrl = originalRequest.url
            val builder = originalRequest.newBuilder()
            val httpMethod = "POST"
            // This is the path of the request as built, before the host is rewritten; the rewrite
            // below keeps the path, so the signed path matches the one sent.
            val canonicalUri = lazyInstance.value.requestPath(originalRequest)
            val canonicalQueryString = ""
            val appId = "YOUR_APP_ID"
            // Whole seconds since the epoch, e.g. 1234567 ms gives "1234".
            val timestamp = (System.currentTimeMillis() / 1000).toString()
            val chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
            val random = Random()
            val sb = StringBuilder()
            // Sixteen picks from the 62 letters and digits above make up the nonce.
            for (i in 0 until 16) {
                val index = random.nextInt(chars.length)
                sb.append(chars[index])
            }
            val nonce = sb.toString()

            // trimIndent drops the first and last blank lines and the shared indent, leaving three
            // name:value lines with no trailing newline, in the order of the signed-headers list
            // below.
            val httpRequestInfo =
                """
               x-ai-gateway-app-id:$appId
               x-ai-gateway-timestamp:$timestamp
               x-ai-gateway-nonce:$nonce
               """.trimIndent()

            // String to sign: method, path, query, app id, timestamp and the signed headers
            var sdk =
                httpMethod + "\n" + canonicalUri + "\n" + canonicalQueryString + "\n" + appId + "\n" + timestamp + "\n" + httpRequestInfo
            // These headers carry the same app id, timestamp and nonce that went into the string
            // to sign.
            builder.addHeader("X-AI-GATEWAY-APP-ID", appId)
            builder.addHeader("X-AI-GATEWAY-TIMESTAMP", timestamp)
            builder.addHeader("X-AI-GATEWAY-NONCE", nonce)
            builder.addHeader(
                "X-AI-GATEWAY-SIGNED-HEADERS",
                "x-ai-gateway-app-id;x-ai-gateway-timestamp;x-ai-gateway-nonce"
            )

            val APP_SECRET_KEY: String =
                "YOUR_APP_SECRET_KEY" //                                           需要替换为指定APP ID对应的密钥字符串
            var signatureAlgorithm = "HmacSHA256"
            var encryptSdk = ""
            try {
                var sign = Mac.getInstance(signatureAlgorithm)
                val secret_key = SecretKeySpec(
                    APP_SECRET_KEY.toByteArray(Charset.forName("UTF-8")),
                    sign.algorithm
                )
                sign.init(secret_key)
                val doFinal = sign.doFinal(sdk.toByteArray())
                // NO_WRAP keeps the Base64 text on one line so it fits in a single header value.
                encryptSdk = Base64.encodeToString(doFinal, Base64.NO_WRAP)
            } catch (e: NoSuchAlgorithmException) {
                LogUtils.e("RetrofitManager", "$e")
            } catch (e: UnsupportedEncodingException) {
                LogUtils.e("RetrofitManager", "$e")
            } catch (e: InvalidKeyException) {
                LogUtils.e("RetrofitManager", "$e")
            }
            // Added even when one of the caught exceptions occurred; in that case it carries
            // encryptSdk's initial value.
            encryptSdk.let {
                builder.addHeader("X-AI-GATEWAY-SIGNATURE", it)
            }
            // Send the request to the gateway host, keeping path and query
            val baseUrl = BASE_URL.toHttpUrlOrNull()
            // Only scheme, host and port are replaced. A port in the original URL gives way to
            // the address's port (443 for https without one).
            if (baseUrl != null) {
                val newUrl = originalUrl.newBuilder()
                    .scheme(baseUrl.scheme)
                    .host(baseUrl.host)
                    .port(baseUrl.port)
                    .build()
                val newRequest = builder.url(newUrl).build()
                return chain.proceed(newRequest)
            }
            // Reached only when BASE_URL does not parse. The original request goes out without any
            // of the headers added above, because builder is not used.
            return chain.proceed(originalRequest)
        }

    }

    /**
     * The path from java.net.URI has percent-escapes decoded and excludes the query, in line with
     * the empty canonical query string.
     */
    private fun requestPath(request: Request): String = request.url.toUri().path
}
