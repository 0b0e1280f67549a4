/*
 * Builds and shows a full-width, bottom-anchored payment dialog each time it runs. It inflates the
 * layout, fills title and subtitle from modulesBean, and wires the plan, coupon, privilege, pay
 * and privacy-policy views. It then shows the given plans or asks the plan view to refresh, and
 * outside the test channel starts a background request. Views are published through static fields
 * of PayDialogViews and PayLayoutHolder, so each assignment must come before the code below that
 * reads it, and a later dialog overwrites the earlier one's views.
 */
package com.dorrador.bigbang.ocr.pay

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.task.TaskRunnable
import app.tasks.DismissClickListener
import app.tasks.DismissListener
import app.resource.ThemeManager
import app.common.AppServices
import ui.callback.ResultConsumer
import ui.callback.ViewActionListener
import com.dorrador.bigbang.ocr.common.R as CommonR
import com.dorrador.bigbang.ocr.common.ui.R as UiR
import com.dorrador.bigbang.ocr.resource.R as ResR
import com.dorrador.bigbang.ocr.common.net.NetCallback
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.SpanBuilder
import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.pay.bean.ModulesBean
import com.dorrador.bigbang.ocr.pay.bean.PlanBean
import com.dorrador.bigbang.ocr.pay.network.PayRequestSubscriber
import com.dorrador.bigbang.ocr.pay.ui.adapter.PrivilegeAdapter
import com.dorrador.bigbang.ocr.pay.ui.view.CouponLayoutView
import com.dorrador.bigbang.ocr.pay.ui.view.PayLayoutClickListener
import holder.PayLayoutHolder
import com.dorrador.bigbang.ocr.pay.ui.view.PayLayoutView
import com.dorrador.bigbang.ocr.pay.ui.view.PlansLayoutView
import com.dorrador.bigbang.ocr.pay.ui.view.XQJustifyTextView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.Reference
import java.lang.ref.WeakReference

