/*
 * Runnable that performs one account-page UI action on an AccountActivity, chosen by the integer
 * code given at construction. Codes 1 and 3 dismiss the loading dialog if it is showing, and 3
 * then navigates to the privilege page. Code 2 shows a success toast, 0 reposts a code-3 task onto
 * the UI thread, and any other code shows the dialog.
 */
package com.dorrador.bigbang.ocr.person.ui.activity

import android.widget.Toast
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.resource.R.string
import com.xiaojinzi.component.impl.Router

/**
 * Description: 个人页面设置的任务类
 */
class AccountActivityTask(
    activity: AccountActivity,
    action: Int
) :
    Runnable {
    private var activity: AccountActivity? = null
    private var actionId: Int = 0
    override fun run() {
        when (actionId) {
            1 -> if (activity!!.loadingDialog != null && activity!!.loadingDialog!!.isShowing) {
                activity!!.loadingDialog?.dismiss()
            }
            2 -> ToastUtils.showToast(Toast.LENGTH_SHORT, activity!!.getString(string.modify_success))
            3 -> {
                if (activity!!.loadingDialog != null && activity!!.loadingDialog!!.isShowing) {
                    activity!!.loadingDialog?.dismiss()
                }
                Router.with(activity!!).host("Router").path("privilege_activity").navigate()
            }
            0 -> {
                // This run is the standard-library scope block, not a recursive call to the
                // Runnable, and it simply executes the lambda.
                run {
                    activity?.runOnUiThread(
                        AccountActivityTask(
                            activity!!,
                            3
                        )
                    )
                }
            }
            else -> if (activity!!.loadingDialog != null) {
                activity!!.loadingDialog?.show()
            }
        }
    }

    init {
        this.activity = activity
        this.actionId = action
    }
}
