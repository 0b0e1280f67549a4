/*
 * Prints the stack trace of any error it is invoked with.
 */
package com.dorrador.bigbang.ocr.pay.ui.view

/**
 * 取消自动续费出错时处理
 */
private object CancelAutoRenewalErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        error.printStackTrace()
    }
}
