package com.dorrador.bigbang.ocr.file.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.CallbackDispatcher
import app.settings.MultiTargetHandler
import app.scanutil.CacheKeyProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.ObjectKey
import com.google.gson.Gson
import com.dorrador.bigbang.ocr.common.base.manager.ActivityDismissCallback
import app.util2.AppUtils
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils
import com.dorrador.bigbang.ocr.file.R
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.views.CropImageView

/**
 * Shows each ScanFile in a CropImageView. The image is loaded from the file's bytes on every bind.
 */
open class RecognizeAgainAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField
    var moveListener: CallbackDispatcher? = null
    @JvmField
    var context: Context? = null
    @JvmField
    var cropHeight = 0
    @JvmField
    var cropWidth = 0
    @JvmField
    var imageManager: ActivityDismissCallback? = null
    @JvmField
    var resUtil: Gson? = null
    @JvmField
    var scanFiles: List<ScanFile>? = null
    @JvmField
    var horizontalPadding = 0

    override fun getItemCount(): Int {
        return if (scanFiles != null) scanFiles!!.size else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate =
            LayoutInflater.from(context).inflate(R.layout.item_photo_recognize_again, parent, false)
        val paperErasureHolder = Holder(inflate)
        val frameLayout = inflate.findViewById<FrameLayout>(R.id.frameLayout)
        paperErasureHolder.cropView = inflate.findViewById(R.id.iv_photoview)
        return paperErasureHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val photo = scanFiles!![position]
        val recognizeHolder = holder as Holder
        // The crop size is computed on the first bind and then reused. Later changes to
        // horizontalPadding have no effect unless cropWidth is reset to 0.
        if (cropWidth == 0) {
            cropWidth = AppUtils.getScreenRealWidth() - horizontalPadding
            cropHeight = AppUtils.getScreenRealHeight() -
                    com.afollestad.materialdialogs.utils.a_2.h(context, 60.0f) -
                    com.afollestad.materialdialogs.utils.a_2.h(context, 122.0f) -
                    com.afollestad.materialdialogs.utils.a_2.h(context, 48.0f) -
                    AppUtils.getNavigationBarHeight() -
                    AppUtils.getStatusBarHeight()
        }
        val createTime = photo.getCreateTime()
        val fileName = photo.getFileName()
        // The path is the root directory, then "/", then createTime, then "/photo/", then
        // fileName.
        val readFileBytes =
            BitmapUtils.readFileBytes( cn.peldevo.commons.b.b_2.f(
                "getRootDir(...)"
            ) + '/'.toString() + createTime + "/photo/" + fileName)
        val cropView = recognizeHolder.cropView!!
        // The crop view stays invisible until the Glide target receives the result.
        cropView.setVisibility(View.INVISIBLE)
        val glide = Glide.with(cropView)
        // The image is loaded at original size. Memory and disk caching are off, so every bind
        // decodes the bytes again. The signature key comes from CacheKeyProvider.
        glide.asDrawable().load(readFileBytes).override(
            Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL
        ).signature(ObjectKey(CacheKeyProvider.getKey(MultiTargetHandler.sInstance)))
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE).into(
            RecognizeCropTarget(this, recognizeHolder, position, photo)
        )
        cropView.setMoveListener(CropMoveListener2(this, position))
    }

    open inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @JvmField
        var cropView: CropImageView? = null
    }

}
