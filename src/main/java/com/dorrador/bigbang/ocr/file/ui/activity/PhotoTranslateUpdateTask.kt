/*
 * Applies the outcome of a photo translation to the screen held by the timer task's activity,
 * stopping its progress animator first. A reset request shows the error state. A result with
 * translation data fills in the text, loads the rotated temp photo and reports usage. Anything
 * else chooses between the error state and an edit error by the error description, with an extra
 * toast when offline.
 */
package com.dorrador.bigbang.ocr.file.ui.activity

import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.dorrador.bigbang.ocr.common.base.bean.PhotoTranslateTextBean
import app.util2.AppUtils
import com.dorrador.bigbang.ocr.common.utils.CommonUtils
import com.dorrador.bigbang.ocr.common.utils.RotateTransformation
import com.dorrador.bigbang.ocr.resource.R
import com.xiaojinzi.component.impl.service.ServiceManager
import payment.PayService

class PhotoTranslateUpdateTask(
    val mActivity: PhotoTranslateTimerTask,
    val mOnlyReset: Boolean,
    val mIsSingleTranslate: Boolean,
    val mHasTranslation: Boolean,
    val mTranslateTextBean: PhotoTranslateTextBean?,
    val mErrorDesc: String
) : Runnable {
    override fun run() {
        val photoTranslateActivity =
            mActivity.activity
        // Stopped and stripped of listeners before any branch, including the early return below,
        // so no progress update runs after the outcome is shown.
        if (photoTranslateActivity.durationAnimator != null) {
            photoTranslateActivity.durationAnimator!!.cancel()
            photoTranslateActivity.durationAnimator!!.removeAllUpdateListeners()
        }

        if (mOnlyReset) {
            photoTranslateActivity.showErrorState(mIsSingleTranslate)
        } else {
            if (mHasTranslation && (mTranslateTextBean != null)) {
                // Set parse result data
                if (photoTranslateActivity.isFinishing) {
                    // A finishing activity gets no view or usage update beyond the animator stop.
                    return
                }
                photoTranslateActivity.translateText = mTranslateTextBean
                photoTranslateActivity.mTranslateImage.visibility = View.GONE
                // The result image that follows is read from root/createTime/tempPhoto/fileName;
                // for example, createTime 123 and fileName a.jpg give <root>/123/tempPhoto/a.jpg.
                // Memory and disk caches are skipped so a file rewritten at that path is loaded
                // again, and the image is rotated by the file's angle. currentFile must be set.
                photoTranslateActivity.mOrgTextView.visibility = View.VISIBLE

                // Load translated image
                Glide.with(photoTranslateActivity)
                    .load(
                        getRootDirPath() + "/"
                                + photoTranslateActivity.currentFile!!.createTime + "/tempPhoto/"
                                + photoTranslateActivity.currentFile!!.fileName
                    ).skipMemoryCache(true)
                    .transform(
                        RotateTransformation(
                            photoTranslateActivity.currentFile!!.angle, 0
                        )
                    ).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(photoTranslateActivity.mTranslateResultImage)
                photoTranslateActivity.showResultView(true)

                // Report usage count
                val payService = ServiceManager.get(PayService::class.java)
                // Usage is reported only on this success path, with module 7 and a
                // PhotoTranslateListener callback.
                payService.addModuleUsageWithCallBack(
                    7, PhotoTranslateListener(photoTranslateActivity)
                )
            } else {
                // A translation flagged without a bean is treated as an edit error and skips the
                // offline toast.
                if (mHasTranslation) {
                    photoTranslateActivity.showEditError()
                } else {
                    // For example, "connect timeout" shows the error state for the current single
                    // or batch mode, while "server busy" shows an edit error.
                    if (mErrorDesc.contains("timeout")) {
                        photoTranslateActivity.showErrorState(mIsSingleTranslate)
                    } else {
                        photoTranslateActivity.showEditError()
                    }
                    // Show a network error toast
                    if (!AppUtils.isNetworkConnected()) {
                        // Reached only when offline, so the no-network tip is the one shown unless
                        // the connection returns between the two checks.
                        CommonUtils.showToast(
                            if (!AppUtils.isNetworkConnected()) {
                                AppUtils.application.getString(
                                    R.string.sync_no_net_tip
                                )
                            } else {
                                AppUtils.application.getString(
                                    R.string.sync_server_error_tip
                                )
                            }, 1
                        )
                    }
                }
            }
        }
    }
}
