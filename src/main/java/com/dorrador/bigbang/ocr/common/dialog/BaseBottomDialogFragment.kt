/*
 * Shows a bottom-sheet dialog with a fixed height and collapsed height and a transparent
 * background. All setup runs in onStart, after the sheet view exists. Subclasses change the result
 * only through getDialogHeight and peekHeight, where 0 keeps the Material default.
 */
package com.dorrador.bigbang.ocr.common.dialog

import android.app.Application
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import callback.BottomSheetStateCallback
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dorrador.bigbang.ocr.common.ModuleApplication
import com.dorrador.bigbang.ocr.common.utils.AppUtils2.calcFooterOffset

/**
 * 底部弹窗基类，设置弹窗高度、折叠高度和透明背景
 */
open class BaseBottomDialogFragment : BottomSheetDialogFragment() {
    /**
     * Set in each onStart; null before the first onStart or when the sheet view is not found.
     */
    var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    val bottomSheetCallback: BottomSheetStateCallback = BottomSheetStateCallback(this)
    open val peekHeight: Int
        /**
         * Peek Height是折叠的高度
         *
         * @return 折叠高度
         */
        get() {
            val bean = ModuleApplication.getModuleApplication()
            // Example: a footer offset of 300 px gives a peek of 210.
            return (calcFooterOffset(0, bean) * 0.7).toInt()
        }

    open fun getDialogHeight(application: Application): Int {
        // Example: a 2000 px tall screen gives a 1200 px sheet.
        return (application.resources.displayMetrics.heightPixels * 0.6).toInt()
    }

    final override fun onStart() {
        super.onStart()
        val application: Application = ModuleApplication.getModuleApplication()
        val height = getDialogHeight(application)
        if (dialog != null) {
            dialog!!.setCanceledOnTouchOutside(false)
        }
        if (dialog != null) {
            dialog!!.window?.setGravity(Gravity.BOTTOM)
        }
        // The cast assumes the dialog is a BottomSheetDialog; design_bottom_sheet is the Material
        // container whose size and behaviour are changed below.
        val bottomSheetInternal = (dialog as BottomSheetDialog).window
            ?.findViewById<View>(R.id.design_bottom_sheet)
        if (height != 0) {
            var layoutParams: ViewGroup.LayoutParams? = bottomSheetInternal?.layoutParams
            layoutParams?.height = height
            bottomSheetInternal?.layoutParams = layoutParams
        }
        // Clearing the container background lets the content view's own background and corners
        // show through.
        bottomSheetInternal?.setBackgroundResource(com.dorrador.bigbang.ocr.common.ui.R.color.transparent)
        if (bottomSheetInternal != null) {
            val from = BottomSheetBehavior.from(bottomSheetInternal)
            bottomSheetBehavior = from
            val peek = peekHeight
            if (peek != 0) {
                bottomSheetBehavior?.setPeekHeight(peek)
            }
            bottomSheetBehavior?.setBottomSheetCallback(bottomSheetCallback)
        }
    }
}
