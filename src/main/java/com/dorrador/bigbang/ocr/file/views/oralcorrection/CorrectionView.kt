/*
 * Composite view that inflates the correction_view layout into itself and holds a themed mark
 * label beside a CorrectionImageView. Callers reach the children through the getters and switch
 * the mark with showMarkView and hideMarkView.
 */
package com.dorrador.bigbang.ocr.file.views.oralcorrection

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.dorrador.bigbang.ocr.common.ui.R.color
import com.dorrador.bigbang.ocr.file.R
import app.resource.ThemeManager

/**
 *  口算批改控件
 */
class CorrectionView constructor(context: Context, attributeSet: AttributeSet) : FrameLayout(context, attributeSet) {
    companion object {
        private const val TAG = "CorrectionView"
    }

    var mMarkTextView: TextView? = null
    var mBgImageView: CorrectionImageView? = null
    var mMarkView: LinearLayout? = null

    init {
        val view = inflate(context, R.layout.correction_view, this)
        mMarkTextView = view.findViewById(R.id.mMarkTextView)
        mBgImageView = view.findViewById(R.id.mBgImageView)
        mMarkView = view.findViewById(R.id.mMarkView)
        // Color and background are read from ThemeManager only here, at construction; this class
        // never applies them again.
        mMarkTextView?.setTextColor(ThemeManager.getInstance().getColor(color.text_main_color))
        mMarkTextView?.background = ThemeManager.getInstance().getDrawable(R.drawable.ic_correction_mark)
    }

    fun getCorrectionImageView(): CorrectionImageView? {
        return mBgImageView
    }

    fun getMarkView(): LinearLayout? {
        return mMarkView
    }

    /**
     * Casts to FrameLayout.LayoutParams. When the mark view is missing, it returns a new 0 by 0
     * instance that is attached to no view, so edits to it change nothing.
     */
    fun getMarkViewLayoutParams(): LayoutParams {
        return mMarkView?.let { it.layoutParams as LayoutParams } ?: LayoutParams(0, 0)
    }

    /**
     * 隐藏标识
     */
    fun hideMarkView() {
        mMarkView?.visibility = GONE
    }

    /**
     * 设置标识文本
     */
    fun setMarkText(text: String) {
        // Leading and trailing whitespace is trimmed before the text is shown.
        mMarkTextView?.text = text.trim()
    }

    /**
     * 显示标识
     */
    fun showMarkView() {
        mMarkView?.visibility = VISIBLE
    }

}
