package image.compress.listener

import java.io.File

/** Progress of one image compression: started, done with the compressed file, or failed. */
interface OnCompressListener {
    fun onStart()

    fun onSuccess(file: File)

    fun onError(e: Throwable)
}
