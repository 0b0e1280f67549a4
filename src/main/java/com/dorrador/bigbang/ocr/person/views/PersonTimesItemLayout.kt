/*
 * A FrameLayout that shows a count, its unit and a tip in three TextViews. The constructor
 * inflates times_item_layout into itself, then copies the three strings from the times_view XML
 * attributes into the fields and onto the TextViews. The setters later change only the TextViews.
 */
package com.dorrador.bigbang.ocr.person.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.dorrador.bigbang.ocr.person.R

/**
 * 次数
 */
class PersonTimesItemLayout : FrameLayout {

    // UI引用(xml)
    var mTimesNumber: String? = null
    /**
     * These fields keep the values read from XML; the setters don't update them, so after a setter
     * call they can differ from what is shown.
     */
    var mTimesUnit: String? = null
    var mTimesTip: String? = null

    /**
     * JvmOverloads produces a (Context, AttributeSet?) constructor for XML inflation; there is no
     * Context-only constructor, since attrs has no default.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.times_item_layout, this)
        val obtainStyledAttributes =
            context.obtainStyledAttributes(attrs, R.styleable.times_view)
        // getString returns null for an attribute not set in XML, and that TextView then shows no
        // text.
        mTimesNumber = obtainStyledAttributes.getString(R.styleable.times_view_timesNumber)
        mTimesUnit = obtainStyledAttributes.getString(R.styleable.times_view_timesUnit)
        mTimesTip = obtainStyledAttributes.getString(R.styleable.times_view_timesTip)
        // A recycled TypedArray must not be read again, so all three values are read before this
        // line.
        obtainStyledAttributes.recycle()
        findViewById<TextView>(R.id.tv_use_times).text = mTimesNumber
        findViewById<TextView>(R.id.tv_use_times_unit).text = mTimesUnit
        findViewById<TextView>(R.id.tv_use_times_tip).text = mTimesTip
    }

    /**
     * 配置次数数字
     */
    fun setTimesNumber(timesNumber: String) {
        findViewById<TextView>(R.id.tv_use_times).text = timesNumber
    }

    /**
     * 配置次数提示文字
     */
    fun setTimesTip(timesTip: String) {
        findViewById<TextView>(R.id.tv_use_times_tip).text = timesTip
    }

    /**
     * 配置次数单位
     */
    fun setTimesUnit(timesUnit: String) {
        findViewById<TextView>(R.id.tv_use_times_unit).text = timesUnit
    }

}
