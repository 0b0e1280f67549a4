/*
 * Gathers the results of compressing feedback images and starts the upload once. Each compressed
 * file is appended to compressImgList, and when its count matches sourceList the view model
 * uploads that list. An error uploads sourceList instead, and errorSubmitted stops later errors
 * from uploading again.
 */
package app.login2

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils
import com.dorrador.bigbang.ocr.person.viewmodel.UserFeedbackViewModel
import image.compress.listener.OnCompressListener
import java.io.File

class FeedbackUploadCallback(private val viewModel: UserFeedbackViewModel,
                             private val compressImgList: ArrayList<File>,
                             private val sourceList: ArrayList<File>
) : OnCompressListener {
    private var errorSubmitted = false

    override fun onSuccess(file: File) {
        LogUtils.info(viewModel.tag, "commitRequest onSuccess")
        compressImgList.add(file)
        // With three sources, only the third success triggers the upload.
        if (compressImgList.size == sourceList.size) {
            viewModel.finalUploadingRequest(compressImgList)
        }
    }

    override fun onStart() {
        LogUtils.info(viewModel.tag, "commitRequest onStart")
    }

    override fun onError(e: Throwable) {
        LogUtils.info(viewModel.tag, e.message)
        // The first compression error submits the uncompressed originals.
        if (errorSubmitted) return
        errorSubmitted = true
        viewModel.finalUploadingRequest(sourceList)
    }
}
