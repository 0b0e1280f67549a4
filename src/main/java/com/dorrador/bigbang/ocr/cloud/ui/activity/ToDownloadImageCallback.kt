/*
 * Function object that takes a list of folders and starts an OCR picture download through the
 * activity's cloud API, with a SyncDownloadListener bound to the activity.
 */
package com.dorrador.bigbang.ocr.cloud.ui.activity

import com.dorrador.bigbang.ocr.cloud_api.bean.DownloadType
import app.cloud.sync.listener.SyncDownloadListener
import com.dorrador.bigbang.ocr.file.bean.Folder
import app.log2.Logger

class ToDownloadImageCallback(val activity: SyncCloudActivity) :
    (MutableList<Folder>?) -> Unit {
    override fun invoke(allImages: MutableList<Folder>?) {
        // The space check runs before the empty check, so even a null or empty list can raise the
        // one-time low-space dialog.
        if (!activity.hasEnoughSpace()) {
            Logger.logError(activity.tag, "<downloadOcrFile> space unavailable")
            return
        }
        if (allImages.isNullOrEmpty()) {
            return
        }
        activity.cloudApi?.downloadPictures(
            1,
            false,
            allImages,
            DownloadType.OCR,
            SyncDownloadListener(activity)
        )
    }
}
