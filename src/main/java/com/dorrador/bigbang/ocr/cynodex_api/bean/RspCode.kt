/*
 * Groups integer response codes as compile-time constants, inlined wherever referenced.
 */
package com.dorrador.bigbang.ocr.cynodex_api.bean

object RspCode {
    const val CODE_2000 = 2000
    const val CODE_1004= 1004
    const val CODE_1006= 1006

    const val CODE_2001 = 2001
    const val CODE_2404 = 2404
}
