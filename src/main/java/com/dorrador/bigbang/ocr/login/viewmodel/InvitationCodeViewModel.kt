/*
 * Submits an invitation code for the phone number stored on the device. submitInvitationCode shows
 * a loading dialog, reads "phone" from the MMKV store held by MultiTargetHandler.sInstance, and
 * passes it with the bound invitationCode to iLoginModuleApi. Both callback branches dismiss the
 * dialog: success posts true to submitInvitationCodeLiveData, and failure shows the message and
 * reports the code. Unlike the email screens, it uses neither EventBus nor a login manager.
 */
package com.dorrador.bigbang.ocr.login.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.tencent.mmkv.MMKV
import app.settings.MultiTargetHandler
import com.dorrador.bigbang.ocr.common.base.bean.BaseData
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.file.ui.activity.TextResultUtils
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi
import com.dorrador.bigbang.ocr.resource.R
import com.xiaojinzi.component.impl.service.ServiceManager
import ffpm.report.FfpmReportFactory
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField
import me.hgj.jetpackmvvm.callback.databind.StringObservableField

class InvitationCodeViewModel : BaseViewModel() {

    companion object {
        const val TAG = "InvitationCodeViewModel"
    }

    var invitationCode = StringObservableField()
    var completeBtnAlpha = MutableLiveData(0.45f)
    var completeBtnEnable = BooleanObservableField(false)
    var submitInvitationCodeLiveData = MutableLiveData<Boolean?>()
    var iLoginModuleApi: ILoginModuleApi? = ServiceManager.get(ILoginModuleApi::class.java)

    /**
     * 隐藏加载中
     */
    fun hideDialog() {
        Log.e(TAG, "hideDialog: ")
        loadingChange.dismissDialog.value = false
    }

    /**
     * 提交邀请码
     */
    fun submitInvitationCode() {
        // The dialog is shown before the lookup, so every path below must dismiss it: both
        // callbacks do, and the null check at the end covers a missing API.
        loadingChange.showDialog.value = AppUtils2.getStringRes(R.string.loading)
        val key = MultiTargetHandler.sInstance.target as MMKV
        // A missing "phone" key yields the empty default, so the request is still sent in that
        // case.
        val phone = key.decodeString("phone", "")

        // When iLoginModuleApi is null, the whole call is skipped and no callback ever runs.
        iLoginModuleApi?.submitInvitationCode(
            phone,
            invitationCode.get(),
            object : ILoginModuleApi.ISubmitInvitationCodeCallback {
                override fun onSuccess(baseData: BaseData<*>?) {
                    loadingChange.dismissDialog.value = false
                    // postValue hands the update to the main thread, so observers get it there
                    // whichever thread the callback runs on.
                    submitInvitationCodeLiveData.postValue(true)
                }

                override fun onFailure(code: Int, content: String?) {
                    loadingChange.dismissDialog.value = false
                    ToastUtils.showToastFormat(0, content)
                    TextResultUtils.notifyProgress("submit invitation code failure and code=",
                        code,
                        FfpmReportFactory.newReportWithReason("10094_1", "10094_1_1"),
                        1)
                }

            })

        // When no request was sent, no callback will dismiss the dialog.
        if (iLoginModuleApi == null) loadingChange.dismissDialog.value = false
    }
}
