/*
 * Sets up a router-reachable guide screen: on creation it inflates its layout, applies
 * theme-managed colors and drawables, and attaches a GuideClickListener to both the title's left
 * icon and the make button, each with a different integer code.
 */
package com.dorrador.bigbang.ocr.cynodex.ui.activity

import android.os.Bundle
import com.dorrador.bigbang.ocr.cynodex.R
import com.dorrador.bigbang.ocr.cynodex.databinding.ActivityAiArtGuideBinding
import com.dorrador.bigbang.ocr.common.base.ui.BaseActivity
import com.dorrador.bigbang.ocr.common.ui.R as CommonUiR
import com.dorrador.bigbang.ocr.common.ui.views.TitleView
import app.util2.AppUtils
import com.dorrador.bigbang.ocr.resource.R as ResourceR
import com.xiaojinzi.component.anno.RouterAnno
import app.resource.ThemeManager

/**
 * 功能描述: AI绘画引导页
 */
@RouterAnno(
    host = "CynoDex",
    path = "ai_art_guide_activity",
    desc = "妙笔生画引导页面"
)
class AIArtGuideActivity : BaseActivity() {

    companion object {
        /**
         * Code given to the left icon's listener; the make button passes 1, so the two listeners
         * differ only in this value.
         */
        const val DEFAULT_VALUE = 0
    }

    /**
     * Exposed as a plain field rather than a property; it stays null until onCreate assigns it.
     */
    @JvmField
    var binding: ActivityAiArtGuideBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils.setLightStatusBar(this)
        binding = ActivityAiArtGuideBinding.inflate(layoutInflater).also { setContentView(it.root) }
        binding?.titleView?.setTitleText(getString(ResourceR.string.title_ai_art_guide))
        // Drawables and colors come from ThemeManager rather than directly from resources, so they
        // follow the current theme.
        binding?.ivArrow?.setImageDrawable(ThemeManager.get().getDrawable(R.drawable.arrow_down))

        binding?.tvMake?.setTextColor(ThemeManager.get().getColor(CommonUiR.color.text_main_color))
        binding?.tvMake?.setBackground(
            ThemeManager.get().getDrawable(CommonUiR.drawable.priamary_btn_bg)
        )

        binding?.titleView?.setLeftIconClickListener(GuideClickListener(this, DEFAULT_VALUE))
        binding?.tvMake?.setOnClickListener(GuideClickListener(this, 1))
    }
}
