package com.dorrador.bigbang.ocr.file.ui.adapter

import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.peldevo.commons.intent.b_2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.ObjectKey
import com.google.gson.Gson
import com.dorrador.bigbang.ocr.common.base.ui.mvp.activity.BaseMvpActivity
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils
import com.dorrador.bigbang.ocr.file.R
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.ui.holder.RecognitionResultImageHolder
import cover.CoverModel
import app.scanutil.CacheKeyProvider
import app.settings.MultiTargetHandler

/**
 * Shows each scan file's temp photo at the full width of the list, with the height scaled to keep
 * the image's aspect ratio.
 */
class TextRecognitionResultEditImageAdapter(
    val activity: BaseMvpActivity,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var itemWidth = 0
    val scanFiles = arrayListOf<ScanFile>()

    init {
        Gson()
    }

    /**
     * Sizes both the container and the image view before loading, so the row already has its final
     * height when Glide delivers the image.
     */
    fun bindImage(holder: RecognitionResultImageHolder, position: Int) {
        val scanFile = scanFiles[position]
        val path = "${b_2.f("getRootDir(...)")}/${scanFile.createTime}/tempPhoto/${scanFile.fileName}"
        val width = itemWidth
        // Only the image bounds are read, to size the item to the current width
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapUtils.decodeFile(path, options)
        // The height keeps the aspect ratio. A 1000x2000 image at itemWidth 540 gives 2000 / 1000
        // * 540 = 1080.
        val height = (options.outHeight.toFloat() / options.outWidth * itemWidth).toInt()
        val container = holder.contentLayout
        val containerParams = container.layoutParams
        containerParams.width = width
        containerParams.height = height
        container.layoutParams = containerParams
        val imageView = holder.contentImage
        val imageParams = imageView.layoutParams
        imageParams.width = width
        imageParams.height = height
        imageView.layoutParams = imageParams
        // The original size is requested because the views are already sized. The disk cache is
        // skipped, and the CacheKeyProvider key separates cache entries.
        Glide.with(activity.applicationContext)
            .load(if (BitmapUtils.needsCoverModel(path)) CoverModel(path) else path)
            .signature(ObjectKey(CacheKeyProvider.getKey(MultiTargetHandler.sInstance)))
            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(imageView)
    }

    /**
     * Replaces the whole list and redraws every row.
     */
    fun setScanFiles(files: List<ScanFile>) {
        this.scanFiles.clear()
        this.scanFiles.addAll(files)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return scanFiles.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as RecognitionResultImageHolder
        val angle = scanFiles[position].angle
        // The scroll view's width is unknown until it has been laid out, so binding waits for a
        // posted callback. The width measured there is kept for every later row.
        if (itemWidth == 0) {
            holder.scrollView.post {
                // This is checked again inside the callback. Only a callback that still finds a
                // zero width measures it and binds this row.
                if (itemWidth == 0 && holder.scrollView != null) {
                    itemWidth = holder.scrollView.width
                    bindImage(holder, position)
                }
            }
        } else {
            bindImage(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.item_recognition_image_for_single, parent, false)
        return RecognitionResultImageHolder(view)
    }
}
