package app.guide

import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import app.skin.callback.SkinListener
import com.dorrador.bigbang.ocr.R
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils

/**
 * onFailed shows the skin tip toast and logs the failure; onSuccess logs success.
 */
class SkinLoadLogger : SkinListener {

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
