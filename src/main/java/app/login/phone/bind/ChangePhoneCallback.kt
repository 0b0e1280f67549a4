/*
 * Handles the phone-token check on ChangePhoneActivity. Either outcome dismisses the loading
 * indicator on the UI thread. Success also closes the activity and broadcasts the phone number.
 * Failure shows the server message and sends a failure report carrying the error code.
 */
package app.login.phone.bind

import android.widget.Toast
import app.bean.event.MessageEvent
import app.stat.report.ReportFactory
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import app.login.api.LoginApi.PhoneLoginTokenCallback
import com.dorrador.bigbang.ocr.login.bean.PhoneNumberLoginToken
import com.dorrador.bigbang.ocr.login.ui.activity.ChangePhoneActivity
import org.greenrobot.eventbus.EventBus
import report.event.model.ReportEvent

class ChangePhoneCallback(
    private val activity: ChangePhoneActivity,
    private val phone: String
) : PhoneLoginTokenCallback {
    override fun onSuccess(phoneNumberLoginToken: PhoneNumberLoginToken) {
        activity.runOnUiThread(
            ChangePhoneLoadingDismissTask(activity)
        )
        activity.runOnUiThread { activity.finish() }
        // This is posted on the calling thread right away, so subscribers may see the event before
        // the queued finish runs.
        EventBus.getDefault().post(MessageEvent(phone))
    }

    override fun onFailure(code: Int, content: String) {
        activity.runOnUiThread(
            ChangePhoneLoadingDismissTask(activity)
        )
        ToastUtils.show(content, Toast.LENGTH_SHORT)
        val report: ReportEvent = ReportFactory.createReportWithReason(
            2, 1,
            "10094_1", "10094_1_1"
        )
        report.addParam(1, "check phone failure and code=$code")
        report.send()
    }

}
