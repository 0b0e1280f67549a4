package com.dorrador.bigbang.ocr.cynodex.ui.dialog

import android.view.View
import com.bumptech.glide.Glide
import com.dorrador.bigbang.ocr.cynodex.ui.activity.AIArtMakeActivity
import com.dorrador.bigbang.ocr.cynodex_api.bean.Style
import com.dorrador.bigbang.ocr.common.net.NetCallback
import app.model.pair.LabelPair
import app.model.pair.TextPair
import com.dorrador.bigbang.ocr.common.ui.R as UiR

/**
 * Kind 0 needs an AIArtSizeDialog and a TextPair. Any other kind needs a NetCallback owned by an
 * AIArtStyleDialog and a Style. Other types throw ClassCastException.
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
                val styleDialog = (target as NetCallback).owner as AIArtStyleDialog
                val activity = styleDialog.styleCallback.host as AIArtMakeActivity
                val style = data as Style
                activity.currentStyle = style
                activity.binding?.tvStyleName?.text = style.style_name ?: ""
                // The !! throws if the binding or the icon view is null.
                Glide.with(activity.binding?.ivStyleIcon!!)
                    .load(activity.currentStyle?.style_icon)
                    .error(UiR.color.Quaternary_info)
                    .into(activity.binding?.ivStyleIcon!!)
                val keywords = ArrayList<LabelPair>()
                // A null prompt list hides the group but leaves keywordList unchanged. An empty
                // list clears it and shows an empty group.
                if (activity.currentStyle?.randomPromptList == null) {
                    activity.binding?.groupKeywords?.visibility = View.GONE
                } else {
                    for (shortStyle in activity.currentStyle!!.randomPromptList) {
                        keywords.add(LabelPair(shortStyle.short_text, shortStyle.long_text))
                    }
                    // Clear before adding so the adapter holds only this style's keywords.
                    activity.keywordList.clear()
                    activity.keywordList.addAll(keywords)
                    activity.keywordAdapter?.setData(activity.keywordList)
                    activity.binding?.groupKeywords?.visibility = View.VISIBLE
                }
                styleDialog.dismiss()
            }
        }
    }
}
