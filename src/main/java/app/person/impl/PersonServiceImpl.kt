/*
 * Implements PersonService in two ways. Navigation goes through the component Router, and data
 * work is forwarded to the UserApi obtained from HttpLogicManagerPortal's PersonModuleManager.
 * Each data request is built as a UserInfoRequest or WxBindRequest, filled with string parameters
 * and handed to UserApi. Only the user-info lookup gives its result back, through the supplied
 * callback; binding and type switching return nothing to the caller.
 */
package app.person.impl

import android.app.Activity
import app.common.FileUtils
import app.http.HttpLogicManagerPortal
import app.person.api.PersonService
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.dorrador.bigbang.ocr.person.manager.PersonModuleManager
import com.dorrador.bigbang.ocr.person.protocol.UserInfoRequest
import com.dorrador.bigbang.ocr.person.protocol.WxBindRequest
import com.xiaojinzi.component.anno.ServiceAnno
import com.xiaojinzi.component.impl.Router
import person.data.api.UserApi

@ServiceAnno(PersonService::class)
class PersonServiceImpl: PersonService {
    override fun openAccount(activity: Activity) {
        Router.with(activity)
            .host("person_host")
            .path("account_activity")
            .navigate();
    }

    override fun openRewardCenter(activity: Activity) {
        Router.with(activity)
            .host("person_host")
            .path("reward_points_center_activity")
            .navigate();
    }

    override fun getUserInfo(phone: String?, platformId: String?, callback: PersonService.Callback2) {
        val userInfoRequest = UserInfoRequest()
        // Each parameter is added only when FileUtils.isEmpty says it is not empty, so the request
        // may carry phone, platform_id, both or neither.
        if (!FileUtils.isEmpty(phone)) {
            userInfoRequest.addParamStringValue("phone", phone)
        }
        if (!FileUtils.isEmpty(platformId)) {
            userInfoRequest.addParamStringValue("platform_id", platformId)
        }

        // The looked-up manager is cast to UserApi; if it does not implement that interface, the
        // cast throws ClassCastException.
        val userApi = HttpLogicManagerPortal.getInstance().getLogicManager(PersonModuleManager::class.java) as UserApi
        userApi.loadUserInfo(userInfoRequest, callback)
    }

    override fun bindWechat(baseResp: BaseResp) {
        val wxBindRequest = WxBindRequest()
        wxBindRequest.setmRequestMethod("POST")
        // The cast requires a SendAuth.Resp; any other BaseResp subtype throws ClassCastException
        // before a request is sent.
        val bindCode = (baseResp as SendAuth.Resp).code
        val urlType = 0
        wxBindRequest.urlType = urlType
        wxBindRequest.addParamStringValue("code", bindCode)

        val userApi = HttpLogicManagerPortal.getInstance().getLogicManager(PersonModuleManager::class.java) as UserApi
        userApi.bindWechat(wxBindRequest)
    }

    override fun switchUserType(type: String) {
        val userApi = HttpLogicManagerPortal.getInstance().getLogicManager(PersonModuleManager::class.java) as UserApi
        // The type string is passed to saveToken unchanged, with no check on its value.
        userApi.saveToken(type)
    }

}
