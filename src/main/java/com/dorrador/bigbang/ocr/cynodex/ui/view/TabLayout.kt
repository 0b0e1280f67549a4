/*
 * Two-tab switch inflated from layout_tab, with 2 dp rounded corners on both tabs. A tap on a tab
 * goes to a TabClickListener with index 0 or 1. selectTab restyles the tabs so the selected one
 * gets the themed tab_selected background and main text color, and the other gets the tertiary
 * color and no background. setListener stores the ValueListener that other code reads from
 * mListener.
 */
package com.dorrador.bigbang.ocr.cynodex.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import app.resource.ThemeManager
import app.ui.listeners.TabClickListener
import app.ui.listeners.ValueListener
import com.dorrador.bigbang.ocr.cynodex.R
import com.dorrador.bigbang.ocr.common.ui.R as UiR
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.ViewUtils2
import me.hgj.jetpackmvvm.ext.util.dp2px

/**
 * A custom tab layout view
 */
class TabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr) {
    var tab1: TextView? = null
    var tab2: TextView? = null
    var mListener: ValueListener? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_tab, this)
        tab1 = view.findViewById(R.id.tab1)
        tab2 = view.findViewById(R.id.tab2)
        tab1?.setOnClickListener(
            TabClickListener(this, DEFAULT_INDEX)

        )
        tab2?.setOnClickListener(TabClickListener(this, 1))

        // All four corner radii are the same dp2px(2) value, so each tab gets evenly rounded
        // corners.
        ViewUtils2.setRoundCorners(dp2px(2), dp2px(2), dp2px(2), dp2px(2), tab1)
        ViewUtils2.setRoundCorners(dp2px(2), dp2px(2), dp2px(2), dp2px(2), tab2)
    }


    /**
     * Switch tab
     *
     * @param index tab position
     */
    fun selectTab(index: Int) {
        // Only DEFAULT_INDEX (0) highlights tab1, and any other index, for example 1 or 5,
        // highlights tab2. Both tabs are restyled on every call, so no highlight is left from an
        // earlier selection.
        if (DEFAULT_INDEX == index) {
            tab1?.background = ThemeManager.getInstance().getDrawable(R.drawable.tab_selected)
            tab1?.setTextColor(ThemeManager.getInstance().getColor(UiR.color.text_main_color))

            // The unselected color comes from the application resources, not ThemeManager, while
            // the selected color and background come from the theme.
            tab2?.setTextColor(AppUtils2.app.resources.getColor(UiR.color.Tertiary_info))
            tab2?.background = null
        } else {
            tab2?.background = ThemeManager.getInstance().getDrawable(R.drawable.tab_selected)
            tab2?.setTextColor(ThemeManager.getInstance().getColor(UiR.color.text_main_color))

            tab1?.setTextColor(AppUtils2.app.resources.getColor(UiR.color.Tertiary_info))
            tab1?.background = null
        }
    }

    /**
     * Set tab switch callback
     *
     * @param listener tab switch callback
     */
    fun setListener(listener: ValueListener) {
        mListener = listener
    }

    companion object {
        /**
         * Default index
         */
        const val DEFAULT_INDEX = 0
    }
}
