/*
 * Reacts to events from a graffiti view on behalf of a GraffitiPanel. When the view is ready, it
 * applies the panel's pen size, sets an amplifier scale of 2, restyles the tools and syncs the
 * undo/redo controls. It re-syncs those controls whenever the view's history stack changes, and
 * writes the saved drawing to disk as a JPEG.
 */
package app.scan.crop

import android.graphics.Bitmap
import app.common.BitmapUtil
import app.util2.AppUtils.fileContentsManager
import com.dorrador.bigbang.ocr.file.views.graffiti.GraffitiSelectableItem
import com.dorrador.bigbang.ocr.file.views.graffiti.callback.GraffitiListener

class GraffitiEventHandler(val panel: GraffitiPanel): GraffitiListener {

    override fun onReady() {
        // paintSize must already be set on the panel before the view reports ready, because a null
        // value throws here.
        panel.graffitiView?.setPaintSize(panel.paintSize!!)
        panel.graffitiView?.setAmplifierScale(2f)
        panel.updateToolState()
        // The !! on checkRedo assumes that checkRedo is available whenever checkUndo returned a
        // value.
        panel.graffitiView?.checkUndo()?.let { undo ->
            panel.updateUndoRedo(undo, panel.graffitiView?.checkRedo()!!)
        }
    }

    override fun onChangeStack() {
        panel.graffitiView?.checkUndo()?.let { undo ->
            panel.updateUndoRedo(undo, panel.graffitiView?.checkRedo()!!)
        }
    }

    override fun onError(i: Int, msg: String?) {
    }

    override fun onSaved(bitmap: Bitmap?, bitmapEraser: Bitmap?) {
        // Only the main bitmap is written, so the eraser bitmap is recycled straight away.
        bitmapEraser?.recycle()
        // The path is rootDir/createTime/tempPhoto/fileName from the panel's scan file, or null
        // when the panel has no scan file.
        val file = panel.scanFile?.run {
            "${fileContentsManager().rootDir}/$createTime/tempPhoto/$fileName"
        }
        BitmapUtil.saveBitmapToJpg(bitmap, file)
    }

    override fun onSelectedItem(selectableItem: GraffitiSelectableItem?, selected: Boolean) {
    }
}
