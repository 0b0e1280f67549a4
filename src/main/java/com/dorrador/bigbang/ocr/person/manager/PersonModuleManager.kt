/*
 * Sends the person module's requests through the inherited HTTP methods. Each request is paired
 * with a response callback object, and a type code selects the branch that callback runs. The
 * callback objects read the lazily created Gson back from this manager to parse responses. The
 * init and unInit lifecycle hooks do nothing here.
 */
package com.dorrador.bigbang.ocr.person.manager

import androidx.annotation.Keep
import org.greenrobot.eventbus.EventBus
import com.google.gson.Gson
import com.dorrador.bigbang.ocr.common.base.framework.logicmanager.http.BaseHttpLogicManager
import com.dorrador.bigbang.ocr.person.api.IPersonModuleApi
import com.dorrador.bigbang.ocr.person.model.WxBindInfo
import com.dorrador.bigbang.ocr.person.protocol.DeviceListRequest
import com.dorrador.bigbang.ocr.person.protocol.LoginOutRequest
import com.dorrador.bigbang.ocr.person.protocol.UnBindPhoneRequest
import com.dorrador.bigbang.ocr.person.protocol.UserFeedbackRequest
import com.dorrador.bigbang.ocr.person.protocol.UserInfoRequest
import com.dorrador.bigbang.ocr.person.protocol.WxBindRequest

@Keep
class PersonModuleManager : BaseHttpLogicManager(), IPersonModuleManager {

    override fun init() {}

    override fun unInit() {}

    override fun getUserInfo(userInfoRequest: UserInfoRequest, userInfoCallback: IPersonModuleApi.IUserInfoCallback) {
        // The user info result reaches the caller's callback through UserInfoResponseCallback.
        sendRequest(userInfoRequest, UserInfoResponseCallback(this, userInfoCallback) )
    }

    override fun cancelOrDeniedAuth(type: String?) {
        // The type argument is ignored. Every call posts a failed WxBindInfo on the default
        // EventBus.
        EventBus.getDefault().post(WxBindInfo(false))
    }

    override fun dealWithWxAuth(wxBindRequest: WxBindRequest) {
        // Type 1 makes PersonResultCallback report the binding result as a WxBindInfo event.
        sendRequest(wxBindRequest, PersonResultCallback(this, 1))
    }

    override fun commitFeedback(feedbackRequest: UserFeedbackRequest, feedbackCallback: PersonManagerMarkerOne) {
        sendRequest(feedbackRequest, PersonResultCallback(this, 0))
    }

    override fun loginOut(loginOutRequest: LoginOutRequest, loginOutCallback: PersonManagerMarkerTwo) {
        sendRequest(loginOutRequest, PersonResultCallback(this, 2))
    }

    override fun device(deviceListRequest: DeviceListRequest, deviceListCallback: RequestCallback) {
        // Only the device list goes through sendRequestForJson, and it uses type 0 of
        // DeviceUnbindCallback.
        sendRequestForJson(deviceListRequest, DeviceUnbindCallback(this, deviceListCallback, 0))
    }

    override fun unBindPhone(unBindPhoneRequest: UnBindPhoneRequest, unBindPhoneCallback: PersonManagerMarkerThree) {
        // Type 1 makes DeviceUnbindCallback show a toast for the result.
        sendRequest(unBindPhoneRequest, DeviceUnbindCallback(this, unBindPhoneCallback, 1))
    }

    /**
     * Created on first use and shared by every response callback that parses a body.
     */
    val gson: Gson by lazy{
        Gson()
    }

}
