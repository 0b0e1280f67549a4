/*
 * Renews the stored access and refresh tokens by posting the saved refresh token to the refresh
 * endpoint and suspending until the callback resumes with the result. A mutex lets only one
 * request run at a time. A caller that waits while another refresh succeeds sees tokenRefreshed
 * true and returns true without a request of its own. A response with code 0 saves both new tokens
 * and yields true. A non-zero code or a parse error yields false, and a transport failure also
 * posts a RefreshErrorActionEventBus event.
 */
package com.dorrador.bigbang.ocr.common.net

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dorrador.bigbang.ocr.common.base.bean.BaseData
import com.dorrador.bigbang.ocr.common.base.bean.RefreshBean
import com.dorrador.bigbang.ocr.common.base.bean.RefreshErrorActionEventBus
import com.dorrador.bigbang.ocr.common.base.constant.ModuleConfig
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils

import com.dorrador.bigbang.ocr.common.utils.JsonUtils
import com.tencent.mmkv.MMKV
import app.openid.OpenIdClient
import app.result.ResultCallback
import app.settings.MultiTargetHandler

import kotlinx.coroutines.sync.Mutex

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import org.greenrobot.eventbus.EventBus

object RefreshToken {
    /**
     * Volatile because the callback writes it and waiting callers read it after taking the mutex.
     */
    @Volatile
    private var tokenRefreshed: Boolean = false
    private val refreshMutex = Mutex()


    suspend fun refreshToken(): Boolean {
        // Reset before locking. Trace: A resets it and sends a request; B resets it and waits; A's
        // success sets it true; B then locks, sees true and returns at once.
        tokenRefreshed = false
        refreshMutex.lock()
        try {
            // 重新检查 tokenRefreshed 是否为 false
            return if (!tokenRefreshed) {
                // The callback must resume exactly once, since a second resume throws
                // IllegalStateException.
                suspendCoroutine { continuation ->
                    // 刷新 token 的操作
                    val r = HashMap<String, Any>()
                    val refreshtoken =
                        (MultiTargetHandler.sInstance.target as MMKV).decodeString("app_refresh_token", "") as String
                    r["refresh_token"] = refreshtoken
                    OpenIdClient.getInstance().post(
                        ModuleConfig.BASE_URL + "/v2/refresh_token",
                        HashMap<String, Any>(),
                        r,
                        RefreshCallback(continuation)
                    )
                }
            } else {
                true
            }
        } finally {
            // Runs after resumption or on any exception, so a failed refresh does not block later
            // callers.
            refreshMutex.unlock()
        }
    }

    private class RefreshCallback(private val continuation: Continuation<Boolean>) :
        ResultCallback {
        override fun onSuccess(code: Int, content: String) {
            LogUtils.e("onSuccess: onSuccess")
            try {
                val baseData = JsonUtils.fromJson(
                    content,
                    BaseData::class.java
                ) as BaseData<*>
                if (baseData.code == 0) {
                    // The generic result is re-serialized to JSON and parsed again to get a typed
                    // RefreshBean.
                    val refreshToken: RefreshBean = Gson().fromJson(
                        JsonUtils.toJson(baseData.result),
                        object : TypeToken<RefreshBean>() {}.type
                    )
                    (MultiTargetHandler.sInstance.target as MMKV).encode("app_access_token", refreshToken.access_token)
                    (MultiTargetHandler.sInstance.target as MMKV).encode("app_refresh_token", refreshToken.refresh_token)
                    tokenRefreshed = true
                    continuation.resume(true)
                } else {
                    tokenRefreshed = false
                    continuation.resume(false)
                }
            } catch (e: Exception) {
                LogUtils.e("onSuccess: parse error = ${e.message}")
                tokenRefreshed = false
                continuation.resume(false)
            }
        }

        override fun onFailed(code: Int, content: String) {
            continuation?.resume(false)
            tokenRefreshed = false
            LogUtils.e("onFailed: onFailed = $content")
            // Only transport failures broadcast this; a non-zero code and a parse error return
            // false silently.
            EventBus.getDefault().post(RefreshErrorActionEventBus())
        }

    }
}
