/*
 * Turns each retry DownloadProgress into one listener call. It calls end when progress reaches
 * total, whatever the code; otherwise it calls progress while downloading is false, and error on a
 * nonzero code.
 */
package com.dorrador.bigbang.ocr.cloud.file

import com.dorrador.bigbang.ocr.cloud_api.bean.DownloadListener

internal class RetryProgressConsumer(private val listener: DownloadListener) :
    (DownloadProgress) -> Unit {
    override operator fun invoke(p: DownloadProgress) {
        val code = p.code
        val total = p.total
        val progress = p.progress
        if (code == 0) {
            if (progress >= total) {
                listener.end()
            } else {
                if (!CloudFileSync.downloading) listener.progress(total, progress)
            }
        } else {
            if (progress >= total) {
                listener.end()
            } else {
                // Setting the flag first makes later successful steps skip listener.progress.
                CloudFileSync.downloading = true
                listener.error(code, p.desc ?: "")
            }
        }
    }
}
