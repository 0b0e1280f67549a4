/*
 * Performs one UI or housekeeping step on a RecycleBinActivity, picked by an integer operation
 * code, and RecycleBinSyncCallback posts it with runOnUiThread. Codes 0–2 and 6 show or cancel the
 * activity's dialogs, 3 purges old recycle-bin files, and 4 and 5 stop or start the loading
 * animation. Codes 7 and 8 set the sync state, and any other code reports recovery as finished.
 */
package com.dorrador.bigbang.ocr.cloud.ui.activity

import android.view.View
import com.airbnb.lottie.LottieAnimationView
import app.util2.AppUtils
import app.util3.CommonUtils2
import java.io.File

class RecycleBinUiRunnable(
    val activity: RecycleBinActivity,
    val operation: Int
) : Runnable {

    companion object {

        private const val DEFAULT_INDEX = 0

        private const val SHOW_CONFIRM = 8

    }

    override fun run() {
        when (operation) {
            DEFAULT_INDEX -> {
                activity.confirmDialog?.show()
            }
            1 -> {
                activity.popupDialog?.show()
            }
            2 -> {
                activity.confirmDialog?.cancel()
            }
            3 -> {
                // 删除5天之前的回收站文件
                val recyclePath =
                    CommonUtils2.getFileContentsManager().tempRecyclebinDir
                // listFiles returns null when the path is not a directory or an I/O error occurs,
                // and then nothing is deleted.
                val files = File(recyclePath).listFiles()
                if (files != null) {
                    for (i in files.indices) {
                        val f = files[i]
                        val time = f.lastModified()
                        // Example: a file last modified six days ago gives a difference of about
                        // 518,400,000 ms, which is above the limit, so it is deleted.
                        if (System.currentTimeMillis() - time > 432000000L) {
                            AppUtils.deleteFile(f)
                        }
                    }

                }

            }
            4 -> {
                activity.animationView?.cancelAnimation()
                activity.loadingLayout?.visibility = View.GONE
            }
            5 -> {
                activity.loadingLayout?.visibility = View.VISIBLE
                activity.noContentLayout?.visibility = View.GONE
                activity.animationView?.setAnimation("loading.json")
                activity.animationView?.playAnimation()
            }
            6 -> {
                activity.popupDialog?.cancel()
            }
            7 -> {
                activity.updateSyncStatus(SyncCloudActivity.SyncStatus.UPDATEING, 0)
            }
            SHOW_CONFIRM -> {
                activity.updateSyncStatus(SyncCloudActivity.SyncStatus.END, 100)
            }
            else -> {
                activity.onRecoverFinished()
            }
        }
    }

}
