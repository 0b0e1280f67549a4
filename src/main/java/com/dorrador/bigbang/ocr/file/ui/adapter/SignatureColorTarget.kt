package com.dorrador.bigbang.ocr.file.ui.adapter

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.dorrador.bigbang.ocr.file.bean.SignatureInfo

/**
 * Tints the loaded signature with its stored colour. Colour 0 shows the bitmap unchanged.
 */
class SignatureColorTarget(
    private val signatureInfo: SignatureInfo,
    private val viewHolder: SignatureInfoAdapter.ViewHolder
) :
    SimpleTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val bitmap = resource
        val color = signatureInfo.color
        if (color != 0) {
            val imageView = viewHolder.binding.signatureImage;
            // The tint is drawn on a mutable copy: Glide's bitmap may be immutable or hardware, and
            // it is cached and shared with later binds.
            val tinted = bitmap.copy(Bitmap.Config.ARGB_8888, true)
            val canvas = Canvas(tinted)
            val paint = Paint()
            val matrix = Matrix()
            paint.isAntiAlias = true
            // SRC_IN keeps each pixel's alpha and replaces its colour, so strokes take the colour
            // while transparent areas stay transparent.
            paint.colorFilter = PorterDuffColorFilter(
                color,
                PorterDuff.Mode.SRC_IN
            )
            // The loaded bitmap is drawn tinted onto its copy; the cached bitmap stays as loaded.
            canvas.drawBitmap(bitmap, matrix, paint)
            canvas.save()
            imageView.setImageBitmap(tinted)
        } else {
            viewHolder.binding.signatureImage.setImageBitmap(bitmap)
        }
    }
}
