/*
 * Tells DiffUtil that SignatureInfo entries match when id and uuid both match, and are unchanged
 * while deleted matches, ignoring other fields.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.dorrador.bigbang.ocr.file.bean.SignatureInfo

class SignatureDiffCallback : DiffUtil.ItemCallback<SignatureInfo>() {
    override fun areItemsTheSame(oldItem: SignatureInfo, newItem: SignatureInfo): Boolean {
        // 仅比较唯一ID
        return oldItem.id == newItem.id && oldItem.uuid == newItem.uuid
    }

    override fun areContentsTheSame(oldItem: SignatureInfo, newItem: SignatureInfo): Boolean {
        return oldItem.deleted == newItem.deleted
    }
}
