package com.dorrador.bigbang.ocr.cynodex.ui.activity

import android.widget.SeekBar
import com.dorrador.bigbang.ocr.resource.R

/** The similarity bar of a photo painting: its label follows the bar as "NN%". */
class SimilarityChangeListener(private val activity: AIArtMakeActivity) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        activity.binding.tvSimilarity.text = activity.resources.getString(R.string.similarity, "$progress%")
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
}
