/*
 * Declares the person module's operations for main-thread callers: user-type switching, WeChat
 * binding, user-info lookup and navigation to the account and reward screens. Callback2 returns
 * either the loaded AppData or an error code and message.
 */
package app.person.api

import android.app.Activity
import androidx.annotation.MainThread
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.dorrador.bigbang.ocr.person.model.AppData

@MainThread
interface PersonService {
    fun switchUserType(type: String)

    fun bindWechat(baseResp: BaseResp)

    fun getUserInfo(phone: String?, platformId: String?, callback: Callback2)

    fun openRewardCenter(activity: Activity)

    fun openAccount(activity: Activity)

    interface Callback2 {
        fun onUserInfo(appData: AppData)
        fun onError(code: Int, content: String)
    }
}
