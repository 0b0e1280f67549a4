/*
 * Builds one of two bottom-anchored, full-width dialogs for SubscribeMangeActivity from a list of
 * plans. Type 0 opens a plan picker with a pay area. Any other type opens a confirmation that
 * compares the current plan with the next one and lets the user cancel renewal or keep it. Both
 * paths show the AlertDialog first and only then set its content view and window size. The type 0
 * path also stores its pay view in the shared PayLayoutHolder.payLayoutView field, replacing any
 * view stored by an earlier dialog.
 */
package com.dorrador.bigbang.ocr.pay.ui.activity

import android.content.Context
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import action.DialogAction
import ui.callback.CancelAction
import app.card.TaskRunnable
import com.dorrador.bigbang.ocr.common.ui.R as UiR
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi
import com.dorrador.bigbang.ocr.pay.R
import com.dorrador.bigbang.ocr.pay.bean.PlanBean
import com.dorrador.bigbang.ocr.pay.ui.view.PayLayoutView
import com.dorrador.bigbang.ocr.pay.ui.view.PlansLayoutView
import com.dorrador.bigbang.ocr.pay.ui.view.PriceLayoutView
import com.dorrador.bigbang.ocr.resource.R as ResR
import com.xiaojinzi.component.impl.service.ServiceManager
import holder.PayLayoutHolder
import plans.PlansListener
import app.tasks.ClickDispatcher

class PlanDialogRunnable(private val activity: SubscribeMangeActivity,
                         private val plans: List<PlanBean>,
                         private val type: Int): Runnable {

    override fun run() {
        if (type == 0) {
            val dialogAction = DialogAction(22)
            val refreshRunnable = SubscribeRefreshRunnable(activity, 2)
            val inflate =
                LayoutInflater.from(activity).inflate(R.layout.dialog_auto_renewal, null)
            val alertDialog = AlertDialog.Builder(activity, UiR.style.dialog_style).create()
            // The dialog is shown before setContentView and before the window is sized, so the
            // inflated layout replaces the content of a window that already exists.
            alertDialog.show()
            alertDialog.setCancelable(true)
            alertDialog.setCanceledOnTouchOutside(true)
            alertDialog.setContentView(inflate)
            // Cancelling with back or an outside tap, and the close button below, both run the
            // refresh runnable of type 2, which reloads the user from the login service and
            // rebinds it.
            alertDialog.setOnCancelListener(CancelAction(refreshRunnable, 0))
            inflate.findViewById<View>(R.id.close).setOnClickListener(ClickDispatcher(refreshRunnable, alertDialog, 15))
            val plansView = inflate.findViewById<PlansLayoutView>(R.id.plan_layout_view)
            PayLayoutHolder.payLayoutView = inflate.findViewById<PayLayoutView>(R.id.pay_layout)
            plansView.setListener(PlansListener(1))
            PayLayoutHolder.payLayoutView.setRunnable(TaskRunnable(dialogAction, alertDialog, 8))
            if (plans.size != 0) {
                AppUtils2.getScreenRealWidth()
                plans.size
                AppUtils2.dpToPx(138.0f)
                plans.size
                AppUtils2.dpToPx(14.0f)
                val recyclerView = plansView.recyclerView
                // Spacing comes from a decoration of 12dp and 0dp; if the recycler view is null,
                // no decoration is added.
                recyclerView?.addItemDecoration(
                    PlansLayoutView.PlanItemDecoration(AppUtils2.dpToPx(12.0f), AppUtils2.dpToPx(0.0f)))
                plansView.adapter?.setPlans(plans)
            } else {
                // With no plans, plans of type 2 are fetched into the list.
                plansView.refreshDatas(2)
            }
            val window = alertDialog.window!!
            window.setWindowAnimations(UiR.style.AppTipDialog)
            window.setBackgroundDrawableResource(android.R.color.transparent)
            val wm = window.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
            val point = DisplayMetrics()
            // Without a WindowManager the metrics stay unfilled, so widthPixels keeps the initial
            // DisplayMetrics value of 0.
            if (null != wm) {
                wm.defaultDisplay.getMetrics(point)
            }
            val width = point.widthPixels
            val dialogParams = window.attributes
            dialogParams.width = width
            window.attributes = dialogParams
            window.setGravity(Gravity.BOTTOM)
        } else {
            // Action 2 cancels auto-renewal and action 3 sets the switch back to checked; below
            // they are attached to the positive and negative buttons.
            val clickListener = SubscribeClickListener(activity, 2)
            val goAgainClickListener = SubscribeClickListener(activity, 3)
            val inflate =
                LayoutInflater.from(activity).inflate(R.layout.dialog_cancel_auto_renewal, null)
            val alertDialog = AlertDialog.Builder(activity, UiR.style.dialog_style).create()
            alertDialog.show()
            alertDialog.setCancelable(true)
            alertDialog.setCanceledOnTouchOutside(true)
            alertDialog.setContentView(inflate)
            val title = inflate.findViewById<TextView>(R.id.title)
            title.text = AppUtils2.getStringRes(ResR.string.dialog_title)
            val content = inflate.findViewById<TextView>(R.id.content)
            // This unformatted text stays for user types other than 1 and 2; type 2 fills in the
            // year unit and type 1 the month unit.
            content.text = AppUtils2.getStringRes(ResR.string.dialog_sale_content)
            val userServer = ServiceManager.get(ILoginModuleApi::class.java)!!
            val user = userServer.getUserInfo()
            if (user.userType == 2) {
                val time = AppUtils2.getStringRes(ResR.string.unit_year)
                content.text = AppUtils2.getStringFormatted(ResR.string.dialog_sale_content, time)
            } else if (user.userType == 1) {
                val time = AppUtils2.getStringRes(ResR.string.unit_month)
                content.text = AppUtils2.getStringFormatted(ResR.string.dialog_sale_content, time)
            }
            val currentPlanView = inflate.findViewById<PriceLayoutView>(R.id.current_price_layout)
            // The list must hold at least one plan, since an empty list makes this index throw
            // IndexOutOfBoundsException.
            val currentPlan = plans[0]
            currentPlanView.bind(currentPlan, true)
            val futurePlanView = inflate.findViewById<PriceLayoutView>(R.id.future_price_layout)
            // With one plan, it is shown as both the current and the future price; with two or
            // more, the second is the future plan and the rest are ignored.
            if (plans.size == 1) {
                val futurePlan = plans[0]
                futurePlanView.bind(futurePlan, false)
            } else {
                val futurePlan = plans[1]
                futurePlanView.bind(futurePlan, false)
            }
            inflate.findViewById<TextView>(R.id.negative).setOnClickListener(ClickDispatcher(goAgainClickListener, alertDialog, 17))
            inflate.findViewById<TextView>(R.id.positive).setOnClickListener(ClickDispatcher(clickListener, alertDialog, 18))
            // Same window setup as the type 0 dialog: transparent background, AppTipDialog
            // animations, display width and bottom gravity.
            val window = alertDialog.window!!
            window.setWindowAnimations(UiR.style.AppTipDialog)
            window.setBackgroundDrawableResource(android.R.color.transparent)
            val wm = window.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
            val point = DisplayMetrics()
            if (null != wm) {
                wm.defaultDisplay.getMetrics(point)
            }
            val width = point.widthPixels
            val dialogParams = window.attributes
            dialogParams.width = width
            window.attributes = dialogParams
            window.setGravity(Gravity.BOTTOM)
        }
    }
}
