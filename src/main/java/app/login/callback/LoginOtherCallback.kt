/*
 * Handles a verification-code response on behalf of a LoginOtherViewModel.Callback2. Success only
 * shows a localized confirmation toast. Failure first calls onComplete on the supplied callback,
 * then shows the server message and sends a failure report with the error code.
 */
package app.login.callback

import android.widget.Toast
import app.common.FileUtils
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import app.login.api.LoginApi
import app.stat.report.ReportFactory
import com.dorrador.bigbang.ocr.login.R
import com.dorrador.bigbang.ocr.login.bean.PhoneNumberLoginToken
import com.dorrador.bigbang.ocr.login.viewmodel.LoginOtherViewModel
import report.event.model.ReportEvent

class LoginOtherCallback(private val callback: LoginOtherViewModel.Callback2): LoginApi.PhoneLoginTokenCallback {
    override fun onSuccess(phoneNumberLoginToken: PhoneNumberLoginToken) {
        ToastUtils.show(FileUtils.getString(R.string.login_verification_code_success), Toast.LENGTH_SHORT)
    }

    override fun onFailure(code: Int, content: String) {
        // onComplete is called only on this failure path; a successful response never reaches the
        // supplied callback.
        callback.onComplete()
        ToastUtils.show(content, Toast.LENGTH_SHORT)

        val reportEvent: ReportEvent = ReportFactory.createReportWithReason(
            2,
            1,
            "10094_1",
            "10094_1_1"
        )
        reportEvent.addParam(1, "get verification failure and code=$code")
        reportEvent.send()
    }
}
