/*
 * Error callback that sets CloudFileSync.downloading, which stops ProgressConsumer's progress
 * calls, and then passes the converted error's code and description to the listener.
 */
package com.dorrador.bigbang.ocr.cloud.file

import com.dorrador.bigbang.ocr.cloud_api.bean.DownloadListener

internal class ErrorConsumer(private val listener: DownloadListener) :
    (Throwable) -> Unit {
    override operator fun invoke(throwable: Throwable) {
        CloudFileSync.downloading = true
        val msg = CloudFileSync.errorToRspMsg(throwable)
        listener.error(msg.code, msg.desc)
    }
}
