/*
 * Serves as one click handler with two behaviors, fixed by the constructor used. The one-argument
 * form (mode 0) forwards to append-scan at the last image index. The two-argument form (mode 1)
 * toggles the original photo.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter

import android.view.View
import com.dorrador.bigbang.ocr.file.ui.activity.PaperErasureActivity

class PaperErasureClickListener private constructor(
    private val adapter: PaperErasureAdapter,
    private val mode: Int,
) : View.OnClickListener {

    constructor(adapter: PaperErasureAdapter) : this(adapter, 0)

    // The int argument only selects this variant; its value is not used.
    constructor(variant: Int, adapter: PaperErasureAdapter) : this(adapter, 1)

    override fun onClick(v: View?) {
        val listener = adapter.actionListener
        if (mode == 0) {
            // imageList!! throws if the list is null; an empty list passes index -1.
            listener?.activity?.let { PaperErasureActivity.forwardToAppendScan(it, it.imageList!!.size - 1) }
        } else {
            listener?.activity?.toggleOriginPhoto()
        }
    }
}
