package com.dorrador.bigbang.ocr.file.ui.presenter

import callback.UnaryCallback

/**
 * Stateless singleton, so one instance can serve every backup call.
 */
object BackupPictureCallback : UnaryCallback {
    // The backup result is ignored.
    override fun invoke(result: Any?): Any? {
        return null
    }
}
