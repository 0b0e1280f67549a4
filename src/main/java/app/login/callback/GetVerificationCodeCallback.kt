/*
 * Handles the response to a verification-code request. Success only shows a localized confirmation
 * toast and leaves the returned token unused. Failure shows the server message and sends a failure
 * report tagged with the error code.
 */
package app.login.callback

import android.widget.Toast
import app.common.FileUtils
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import app.login.api.LoginApi
import app.stat.report.ReportFactory
import com.dorrador.bigbang.ocr.login.R
import com.dorrador.bigbang.ocr.login.bean.PhoneNumberLoginToken
import report.event.model.ReportEvent

class GetVerificationCodeCallback: LoginApi.PhoneLoginTokenCallback {
    override fun onSuccess(phoneNumberLoginToken: PhoneNumberLoginToken) {
        ToastUtils.show(FileUtils.getString(R.string.login_verification_code_success), Toast.LENGTH_SHORT)
    }

    override fun onFailure(code: Int, content: String) {
        ToastUtils.show(content, Toast.LENGTH_SHORT)

        val reportEvent: ReportEvent = ReportFactory.createReportWithReason(
            2,
            1,
            "10094_1",
            "10094_1_1"
        )
        // For example, code 401 gives the text "get verification failure and code=401".
        reportEvent.addParam(1, "get verification failure and code=$code")
        reportEvent.send()
    }
}
