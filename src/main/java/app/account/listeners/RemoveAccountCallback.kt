/*
 * Handles the result of the LoginApi request from RemoveAccountActivity. Both outcomes close the
 * loading dialog if it is showing. Success shows a SuccessDialog handled by
 * RemoveAccountDelayedClickListener and clears the login data. Failure shows any non-empty
 * message.
 */
package app.account.listeners

import com.dorrador.bigbang.ocr.common.base.bean.BaseData
import com.dorrador.bigbang.ocr.person.ui.activity.RemoveAccountActivity

import app.common.FileUtils
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import app.login.api.LoginApi
import app.ui.dialogs.SuccessDialog

class RemoveAccountCallback(
    private val activity: RemoveAccountActivity,
    private val userManager: LoginApi
): LoginApi.PhoneLoginCallback{

    override fun onFailure(code: Int, msg: String?) {
        val loadingDialog = activity.loadingDialog
        if (loadingDialog!=null && loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
        // The code argument is unused; an empty or null message leaves the user with no feedback
        // beyond the closed dialog.
        if (!FileUtils.isEmpty(msg)) {
            ToastUtils.showToast(msg, 0)
        }
    }

    override fun onSuccess(data: BaseData<*>?) {
        val loadingDialog = activity.loadingDialog
        if (loadingDialog!=null && loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }

        // The dialog is shown before the login data is cleared, and clearing does not depend on
        // the click.
        SuccessDialog.Builder(activity).apply {
            clickListener = RemoveAccountDelayedClickListener(activity)
            build().show()
        }

        //用户信息清掉
        userManager.clearLoginData()
    }
}
