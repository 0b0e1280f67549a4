package com.dorrador.bigbang.ocr.cynodex.ui.activity

import com.dorrador.bigbang.ocr.common.utils.CommonUtils2

/**
 * Shows the throwable's message as a toast. The page stays open.
 */
internal object CancelTaskErrorCallback : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        CommonUtils2.showToastFormat(0, p1.message)
    }
}
