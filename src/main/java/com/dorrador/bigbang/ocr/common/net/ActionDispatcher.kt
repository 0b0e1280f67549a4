package com.dorrador.bigbang.ocr.common.net

import android.graphics.Bitmap
import app.common.BitmapUtil
import com.dorrador.bigbang.ocr.file.ui.controller.GraffitiController
import com.dorrador.bigbang.ocr.file.views.graffiti.GraffitiSelectableItem
import com.dorrador.bigbang.ocr.file.views.graffiti.callback.GraffitiListener

/**
 * Graffiti view callbacks for the owner in target; kind says what target is. Kind 9 is
 * PaperErasureActivity's GraffitiController, handled like GraffitiEventHandler does for
 * GraffitiPanel.
 */
class ActionDispatcher(@JvmField val target: Any?, @JvmField val kind: Int) : GraffitiListener {

    override fun onReady() {
        val controller = target as GraffitiController
        controller.graffitiView?.setPaintSize(controller.strokeWidth!!)
        controller.graffitiView?.setAmplifierScale(2f)
        controller.updateToolState()
        controller.graffitiView?.checkUndo()?.let { undo ->
            controller.updateUndoRedo(undo, controller.graffitiView?.checkRedo()!!)
        }
    }

    override fun onChangeStack() {
        val controller = target as GraffitiController
        controller.graffitiView?.checkUndo()?.let { undo ->
            controller.updateUndoRedo(undo, controller.graffitiView?.checkRedo()!!)
        }
    }

    override fun onError(i: Int, msg: String?) {
    }

    /** The drawn page replaces the page's temp photo; the eraser bitmap is freed at once. */
    override fun onSaved(bitmap: Bitmap?, bitmapEraser: Bitmap?) {
        bitmapEraser?.recycle()
        val scanFile = (target as GraffitiController).scanFile ?: return
        BitmapUtil.saveBitmapToJpg(bitmap, app.common2.AppUtils2.getTempPhotoPath(scanFile))
    }

    override fun onSelectedItem(selectableItem: GraffitiSelectableItem?, selected: Boolean) {
    }
}
