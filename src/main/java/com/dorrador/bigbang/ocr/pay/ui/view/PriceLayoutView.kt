/*
 * Renders one plan price card. bind copies a PlanBean's name, label, price and optional rich text
 * into the inflated views, then applies either the selected or the normal background and text
 * colours. Each branch sets the same views, so calling bind again on a reused card leaves no
 * styling from the earlier plan.
 */
package com.dorrador.bigbang.ocr.pay.ui.view

import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.resource.ThemeManager
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.ui.R as UiR
import com.dorrador.bigbang.ocr.pay.R
import com.dorrador.bigbang.ocr.pay.bean.PlanBean

class PriceLayoutView(context: Context, attributeSet: AttributeSet) :
    ConstraintLayout(context, attributeSet) {
    private val bgIv: ImageView?
    private val newUserTv: TextView?
    private val titleTv: TextView?
    private val unitTv: TextView?
    private val priceTv: TextView?
    private val discountPriceTv: TextView?
    init {
        LayoutInflater.from(context).inflate(R.layout.item_pay_price_layout, this)
        bgIv = findViewById(R.id.bg_iv)
        newUserTv = findViewById(R.id.new_user_tv)
        titleTv = findViewById(R.id.title_tv)
        unitTv = findViewById(R.id.unit_tv)
        priceTv = findViewById(R.id.price_tv)
        discountPriceTv = findViewById(R.id.discount_price_tv)
        findViewById<TextView>(R.id.late_price_tv)
    }

    fun bind(planBean: PlanBean, isSelect: Boolean) {
        titleTv?.let {
            it.text = planBean.name
        }
        // A null or empty dlabel hides the label; otherwise it is shown with that text.
        if (TextUtils.isEmpty(planBean.dlabel)) {
            newUserTv?.let {
                it.visibility = View.GONE
            }
        } else {
            newUserTv?.let {
                it.visibility = View.VISIBLE
            }
            newUserTv?.let {
                it.text = planBean.dlabel
            }
        }
        // The extra price text is shown only when rich_text is non-empty.
        if (!TextUtils.isEmpty(planBean.rich_text)) {
            discountPriceTv?.let {
                it.text = planBean.rich_text
            }
            discountPriceTv?.let {
                // Format 1 adds a strikethrough and any other value clears it. The bitwise or/and
                // keeps the other paint flags, and clearing matters when a card is rebound.
                if (planBean.rich_text_format == 1) {
                    it.paintFlags = it.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                } else {
                    it.paintFlags = it.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                }
            }
            discountPriceTv?.let {
                it.visibility = VISIBLE
            }
        } else {
            // Only hidden: the old text and strike flag stay until the next non-empty bind.
            discountPriceTv?.let {
                it.visibility = GONE
            }
        }

        // Set unconditionally; unitTv gets only colours here, never text.
        priceTv?.let {
            it.text = planBean.price
        }

        // The background drawable comes from ThemeManager, and colours are resolved through
        // AppUtils2.app.
        if (isSelect) {
            bgIv?.let {
                it.setImageDrawable(
                    ThemeManager.getInstance().getDrawable(
                        UiR.drawable.svg_pay_select_bg
                    )
                )
            }
            titleTv?.let {
                it.setTextColor(ContextCompat.getColor(AppUtils2.app, R.color.color_744435))
            }
            discountPriceTv?.let {
                it.setTextColor(ContextCompat.getColor(AppUtils2.app, R.color.color_B87E37))
            }
            priceTv?.let {
                it.setTextColor(ContextCompat.getColor(AppUtils2.app, R.color.color_6D4219))
            }
            unitTv?.let {
                it.setTextColor(ContextCompat.getColor(AppUtils2.app, R.color.color_744435))
            }
        } else {
            bgIv?.let {
                it.setImageDrawable(
                    ThemeManager.getInstance().getDrawable(
                        UiR.drawable.svg_pay_normal_bg
                    )
                )
            }
            titleTv?.let {
                it.setTextColor(ContextCompat.getColor(AppUtils2.app, UiR.color.Tertiary_info))
            }
            discountPriceTv?.let {
                it.setTextColor(ContextCompat.getColor(AppUtils2.app, R.color.color_696969))
            }
            priceTv?.let {
                it.setTextColor(ContextCompat.getColor(AppUtils2.app, UiR.color.color_3A3736))
            }
            unitTv?.let {
                it.setTextColor(ContextCompat.getColor(AppUtils2.app, R.color.color_696969))
            }
        }

    }
}
