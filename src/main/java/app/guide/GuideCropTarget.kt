/*
 * Glide target that passes the loaded drawable to the crop view and shows it with its tip; the
 * activity's scan file must be non-null by then, and clearing does nothing.
 */
package app.guide

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.dorrador.bigbang.ocr.activity.NewGuideActivity

class GuideCropTarget(private val activity: NewGuideActivity) : CustomTarget<Drawable>() {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        activity.cropView?.setCropPicture(resource, activity.scanFile!!)
        activity.cropView?.showWithTip()
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
}
