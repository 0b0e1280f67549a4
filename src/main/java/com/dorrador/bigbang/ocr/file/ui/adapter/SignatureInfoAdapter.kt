/*
 * Lists saved signatures as 50 dp bitmaps and can switch into a delete mode. setSelectionMode
 * rebinds every row, so each delete button is shown or hidden. While delete mode is on, it also
 * hides or dims the controller's bottom bar buttons. Image clicks, delete taps and long presses go
 * to separate listener objects that are built with this adapter.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.file.bean.SignatureInfo
import com.dorrador.bigbang.ocr.file.databinding.ItemSignatureBinding
import com.dorrador.bigbang.ocr.file.ui.controller.SignatureController
import app.tasks.ClickDispatcher
import app.tasks.ItemClickListener

class SignatureInfoAdapter :  ListAdapter<SignatureInfo, RecyclerView.ViewHolder>(SignatureDiffCallback()) {

    /**
     * Only setSelectionMode assigns this, so the row rebind and the bottom bar update always go
     * with a change.
     */
    var selectionMode: Boolean = false
        private set

    // 添加一个属性来持有控制器的引用
    var controller: SignatureController? = null
    /**
     * Does nothing when the mode is unchanged; with a null controller, only the rows are
     * refreshed.
     */
    fun setSelectionMode(isSelectionMode: Boolean) {
        if (selectionMode != isSelectionMode) {
            selectionMode = isSelectionMode
            notifyDataSetChanged()
            // 控制底部按钮的可点击性，当删除模式时，其他按钮变灰不可点
            controller?.let {
                it.bottomBarBinding.apply {
                    ivEditSure.visibility = if (isSelectionMode) View.INVISIBLE else View.VISIBLE
                    ivAddSignature.visibility = if (isSelectionMode) View.INVISIBLE else View.VISIBLE
                    ivEditClose.isEnabled = !isSelectionMode
                    ivEditClose.alpha = if (isSelectionMode) 0.3f else 1.0f
                }
            }
        }
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ItemSignatureBinding.inflate(
            layoutInflater,
            parent,
            false
        )
        return ViewHolder(
            binding
        )
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val viewHolder = holder as ViewHolder
        val item: SignatureInfo = getItem(position)
        val binding = viewHolder.binding
        // The holder's earlier request is cleared first, so a slow load for the item this recycled
        // holder showed before cannot land in it.
        viewHolder.target?.let { Glide.with(binding.root.context).clear(it) }
        viewHolder.target = Glide.with(binding.root.context)
            .asBitmap()
            .load(item.path)
            // 使用 signature 来确保id和uuid唯一
            .signature(ObjectKey("${item.id}-${item.uuid}"))
            .override(
                AppUtils2.dpToPx(50f),
                AppUtils2.dpToPx(50f)
            )
           .into(SignatureColorTarget(item, viewHolder))

        // Delete buttons are visible only in selection mode; the full rebind in setSelectionMode
        // refreshes this line.
        binding.deleteButton.visibility = if (selectionMode) View.VISIBLE else View.GONE
        binding.signatureImage.setOnClickListener(ClickDispatcher(this, item, 20))
        binding.deleteButton.setOnClickListener(ItemClickListener(viewHolder, this, 1, item))
        binding.signatureImage.setOnLongClickListener(SignatureInfoLongClickListener(this))
    }

    inner class ViewHolder(
        val binding: ItemSignatureBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Glide target of the latest request, kept so that the next bind can clear it.
         */
        var target: SignatureColorTarget? = null
    }

}
