/*
 * Handles the result of an account-removal request started from AllUserAgreementActivity. Both
 * outcomes first dismiss the activity's loading dialog if it is showing. On success it shows an
 * AccountRemoveDialog and then calls deleteAccount on the same login API. On failure it toasts the
 * message when that message is non-empty.
 */
package com.dorrador.bigbang.ocr.person.ui.activity

import com.dorrador.bigbang.ocr.common.base.bean.BaseData
import app.util2.AppUtils
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi
import app.person.crop.AccountRemoveDialog

class AccountRemoveCallback(val activity: AllUserAgreementActivity, val api: ILoginModuleApi) : ILoginModuleApi.IAccountRemoveCallback {
    override fun onSuccess(data: BaseData<Any>?) {
        if (activity.loadingDialog != null && activity.loadingDialog!!.isShowing()) {
            activity.loadingDialog?.dismiss()
        }

        AccountRemoveDialog(activity).apply {
            // clickType 2 means that, if the dialog invokes this listener, ActivityFinishRunnable
            // type 0 is scheduled, which finishes the activity and posts login_out.
            callback = AgreementClickListener(activity, 2)
            prepareWindowForContext().show()
        }

        api.deleteAccount()
    }

    override fun onFailure(code: Int, message: String?) {
        if (activity.loadingDialog != null && activity.loadingDialog!!.isShowing()) {
            activity.loadingDialog?.dismiss()
        }
        if (!AppUtils.isEmptySequence(message)) {
            ToastUtils.showToastFormat(0, message)
        }
    }
}
