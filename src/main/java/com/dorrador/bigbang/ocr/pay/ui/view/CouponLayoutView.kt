/*
 * Shows one coupon card with its amount, its name and a live expiry countdown. bindCoupon fills
 * the texts and replaces any running ValidityCountDownTimer with one that writes into timeTv.
 * Detaching cancels the timer and records the coupon so that reattaching rebinds it and restarts
 * the countdown from the current time. Any setVisibility call stops the countdown without
 * restarting it.
 */
package com.dorrador.bigbang.ocr.pay.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.pay.R
import com.dorrador.bigbang.ocr.pay.bean.CouponBean
import com.dorrador.bigbang.ocr.resource.R as ResourceR

class CouponLayoutView(context: Context, attributeSet: AttributeSet) :
    LinearLayout(context, attributeSet) {
    private val priceTv: TextView?
    private val couponTv: TextView?
    private val timeTv: TextView?

    var couponCountDownTimer: ValidityCountDownTimer? = null
    /**
     * Kept so onAttachedToWindow can rebuild the timer after a detach.
     */
    private var boundCoupon: CouponBean? = null
    /**
     * True only when a detach cancelled a running timer, so a reattach restarts the countdown just
     * once.
     */
    private var resumeOnAttach = false
    init {
        LayoutInflater.from(context).inflate(R.layout.item_coupon_layout, this)
        priceTv = findViewById(R.id.price_tv)
        couponTv = findViewById(R.id.coupon_tv)
        timeTv = findViewById(R.id.time_tv)
    }

    fun bindCoupon(couponBean: CouponBean) {
        boundCoupon = couponBean
        priceTv?.let {
            // Test channels get a plain "$" prefix; other channels use the localized price_juan
            // format.
            it.text = if (AppUtils2.isTestChannel()) {
                "$" + couponBean.coupon_amount
            } else {
                context.getString(ResourceR.string.price_juan, couponBean.coupon_amount)
            }
        }
        couponTv?.let {
            it.text = couponBean.coupon_name
        }
        // Milliseconds since the device time stored with the coupon, clamped to 0 so a clock set
        // backwards cannot lengthen the countdown.
        var time1 = System.currentTimeMillis() - couponBean.currentDevicetime
        if (time1 <= 0) {
            time1 = 0;
        }
        StringBuilder("time1=").append(time1)
        // Seconds left, by server times. For example, end_time 3600 past current_time with 5000 ms
        // elapsed starts the timer at 3,595,000 ms.
        var sec = couponBean.end_time - couponBean.current_time
        // onFinish is called after cancel so the old timer re-enables timeTv before it is dropped.
        couponCountDownTimer?.let {
            it.cancel()
            it.onFinish()
            couponCountDownTimer = null
        }
        // Always true after the block above, so each bind starts a fresh timer.
        if(couponCountDownTimer==null){
            couponCountDownTimer = ValidityCountDownTimer(sec * 1000 - time1, 1000).also {
                // Throws if the inflated layout has no time_tv.
                it.textView = timeTv!!
                it.start()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (resumeOnAttach) {
            resumeOnAttach = false
            boundCoupon?.let { bindCoupon(it) }
        }
    }

    override fun onDetachedFromWindow() {
        couponCountDownTimer?.let {
            it.cancel()
            couponCountDownTimer = null
            // Set only when a timer was actually running.
            resumeOnAttach = true
        }
        super.onDetachedFromWindow()
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Runs for every visibility value, VISIBLE included.
        couponCountDownTimer?.let {
            it.cancel()
            it.onFinish()
            couponCountDownTimer = null
        }
    }

}
