/*
 * Bottom bar with a start button and two radio tabs, inflated from bottom_navigation into this
 * layout. Each of the three views gets a BottomNavClickListener with its own index (0 for the
 * start button, 1 and 2 for the tabs). selectTab sets both tabs' checked state by hand, and
 * setListener keeps the TabSelectListener that other code reads from mListener.
 */
package com.dorrador.bigbang.ocr.cynodex.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.listeners.BottomNavClickListener
import app.ocr.scan.core.scanner.handler.TabSelectListener
import com.dorrador.bigbang.ocr.cynodex.R

/**
 * Bottom navigation bar component
 */
class BottomNavigationView @JvmOverloads
constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) :
        ConstraintLayout(context, attrs, defStyleAttr) {

    var mListener: TabSelectListener? = null
    var start_task: ImageView? = null
    var radioTab1: RadioButton? = null
    var radioTab2: RadioButton? = null

    init {
        val view = LayoutInflater.from(context).inflate(
            R.layout.bottom_navigation, this
        )
        start_task = view.findViewById(R.id.start_task)
        radioTab1 = view.findViewById(R.id.radio_tab1)
        radioTab2 = view.findViewById(R.id.radio_tab2)
        // Index 0 belongs to the start button, so the tabs are 1 and 2 here.
        start_task?.setOnClickListener(BottomNavClickListener(this, 0))
        radioTab1?.setOnClickListener(BottomNavClickListener(this, 1))
        radioTab2?.setOnClickListener(BottomNavClickListener(this, 2))
    }

    // Only an index equal to DEFAULT_TAB (0) checks the first tab. Any other value, such as 1, 2
    // or -1, checks the second. Both buttons are always set, so exactly one ends up checked.
    fun selectTab(index: Int) {
        if (index == DEFAULT_TAB) {
            radioTab1?.isChecked = true
            radioTab2?.isChecked = false
        } else {
            radioTab1?.isChecked = false
            radioTab2?.isChecked = true
        }
    }

    companion object {
        const val DEFAULT_TAB = 0
    }

    fun setListener(listener: TabSelectListener) {
        mListener = listener
    }
}
