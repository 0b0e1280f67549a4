package app.person.ui.listener

import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import app.skin.callback.SkinListener
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils
import com.dorrador.bigbang.ocr.person.R

class SkinLoadCallback : SkinListener {
    override fun onStart() {
        LogUtils.info("loadSkin onStart")
    }

    override fun applySkin() {
        // This callback is the failure path: it shows theme_fail and logs onFailed.
        ToastUtils.showRes(R.string.theme_fail)
        LogUtils.info("loadSkin onFailed")
    }

    override fun resetSkin() {
        LogUtils.info("loadSkin onSuccess")
    }
}
