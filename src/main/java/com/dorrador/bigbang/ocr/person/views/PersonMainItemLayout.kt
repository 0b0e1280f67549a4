/*
 * An entry row that reads its texts, icons and visibility flags from the person_main_item_layout
 * attributes. It inflates its layout into itself and applies those values to the child views once,
 * in init. The fields keep the values read from XML, but changing them later does not update the
 * views. itemRightText reads the text back from the right TextView.
 */
package com.dorrador.bigbang.ocr.person.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.dorrador.bigbang.ocr.person.R

/**
 * 用户中心入口item
 */
class PersonMainItemLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    var rightText: String? = null
    var leftText: String? = null
    var itemRightImage: Drawable? = null
    var itemLeftImage: Drawable? = null
    var showLeftImage = false
    var showDivider = false
    var showTip = false
    var showRightText = false

    init {


        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.person_main_item_layout)
        rightText = typedArray.getString(
            R.styleable.person_main_item_layout_rightText
        )
        leftText = typedArray.getString(
            R.styleable.person_main_item_layout_leftText
        )
        itemRightImage =
            typedArray.getDrawable(R.styleable.person_main_item_layout_itemRightImage)
        itemLeftImage =
            typedArray.getDrawable(R.styleable.person_main_item_layout_itemLeftImage)
        showLeftImage = typedArray.getBoolean(R.styleable.person_main_item_layout_showLeftImage, false)
        showDivider = typedArray.getBoolean(R.styleable.person_main_item_layout_showLayoutDivider, false)
        showTip = typedArray.getBoolean(R.styleable.person_main_item_layout_showTip, false)
        showRightText = typedArray.getBoolean(R.styleable.person_main_item_layout_showRightText, false)

        // Recycled only after every attribute is read, because the typed array must not be read
        // after recycle.
        typedArray.recycle()


        // Inflation has to come after the attributes are read and before the findViewById calls
        // below, which need the inflated children.
        LayoutInflater.from(context).inflate(R.layout.person_main_item_layout, this)


        // All four flags default to false. An item declared without them shows only the left text
        // and the right image, with no left icon, right text, tip or divider.
        findViewById<ImageView>(R.id.item_left_image).visibility = if (showLeftImage) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.left_text).text = leftText
            findViewById<TextView>(R.id.right_text).apply {
                text = rightText
                visibility = if (showRightText) View.VISIBLE else View.GONE
            }


        findViewById<ImageView>(R.id.iv_tip).visibility = if (showTip) View.VISIBLE else View.GONE
        // The icons are set as backgrounds, not image sources, so each one is stretched to its
        // view's bounds.
        findViewById<ImageView>(R.id.item_left_image).background = itemLeftImage

        findViewById<ImageView>(R.id.item_right_image).background = itemRightImage
        findViewById<View>(R.id.divider).apply {
            visibility = if (showDivider) View.VISIBLE else View.GONE
        }
    }

    val itemRightText: String
        get() {
            // The cast requires the stored text to be a String; a styled or spannable CharSequence
            // would make it throw.
            return findViewById<TextView>(R.id.right_text)?.text as String
        }

}
