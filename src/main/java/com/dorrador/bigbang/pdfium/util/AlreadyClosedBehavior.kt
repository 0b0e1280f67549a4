package com.dorrador.bigbang.pdfium.util

import androidx.annotation.Keep

@Keep
enum class AlreadyClosedBehavior {
    EXCEPTION,

    /**
     * Ignore close requests on already closed resources.
     */
    IGNORE,
}
