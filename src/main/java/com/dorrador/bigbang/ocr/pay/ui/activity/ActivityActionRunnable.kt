/*
 * Runs one UI action on the activity it holds, chosen by kind and applied to data cast to the type
 * that kind expects. Kinds 0 to 2 hand coupon, question or plan data to a PrivilegeActivity. Any
 * other kind builds a confirmation dialog on a SubscribeMangeActivity, taking its message from a
 * Ref.ObjectRef. A mismatched activity or data type makes the cast throw ClassCastException. On
 * the dialog path, CommonHelper.showDialog creates the dialog before the buttons are wired,
 * because each ClickDispatcher is given that dialog.
 */
package com.dorrador.bigbang.ocr.pay.ui.activity

import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import cn.peldevo.commons.intent.CommonHelper
import com.dorrador.bigbang.ocr.common.base.ui.BaseActivity
import com.dorrador.bigbang.ocr.common.ui.R
import com.dorrador.bigbang.ocr.common.utils.ViewUtils2
import com.dorrador.bigbang.ocr.pay.bean.CouponListBean
import com.dorrador.bigbang.ocr.pay.bean.PlanBean
import com.dorrador.bigbang.ocr.pay.bean.QuestionBean
import com.dorrador.bigbang.ocr.resource.R as ResR
import java.io.Serializable
import kotlin.jvm.internal.Ref
import app.resource.ThemeManager
import app.tasks.ClickDispatcher
import app.tasks.MobileDataTipHelper

class ActivityActionRunnable(private val activity: BaseActivity, private val data: Serializable?, private val kind: Int)
    : Runnable {

    override fun run() {
        // Any kind other than 0, 1 or 2 falls to the else branch, so kind 3 and kind 99 behave the
        // same.
        when(kind) {
            0 -> {
                // The cast is to a non-null CouponListBean, so null data throws here.
                (activity as PrivilegeActivity).showCouponDialog(activity, data as CouponListBean)
            }
            1 -> {
                PrivilegeActivity.updateQuestions(activity as PrivilegeActivity, data as ArrayList<QuestionBean>)
            }
            2 -> {
                val privilegeActivity = activity as PrivilegeActivity
                val list = data as ArrayList<PlanBean>
                // If the plan view has no adapter, the call is skipped and the list is not shown.
                privilegeActivity.planLayoutView.adapter?.setPlans(list)
            }
            else -> {
                val subscribeActivity = activity as SubscribeMangeActivity
                // The message is read from the ref's element when run executes, not when the
                // runnable is built, so the value stored in the ref by then is the one shown.
                val ref = data as Ref.ObjectRef<String?>
                val title = subscribeActivity.getString(ResR.string.dialog_title)
                val content = ref.element
                val positiveText = subscribeActivity.getString(ResR.string.cancel_renewal)
                val negativeText = subscribeActivity.getString(ResR.string.cancel_btn)
                // The positive button cancels renewal (action 0 calls cancelAutoRenewal), and the
                // negative one sets the auto-pay switch back to checked (action 1).
                val positiveListener = SubscribeClickListener(subscribeActivity, 0)
                val negativeListener = SubscribeClickListener(subscribeActivity, 1)
                val view = LayoutInflater.from(subscribeActivity).inflate(R.layout.dialog_common_alert, null)
                view.background = ThemeManager.getInstance().getDrawable(R.drawable.bg_common_primary_r12)
                val titleView = view.findViewById<TextView>(R.id.title)
                // A null or empty title string hides the title row instead of leaving a blank
                // line.
                if (!TextUtils.isEmpty(title)) {
                    titleView.visibility = View.VISIBLE
                    titleView.text = title
                } else {
                    titleView.visibility = View.GONE
                }
                val contentView = view.findViewById<TextView>(R.id.content)
                if (!TextUtils.isEmpty(content)) {
                    // Long messages are left-aligned, short ones centered
                    if (content!!.length > 13) {
                        // For example, a 14-character message is left-aligned, while one of
                        // exactly 13 characters is still centered.
                        contentView.gravity = Gravity.LEFT
                    } else {
                        contentView.gravity = Gravity.CENTER
                    }
                    contentView.visibility = View.VISIBLE
                    contentView.text = content
                } else {
                    contentView.visibility = View.GONE
                }
                // This dialog never shows the checkbox row of the shared alert layout.
                view.findViewById<LinearLayout>(R.id.checkbox_layout).visibility = View.GONE
                val dialog = CommonHelper.showDialog(AlertDialog.Builder(subscribeActivity, R.style.dialog_style), false, view)
                val positiveView = view.findViewById<TextView>(R.id.positive)
                val negativeView = view.findViewById<TextView>(R.id.negative)
                if (!TextUtils.isEmpty(positiveText)) {
                    positiveView.visibility = View.VISIBLE
                    positiveView.background = ThemeManager.getInstance().getDrawable(R.drawable.second_btn_bg)
                    positiveView.setTextColor(ThemeManager.getInstance().getColor(R.color.Tertiary_info))
                    positiveView.text = positiveText
                    positiveView.setOnClickListener(ClickDispatcher(positiveListener, dialog, 5))
                } else {
                    // With no positive label, the negative button loses its layout weight and is
                    // sized with -2 and half of common_dialog_width, so it does not stretch across
                    // the freed space.
                    positiveView.visibility = View.GONE
                    (negativeView.layoutParams as LinearLayout.LayoutParams).weight = 0.0f
                    ViewUtils2.setViewSize(-2, subscribeActivity.resources.getDimensionPixelSize(R.dimen.common_dialog_width) / 2,
                        negativeView)
                }
                if (!TextUtils.isEmpty(negativeText)) {
                    negativeView.visibility = View.VISIBLE
                    negativeView.background = ThemeManager.getInstance().getDrawable(R.drawable.priamary_btn_bg)
                    negativeView.setTextColor(ThemeManager.getInstance().getColor(R.color.text_main_color))
                    negativeView.text = negativeText
                    negativeView.setOnClickListener(ClickDispatcher(negativeListener, dialog, 6))
                } else {
                    // Same as the case above, but here the positive button takes the fixed
                    // half-width size because there is no negative label.
                    negativeView.visibility = View.GONE
                    (positiveView.layoutParams as LinearLayout.LayoutParams).weight = 0.0f
                    ViewUtils2.setViewSize(-2, subscribeActivity.resources.getDimensionPixelSize(R.dimen.common_dialog_width) / 2,
                        positiveView)
                }
                MobileDataTipHelper.setDialogWidth(subscribeActivity, dialog)
                // The window is anchored at the bottom and given the full display width. These
                // settings are applied after setDialogWidth.
                val window = dialog.window!!
                window.setGravity(Gravity.BOTTOM)
                val defaultDisplay = window.windowManager.defaultDisplay
                // The attributes object is edited and then assigned back, because the window
                // applies new layout parameters when they are set, not when the returned object is
                // changed.
                val attributes = dialog.window!!.attributes
                attributes.width = defaultDisplay.width
                dialog.window!!.attributes = attributes
            }
        }
    }
}
