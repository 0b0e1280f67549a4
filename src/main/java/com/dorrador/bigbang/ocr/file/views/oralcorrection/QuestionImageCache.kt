package com.dorrador.bigbang.ocr.file.views.oralcorrection

import android.graphics.Bitmap

/**
 * Process-wide map from image id to bitmap, shared through instance; every access locks on that
 * instance.
 */
class QuestionImageCache private constructor() {

    private val TAG = QuestionImageCache::class.java.simpleName

    private val mImageCache = linkedMapOf<String, Bitmap>()

    companion object {
        val instance: QuestionImageCache by lazy(LazyThreadSafetyMode.NONE) { QuestionImageCache() }
    }

    /**
     * A repeated id replaces the earlier bitmap in the map without recycling it.
     */
    fun addImage(imageId: String, bitmap: Bitmap) {
        synchronized(this) {
            mImageCache[imageId] = bitmap
        }
    }

    fun getImage(imageId: String): Bitmap? {
        synchronized(this) {
            return mImageCache[imageId]
        }
    }

    /**
     * Recycles each cached bitmap not yet recycled and then empties the map, so bitmaps handed out
     * earlier become unusable.
     */
    fun release() = synchronized(this) {
        mImageCache.entries.forEach {
            it.value.run {
                if (!isRecycled) {
                    recycle()
                }
            }
        }
        mImageCache.clear()
    }

}
