/*
 * Collects the feedback form and submits it with attached files. finalUploadingRequest builds a
 * parameter map from the bound idea and contact fields plus the device model, system version and
 * app version. It then hands the map and files to the shared TranslationClient, together with a
 * FeedbackUploadCallback. That callback reports back through submitSuccess and the loading dialog,
 * and parses the reply with the lazy gson.
 */
package com.dorrador.bigbang.ocr.person.viewmodel

import android.os.Build
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import app.device.SystemPropertiesReader
import com.google.gson.Gson
import com.dorrador.bigbang.ocr.common.base.framework.logicmanager.http.BaseHttpLogicManagerPortal
import com.dorrador.bigbang.ocr.common.net.uploader.TranslationClient
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.person.api.IPersonServiceApi
import com.dorrador.bigbang.ocr.person.manager.IPersonModuleManager
import com.dorrador.bigbang.ocr.person.manager.PersonModuleManager
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.StringObservableField

class UserFeedbackViewModel : BaseViewModel() {

    val tag: String = "UserFeedbackViewModel"


    val ideaField = StringObservableField()
    val contactField = StringObservableField()

    val deviceInfo = ObservableField<Any>()

    val submitSuccess = MutableLiveData<Boolean>()
    private val personModuleManager: IPersonModuleManager

    init {
        personModuleManager = BaseHttpLogicManagerPortal.getInstance()
            .findByLogicManagerClass(PersonModuleManager::class.java) as IPersonModuleManager
    }

    fun finalUploadingRequest(uploadFiles: ArrayList<*>) {
        val params = HashMap<String, Any>()
        params["idea"] = ideaField.get()
        params["contact"] = contactField.get()
        val phoneModel = Build.MODEL
        params["ph_model"] = phoneModel
        // A missing product version or app version name is sent as an empty string.
        var osVersion = SystemPropertiesReader.getProductVersion() ?: ""
        params["sys_ver"] = osVersion
        val apkVersion = AppUtils2.getVersionName()
        params["apk_ver"] = apkVersion ?: ""
        // The callback is set on the shared client before translate, so the reply goes to a
        // callback holding this view model and these files.
        TranslationClient.getInstance().apply {
            callback = FeedbackUploadCallback(uploadFiles,this@UserFeedbackViewModel)
            translate(IPersonServiceApi.Feedback.COMMIT_CONTENT, params, uploadFiles)
        }

    }

    val gson = lazy { Gson() }

}
