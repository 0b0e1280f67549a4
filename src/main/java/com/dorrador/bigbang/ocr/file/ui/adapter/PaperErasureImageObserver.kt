/*
 * Receives an emitted value, treats it as a file path, and starts a Glide load of that image into
 * a PaperErasureImageTarget built for the same position, file, holder and adapter.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.ObjectKey
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import cover.CoverModel
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import app.scanutil.CacheKeyProvider
import app.settings.MultiTargetHandler

class PaperErasureImageObserver(
    private val position: Int, private val scanFile: ScanFile,
    private val holder: PaperErasureAdapter.PaperErasureHolder,
    private val adapter: PaperErasureAdapter,
) : Observer<Any> {

    /**
     * The Disposable is not kept, so this observer cannot cancel its own subscription.
     */
    override fun onSubscribe(d: Disposable) {}
    override fun onNext(o: Any) {
        // Any emission that is not a String fails here with a ClassCastException.
        val path = o as String
        // The image loads at its original size. Paths flagged by isVscFile are wrapped in
        // CoverModel, and the cache key comes from CacheKeyProvider. Errors and completion are
        // ignored.
        Glide.with(adapter.context).asDrawable()
            .load(if (BitmapUtils.isVscFile(path)) CoverModel(path) else path)
            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
            .signature(ObjectKey(CacheKeyProvider.getKey(MultiTargetHandler.sInstance)))
            .into(
                PaperErasureImageTarget(
                    position, scanFile, holder,
                    adapter
                )
            )
    }

    override fun onError(e: Throwable) {}
    override fun onComplete() {}
}
