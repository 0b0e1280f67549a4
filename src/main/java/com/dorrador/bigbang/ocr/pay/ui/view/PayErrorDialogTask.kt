/*
 * Shows a payment-error dialog over a PayLayoutView when run, with a message built from the login
 * module's user type, the isGoogle flag and the period page. run() inflates the layout and shows
 * an AlertDialog. It then installs the view, fills in the message, attaches the button listeners
 * and styles the window, in that order. It is a Runnable so callers can post it to a UI thread,
 * and every step touches views, so it must run there.
 */
package com.dorrador.bigbang.ocr.pay.ui.view

import android.content.Context
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.dorrador.bigbang.ocr.common.ui.R.style
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.file.ui.activity.ClickDispatcher
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi
import com.dorrador.bigbang.ocr.pay.R.id
import com.dorrador.bigbang.ocr.pay.R.layout
import com.dorrador.bigbang.ocr.resource.R
import com.xiaojinzi.component.impl.service.ServiceManager
import app.tasks.DialogActionListener
import app.tasks.DismissClickListener

/**
 * view supplies the Context. isGoogle picks the Google or the iOS message template. periodPage 1
 * puts the month unit in the message's second slot, and any other value puts the year unit there.
 */
class PayErrorDialogTask(
    val view: PayLayoutView,
    val periodPage: Int,
    val isGoogle: Boolean
) : Runnable {
    override fun run() {
        val context = view.context
        val clickDispatcher = ClickDispatcher(21)
        val dialogView =
            LayoutInflater.from(context).inflate(layout.dialog_ios_pay_error_layout, null)
        val alertDialog = AlertDialog.Builder(context, style.dialog_style).create()
        // show() comes before setContentView because AlertDialog installs its own layout when it
        // is first shown, and that layout would replace a view set earlier.
        alertDialog.show()
        alertDialog.setCancelable(true)
        alertDialog.setCanceledOnTouchOutside(true)
        alertDialog.setContentView(dialogView)
        val content = dialogView.findViewById<TextView>(id.content)
        // The !! makes run() throw if no ILoginModuleApi service is registered.
        val ilu = ServiceManager.get(ILoginModuleApi::class.java)!!
        val userInfo = ilu.getUserInfo()
        if (isGoogle) {
            // User type 2 puts the year unit in the first slot and type 1 puts the month unit
            // there. Any other type leaves the layout's own text. For example, type 1 with
            // periodPage 1 formats the template with month and month.
            if (userInfo.getUserType() == 2) {
                content.text = AppUtils2.getStringFormatted(
                    R.string.google_dialog_pay_error_content,
                    AppUtils2.getStringRes(R.string.unit_year),
                    if (periodPage == 1) AppUtils2.getStringRes(R.string.unit_month) else AppUtils2.getStringRes(R.string.unit_year)
                )
            } else if (userInfo.getUserType() == 1) {
                content.text = AppUtils2.getStringFormatted(
                    R.string.google_dialog_pay_error_content,
                    AppUtils2.getStringRes(R.string.unit_month),
                    if (periodPage == 1) AppUtils2.getStringRes(R.string.unit_month) else AppUtils2.getStringRes(R.string.unit_year)
                )
            }
        } else {
            // The non-Google branch uses the same slot rules with the iOS template.
            if (userInfo.getUserType() == 2) {
                content.text = AppUtils2.getStringFormatted(
                    R.string.ios_dialog_pay_error_content,
                    AppUtils2.getStringRes(R.string.unit_year),
                    if (periodPage == 1) AppUtils2.getStringRes(R.string.unit_month) else AppUtils2.getStringRes(R.string.unit_year)
                )
            } else if (userInfo.getUserType() == 1) {
                content.text = AppUtils2.getStringFormatted(
                    R.string.ios_dialog_pay_error_content,
                    AppUtils2.getStringRes(R.string.unit_month),
                    if (periodPage == 1) AppUtils2.getStringRes(R.string.unit_month) else AppUtils2.getStringRes(R.string.unit_year)
                )
            }
        }
        // The negative button and the cancel text get separate listeners, and both are bound to
        // this same dialog.
        dialogView.findViewById<TextView>(id.negative)
            .setOnClickListener(DialogActionListener(clickDispatcher, alertDialog, 16))
        dialogView.findViewById<TextView>(id.tv_cancel).setOnClickListener(DismissClickListener(
            alertDialog, 11
        ))
        val window = alertDialog.getWindow()!!
        // 添加弹出动画
        window.setWindowAnimations(style.AppTipDialog)
        // 设置背景全透明
        window.setBackgroundDrawableResource(android.R.color.transparent)
        val wm = window.getContext()
            .getSystemService(Context.WINDOW_SERVICE) as WindowManager?
        val dm = DisplayMetrics()
        wm?.getDefaultDisplay()?.getMetrics(dm)
        val width = dm.widthPixels
        val attr = window.getAttributes()
        // Sizes the dialog to 90% of the display width, truncated by toInt(); for example, a 1080
        // px display gives 972 px.
        attr.width = (width * 0.9f).toInt()
        window.setAttributes(attr)
        window.setGravity(Gravity.CENTER)
    }
}
