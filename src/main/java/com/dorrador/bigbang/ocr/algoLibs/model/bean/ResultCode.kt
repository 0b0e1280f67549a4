/*
 * Defines integer codes for success and failure outcomes.
 */
package com.dorrador.bigbang.ocr.algoLibs.model.bean

object ResultCode {
    const val SUCCESS = 0
    const val FAIL = -1

    /**
     * SUCCESS (0) is not a key, so looking it up yields null.
     */
    val codeToMsgMap = hashMapOf(
        FAIL to "",
        1 to ""
    )
}
