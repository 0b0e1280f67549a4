package com.dorrador.bigbang.ocr.cloud.file

/**
 * One step of a batch download: progress files done of total, with the last result's code (0 on
 * success) and message. Download listeners end once progress reaches total.
 */
class DownloadProgress(
    @JvmField val total: Int,
    @JvmField val progress: Int,
    @JvmField val code: Int,
    @JvmField val desc: String?
)
