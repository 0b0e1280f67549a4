/*
 * Completes an invitation-code submission for its view model. Both outcomes first close the
 * loading dialog. Success then posts true to submitInvitationCodeLiveData without reading the
 * returned data. Failure shows the server message and sends a failure report with the error code.
 */
package app.login.callback

import android.widget.Toast
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import app.login.api.LoginApi
import app.stat.report.ReportFactory
import com.dorrador.bigbang.ocr.common.base.bean.BaseData
import com.dorrador.bigbang.ocr.login.viewmodel.InvitationCodeViewModel
import report.event.model.ReportEvent

class InvitationCodeCallback(private val viewModel: InvitationCodeViewModel): LoginApi.SmsCodeCallback {
    /**
     * data may be null and is never read, so a null body still counts as success.
     */
    override fun onSuccess(data: BaseData<*>?) {
        viewModel.loadingChange.dismissDialog.value = false
        viewModel.submitInvitationCodeLiveData.postValue(true)
    }

    override fun onFailure(code: Int, content: String?) {
        viewModel.loadingChange.dismissDialog.value = false
        ToastUtils.show(content, Toast.LENGTH_SHORT)

        val reportEvent: ReportEvent = ReportFactory.createReportWithReason(
            2,
            1,
            "10094_1",
            "10094_1_1"
        )
        reportEvent.addParam(1, "submit invitation code failure and code=$code")
        reportEvent.send()
    }
}
