package com.dorrador.bigbang.pdfium.util

import androidx.annotation.Keep
import com.dorrador.bigbang.pdfium.LoggerInterface
import defaults.DefaultLogger

@Keep
data class Config(
    /**
     * Interface for logging pdfium internals to a logger of your choice.
     */
    val logger: LoggerInterface = DefaultLogger(),

    /**
     * Defaults to [AlreadyClosedBehavior.EXCEPTION]
     */
    val alreadyClosedBehavior: AlreadyClosedBehavior = AlreadyClosedBehavior.EXCEPTION,
)
