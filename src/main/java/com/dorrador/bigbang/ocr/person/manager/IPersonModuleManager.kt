/*
 * Declares the person module's server operations. Each one takes a request object and a callback
 * type specific to that operation, and PersonModuleManager implements them.
 */
package com.dorrador.bigbang.ocr.person.manager

import androidx.annotation.Keep
import com.dorrador.bigbang.ocr.common.base.framework.basemanager.IBaseManager
import com.dorrador.bigbang.ocr.person.api.IPersonModuleApi
import com.dorrador.bigbang.ocr.person.protocol.DeviceListRequest
import com.dorrador.bigbang.ocr.person.protocol.LoginOutRequest
import com.dorrador.bigbang.ocr.person.protocol.UnBindPhoneRequest
import com.dorrador.bigbang.ocr.person.protocol.UserFeedbackRequest
import com.dorrador.bigbang.ocr.person.protocol.UserInfoRequest
import com.dorrador.bigbang.ocr.person.protocol.WxBindRequest

@Keep
interface IPersonModuleManager : IBaseManager {

    /**
     * 获取我的页面的信息
     */
    fun getUserInfo(userInfoRequest: UserInfoRequest, userInfoCallback: IPersonModuleApi.IUserInfoCallback)

    /**
     * Reports that WeChat authorization was cancelled or denied.
     */
    fun cancelOrDeniedAuth(type: String?)

    fun dealWithWxAuth(wxBindRequest: WxBindRequest)

    fun commitFeedback(feedbackRequest: UserFeedbackRequest, feedbackCallback: PersonManagerMarkerOne)

    fun loginOut(loginOutRequest: LoginOutRequest, loginOutCallback: PersonManagerMarkerTwo)

    /**
     * The device list result is delivered to RequestCallback through onSuccess or onError.
     */
    fun device(deviceListRequest: DeviceListRequest, deviceListCallback: RequestCallback)

    fun unBindPhone(unBindPhoneRequest: UnBindPhoneRequest, unBindPhoneCallback: PersonManagerMarkerThree)
}
