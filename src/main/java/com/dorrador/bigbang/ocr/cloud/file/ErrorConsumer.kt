package com.dorrador.bigbang.ocr.cloud.file

import com.dorrador.bigbang.ocr.cloud_api.bean.DownloadListener

internal class ErrorConsumer(private val listener: DownloadListener) :
    (Throwable) -> Unit {
    override operator fun invoke(throwable: Throwable) {
        // Set first so that ProgressConsumer stops reporting progress after this error.
        downloading = true
        val msg = errorToRspMsg(throwable)
        listener.error(msg.code, msg.desc)
    }
}
