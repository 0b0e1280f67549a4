/*
 * Error callback for the guide routing whose invoke body is empty, so any Throwable passed in is
 * dropped.
 */
package com.dorrador.bigbang.ocr.activity

/**
 * 跳转失败时不做处理
 */
object NewGuideSaveEditAndToNextActivity3 : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {

    }
}
