/*
 * Glide target for one erasure-page item. When the image loads it is shown in the holder's
 * adjustView. For a file whose request field is 1, the adapter's scale listener is then told this
 * position and the photo view.
 */
package app.file.adapter.listener

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.ui.adapter.PaperErasureAdapter
import com.dorrador.bigbang.ocr.file.ui.adapter.PaperErasureAdapter.PaperErasureHolder

/**
 * 图片适配器中使用的ImageTarget
 */
class ErasureImageTarget(
    private val holder: PaperErasureHolder, private val file : ScanFile,
    private val adapter : PaperErasureAdapter,
    private val position: Int
) : SimpleTarget<Any?>() {
    override fun onResourceReady(resource: Any, transition: Transition<in Any?>?) {
        holder.adjustView?.setImageDrawable(resource as Drawable?)
        if (file.request == 1) {
            adapter.scaleListener?.onPhotoScaled(position, holder.contentView?.photoView)
        }
    }
}
