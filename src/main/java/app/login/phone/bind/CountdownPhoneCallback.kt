/*
 * Handles the send-code result on BindPhoneActivity. Success starts the activity's code countdown,
 * swaps the default phone view for the code input and shows which number got the code. Failure
 * stops the countdown, shows the message and reports the error code. The phone holder is a
 * Ref.ObjectRef shared with the caller, so the masking done here is visible to it.
 */
package app.login.phone.bind

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import app.util2.AppUtils
import app.stat.report.ReportFactory
import app.common.FileUtils
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import app.login.api.LoginApi.PhoneLoginTokenCallback
import app.login.timer.AlphaTextCountDownTimer
import com.dorrador.bigbang.ocr.login.R
import com.dorrador.bigbang.ocr.login.bean.PhoneNumberLoginToken
import com.dorrador.bigbang.ocr.login.ui.activity.BindPhoneActivity
import kotlin.jvm.internal.Ref
import report.event.model.ReportEvent

class CountdownPhoneCallback(
    private val activity: BindPhoneActivity,
    private val phoneRef: Ref.ObjectRef<String>
) : PhoneLoginTokenCallback {
    override fun onSuccess(phoneNumberLoginToken: PhoneNumberLoginToken) {
        (activity.codeTimer as AlphaTextCountDownTimer?)?.start()
        ToastUtils.show(FileUtils.getString(R.string.login_verification_code_success), Toast.LENGTH_SHORT)
        activity.findViewById<FrameLayout>(R.id.defalt_phone_view).visibility = View.GONE
        activity.findViewById<LinearLayout>(R.id.get_code_input_layout).visibility = View.VISIBLE
        //将手机号中间用*代替
        if (!TextUtils.isEmpty(phoneRef.element) && AppUtils.isPhoneNumber(phoneRef.element)) {
            // The masked text comes from the user's userName, not from phoneRef, and needs a
            // userName of at least 11 characters: 12345678901 becomes 123****8901.
            phoneRef.element = activity.user!!.userName.substring(
                0, 3
            ) + "****" + activity.user!!.userName.substring(7, 11)
        }
        val showText = String.format(activity.getString(R.string.code_send), phoneRef.element)
        activity.findViewById<TextView>(R.id.tv_send_phone).text = showText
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
