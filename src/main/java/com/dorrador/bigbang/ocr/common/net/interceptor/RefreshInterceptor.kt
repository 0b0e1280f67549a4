/*
 * Inspects each response's JSON body for an application-level code and may replay the request once
 * through SignatureInterceptor. A replay happens when the code is 40012, the endpoint is not the
 * token refresh call and the user is logged in. intercept proceeds with the original request, asks
 * isRetry whether to replay, and closes the first response before replacing it. isRetry also
 * clears the stored access and refresh tokens and posts RefreshErrorActionEventBus events for
 * codes 40013, 50004 and 101404, and for a 40012 returned by the refresh endpoint itself.
 */
package com.dorrador.bigbang.ocr.common.net.interceptor

import android.text.TextUtils
import org.greenrobot.eventbus.EventBus
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import com.dorrador.bigbang.ocr.common.base.bean.BaseData
import com.dorrador.bigbang.ocr.common.base.bean.RefreshErrorActionEventBus
import com.dorrador.bigbang.ocr.common.net.TokenRefresher
import logging.logDebug
import app.settings.MultiTargetHandler
import java.nio.charset.Charset
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * 刷新Token拦截器
 * token过期自动刷新
 */
class RefreshInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // The holder lets the runBlocking block below swap the first response for the replayed
        // one.
        val result = Ref.ObjectRef<Response?>()
        result.element = chain.proceed(request)

        "request: url = ${request.url}".logDebug()

        // runBlocking runs the suspending isRetry on the calling thread, so the interceptor waits
        // for any token refresh before returning.
        runBlocking {
            if (isRetry(result.element!!, request)){
                        val signatureInterceptor = SignatureInterceptor()
                        // The first response is closed before it is dropped. The replay rebuilds
                        // every header and reads app_access_token from storage again.
                        result.element!!.close()
                        result.element = signatureInterceptor.intercept(chain)

            }
        }
        return result.element!!
    }

    /**
     * Returns true only when the HTTP reply succeeded with a body, its JSON code is 40012, the
     * path is not the refresh endpoint, the login flag is set and TokenRefresher.refreshToken
     * reports true. Every other path returns false.
     */
    suspend fun isRetry(response: Response, oldRequest: Request): Boolean {
        if (!response.isSuccessful || response.body == null) {
            return false
        }
        // Stays 0 when the body cannot be read or parsed, which falls into the else branch and
        // yields false.
        var responseCode = 0
        //克隆缓冲区读取，不然会把流消耗掉，导致后面获取不到数据
        try {
            val source = response.body!!.source()
            // Long.MAX_VALUE makes the source pull the whole body into its buffer, so the clone
            // holds the complete JSON rather than a first chunk.
            source.request(Long.MAX_VALUE) // Buffer the entire body.
            val buffer = source.buffer()
            val charset = Charset.forName("UTF-8")
            val bufferClone = buffer.clone()
            val responseString = bufferClone.readString(charset)
            val gson = Gson()
            val baseData = gson.fromJson(responseString, BaseData::class.java)
            responseCode = baseData.code
        } catch (e: Exception) {
            "" + e.toString()
        }
        when(responseCode){
            // All three codes blank both stored tokens without retrying; only 40013 also posts an
            // event.
            40013, 50004, 101404 -> {
                if (responseCode == 40013) {
                    EventBus.getDefault().post(RefreshErrorActionEventBus())
                }
                MultiTargetHandler.sInstance.putString("app_access_token", "")
                MultiTargetHandler.sInstance.putString("app_refresh_token", "")
            }
            40012 -> {
                //token过期
                if (oldRequest.url.encodedPath.contains("/v2/refresh_token")) {
                    // A 40012 from the refresh call itself clears both tokens with no retry. The
                    // phone is read first so it can travel with the unbind event.
                    val phone = (MultiTargetHandler.sInstance.target as MMKV).decodeString("phone", "")
                    MultiTargetHandler.sInstance.putString("app_access_token", "")
                    MultiTargetHandler.sInstance.putString("app_refresh_token", "")
                    // Only the header value unbind yields the event carrying 40012 and the phone;
                    // any other value or a missing header posts the default event.
                    when(response.headers.get(BIND_INFO) != null){
                        true -> {
                            val bindInfo = response.headers[BIND_INFO].toString()
                            if (!TextUtils.isEmpty(bindInfo) && UNBIND == bindInfo) {
                                EventBus.getDefault().post(RefreshErrorActionEventBus(40012, phone))
                            } else {
                                EventBus.getDefault().post(RefreshErrorActionEventBus())
                            }
                        }
                        else -> {
                            EventBus.getDefault().post(RefreshErrorActionEventBus())
                        }
                    }
                } else {
                    // With the login flag unset, the 40012 response is returned unchanged and no
                    // refresh is tried.
                    val isLogin: Boolean = (MultiTargetHandler.sInstance.target as MMKV).decodeBool("user_login_status", false)
                    return if (isLogin) {
                        TokenRefresher.refreshToken()
                    } else {
                        false
                    }
                }
            }
            else -> {
                return false
            }
        }
        return false
    }

    companion object {
        /**
         * SignatureInterceptor matches this path to keep Authorization off the refresh call.
         */
        const val API_REFRESH_TOKEN = "/v2/refresh_token"
        private const val BIND_INFO = "X-bind-info"  //token过期返回此字段unbind
        private const val UNBIND = "unbind"
    }
}
