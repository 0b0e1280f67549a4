/*
 * On a click, passes the view to PluginAgent and reports the "dialog_logout_cancel" button event;
 * it dismisses nothing itself.
 */
package app.account.listeners

import android.view.View
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent

import app.report.EventReporter

class DialogCancelListener : View.OnClickListener {
    override fun onClick(v: View?) {
        PluginAgent.onClick(v)
        EventReporter.instance.reportBtnDefault("dialog_logout_cancel")
    }
}
