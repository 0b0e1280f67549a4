package com.dorrador.bigbang.ocr.cynodex.ui.activity

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dorrador.bigbang.ocr.common.base.bean.BaseData
import com.dorrador.bigbang.ocr.common.base.bean.RefreshBean
import com.dorrador.bigbang.ocr.common.utils.JsonUtils
import com.tencent.mmkv.MMKV
import app.result.ResultCallback
import app.settings.MultiTargetHandler
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Answer of a token refresh, resuming the caller that waits for it. Mode 4 (TokenRefresher) posted
 * the refresh itself: a code 0 answer stores the new access and refresh tokens and resumes true,
 * anything else false. Modes 3 (AIPhotoWebActivity) and 5 (InvoiceWebActivity) asked the login
 * service: they resume with the stored access token, or "" when the refresh failed.
 */
class TokenRefreshCallback(private val continuation: Continuation<*>, private val mode: Int) : ResultCallback {

    @Suppress("UNCHECKED_CAST")
    private fun resume(value: Any?) {
        (continuation as Continuation<Any?>).resume(value)
    }

    override fun onSuccess(reqId: Int, bizData: String?) {
        val store = MultiTargetHandler.sInstance.target as MMKV
        if (mode == 4) {
            // An answer that cannot be parsed, or has no result, resumes false.
            try {
                val baseData = JsonUtils.fromJson(bizData, BaseData::class.java) as BaseData<*>
                if (baseData.code == 0) {
                    val refreshBean: RefreshBean = Gson().fromJson(
                        JsonUtils.toJson(baseData.result),
                        object : TypeToken<RefreshBean>() {}.type
                    )
                    store.encode("app_access_token", refreshBean.access_token)
                    store.encode("app_refresh_token", refreshBean.refresh_token)
                    resume(true)
                } else {
                    resume(false)
                }
            } catch (e: Exception) {
                resume(false)
            }
        } else {
            resume(store.decodeString("app_access_token", "") ?: "")
        }
    }

    override fun onFailed(reqId: Int, errCode: String?) {
        resume(if (mode == 4) false else "")
    }
}
