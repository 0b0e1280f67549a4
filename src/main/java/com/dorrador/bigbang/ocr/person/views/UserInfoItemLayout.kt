/*
 * A row that shows a UserInfoItemModel through a view binding that is inflated and attached in
 * init. setModel copies five model fields into five text views. A null model changes nothing, so
 * the previous text stays. setConntentClick turns the content text into a clickable, link-styled
 * view.
 */
package com.dorrador.bigbang.ocr.person.views

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.person.crop.UserInfoItemModel
import app.resource.ThemeManager
import com.dorrador.bigbang.ocr.common.ui.R
import com.dorrador.bigbang.ocr.person.databinding.UserInfoItemLayoutBinding

class UserInfoItemLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding: UserInfoItemLayoutBinding
    var mData: UserInfoItemModel? = null

    init {
        binding =
            UserInfoItemLayoutBinding.inflate(
                LayoutInflater.from(context),
                this, true
            )
    }

    fun setModel(model: UserInfoItemModel?) {
        mData = model
        if(mData != null){
            binding.apply {
                userTitle.text = model?.title
                userPurpose.text = model?.purpose
                // Situation is shown in userScene and condition in userSituation.
                userScene.text = model?.situation
                userSituation.text = model?.condition
                userContent.text = model?.info
            }
        }
    }

    fun setConntentClick(listener: OnClickListener) {
        binding.userContent.apply {
            isClickable = true
            isEnabled = true
            // Uses the theme's brand color, so the link tracks ThemeManager's current theme.
            setTextColor(ThemeManager.getInstance().getColor(R.color.Brand_function))
            // OR-ing keeps the existing paint flags and adds underlining.
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG

            setOnClickListener(listener)

        }
    }
}
