/*
 * Handles results returned from routed activities, with kind choosing the screen. Kind 0 follows
 * the signature screen on the color-adjust callbacks: it marks the sign controller dirty and
 * re-enables its updates. When the result carries a JSON signature list, kind 0 parses it with
 * Gson and, 500 ms later on the main looper, passes it with the signUuid extra to a
 * SwitchRunnable. Any other kind sends the returned response string into the reading page's web
 * view as the argument of its getBackFileUrl JavaScript function.
 */
package com.dorrador.bigbang.ocr.file.ui.activity

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.dorrador.bigbang.ocr.common.utils.JsonUtils
import com.dorrador.bigbang.ocr.file.bean.SignatureInfo
import com.xiaojinzi.component.bean.ActivityResult
import com.xiaojinzi.component.impl.BiCallback
import com.xiaojinzi.component.impl.RouterResult
import app.log2.Logger
import app.app.tasks.SwitchRunnable

class ActivityResultCallback2(val owner: Any, val kind: Int) : BiCallback.BiCallbackAdapter<ActivityResult>() {
    override fun onSuccess(result: RouterResult, value: ActivityResult) {
        when (kind) {
            0 -> {
                super.onSuccess(result, value)
                val colorAdjustActivity = owner as ColorAdjustCallbacks
                colorAdjustActivity.activity.signController.dirty = true
                // Updates were held while the signature screen was open (ColorAdjustClickListener4 0).
                colorAdjustActivity.activity.signController.updatesEnabled = true
                val intent = value.intentCheckAndGet()
                if (intent != null) {
                    val stringExtra = intent.getStringExtra("signUuid")
                    var signatureList: List<SignatureInfo>? = null
                    // Without the signatureInfoList extra nothing further happens, even if
                    // signUuid is present. The TypeToken lets Gson keep the List<SignatureInfo>
                    // element type.
                    if (intent.hasExtra("signatureInfoList")) {
                        val listString = intent.getStringExtra("signatureInfoList")
                        val type = object : TypeToken<List<SignatureInfo>>() {}.type
                        signatureList = JsonUtils.gson.fromJson<List<SignatureInfo>>(listString, type)
                        val handler = Handler(Looper.getMainLooper())
                        val delayMillis = 500L
                        handler.postDelayed(SwitchRunnable(this, stringExtra, 5, signatureList), delayMillis)
                    }
                }
            }
            else -> {
                super.onSuccess(result, value)
                val url = value.intentCheckAndGet()?.getStringExtra("response")
                Logger.info("onSuccess= $url")
                // A null or empty response is only logged, so the !! below cannot fail after this
                // check.
                if (!TextUtils.isEmpty(url)) {
                    val docReadingActivity = owner as DocReadingActivity
                    // Escape the value so it stays inside the JavaScript string literal
                    val escapedUrl = url!!.replace("\\", "\\\\").replace("'", "\\'").replace("%", "%25")
                    docReadingActivity.systemWebView.loadUrl("javascript:getBackFileUrl('$escapedUrl')")
                }
            }
        }
    }
}
