/*
 * Handles a size pick in the dialog by marking only the tapped entry selected, refreshing the
 * list, and then running the selection follow-up on the main thread after a delay.
 */
package com.dorrador.bigbang.ocr.cynodex.ui.dialog

import android.os.Handler
import android.os.Looper
import h.s.a.a.g1.i.dialog.AiArtSizeDialog
import h.s.a.a.g1.i.dialog.AiArtSizeSelectRunnable
import h.s.a.a.g1.i.model.SizeItem

class AiArtSizeClickListener(private val dialog: AiArtSizeDialog) :
    (Int, SizeItem) -> Unit {
    override fun invoke(index: Int, aiArtSizeBean: SizeItem) {
        dialog.sizeList.forEach {
            it.selected = false
        }
        // An index outside sizeList throws here, after every entry has already been cleared.
        dialog.sizeList[index].selected = true
        dialog.adapter?.notifyDataSetChanged()
        // The runnable runs about 200 ms later on the main looper, not during this call.
        Handler(Looper.getMainLooper()).postDelayed(
            AiArtSizeSelectRunnable(dialog, aiArtSizeBean),
            200
        )
    }

}
