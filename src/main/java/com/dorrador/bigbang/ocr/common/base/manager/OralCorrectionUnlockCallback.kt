package com.dorrador.bigbang.ocr.common.base.manager

/**
 * 口算批改解锁结果的回调，不做处理
 */
object OralCorrectionUnlockCallback : (Boolean) -> Unit {
    /**
     * The result is ignored, so an unlock outcome changes nothing here.
     */
    override fun invoke(p1: Boolean) {
    }

}
