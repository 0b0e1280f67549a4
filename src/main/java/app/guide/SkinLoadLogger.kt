package app.guide

import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import app.skin.callback.SkinListener
import com.dorrador.bigbang.ocr.R
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils

/**
 * applySkin shows the skin tip toast and logs a failure; resetSkin logs success.
 */
class SkinLoadLogger : SkinListener {

    override fun applySkin() {
        ToastUtils.showToast(R.string.skin_manage_tip)
        LogUtils.b("loadSkin onFailed")
    }

    override fun resetSkin() {
        LogUtils.b("loadSkin onSuccess")
    }

    override fun onStart() {
        LogUtils.b("loadSkin onStart")
    }
}
