/*
 * Serves one SeekBar listener for several screens: kind picks how target is cast and what the
 * progress drives. Kind 1 sets an edit text's opacity, kind 2 shows a similarity percentage, and
 * any other kind sizes a graffiti brush. The target must be the type its kind expects, or the cast
 * throws. For the brush, a drag shows a pointer preview, and releasing the thumb saves the width
 * and hides the preview.
 */
package com.afollestad.materialdialogs.color.view

import android.view.View
import android.widget.SeekBar

import app.settings.MultiTargetHandler
import com.huantansheng.easyphotos.models.sticker.view.EditFragment
import com.tencent.mmkv.MMKV
import com.dorrador.bigbang.ocr.cynodex.ui.activity.AIArtMakeActivity
import com.dorrador.bigbang.ocr.file.ui.controller.GraffitiController
import app.common.DisplayUtils
import com.dorrador.bigbang.ocr.resource.R

class MultiSeekBarListener(
    val target: Any,
    val kind: Int
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        when (kind) {
            0 -> {
                target as ObservableSeekBar
            }
            1 -> {
                /***
                 * 设置透明度
                 */
                if (fromUser) {
                    // Opacity runs from 0 at progress 0 to 1 at progress 225, so a progress of 90
                    // gives 0.4.
                    val transparency = (progress/225f)
                    val view = target as EditFragment
                    view.apply {
                        textView.alpha = transparency
                    }
                }
            }
            2 -> {
                val activity = target as AIArtMakeActivity
                // A progress of 40 fills the similarity string with "40%".
                activity.binding.tvSimilarity.text = activity.resources.getString(R.string.similarity, "$progress%")
            }
            else -> {
                val minPx = DisplayUtils.dp2px(1f)
                val controller = target as GraffitiController
                // Below 1dp in pixels, the bar is pushed back up to that minimum, and the reset
                // calls this method again with a valid width.
                if (progress < minPx) {
                    controller.sizeSeekBar!!.setProgress(DisplayUtils.dp2px(1f))
                } else {
                    controller.strokeWidth = progress.toFloat()
                    controller.graffitiView!!.setPaintSize(controller.strokeWidth as Float)
                    // Only drags show the pointer, so programmatic resets leave it hidden.
                    if (fromUser) {
                        controller.pointerView?.setVisibility(View.VISIBLE)
                        controller.pointerView?.setPaintSize(controller.strokeWidth!!)
                    }
                }
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        when (kind) {
            0 -> {
            }
            1 -> {
            }
            2 -> {

            }
            else -> {

            }
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        when (kind) {
            0 -> {
            }
            1 -> {
            }
            2 -> {

            }
            else -> {
                val controller = target as GraffitiController
                val strokeWidth: Float = controller.strokeWidth!!
                (MultiTargetHandler.sInstance.target as MMKV).encode("pointer_size_graffiti", strokeWidth)
                controller.pointerView?.setVisibility(View.GONE)
            }
        }
    }
}
