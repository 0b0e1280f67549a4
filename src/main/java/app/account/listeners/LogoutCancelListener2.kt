/*
 * Does the same as DialogCancelListener: it passes the clicked view to PluginAgent, then reports
 * "dialog_logout_cancel".
 */
package app.account.listeners

import android.view.View
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent

import app.report.EventReporter

class LogoutCancelListener2 : View.OnClickListener {
    override fun onClick(v: View?) {
        PluginAgent.onClick(v)
        EventReporter.instance.reportBtnDefault("dialog_logout_cancel")
    }
}
