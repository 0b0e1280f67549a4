package com.dorrador.bigbang.pdfium

/**
 * Receives the PDF renderer's log lines.
 */
interface LoggerInterface {
    fun d(tag: String, msg: String?)

    fun e(tag: String, th: Throwable?, msg: String?)
}
