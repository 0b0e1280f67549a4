/*
 * Handles the result of a LoginApi request started from AllUserAgreementActivity. Both outcomes
 * close the loading dialog if it is showing. Success shows a SuccessDialog whose click goes to
 * AgreementDelayedLogoutListener, then clears the login data. Failure shows the message, if there
 * is one.
 */
package app.account.listeners

import com.dorrador.bigbang.ocr.common.base.bean.BaseData
import com.dorrador.bigbang.ocr.person.ui.activity.AllUserAgreementActivity

import app.common.FileUtils
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import app.login.api.LoginApi
import app.ui.dialogs.SuccessDialog

class AgreementRequestCallback (
    private val activity: AllUserAgreementActivity,
    private val userManager: LoginApi
): LoginApi.PhoneLoginCallback {

    override fun onSuccess(data: BaseData<*>?) {
        val loadingDialog = activity.loadingDialog
        if (loadingDialog != null && loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
        // The dialog is built and shown before the login data is cleared, and clearing does not
        // wait for any click on it.
        SuccessDialog.Builder(activity).apply {
            clickListener = AgreementDelayedLogoutListener(activity)
            build().show()
        }
        //用户信息清掉
        userManager.clearLoginData()
    }

    override fun onFailure(code: Int, msg: String?) {
        val loadingDialog = activity.loadingDialog
        if (loadingDialog != null && loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
        // Only the message decides whether a toast appears; the code argument is never read.
        if (!FileUtils.isEmpty(msg)) {
            ToastUtils.showToast(msg, 0)
        }
    }
}
