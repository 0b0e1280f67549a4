package com.dorrador.bigbang.ocr.cynodex.ui.dialog

import com.bumptech.glide.Glide
import com.dorrador.bigbang.ocr.cynodex.ui.activity.AIArtMakeActivity
import com.dorrador.bigbang.ocr.cynodex_api.bean.Style
import com.dorrador.bigbang.ocr.common.net.NetCallback
import app.model.pair.LabelPair
import app.model.pair.TextPair
import com.dorrador.bigbang.ocr.common.ui.R as UiR

/**
 * Kind 0 needs an AIArtSizeDialog and a TextPair. Any other kind needs a NetCallback owned by a
 * PaintStyleDialog and a Style. Other types throw ClassCastException.
 */
class DeferredAction(val target: Any, val data: Any, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            // 尺寸弹窗：回调选中的尺寸并关闭
            0 -> {
                val dialog = target as AIArtSizeDialog
                val bean = data as TextPair
                // The listener runs before dismiss, so it still sees the dialog open.
                dialog.listener.invoke(bean.first)
                dialog.dismiss()
            }
            // 风格弹窗：刷新创作页的风格与关键词后关闭
            else -> {
                val styleDialog = (target as NetCallback).owner as PaintStyleDialog
                val activity = styleDialog.activity
                val style = data as Style
                activity.selectedStyle = style
                activity.binding.ivAiArtStyleContent.text = style.style_name ?: ""
                Glide.with(activity.binding.ivAiStyleWithPhoto)
                    .load(style.style_icon)
                    .error(UiR.color.Quaternary_info)
                    .into(activity.binding.ivAiStyleWithPhoto)
                // The keyword list is refilled in place from the style's prompts, as the adapter
                // holds this same list.
                val keywords = ArrayList<LabelPair>()
                for (shortStyle in style.randomPromptList ?: emptyList()) {
                    keywords.add(LabelPair(shortStyle.short_text, shortStyle.long_text))
                }
                activity.keywordList.clear()
                activity.keywordList.addAll(keywords)
                activity.keywordAdapter?.apply {
                    items = activity.keywordList
                    notifyDataSetChanged()
                }
                styleDialog.dismiss()
            }
        }
    }
}
