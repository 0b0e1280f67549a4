/*
 * Forwards the received file name, which may be null, to the share handler's setFileName2; both
 * mode branches do the same thing.
 */
package com.dorrador.bigbang.ocr.file.ui.activity

import com.dorrador.bigbang.ocr.file.utils.ShareHandler
import com.dorrador.bigbang.ocr.file.utils.StringCallback

class ShareCallbackAdapter(
    val shareHandler: ShareHandler,
    val mode: Int
) : StringCallback {
    override fun onResult(value: String?) {
        when (mode) {
            0 -> {
                this.shareHandler.setFileName2(value)
            }

            else -> this.shareHandler.setFileName2(value)
        }
    }
}
