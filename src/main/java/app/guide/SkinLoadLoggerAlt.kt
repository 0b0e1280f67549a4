/*
 * Skin loading listener that logs start, success and failure, and also shows the skin management
 * tip toast on failure; the pre-R storage permission path applies skins with it.
 */
package app.guide

import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import app.skin.callback.SkinListener
import com.dorrador.bigbang.ocr.R
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils

class SkinLoadLoggerAlt : SkinListener {

    override fun onFailed() {
        ToastUtils.show(R.string.skin_manage_tip)
        LogUtils.b("loadSkin onFailed")
    }

    override fun onSuccess() {
        LogUtils.b("loadSkin onSuccess")
    }

    override fun onStart() {
        LogUtils.b("loadSkin onStart")
    }
}
