/*
 * Applies a style picked in PaintStyleDialog to AIArtMakeActivity: it stores the style, shows its
 * name and icon, and rebuilds the keyword list from its random prompts, each becoming an
 * unselected KeywordItem.
 */
package app.cynodex.callback

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import h.s.a.a.g1.i.model.KeywordItem
import com.bumptech.glide.Glide
import com.makeramen.roundedimageview.RoundedImageView
import com.dorrador.bigbang.ocr.cynodex.R
import com.dorrador.bigbang.ocr.cynodex.ui.activity.AIArtMakeActivity
import com.dorrador.bigbang.ocr.cynodex.ui.dialog.PaintStyleDialog
import com.dorrador.bigbang.ocr.cynodex_api.bean.Style

class StylePickListener(private val activity: AIArtMakeActivity) : PaintStyleDialog.OnStyleSelectListener {
    override fun onStyleSelected(style: Style) {
        activity.selectedStyle = style
        activity.findViewById<TextView>(R.id.ivAiArtStyleContent)?.text = activity.selectedStyle?.style_name ?: ""
        // The error color is shown if the icon fails to load.
        Glide.with(activity.findViewById<RoundedImageView>(R.id.ivAiStyleWithPhoto)).load(activity.selectedStyle?.style_icon).error(R.color.Quaternary_info).into(activity.findViewById<RoundedImageView>(R.id.ivAiStyleWithPhoto))
        val items = ArrayList<KeywordItem>()
        val randomPromptList = activity.selectedStyle?.randomPromptList
        // Without a prompt list, the keyword group is hidden and the old keywords stay untouched.
        if (randomPromptList == null) {
            activity.findViewById<Group>(R.id.gKeyWord).visibility = View.GONE
            return
        }

        for (promptBean in randomPromptList) {
            items.add(KeywordItem(promptBean.short_text, promptBean.long_text, false))
        }
        // The list is refilled in place rather than reassigned; an empty prompt list leaves the
        // group visible with no keywords.
        activity.keywords.clear()
        activity.keywords.addAll(items)
        activity.keywordAdapter?.updateKeywords(activity.keywords)
        activity.findViewById<Group>(R.id.gKeyWord).visibility = View.VISIBLE
    }
}
