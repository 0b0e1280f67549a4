/*
 * Reacts to a login check by ignoring a result. A failure shows the server message as a short
 * toast and sends a failure report whose parameter carries the error code.
 */
package app.login.callback

import android.widget.Toast
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import app.login.api.LoginApi
import app.stat.report.ReportFactory
import report.event.model.ReportEvent

class CheckLoginCallback : LoginApi.CheckLoginCallback {
    override fun onResult(result: Boolean) {
    }

    override fun onFailure(code: Int, content: String?) {
        ToastUtils.show(content, Toast.LENGTH_SHORT)

        val reportEvent: ReportEvent = ReportFactory.createReportWithReason(
            2,
            1,
            "10094_1",
            "10094_1_1"
        )
        reportEvent.addParam(1, "check login failure and code=$code")
        reportEvent.send()
    }
}
