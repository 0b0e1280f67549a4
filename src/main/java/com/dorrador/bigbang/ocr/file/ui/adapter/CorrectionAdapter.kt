/*
 * Binds each CorrectionData to one row of rp_correction_item_layout. A row shows a cached question
 * image, the scanned result and a reference answer, or an unsupported-question notice in place of
 * the answer. The image is fetched from QuestionImageCache by the item's imageId, and its width is
 * clamped between minWidth and maxWidth. Which block a row shows depends on viewMode, on the list
 * size and on whether the item's rightResult is empty. Tapping the supported-types link calls
 * show() on callback, so the owner must assign callback before any tap for it to have an effect.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.tasks.OralCollectTipDialog
import com.dorrador.bigbang.ocr.file.R
import com.dorrador.bigbang.ocr.file.views.oralcorrection.QuestionImageCache

class CorrectionAdapter(
    val context: Context,
    val items: ArrayList<CorrectionData>,
    val viewMode: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Bounds for the question image width in pixels, converted once from 90 and 320 dp when the
     * adapter is built and applied on every bind.
     */
    val minWidth: Int = app.common.DisplayUtils.dp2px(context, 90F)
    val maxWidth: Int = app.common.DisplayUtils.dp2px(context, 320F)

    var callback: OralCollectTipDialog? = null

    class QuestionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val questionImage: ImageView = itemView.findViewById(R.id.question_view)
        val answerLayout: LinearLayout = itemView.findViewById(R.id.correction_result_item_answer)
        val unsupportTitle: TextView = itemView.findViewById(R.id.correction_result_item_unsupport_title)
        val unsupportText: TextView = itemView.findViewById(R.id.correction_result_item_unsupport_text)
        val recognizeResult: TextView = itemView.findViewById(R.id.correction_card_recornize_result)
        val rightAnswer: TextView = itemView.findViewById(R.id.correction_card_right_answer)
        val supportTypesView: TextView = itemView.findViewById(R.id.see_support_question_types)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.rp_correction_item_layout, parent, false)
        return QuestionViewHolder(view)
    }

    override fun onBindViewHolder(holderCommon: RecyclerView.ViewHolder, position: Int) {
        val holder = holderCommon as QuestionViewHolder
        // A position past the end is mapped to the last item, so position 5 with three items binds
        // items[2].
        val index = if (position >= items.size) {
            items.size - 1
        } else {
            position
        }
        val questionData = items[index]
        val questionImage = QuestionImageCache.instance.getImage(questionData.imageId)
        if (questionImage != null) {
            // 矫正图片大小
            questionImage.density = context.resources.displayMetrics.densityDpi
        }
        // The width stays 0 when the cache has no image, and the clamp below raises it to
        // minWidth. A 40-pixel bitmap is likewise widened to minWidth, and a bitmap wider than
        // maxWidth is cut down to maxWidth.
        var viewWidth = 0
        if (questionImage != null) {
            viewWidth = questionImage.width
        }
        if (viewWidth < minWidth) {
            viewWidth = minWidth
        }
        if (viewWidth > maxWidth) {
            viewWidth = maxWidth
        }
        val imgLp = holder.questionImage.layoutParams as LinearLayout.LayoutParams
        imgLp.width = viewWidth
        holder.questionImage.layoutParams = imgLp
        holder.questionImage.setImageBitmap(questionImage)

        // Every bind first hides these views because holders are recycled. Without this reset, a
        // row reused from an unsupported item would keep its notice.
        holder.unsupportTitle.visibility = View.GONE
        holder.unsupportText.visibility = View.GONE
        holder.supportTypesView.visibility = View.GONE
        holder.supportTypesView.setOnClickListener { callback?.show() }

        // With a single item, any viewMode other than 0 shows the answer block even when
        // rightResult is empty. With several items, an empty rightResult switches that row to the
        // notice instead.
        if (items.size == 1) {
            if (viewMode == 0) {
                holder.answerLayout.visibility = View.GONE
                holder.unsupportTitle.visibility = View.VISIBLE
                holder.unsupportText.visibility = View.VISIBLE
                holder.supportTypesView.visibility = View.VISIBLE
            } else {
                holder.answerLayout.visibility = View.VISIBLE
            }
        } else {
            if (viewMode == 0) {
                holder.answerLayout.visibility = View.GONE
                holder.unsupportTitle.visibility = View.VISIBLE
                holder.unsupportText.visibility = View.VISIBLE
                holder.supportTypesView.visibility = View.VISIBLE
            } else {
                // 不支持的题目，不展示 供参考的答案
                if (TextUtils.isEmpty(items.get(index).rightResult)) {
                    holder.answerLayout.visibility = View.GONE
                    holder.unsupportTitle.visibility = View.VISIBLE
                    holder.unsupportText.visibility = View.VISIBLE
                    holder.supportTypesView.visibility = View.VISIBLE
                } else {
                    holder.answerLayout.visibility = View.VISIBLE
                }
            }
        }
        // Both texts are set even when the answer block is hidden.
        val rightResult = items[index].rightResult
        holder.rightAnswer.text = rightResult
        holder.recognizeResult.text = items[index].scanResult
    }

    /**
     * Counts the shared items list directly, so the owner must notify the adapter after changing
     * that list.
     */
    override fun getItemCount(): Int {
        return items.size
    }
}
