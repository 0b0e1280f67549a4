/*
 * Suspends until the login module refreshes the token. It resumes with the new token on success,
 * and with an empty string on failure or when no ILoginModuleApi service is registered. The
 * callback must resume only once, because a second resume throws.
 */
package com.dorrador.bigbang.ocr.cynodex.ui.activity

import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi
import com.xiaojinzi.component.impl.service.ServiceManager
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal suspend fun requestTokenRefresh(): String = suspendCoroutine { cont ->
    val localInfoService =
        ServiceManager.get<ILoginModuleApi>(
            ILoginModuleApi::class.java
        )
    if (localInfoService == null) {
        cont.resume("")
        return@suspendCoroutine
    }
    localInfoService?.refreshToken(object : com.dorrador.bigbang.ocr.cynodex.ui.activity.TokenRefreshCallback {
            override fun onFailed(code: Int, message: String) {
                cont.resume("")
            }

            override fun onMainProcess(token: String) {
                cont.resume(token)
            }
        })
}
