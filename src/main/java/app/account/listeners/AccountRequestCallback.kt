/*
 * Handles the result of a LoginApi request started from AccountActivity. Either outcome first
 * closes the activity's loading dialog if it is showing. Success then shows a SuccessDialog, with
 * AccountDelayedFinishListener as its click listener, and clears the stored login data. Failure
 * only shows the returned message.
 */
package app.account.listeners

import com.dorrador.bigbang.ocr.common.base.bean.BaseData
import com.dorrador.bigbang.ocr.person.ui.activity.AccountActivity

import app.common.FileUtils
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import app.login.api.LoginApi
import app.ui.dialogs.SuccessDialog

class AccountRequestCallback (
    private val activity: AccountActivity,
    private val userManager: LoginApi
): LoginApi.PhoneLoginCallback {

    override fun onSuccess(data: BaseData<*>?) {
        val loadingDialog = activity.loadingDialog
        if (loadingDialog != null && loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
        SuccessDialog.Builder(activity).apply {
            clickListener = AccountDelayedFinishListener(activity)
            build().show()
        }
        // This runs right after show(), so the login data is cleared whether or not the user ever
        // taps the dialog.
        userManager.clearLoginData()
    }

    override fun onFailure(code: Int, msg: String?) {
        val loadingDialog = activity.loadingDialog
        if (loadingDialog != null && loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
        // The failure code is ignored, and a null or empty message shows no toast.
        if (!FileUtils.isEmpty(msg)) {
            ToastUtils.showToast(msg, 0)
        }
    }
}
