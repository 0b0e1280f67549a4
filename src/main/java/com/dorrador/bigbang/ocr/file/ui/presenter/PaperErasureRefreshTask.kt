/*
 * Runs one of two refresh steps for the paper erasure screen. Mode 0 clears every task in the
 * presenter's fileTasks. Any other mode resets the activity's list, rebinds the adapter, adds the
 * add placeholder, disables finishing and schedules a PaperErasureTask.
 */
package com.dorrador.bigbang.ocr.file.ui.presenter

import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.ui.activity.PaperErasureActivity
import com.dorrador.bigbang.ocr.file.ui.activity.PaperErasureTask

class PaperErasureRefreshTask(val presenter: PaperErasurePresenter, val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                for (task in presenter.fileTasks.values) {
                    task.clearAll()
                }
            }
            else -> {
                presenter.view?.hideLoading()
                presenter.view?.let { imageView ->
                    val activity = imageView as PaperErasureActivity
                    activity.imageList?.let {
                        val files = ArrayList<ScanFile>()
                        for (file in it) {
                            // A request of 0 marks files with no erasure result yet;
                            // PaperErasureUploadCallback sets 1 on success and -1 on failure. Only
                            // these files leave the original-photo view.
                            if (file.request == 0) {
                                files.add(file)
                            }
                        }
                        for (file in files) {
                            file.isShowOriginPhoto = false
                        }
                    }
                    activity.adapter?.setFiles(activity.imageList)
                    activity.appendAddPlaceholder()
                    activity.setFinishEnabled(false)
                    // Follow-up step in mode 1, posted 500 ms after rebinding; it is not scheduled
                    // when recyclerView is null.
                    activity.recyclerView?.postDelayed(PaperErasureTask(activity, 1), 500)
                }
            }
        }
    }
}
