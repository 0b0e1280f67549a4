/*
 * Holds one shared countdown for a login code: callers set phoneNumber and beiginTime,
 * getRemainingTime derives the milliseconds left, and reset clears the state.
 */
package com.dorrador.bigbang.ocr.login.utils

import android.text.TextUtils

object LoginCountdownUtils {
    // Countdown length in milliseconds
    val COUNTDOWN_TIME = 60 * 1000
    var phoneNumber: String? = null
    var regionCode: Int = 86
    var beiginTime = 0L

    fun getRemainingTime(): Long {
        if (TextUtils.isEmpty(phoneNumber)) {
            return 0L
        }
        if (beiginTime <= 0L) {
            return 0L
        }
        // Example: a start 15000 ms ago leaves 60000 - 15000 = 45000 ms; a diff of 60000 or more
        // gives 0.
        val diff = System.currentTimeMillis() - beiginTime
        return if (diff >= COUNTDOWN_TIME) {
            0
        } else {
            COUNTDOWN_TIME - diff
        }
    }

    fun reset() {
        phoneNumber = null
        regionCode = 86
        beiginTime = 0L
    }
}
