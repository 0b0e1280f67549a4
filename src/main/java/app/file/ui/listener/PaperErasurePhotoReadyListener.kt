/*
 * When the adapter reports a photo scaled at a position, posts an ErasureRunnable on that photo
 * view after 200 ms; a null view schedules nothing.
 */
package app.file.ui.listener

import com.github.chrisbanes.photoview.PhotoView
import com.dorrador.bigbang.ocr.file.ui.activity.PaperErasureActivity
import com.dorrador.bigbang.ocr.file.ui.adapter.PaperErasureAdapter

internal class PaperErasurePhotoReadyListener(private val activity: PaperErasureActivity) : PaperErasureAdapter.OnPhotoScaleListener {

    override fun onPhotoScaled(position: Int, photoView: PhotoView?) {
        photoView?.postDelayed(ErasureRunnable(position, activity, photoView), 200)
    }
}
