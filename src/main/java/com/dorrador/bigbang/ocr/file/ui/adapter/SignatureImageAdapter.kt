/*
 * Shows one sticker photo per row of fileProvider and lays out that page's stickers once its
 * bitmap arrives. A full bind sets the photo view's frame, controller, file id and rotation, then
 * posts a SwitchRunnable built from the holder, the item, 10 and this adapter. The holder is a
 * BitmapLoadListener: onBitmapLoaded shows the bitmap and calls updateStickerView. The
 * pendingFileId and pendingAngle pair is shared adapter state that is used by the first matching
 * load and then reset.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter

import android.graphics.Bitmap
import android.graphics.Point
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.databinding.ItemSignatureImageBinding
import com.dorrador.bigbang.ocr.file.ui.controller.BitmapLoadListener
import com.dorrador.bigbang.ocr.file.ui.controller.SignatureController
import app.model.ScanList
import app.app.tasks.SwitchRunnable

class SignatureImageAdapter(
    val controller: SignatureController,
    private val secondaryController: SignatureController
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Source of rows; while it is null the adapter reports zero items and binds nothing.
     */
    var fileProvider: ScanList? = null
    /**
     * Copied into each photo view's showFrame on a full bind; a partial bind takes the frame state
     * from a Boolean payload instead.
     */
    var editable: Boolean = false

    // 保存当前创建的 ViewHolder 的根视图引用
    private lateinit var mRoot: ItemSignatureImageBinding

    // 存储待更新的 fileId 和 angle
    var pendingFileId: String = ""
    var pendingAngle: Long = -1L // -1 表示无效

    override fun getItemCount(): Int {
        return fileProvider?.size2() ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // mRoot is overwritten on every call, so it only refers to the binding inflated most
        // recently.
        mRoot = ItemSignatureImageBinding.inflate(layoutInflater, parent, false)
        return ViewHolder(mRoot)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = fileProvider?.getFirstFile(position)
        if (item != null) {
            val viewHolder = holder as ViewHolder
            val binding = viewHolder.binding
            binding.stickerPhoto.apply {
                // The view is redrawn only when the flag actually changes.
                if (editable != showFrame) {
                    showFrame = editable
                    invalidate()
                }
            }
            val fileId = item.fileId
            val angle  = item.angle
            binding.stickerPhoto.controller = secondaryController
            binding.stickerPhoto.scanFileId = fileId
            binding.stickerPhoto.docRotation = angle

            // Loading is posted to the view's queue, so it runs after this bind returns.
            binding.stickerPhoto.post(SwitchRunnable(viewHolder, item, 10, this))

        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // An empty payload list goes to the base implementation, which performs the full
        // two-argument bind.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // Only the first payload is read; if it is not a Boolean, nothing is updated and no
            // full bind happens.
            val payload = payloads[0] as? Boolean
            payload?.let {
                val binding = (holder as ViewHolder).binding
                binding.stickerPhoto.apply {
                    if (payload != showFrame) {
                        showFrame = payload
                        invalidate()
                    }
                }
            }
        }
    }

    inner class ViewHolder(internal val binding: ItemSignatureImageBinding) :
        RecyclerView.ViewHolder(binding.root), BitmapLoadListener {


        /**
         * Drops invalid bitmaps and any bitmap whose file id differs from the String tag on the
         * photo view. The recorded size is the view's imageSize when it has one, and otherwise the
         * bitmap's own size. For example, a 1200×1600 bitmap with no imageSize stores 1200×1600 on
         * the ScanFile.
         */
        override fun onBitmapLoaded(bitmap: Bitmap, scanFile: ScanFile) {
            if (BitmapUtils.isBitmapValid(bitmap)) {
                val binding = binding
                val tag: Any? = binding.stickerPhoto.tag
                val fileId = tag as? String
                if (scanFile.fileId == fileId) {
                    binding.stickerPhoto.setImageBitmap(bitmap)
                    val imageSize: Point? = binding.stickerPhoto.imageSize
                    val finalWidth = if (imageSize != null) imageSize.x else bitmap.width
                    val finalHeight = if (imageSize != null) imageSize.y else bitmap.height
                    scanFile.finalImageWidth = finalWidth
                    scanFile.finalImageHeight = finalHeight
                    updateStickerView(scanFile, finalWidth, finalHeight, "FirstLoad")
                }
            }
        }


        /**
         * Stickers come from the primary controller's fileListById. Only the pending file gets the
         * pending angle, and the pair is then reset, so a later reload of that file gets -1. The
         * info argument is not read.
         */
        fun updateStickerView(scanFile: ScanFile, finalWidth: Int, finalHeight: Int, info: String) {
            val nowFileId = pendingFileId
            val nowAngle = pendingAngle
            val list = controller.fileListById[scanFile.fileId]
            if (scanFile.fileId == nowFileId) {
                binding.stickerPhoto.loadStickers(list, finalWidth, finalHeight, nowAngle)
                pendingFileId = ""
                pendingAngle = -1L
            } else {
                binding.stickerPhoto.loadStickers(list, finalWidth, finalHeight, -1)
            }
        }

    }
}
