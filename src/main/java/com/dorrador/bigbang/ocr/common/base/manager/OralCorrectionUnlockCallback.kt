/*
 * Ignores its argument and returns null, so whatever reaches it is dropped.
 */
package com.dorrador.bigbang.ocr.common.base.manager

import callback.UnaryCallback

/**
 * 口算批改解锁结果的回调，不做处理
 */
object OralCorrectionUnlockCallback : UnaryCallback {
    override fun invoke(p1: Any?): Any? {
        return null
    }

}
