/*
 * Handles the SecVerify one-key login outcome for MineFragment. A completed verification becomes a
 * parameter map, which is sent through the presenter's model with a OneKeyLoginCallback. Choosing
 * another login method and failing to get the number both open the regular login screen, and
 * differ only in the flag passed to navigateToLogin.
 */
package app.person.ui.listener

import com.dorrador.bigbang.ocr.common.utils.DeviceUtils
import app.person.presenter.OneKeyLoginCallback
import app.login2.UserPresenter
import com.mob.MobSDK
import com.mob.secverify.SecVerify
import com.mob.secverify.VerifyCallback
import com.mob.secverify.common.exception.VerifyException
import com.mob.secverify.datatype.VerifyResult
import com.mob.tools.utils.DeviceHelper
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils
import com.dorrador.bigbang.ocr.person.ui.fragment.MineFragment

class MobVerifyCallback(private val fragment: MineFragment) : VerifyCallback() {

    override fun onComplete(verifyResult: VerifyResult) {
        // The cast throws if the fragment's presenter is not a UserPresenter.
        val presenter = fragment.presenter as UserPresenter
        // one-key login request parameters
        val map = HashMap<String, String>()
        map["my_token"] = verifyResult.token
        map["op_token"] = verifyResult.opToken
        map["operator"] = verifyResult.operator
        // The operator is sent under both keys.
        map["phone_operator"] = verifyResult.operator
        map["md5"] = DeviceHelper.getInstance(MobSDK.getContext()).signMD5
        map["current_device"] = DeviceUtils.getCurrentDevice()
        presenter.model.oneKeyLogin(map, OneKeyLoginCallback(presenter))
    }

    // 用户点击"其他登录方式"的回调
    override fun onOtherLogin() {
        fragment.navigateToLogin(false)
    }

    // 用户点击"关闭按钮"或"物理返回键"取消授权页的回调
    override fun onUserCanceled() {
        SecVerify.finishOAuthPage()
    }

    // 获取本机号码失败（唤起授权页失败）的回调
    override fun onFailure(e: VerifyException) {
        LogUtils.info("<mob onFailure> code = ${e.code}   msg = ${e.message}")
        fragment.navigateToLogin(true)
    }
}
