/*
 * Listens to skin loading: start and success are only logged, and only a failure reaches the user
 * as a toast.
 */
package app.person.ui.listener

import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import app.skin.callback.SkinListener
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils
import com.dorrador.bigbang.ocr.person.R

class SkinLoadCallback : SkinListener {
    override fun onStart() {
        LogUtils.info("loadSkin onStart")
    }

    override fun onFailed() {
        // The failure path: it shows theme_fail and logs onFailed.
        ToastUtils.showRes(R.string.theme_fail)
        LogUtils.info("loadSkin onFailed")
    }

    override fun onSuccess() {
        LogUtils.info("loadSkin onSuccess")
    }
}
