/*
 * Integer constants for request states, from INIT to REQUESTING.
 */
package com.dorrador.bigbang.ocr.file.bean

class RequestStatus {
    companion object {
        const val INIT = 0
        const val SUCCESS = 1
        /**
         * FAIL is the only negative value among these states.
         */
        const val FAIL = -1
        const val REQUESTING = 99
    }
}
