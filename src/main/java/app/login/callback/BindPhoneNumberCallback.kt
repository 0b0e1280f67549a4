/*
 * Handles a phone-binding response for its view model. On success it stores the bound phone
 * number, sets the last_is_wechat_login flag, marks the login API as logged in, closes the loading
 * dialog, records whether the user is new and posts true to bindResult. On failure it closes the
 * dialog, shows the server message and sends a failure report carrying the error code.
 */
package app.login.callback

import android.widget.Toast
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import app.login.api.LoginApi
import app.report.EventReporter
import app.stat.report.ReportFactory
import app.storage.KeyValueStore
import com.dorrador.bigbang.ocr.login.bean.BindPhoneNumberBean
import com.dorrador.bigbang.ocr.login.viewmodel.BindPhoneNumberViewModel
import report.event.model.ReportEvent

class BindPhoneNumberCallback(private val viewModel: BindPhoneNumberViewModel) : LoginApi.BindPhoneCallback {
    override fun onSuccess(bindPhoneNumberBean: BindPhoneNumberBean) {
        KeyValueStore.instance.store.putString("phone", viewModel.phoneNumber.get())

        KeyValueStore.instance.store.putBoolean("last_is_wechat_login", true)
        viewModel.loginApi?.setLoggedIn(true)

        viewModel.loadingChange.dismissDialog.value = false
        // Only isNewUser == 1 counts as a new user; any other value, for example 0 or 2, stores
        // new_user false and reports false.
        if (bindPhoneNumberBean.isNewUser == 1) {
            // Login type "2" marks this bind-phone path, while the phone-number login callback
            // reports "1".
            EventReporter.instance.reportLoginEvent("2", true)
            KeyValueStore.instance.store.putBoolean("new_user", true)
        } else {
            EventReporter.instance.reportLoginEvent("2", false)
            KeyValueStore.instance.store.putBoolean("new_user", false)
        }
        viewModel.bindResult.postValue(true)
    }

    override fun onFailure(code: Int, content: String) {
        viewModel.loadingChange.dismissDialog.value = false
        ToastUtils.show(content, Toast.LENGTH_SHORT)

        val reportEvent: ReportEvent = ReportFactory.createReportWithReason(
            2,
            1,
            "10094_1",
            "10094_1_1"
        )
        reportEvent.addParam(1, "login failure and code=$code")
        reportEvent.send()
    }
}
