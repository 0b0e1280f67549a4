/*
 * Opens the logout confirmation dialog for AccountActivity. It builds a common dialog from four
 * string resources, with LogoutConfirmListener and DialogCancelListener as its click handlers. It
 * then places the dialog at the bottom of the screen at full display width, shows it and reports
 * the "logout" popup.
 */
package app.account.listeners

import android.view.Gravity
import android.view.View

import com.dorrador.bigbang.ocr.person.R
import com.dorrador.bigbang.ocr.person.ui.activity.AccountActivity
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent

import app.util2.AppUtils
import app.report.EventReporter

class LogoutClickListener (private val activity: AccountActivity)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        PluginAgent.onClick(v)
        val title = activity.getString(R.string.person_login_out_warn)
        val msg = activity.getString(R.string.person_login_out_tip2)
        val cancel = activity.getString(R.string.person_login_out_cancel)
        val force = activity.getString(R.string.person_login_out_force)
        val cancelClickListener = DialogCancelListener()

        val commonDialog = AppUtils.createCommonDialog(
            activity,
            title,
            msg,
            force,
            cancel,
            null,
            false,
            0,
            LogoutConfirmListener(activity),
            cancelClickListener,
            true
        )

        // Window changes are made before show(), so the dialog first appears already in place. The
        // !! requires createCommonDialog to return a dialog that has a window.
        val dialogWindow = commonDialog.window!!
        dialogWindow.setGravity(Gravity.BOTTOM)
        val windowManager = dialogWindow.windowManager
        val display = windowManager.defaultDisplay
        val lp = commonDialog.window!!.attributes
        // The width is the display width in pixels, for example 1080 on a 1080-pixel-wide screen,
        // so the dialog spans edge to edge.
        lp.width = display.width
        commonDialog.window!!.attributes = lp
        commonDialog.show()
        EventReporter.instance.reportPopupSubMode("logout", false)
    }
}
