/*
 * A plain title bar: it inflates title_layout into itself, takes its title text and divider flag
 * from the title_view attributes, and keeps the title TextView so setTitleText can update it
 * later.
 */
package com.dorrador.bigbang.ocr.common.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.dorrador.bigbang.ocr.common.ui.R

class TitleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    var titleTextView: TextView
    var dividerShow = false

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.title_view)
        // Null when the attribute is absent; the TextView then shows no text.
        val titleText = typedArray.getString(R.styleable.title_view_titleText)
        dividerShow = typedArray.getBoolean(R.styleable.title_view_dividerShow, false)
        typedArray.recycle()
        LayoutInflater.from(context).inflate(R.layout.title_layout,this)
        // Cached once here because setTitleText uses it directly instead of searching again.
        titleTextView = findViewById<TextView>(R.id.tv_title)
        val divider = findViewById<View>(R.id.divider)
        divider.visibility = if (dividerShow) View.VISIBLE else View.GONE
        titleTextView.text = titleText
    }

    fun setLeftIconClickListener(listener: View.OnClickListener) {
        val imageView = findViewById<ImageView>(R.id.iv_back)
        imageView.setOnClickListener(listener)
    }

    fun setTitleText(titleText: String) {
        titleTextView.text = titleText
    }
}
