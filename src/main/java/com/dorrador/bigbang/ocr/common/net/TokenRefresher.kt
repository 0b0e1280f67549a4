/*
 * Serializes access-token refreshes behind a coroutine mutex so that only one refresh request is
 * in flight at a time. The stored refresh token is sent to the refresh endpoint and the callback's
 * boolean is returned.
 */
package com.dorrador.bigbang.ocr.common.net

import com.tencent.mmkv.MMKV
import com.dorrador.bigbang.ocr.cynodex.ui.activity.TokenRefreshCallback
import com.dorrador.bigbang.ocr.common.base.constant.ModuleConfig
import app.openid.OpenIdClient
import kotlinx.coroutines.sync.Mutex
import app.settings.MultiTargetHandler
import java.util.HashMap
import kotlin.coroutines.suspendCoroutine

object TokenRefresher {

    private val refreshMutex = Mutex()
    @Volatile
    private var refreshing = false

    suspend fun refreshToken(): Boolean {
        // Each caller clears the flag before waiting. A caller that queued while another refresh
        // was running then finds the flag set by that refresh and returns true without posting
        // again.
        refreshing = false

        refreshMutex.lock()
        try {
            if (refreshing) {
                return true
            }
            // Suspends until TokenRefreshCallback resumes the continuation; the mutex stays held
            // meanwhile.
            val refreshed = suspendCoroutine<Boolean> { cont ->
                val params = HashMap<String, String?>()
                val refreshToken = (MultiTargetHandler.sInstance.target as MMKV).decodeString("app_refresh_token", "")
                params["refresh_token"] = refreshToken
                OpenIdClient.getInstance().post(
                    ModuleConfig.BASE_URL + "/v2/refresh_token",
                    HashMap<Any, Any>(),
                    params,
                    TokenRefreshCallback(cont, 4)
                )
            }
            // Only a successful refresh sets the flag, so a failure lets the next caller retry.
            refreshing = refreshed
            return refreshed
        } finally {
            refreshMutex.unlock()
        }
    }
}
