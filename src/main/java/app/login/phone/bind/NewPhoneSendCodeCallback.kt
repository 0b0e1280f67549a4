/*
 * Handles the send-code result for the new number on ChangePhoneActivity. Success starts the
 * countdown, moves from the phone input step to the code input step, shows the unmasked number
 * from phoneRef and moves the keyboard to the code field. Failure stops the countdown, toasts the
 * message and sends a failure report with the error code.
 */
package app.login.phone.bind

import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import app.stat.report.ReportFactory
import app.common.FileUtils
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import app.login.api.LoginApi.PhoneLoginTokenCallback
import app.login.timer.AlphaTextCountDownTimer
import com.dorrador.bigbang.ocr.login.R
import com.dorrador.bigbang.ocr.login.bean.PhoneNumberLoginToken
import com.dorrador.bigbang.ocr.login.ui.activity.ChangePhoneActivity
import kotlin.jvm.internal.Ref
import report.event.model.ReportEvent

class NewPhoneSendCodeCallback(
    private val activity: ChangePhoneActivity,
    private val phoneRef: Ref.ObjectRef<String>
) : PhoneLoginTokenCallback {
    override fun onSuccess(phoneNumberLoginToken: PhoneNumberLoginToken) {
        (activity.codeTimer as AlphaTextCountDownTimer?)?.start()
        ToastUtils.show(FileUtils.getString(R.string.login_verification_code_success), Toast.LENGTH_SHORT)
        // toggleKeyboard is called with false for the phone field here, and with true for the code
        // field only after the code layout has been made visible.
        activity.findViewById<EditText>(R.id.et_phone).apply {
            ChangePhoneActivity.toggleKeyboard(activity, this, false)
        }
        activity.findViewById<ConstraintLayout>(R.id.phone_input_layout).visibility = View.GONE
        activity.findViewById<ConstraintLayout>(R.id.get_code_input_layout).visibility = View.VISIBLE
        val showText = String.format(activity.getString(R.string.code_send), phoneRef.element)
        activity.findViewById<TextView>(R.id.tv_send_phone).text = showText
        val editText = activity.findViewById<EditText>(R.id.et_verification_code)
        ChangePhoneActivity.toggleKeyboard(activity, editText, true)
    }

    override fun onFailure(code: Int, content: String) {
        (activity.codeTimer as AlphaTextCountDownTimer?)?.cancel()
        (activity.codeTimer as AlphaTextCountDownTimer?)?.onFinish()
        ToastUtils.show(content, Toast.LENGTH_SHORT)
        val report: ReportEvent = ReportFactory.createReportWithReason(
            2, 1,
            "10094_1", "10094_1_1"
        )
        report.addParam(1, "get verification failure and code=$code")
        report.send()
    }
}
