/*
 * Handles the result of a routed activity launch made from DocReadingActivity. It reads a
 * "response" string extra from the returned intent and, when that string is non-empty, passes it
 * to activity.s.loadUrl as a javascript: call to getBackFileUrl.
 */
package app.file.ui.listener

import android.text.TextUtils
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils
import com.dorrador.bigbang.ocr.file.ui.activity.DocReadingActivity
import com.xiaojinzi.component.bean.ActivityResult
import com.xiaojinzi.component.impl.BiCallback
import com.xiaojinzi.component.impl.RouterResult

class DocReadingResultCallback(private val activity: DocReadingActivity) : BiCallback.BiCallbackAdapter<ActivityResult>() {

    override fun onSuccess(result: RouterResult, activityResult: ActivityResult) {
        super.onSuccess(result, activityResult)
        // The result intent is read through a safe call, so a missing intent leaves response null
        // and nothing is loaded.
        val response = activityResult.intentCheckAndGet()?.getStringExtra("response")
        LogUtils.i("onSuccess= $response")
        // Null and empty responses are both skipped, so getBackFileUrl is only called with a
        // value.
        if (!TextUtils.isEmpty(response)) {
            activity.s.loadUrl("javascript:getBackFileUrl('$response')")
        }
    }
}
