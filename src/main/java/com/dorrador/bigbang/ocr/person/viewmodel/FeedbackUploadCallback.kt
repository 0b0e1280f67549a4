/*
 * Handles the result of a feedback upload started by UserFeedbackViewModel. On either result it
 * empties the shared pending file list and hides the loading dialog. On success it parses the JSON
 * reply as a BaseData envelope and shows a success or failure toast. It also sets the view model's
 * submitSuccess flag, but only when the code is 0.
 */
package com.dorrador.bigbang.ocr.person.viewmodel

import android.widget.Toast
import com.google.gson.reflect.TypeToken
import com.dorrador.bigbang.ocr.common.base.bean.BaseData
import com.dorrador.bigbang.ocr.common.net.uploader.TranslationCallback
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.resource.R

class FeedbackUploadCallback(val pendingFiles: ArrayList<*>, val feedbackViewModel: UserFeedbackViewModel) :
    TranslationCallback {
    override fun onSuccess(responseContent: String) {
        // Clearing the shared list leaves the caller's file list empty after every finished
        // upload, whether it worked or not.
        pendingFiles.clear()
        feedbackViewModel.loadingChange.dismissDialog.value = false

        // Uses the view model's lazily created Gson. Any code other than 0 counts as a failed
        // submission, even though the request itself got a reply.
        val baseData = feedbackViewModel.gson.value.fromJson<BaseData<Any>>(responseContent, object : TypeToken<BaseData<Any>>() {}.type)
        if (baseData.code != 0) {
            ToastUtils.showToastFormat(Toast.LENGTH_SHORT, AppUtils2.getStringRes(R.string.person_feedback_fail))
        } else {
            feedbackViewModel.submitSuccess.value = true
            ToastUtils.showToastFormat(Toast.LENGTH_SHORT, AppUtils2.getStringRes(R.string.person_feedback_success))
        }
    }

    override fun onFailure() {
        pendingFiles.clear()
        feedbackViewModel.loadingChange.dismissDialog.value = false
        ToastUtils.showToastFormat(Toast.LENGTH_SHORT, AppUtils2.getStringRes(R.string.person_error))
    }

    /**
     * Upload progress is not reported anywhere.
     */
    override fun onProgress(uploaded: Long, total: Long) {
    }

}
