package app.account.listeners

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils
import com.dorrador.bigbang.ocr.person.ui.activity.FeedBackActivity

import java.io.File

import p.a.a.h_2

/**
 * uploadSuccessList accumulates across calls and is compared with files to detect completion.
 */
class ImageUploadCallback (
    private val uploadSuccessList: ArrayList<File>,
    private val files: ArrayList<File>,
    private val activity: FeedBackActivity,
): h_2 {

    override fun onError(e: Throwable) {
        LogUtils.log(e.message)
        // On an error, the full original file list is passed to uploadFeedback.
        activity.uploadFeedback(files)
    }

    override fun onStart() {
        LogUtils.log("commitRequest onStart")
    }

    override fun a(file: File) {
        LogUtils.log("commitRequest onSuccess")
        uploadSuccessList.add(file)
        // uploadFeedback fires only when the success count reaches the file count.
        if (uploadSuccessList.size == files.size) {
            activity.uploadFeedback(uploadSuccessList)
        }
    }
}
