/*
 * Declares user-account operations on top of Releasable. Loading info and unbinding a phone report
 * back through callbacks, while saveToken and bindWechat take none.
 */
package person.data.api

import com.dorrador.bigbang.ocr.person.protocol.UnBindPhoneRequest
import com.dorrador.bigbang.ocr.person.protocol.UserInfoRequest
import com.dorrador.bigbang.ocr.person.protocol.WxBindRequest

import app.person.api.PersonService
import h.s.a.a.m1.net.callback.Releasable

interface UserApi : Releasable {

    fun loadUserInfo(request: UserInfoRequest, callback: PersonService.Callback2)

    fun saveToken(token: String?)

    fun unbindPhone(request: UnBindPhoneRequest, callback: UnbindCallback)

    fun bindWechat(request: WxBindRequest)

    /**
     * Both results carry a code and a message.
     */
    interface UnbindCallback {
        fun onSuccess(code: Int, msg: String)
        fun onError(code: Int, msg: String)
    }
}