class PayDialogTask(
    val module: PayModule,
    val context: Context,
    val modulesBean: ModulesBean?,
    val plans: List<PlanBean>?,
    val onDismiss: Runnable
) : Runnable {

    override fun run() {
        // payAction wraps this task and reaches the pay view only through the TaskRunnable built
        // with the dialog further down.
        val payAction = TaskRunnable(this, 25)
        val mContext = context
        // Inflated without a parent, so the root's XML layout params are dropped; the window width
        // is set explicitly at the end instead.
        val view = LayoutInflater.from(mContext).inflate(R.layout.dialog_pay_layout, null)
        // With a null modulesBean the title and description keep the texts from the layout.
        modulesBean?.let {
            view.findViewById<XQJustifyTextView>(R.id.tv_title).text = it.title
            view.findViewById<TextView>(R.id.tv_pay_desc).text = it.sub_title
        }
        // A weak reference keeps the static field from holding the Context alive after the dialog;
        // the span colors below read it back.
        PayDialogViews.contextRef = WeakReference(mContext)
        val mDialog =
            AlertDialog.Builder(mContext, UiR.style.dialog_style)
                .create()
        // The page id is read before the page-enter report and handed to the dismiss listener,
        // which gets it when the dialog closes.
        val mVCodePageId = VCodePrefs.getDialogPageId()
        VCodeTracker.INSTANCE.reportPageEnter(
            AppUtils2.getStringRes(CommonR.string.vcode_page_payment)
        )
        // AlertDialog installs its own layout when first shown, so the custom view is set only
        // after show; setting it earlier would be replaced.
        mDialog.show()
        mDialog.setCancelable(true)
        mDialog.setCanceledOnTouchOutside(true)
        mDialog.setContentView(view)
        mDialog.setOnDismissListener(
            DismissListener(
                mVCodePageId,
                1
            )
        )
        view.findViewById<View>(R.id.close).setOnClickListener(
            DismissClickListener(mDialog, 9)
        )
        // The plan, coupon and pay views go into the shared static fields of PayDialogViews and
        // PayLayoutHolder, so each new dialog replaces the views of the previous one.
        PayDialogViews.plansLayout =
            view.findViewById<PlansLayoutView>(R.id.plan_layout_view)
        PayDialogViews.plansLayout.recyclerView?.addItemDecoration(
            PlansLayoutView.PlanItemDecoration(
                AppUtils2.dpToPx(20f),
                AppUtils2.dpToPx(0f)
            )
        )
        PayDialogViews.plansLayout.setListener(NetCallback(modulesBean, 2))
        PayDialogViews.couponLayout =
            view.findViewById<CouponLayoutView>(R.id.coupon_view)
        val privilegeRecyclerView =
            view.findViewById<RecyclerView>(R.id.privilege_recyclerview)
        val adapter =
            PrivilegeAdapter(mContext, PrivilegeAdapter.getPrivilegeItems(), AppServices())
        view.findViewById<View>(R.id.privilege_more_layout).setOnClickListener(ViewActionListener(0))

        // payLayoutView is assigned before the privacy spans are built, so their click listeners
        // get this dialog's pay view.
        PayLayoutHolder.payLayoutView =
            view.findViewById<PayLayoutView>(R.id.pay_layout)
        PayLayoutHolder.payLayoutView.setRunnable(app.card.TaskRunnable(payAction, mDialog, 7))
        privilegeRecyclerView.layoutManager = GridLayoutManager(mContext, 4)
        privilegeRecyclerView.adapter = adapter
        val ckPrivacyPolicy: CheckBox = view.findViewById(R.id.ck_privacy_policy)
        val drawable: Drawable? = ThemeManager.getInstance()
            .getDrawable(R.drawable.ck_privacy_policy_pay)
        ckPrivacyPolicy.buttonDrawable = drawable
        val tvPrivacyPolicy: TextView = view.findViewById(R.id.tvPrivacyPolicy)
        val contextRef: Reference<*>? = PayDialogViews.contextRef
        // The guard reads the shared static reference rather than mContext; if it has been
        // cleared, the privacy text keeps its layout default with no clickable parts.
        if (contextRef != null && contextRef.get() != null) {
            // A transparent highlight stops the text from flashing a selection color when a
            // clickable span is tapped.
            tvPrivacyPolicy.highlightColor =
                ThemeManager.getInstance().getColor(UiR.color.transparent)
            // The text is built as four pieces in order (tip, member agreement, and, renewal
            // agreement), each followed by its own 12 dip size and either the tertiary color or a
            // click span.
            val spanBuilder = SpanBuilder.create(tvPrivacyPolicy)
            spanBuilder.append(AppUtils2.getStringRes(ResR.string.check_member_renewal_tips))
            spanBuilder.absoluteSize = 12
            spanBuilder.absoluteSizeDip = true
            spanBuilder.foregroundColor =
                ContextCompat.getColor(
                    PayDialogViews.contextRef.get() as Context,
                    UiR.color.Tertiary_info
                )
            spanBuilder.append(AppUtils2.getStringRes(ResR.string.member_agreement))
            spanBuilder.absoluteSize = 12
            spanBuilder.absoluteSizeDip = true
            // The two agreement links differ only in the code, 1 or 2, given to
            // PayLayoutClickListener.
            spanBuilder.setClickSpan(
                ThemeManager.getInstance().getColor(UiR.color.Brand_function),
                PayLayoutClickListener(PayLayoutHolder.payLayoutView, 1)
            )
            spanBuilder.append(AppUtils2.getStringRes(ResR.string.and))
            spanBuilder.absoluteSize = 12
            spanBuilder.absoluteSizeDip = true
            spanBuilder.foregroundColor =
                ContextCompat.getColor(
                    PayDialogViews.contextRef.get() as Context,
                    UiR.color.Tertiary_info
                )
            spanBuilder.append(AppUtils2.getStringRes(ResR.string.renewal_agreemet))
            spanBuilder.absoluteSize = 12
            spanBuilder.absoluteSizeDip = true
            spanBuilder.setClickSpan(
                ThemeManager.getInstance().getColor(UiR.color.Brand_function),
                PayLayoutClickListener(PayLayoutHolder.payLayoutView, 2)
            )
            spanBuilder.apply()
        }
        // Plans passed in are shown directly; a null or empty list makes the plan view load its
        // data with refreshDatas(0) instead.
        if (plans != null && plans.isNotEmpty()) {
            PayDialogViews.plansLayout.adapter?.setPlans(plans)
        } else {
            PayDialogViews.plansLayout.refreshDatas(0)
        }
        // Type 5 makes PayRequestSubscriber post to createCoupon; the request is skipped entirely
        // on the test channel.
        if (!AppUtils2.isTestChannel()) {
            val observable =
                Observable.create(
                    PayRequestSubscriber(5)
                )
            // Only the subscribeOn nearest the source applies, so the blocking request runs on an
            // io thread; ResultConsumer(0) gets the result and ResultConsumer(1) the error.
            observable.subscribeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(ResultConsumer(0), ResultConsumer(1))
        }
        // The dialog is stretched to the display's full pixel width and pinned to the bottom edge.
        val window = mDialog.window!!
        window.apply {
            setWindowAnimations(UiR.style.AppTipDialog)
            setBackgroundDrawableResource(android.R.color.transparent)
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
            val metrics: DisplayMetrics = DisplayMetrics()
            // If no WindowManager is returned, metrics keep their defaults and widthPixels is 0,
            // which then becomes the dialog width.
            windowManager?.defaultDisplay?.getMetrics(metrics)
            val width: Int = metrics.widthPixels
            val layoutParams = window.attributes
            layoutParams.width = width
            window.attributes = layoutParams
            setGravity(Gravity.BOTTOM)
        }
    }

}
