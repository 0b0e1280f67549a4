package app.download

import app.task2.TaskCallback
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException

/**
 * Downloads one URL to a file on a background thread, reporting progress, success or failure to
 * a TaskCallback. mDownloadTask is the download in progress, or the last one started; pausing its
 * runner stops it and nothing more is reported.
 */
class DownloadTask {
    @Volatile
    @JvmField
    var mDownloadTask: Job? = null

    fun download(savePath: String?, url: String?, callback: TaskCallback?) {
        val job = Job(savePath, url, callback)
        mDownloadTask = job
        Thread(job.runner, "DownloadTask").start()
    }

    class Job(val savePath: String?, val url: String?, val callback: TaskCallback?) {
        /** Held while the runner is paused, as callers do. */
        @JvmField
        val pauseLock = Any()

        @JvmField
        val runner = Runner(this)
    }

    class Runner(private val job: Job) : Runnable {
        @Volatile
        private var paused = false

        fun pause() {
            paused = true
        }

        override fun run() {
            val target = File(job.savePath ?: return fail(IOException("no save path")))
            try {
                val response = client.newCall(Request.Builder().url(job.url ?: "").build()).execute()
                response.use {
                    val body = it.body
                    if (!it.isSuccessful || body == null) {
                        throw IOException("download failed: " + it.code)
                    }
                    target.parentFile?.mkdirs()
                    val total = body.contentLength().toInt()
                    var current = 0
                    body.byteStream().use { input ->
                        target.outputStream().use { output ->
                            val buffer = ByteArray(8192)
                            while (true) {
                                if (paused) {
                                    return
                                }
                                val read = input.read(buffer)
                                if (read < 0) {
                                    break
                                }
                                output.write(buffer, 0, read)
                                current += read
                                job.callback?.progressCallback(current, total)
                            }
                        }
                    }
                }
                if (!paused) {
                    job.callback?.successCallback()
                }
            } catch (e: Exception) {
                if (!paused) {
                    fail(e)
                }
            }
        }

        private fun fail(e: Throwable) {
            job.callback?.failureCallback(e)
        }
    }

    companion object {
        private val client: OkHttpClient by lazy { OkHttpClient() }
    }
}
