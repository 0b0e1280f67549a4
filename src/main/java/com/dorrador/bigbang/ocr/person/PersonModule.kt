/*
 * Implements IPersonModuleApi as a service registered with the component framework. Each request
 * method builds a protocol request, adds its parameters and passes it to the PersonModuleManager
 * obtained from BaseHttpLogicManagerPortal. The two navigation methods route through Router by
 * host and path instead. Stored settings, such as the nation code and the new-user-guide flag, are
 * read from the MMKV instance held by MultiTargetHandler.
 */
package com.dorrador.bigbang.ocr.person

import android.app.Activity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mmkv.MMKV
import com.dorrador.bigbang.ocr.common.base.framework.logicmanager.http.BaseHttpLogicManagerPortal
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.person.api.IPersonModuleApi
import com.dorrador.bigbang.ocr.person.manager.IPersonModuleManager
import com.dorrador.bigbang.ocr.person.manager.PersonModuleManager
import com.dorrador.bigbang.ocr.person.protocol.DeviceListRequest
import com.dorrador.bigbang.ocr.person.protocol.UserInfoRequest
import com.dorrador.bigbang.ocr.person.protocol.WxBindRequest
import com.xiaojinzi.component.anno.ServiceAnno
import com.xiaojinzi.component.impl.Router
import app.device3.DeviceLimitCallback
import app.settings.MultiTargetHandler
import java.util.HashMap

@ServiceAnno(IPersonModuleApi::class)
class PersonModule : IPersonModuleApi {

    /**
     * 根据微信授权返回的code，请求服务端绑定微信
     */
    override fun dealWithWxAuth(baseResp: BaseResp) {
        val wxBindRequest = WxBindRequest()
        wxBindRequest.setmRequestMethod("POST")
        // The cast throws ClassCastException unless baseResp is a SendAuth.Resp, so only WeChat
        // auth responses may be passed in.
        val resp: SendAuth.Resp = baseResp as SendAuth.Resp
        wxBindRequest.urlType = 0
        wxBindRequest.addParamStringValue("code", resp.code)
        //通知服务端进行登录态绑定操作
        val manager = BaseHttpLogicManagerPortal.getInstance()
            .findByLogicManagerClass(PersonModuleManager::class.java) as IPersonModuleManager
        manager.dealWithWxAuth(wxBindRequest)
    }

    /**
     * 请求用户信息，可附带手机号和三方平台Id
     * phone是手机号
     * platformId是三方平台Id
     */
    override fun getUserInfo(
        phone: String?,
        platformId: String?,
        callback: IPersonModuleApi.IUserInfoCallback
    ) {
        val request = UserInfoRequest()
        // Phone and platform_id are each added only when non-empty. A phone also brings a
        // nationCode, which defaults to 86 when none is stored.
        if (!AppUtils2.isEmptySequence(phone)) {
            request.addParamStringValue("phone", phone)
            val nationCode = (MultiTargetHandler.sInstance.target as MMKV).decodeInt(
                "nationCode", 86
            )
            request.addParamIntValue("nationCode", nationCode)
        }
        if (!AppUtils2.isEmptySequence(platformId)) {
            request.addParamStringValue("platform_id", platformId)
        }
        val manager = BaseHttpLogicManagerPortal.getInstance()
            .findByLogicManagerClass(PersonModuleManager::class.java) as IPersonModuleManager
        manager.getUserInfo(request, callback)
    }

    /**
     * 查询设备列表
     */
    override fun queryAllDevice(runnable: Runnable?) {
        val request = DeviceListRequest()
        request.setmRequestMethod("GET")
        request.urlType = 0
        val params = HashMap<String, String>()
        //requestId
        val requestId = ToastUtils.getId()
        // Both values are sent as URL query parameters of the GET request, with the time as epoch
        // milliseconds in decimal.
        params["request_id"] = requestId
        //RequestTime
        params["request_time"] = System.currentTimeMillis().toString()
        request.urlParams = params
        val manager = BaseHttpLogicManagerPortal.getInstance()
            .findByLogicManagerClass(PersonModuleManager::class.java) as IPersonModuleManager
        // The guide flag defaults to false when unset. It is passed to DeviceLimitCallback
        // together with the caller's runnable, which may be null.
        val hasFinishedNewUserGuide = (MultiTargetHandler.sInstance.target as MMKV).decodeBool("new_user_guide_completed", false)
        manager.device(request, DeviceLimitCallback(runnable,hasFinishedNewUserGuide))
    }

    override fun cancelOrDeniedAuth(type: String) {
        val manager = BaseHttpLogicManagerPortal.getInstance()
            .findByLogicManagerClass(PersonModuleManager::class.java) as IPersonModuleManager
        // There is no local handling here; the type string is passed straight through to the
        // manager.
        manager.cancelOrDeniedAuth(type)
    }

    override fun toAccount(activity: Activity){
        // Navigation targets are host and path string pairs resolved by the Router;
        // toRewardPointCenter differs only in its path.
        Router.with(activity)
            .host("person_host")
            .path("account_activity")
            .navigate()
    }

    override fun toRewardPointCenter(activity: Activity) {
        Router.with(activity)
            .host("person_host")
            .path("reward_points_center_activity")
            .navigate()
    }

}
