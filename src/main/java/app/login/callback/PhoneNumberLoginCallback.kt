/*
 * Completes a phone-number login for LoginOtherViewModel. Success stores the account and the
 * returned uid, marks the login API as logged in, queues a success task on the main looper, closes
 * the loading dialog, records new-user status and sets loginResult to true. Failure closes the
 * dialog, queues a toast with the server message and sends a failure report with the code.
 */
package app.login.callback

import android.os.Handler
import android.os.Looper
import app.login.api.LoginApi
import app.report.EventReporter
import app.stat.report.ReportFactory
import app.storage.KeyValueStore
import com.dorrador.bigbang.ocr.login.bean.PhoneNumberLoginBean
import com.dorrador.bigbang.ocr.login.viewmodel.LoginOtherViewModel
import report.event.model.ReportEvent

class PhoneNumberLoginCallback(private val viewModel: LoginOtherViewModel): LoginApi.PhoneLoginBeanCallback {
    override fun onSuccess(loginBean: PhoneNumberLoginBean) {
        KeyValueStore.instance.store.putString("phone", viewModel.account.get())
        KeyValueStore.instance.store.putString("uid", loginBean.uid)

        viewModel.loginApi?.setLoggedIn(true)
        // Posting to the main looper makes the task run on the main thread after the current
        // message finishes, whichever thread calls onSuccess.
        Handler(Looper.getMainLooper()).post(ShowLoginSuccessTask.instance)
        viewModel.loadingChange.dismissDialog.value = false
        // Only isNewUser == 1 counts as new; login type "1" marks this phone-number path.
        if (loginBean.isNewUser == 1) {
            EventReporter.instance.reportLoginEvent("1", true)
            KeyValueStore.instance.store.putBoolean("new_user", true)
        } else {
            EventReporter.instance.reportLoginEvent("1", false)
            KeyValueStore.instance.store.putBoolean("new_user", false)
        }
        viewModel.loginResult.value = true
    }

    override fun onFailure(code: Int, content: String) {
        viewModel.loadingChange.dismissDialog.value = false
        Handler(Looper.getMainLooper()).post(ShowToastTask(content))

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
