/*
 * A Glide target that routes a loaded drawable to one of four receivers chosen by mode. These are
 * a plain PhotoView, a SimplePhotoView inside a RequestObserver that also gets the scan file's
 * rotation, or one of two views in a color-adjust list holder reached through a
 * ThumbnailLoadObserver. Both holder paths check for images of 60,000,000 pixels or more and load
 * a lighter copy instead of showing the decoded drawable. The last path also hands the image's
 * intrinsic size to the adapter so crop points can be placed.
 */
package com.dorrador.bigbang.ocr.file.ui.activity

import android.graphics.drawable.Drawable
import app.log2.Logger
import app.scanutil.CacheKeyProvider
import app.settings.MultiTargetHandler
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.signature.ObjectKey
import com.github.chrisbanes.photoview.PhotoView
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.ui.adapter.ColorAdjustAdapter
import com.dorrador.bigbang.ocr.file.ui.adapter.ColorAdjustReadyTarget
import com.dorrador.bigbang.ocr.file.ui.adapter.ScanItem
import com.dorrador.bigbang.ocr.file.ui.adapter.ThumbnailLoadObserver
import com.dorrador.bigbang.ocr.file.views.SimplePhotoView
import network.RequestObserver

// The mode selects which kind of payload receives the loaded drawable
class ImageLoadTarget(val payload: Any, val mode: Int) : SimpleTarget<Drawable>() {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        when (mode) {
            0 -> (payload as PhotoView).setImageDrawable(resource as Drawable)
            1 -> {
                val drawable = resource as Drawable
                val observer = payload as RequestObserver
                (observer.target as SimplePhotoView).setImageDrawable(drawable)
                // The rotation comes from the ScanFile in the observer's payload and is set after
                // the drawable.
                val angle = (observer.payload as ScanFile).rotateAngle
                (observer.target as SimplePhotoView).setDrawableRotate(angle.toFloat())
            }
            2 -> {
                val drawable = resource as Drawable
                val intrinsicWidth = drawable.intrinsicWidth
                // Example: 8000 x 8000 gives 64,000,000, which is 60,000,000 or more and takes the
                // large-image path; 6000 x 8000 gives 48,000,000 and is shown directly.
                val pixelCount = drawable.intrinsicHeight * intrinsicWidth
                val observer = payload as ThumbnailLoadObserver
                val holder = observer.holder
                if (holder.adjustPhotoView.tag !== observer) return // a later bind of this holder has its own load
                // Very large images are reloaded from the temp bytes without caching
                if (pixelCount < 60000000) {
                    holder.adjustPhotoView.setImageDrawable(drawable)
                } else {
                    Logger.logErrorArgs("too large bitmap ,scale size 1")
                    val adapter: ColorAdjustAdapter = observer.adapter
                    // A position no longer in the adapter's items yields null, so nothing is
                    // reloaded.
                    val item = AppUtils2.getListItemOrDefault(adapter.items, observer.position, null) as ScanItem?
                    if (item != null) {
                        val scanFile = item.scanFile
                        if (scanFile != null) {
                            Glide.with(adapter.context).asDrawable().load(scanFile.tempByte)
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .into(holder.adjustPhotoView)
                        }
                    }
                }
            }
            else -> {
                val drawable = resource as Drawable
                val intrinsicWidth = drawable.intrinsicWidth
                val pixelCount = drawable.intrinsicHeight * intrinsicWidth
                val observer = payload as ThumbnailLoadObserver
                val adapter: ColorAdjustAdapter = observer.adapter
                if (pixelCount < 60000000) {
                    val holder = observer.holder
                    holder.photoView.setImageDrawable(drawable)
                    val intrinsicWidth1 = drawable.intrinsicWidth
                    val intrinsicHeight = drawable.intrinsicHeight
                    // Crop points are bound against the drawable's full intrinsic size, the same
                    // size the large-image path passes on through ColorAdjustReadyTarget.
                    ColorAdjustAdapter.bindCropPoints(adapter, holder, observer.position, intrinsicWidth1, intrinsicHeight)
                } else {
                    Logger.logErrorArgs("too large bitmap ,scale size 3")
                    // Scale the longer side down to 2000 px
                    val scale = 2000.0f / Math.max(drawable.intrinsicWidth, drawable.intrinsicHeight)
                    val intrinsicWidth1 = drawable.intrinsicWidth
                    val intrinsicHeight = drawable.intrinsicHeight
                    // Example: a 10000 x 7000 drawable gives scale 0.2 and an override of 2000 x
                    // 1400, while the original 10000 and 7000 still go to ColorAdjustReadyTarget
                    // along with this target. The signature ties the cached result to the current
                    // CacheKeyProvider key.
                    Glide.with(adapter.context).asDrawable().load(drawable)
                            .override((intrinsicWidth1 * scale).toInt(), (intrinsicHeight * scale).toInt())
                            .signature(ObjectKey(CacheKeyProvider.getCacheKey(MultiTargetHandler.sInstance)))
                            .into(ColorAdjustReadyTarget(this, intrinsicWidth1, intrinsicHeight) as Target<Drawable>)
                }
            }
        }
    }
}
