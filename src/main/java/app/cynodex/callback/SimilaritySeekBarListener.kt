/*
 * Mirrors the similarity seek bar into its label and hands the end of a drag to PluginAgent.
 */
package app.cynodex.callback

import android.widget.SeekBar
import android.widget.TextView
import com.dorrador.bigbang.ocr.cynodex.R
import com.dorrador.bigbang.ocr.cynodex.ui.activity.AIArtMakeActivity
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent

/**
 * 相似度调节
 * seekbar监听
 */
class SimilaritySeekBarListener(@JvmField val activity: AIArtMakeActivity) :
        SeekBar.OnSeekBarChangeListener {

    /**
     * Runs for user and programmatic changes alike, so progress 40 is shown as 40% inside the
     * similarity string.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        activity.findViewById<TextView>(R.id.tvSimilarity)?.text =
                activity.resources.getString(R.string.similarity, "$progress%")
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        PluginAgent.onStopTrackingTouch(this, seekBar)
    }
}
