/*
 * Links the pen-size seek bar to a GraffitiPanel. Each accepted progress value becomes the panel's
 * paintSize and the view's pen size, and the pointer preview is shown while the user drags. When
 * the drag ends, the size is stored under "pointer_size_graffiti" and the preview is hidden.
 */
package app.scan.crop

import android.view.View
import android.widget.SeekBar
import app.storage.KeyValueStore
import app.common.SizeUtils
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent

class PenSizeSeekListener(val panel: GraffitiPanel): SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Progress below 1 dp in pixels is raised to that floor and otherwise ignored. Setting the
        // progress calls this method again with the floor value, which then passes the check.
        if (progress < SizeUtils.dp2px(1.0f)) {
            panel.penSizeBar!!.progress = SizeUtils.dp2px(1.0f)
            return
        }
        panel.paintSize = progress.toFloat()
        panel.graffitiView!!.setPaintSize(panel.paintSize as Float)
        if (fromUser) {
            panel.pointerView?.visibility = View.VISIBLE
            panel.pointerView?.setPaintSize(panel.paintSize!!)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        PluginAgent.onStopTrackingTouch(this, seekBar)
        // Saves on release rather than on every step, so only the final size is persisted.
        KeyValueStore.instance.store.putFloat("pointer_size_graffiti", panel.paintSize!!)
        panel.pointerView?.visibility = View.GONE
    }
}
