/*
 * Shows a toast with the throwable's message when a task cancel request fails with an error.
 */
package com.dorrador.bigbang.ocr.cynodex.ui.activity

import com.dorrador.bigbang.ocr.common.utils.ToastUtils

internal object CancelTaskErrorCallback : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        ToastUtils.showToastFormat(0, p1.message)
    }
}
