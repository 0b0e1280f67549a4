package app.account.listeners

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils
import com.dorrador.bigbang.ocr.person.ui.activity.FeedBackActivity

import java.io.File

import image.compress.listener.OnCompressListener

/**
 * uploadSuccessList accumulates across calls and is compared with files to detect completion.
 */
class ImageUploadCallback (
    private val uploadSuccessList: ArrayList<File>,
    private val files: ArrayList<File>,
    private val activity: FeedBackActivity,
): OnCompressListener {

    private var errorUploadStarted = false

    override fun onError(e: Throwable) {
        LogUtils.log(e.message)
        // On the first error, the full original file list is passed to finalUploadingRequest.
        if (errorUploadStarted) {
            return
        }
        errorUploadStarted = true
        activity.finalUploadingRequest(files)
    }

    override fun onStart() {
        LogUtils.log("commitRequest onStart")
    }

    override fun onSuccess(file: File) {
        LogUtils.log("commitRequest onSuccess")
        uploadSuccessList.add(file)
        // finalUploadingRequest fires only when the success count reaches the file count.
        if (uploadSuccessList.size == files.size) {
            activity.finalUploadingRequest(uploadSuccessList)
        }
    }
}
