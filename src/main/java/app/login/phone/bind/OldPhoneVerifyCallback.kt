/*
 * Handles the code check for the current number on BindPhoneActivity, whose code field triggers it
 * through PhoneInputWatcher. Success logs a page event, toasts, hides the keyboard and routes to
 * the change-phone screen. Failure toasts the message and sends a failure report with the error
 * code.
 */
package app.login.phone.bind

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import app.stat.report.ReportFactory
import app.report.EventReporter
import app.common.FileUtils
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import app.login.api.LoginApi.PhoneLoginTokenCallback
import com.dorrador.bigbang.ocr.login.R
import com.dorrador.bigbang.ocr.login.bean.PhoneNumberLoginToken
import com.dorrador.bigbang.ocr.login.ui.activity.BindPhoneActivity
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.support.Action
import report.event.model.ReportEvent

class OldPhoneVerifyCallback(private val activity: BindPhoneActivity) : PhoneLoginTokenCallback {
    override fun onSuccess(phoneNumberLoginToken: PhoneNumberLoginToken) {
        EventReporter.instance.reportPageBtn("verification_success_old_phone")
        ToastUtils.show(FileUtils.getString(R.string.check_success), Toast.LENGTH_SHORT)
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Dismisses the soft keyboard from the code field before leaving the screen.
        imm.hideSoftInputFromWindow(activity.findViewById<EditText>(R.id.et_verification_code).windowToken, 0)
        // The route is addressed by the host and path strings, so they must match the target's
        // router registration. The bind screen is finished from the router's after-action rather
        // than before forwarding.
        Router.with(activity)
            .host("Router")
            .path("change_phone_activity")
            .afterAction(object : Action {
                override fun run() {
                    activity.finish()
                }
            })
            .forward()
    }

    override fun onFailure(code: Int, content: String) {
        // The code field keeps its text, so the user has to edit it to trigger another check.
        ToastUtils.show(content, Toast.LENGTH_SHORT)
        val report: ReportEvent = ReportFactory.createReportWithReason(
            2, 1,
            "10094_1", "10094_1_1"
        )
        report.addParam(1, "check phone failure and code=$code")
        report.send()
    }

}
