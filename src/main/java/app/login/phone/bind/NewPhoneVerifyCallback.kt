/*
 * Handles the code check for the new number on ChangePhoneActivity. Success logs a page event,
 * stops the countdown, hides the code input and the get-code button, closes the keyboard and shows
 * the new number in the change-phone layout. Failure only toasts and reports, leaving the
 * countdown and the code input as they are.
 */
package app.login.phone.bind

import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import app.stat.report.ReportFactory
import app.report.EventReporter
import app.common.FileUtils
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import app.login.api.LoginApi.PhoneLoginTokenCallback
import app.login.timer.AlphaTextCountDownTimer
import com.dorrador.bigbang.ocr.login.R
import com.dorrador.bigbang.ocr.login.bean.PhoneNumberLoginToken
import com.dorrador.bigbang.ocr.login.ui.activity.ChangePhoneActivity
import report.event.model.ReportEvent

class NewPhoneVerifyCallback(
    private val activity: ChangePhoneActivity,
    private val phone: String
) : PhoneLoginTokenCallback {
    override fun onSuccess(phoneNumberLoginToken: PhoneNumberLoginToken) {
        EventReporter.instance.reportPageBtn("verification_success_new_phone")
        (activity.codeTimer as AlphaTextCountDownTimer?)?.cancel()
        (activity.codeTimer as AlphaTextCountDownTimer?)?.onFinish()
        ToastUtils.show(FileUtils.getString(R.string.check_success), Toast.LENGTH_SHORT)
        activity.findViewById<ConstraintLayout>(R.id.get_code_input_layout)
            .setVisibility(View.GONE)
        activity.findViewById<AppCompatButton>(R.id.tv_get_code)
            .setVisibility(View.GONE)
        val editText = activity.findViewById<EditText>(R.id.et_verification_code)
        ChangePhoneActivity.toggleKeyboard(activity, editText, false)
        // phone is the number passed in at construction, shown as typed without masking.
        activity.findViewById<TextView>(R.id.change_phone_tv).text = phone
        activity.findViewById<ConstraintLayout>(R.id.change_phone_layout)
            .setVisibility(View.VISIBLE)
    }

    override fun onFailure(code: Int, content: String) {
        // The failure report reuses the same reason codes as the other bind callbacks; only the
        // message text differs.
        ToastUtils.show(content, Toast.LENGTH_SHORT)
        val report: ReportEvent = ReportFactory.createReportWithReason(
            2, 1,
            "10094_1", "10094_1_1"
        )
        report.addParam(1, "check phone failure and code=$code")
        report.send()
    }

}
