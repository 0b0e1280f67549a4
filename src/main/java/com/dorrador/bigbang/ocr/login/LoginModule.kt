/*
 * Implements the login service as a singleton. It turns caller arguments into protocol request
 * objects, adds shared values such as nationCode from the MMKV store behind MultiTargetHandler,
 * and hands each request to BusinessLoginManager.loginManager() with the caller's callback.
 * Signed-in state lives in three places that must change together: the stored user_login_status
 * flag, the cached hasLogin field, and the cached mUser backed by
 * BusinessLoginManager.UserManager(). Server account data (AppData) arrives through getUserConfig,
 * is merged into the local user by checkLogin, and is announced over EventBus, while logout and
 * account deletion clear stored keys and the local user.
 */
package com.dorrador.bigbang.ocr.login

import android.app.Activity
import app.util2.AppUtils
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.NonNull
import androidx.appcompat.app.AlertDialog
import app.countdown.CountDownTextTimer
import org.greenrobot.eventbus.EventBus
import app.result.ResultCallback
import app.resource.ThemeManager
import app.settings.MultiTargetHandler
import app.tasks.DialogActionListener
import app.tasks.DialogUtils
import app.ui2.LoadingDialogBuilder
import app.ui2.TipDialog
import app.util3.CommonUtils2
import com.google.gson.Gson
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mmkv.MMKV
import com.vivo.upgradelibrary.UpgradeConfigure
import com.vivo.upgradelibrary.UpgrageModleHelper
import com.vivo.upgradelibrary.common.interfaces.OnUpgradeQueryListener
import com.dorrador.bigbang.ocr.cloud_api.ICloudApi
import com.dorrador.bigbang.ocr.common.base.bean.LogoutWithInfoEvent
import com.dorrador.bigbang.ocr.common.base.manager.ActivityStackManager
import com.dorrador.bigbang.ocr.common.base.manager.DeviceIdManager
import com.dorrador.bigbang.ocr.common.ui.R
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.DeviceUtils
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.common.utils.ViewUtils2
import com.dorrador.bigbang.ocr.file.BusinessFileManager
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi
import com.dorrador.bigbang.ocr.login.bean.CheckUpdateBean
import com.dorrador.bigbang.ocr.login.bean.User
import com.dorrador.bigbang.ocr.login.protocol.AvatarUpdateRequest
import com.dorrador.bigbang.ocr.login.protocol.BindPhoneNumberRequest
import com.dorrador.bigbang.ocr.login.protocol.CheckLoginRequest
import com.dorrador.bigbang.ocr.login.protocol.CheckOralRequest
import com.dorrador.bigbang.ocr.login.protocol.CheckSkinRequest
import com.dorrador.bigbang.ocr.login.protocol.CheckUpdateRequest
import com.dorrador.bigbang.ocr.login.protocol.EMailLoginRequest
import com.dorrador.bigbang.ocr.login.protocol.GetInvitationCodeRequest
import com.dorrador.bigbang.ocr.login.protocol.NickNameUpdateRequest
import com.dorrador.bigbang.ocr.login.protocol.OneKeyLoginRequest
import com.dorrador.bigbang.ocr.login.protocol.PhoneNumberLoginRequest
import com.dorrador.bigbang.ocr.login.protocol.SetOralRequest
import com.dorrador.bigbang.ocr.login.protocol.WxLoginRequest
import com.dorrador.bigbang.ocr.login.utils.GoogleLoginLogic
import com.dorrador.bigbang.ocr.person.api.IPersonModuleApi
import com.dorrador.bigbang.ocr.person.model.AppData
import com.xiaojinzi.component.anno.ServiceAnno
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.service.ServiceManager
import java.util.HashMap
import java.util.Locale
import java.util.UUID
import events.AccountSwitchEvent
import cn.peldevo.commons.intent.CommonHelper

/**
 * Registered as the single ILoginModuleApi service, so the
 * ServiceManager.get(ILoginModuleApi::class.java) lookup in the companion's logout path reaches
 * this same instance and its cached fields.
 */
@ServiceAnno(value = [ILoginModuleApi::class], singleTon = true)
open class LoginModule : ILoginModuleApi {

    /**
     * Read once from storage when the instance is built. After that only setLogin updates it, and
     * checkLogin(o) relies on it. hasLogin() reads the stored flag directly instead, so the two
     * can differ when the flag is written by other code.
     */
    private var hasLogin: Boolean = (MultiTargetHandler.sInstance.target as MMKV).decodeBool(
           "user_login_status",
           false
    )

    /**
     * Nullable because the service lookup in init may return nothing. getUserConfig dereferences
     * it with !! once the user is logged in.
     */
    var iPersonModuleApi: IPersonModuleApi?

    var mUser: User? = null

    /**
     * Filled only by a successful getCheckUpdateConfig that returns a non-null list. A null result
     * or a failure leaves the previous list, or null, in place.
     */
    var checkUpdateBeanList: List<CheckUpdateBean>? = null

    /**
     * Single listener slot. A later setUserConfigCallback replaces the earlier one, and
     * getUserConfig notifies it with the fresh AppData after the local user has been saved.
     */
    private var mUserConfigCallback: ILoginModuleApi.IUserConfig? = null

    private var loadingDialog: TipDialog? = null

    var isToOtherLoginPage = false

    var isOpenAutoPage = false

    init {
        // Resolved once at construction, so any IPersonModuleApi registered after this module is
        // built is not picked up.
        iPersonModuleApi = ServiceManager.get(IPersonModuleApi::class.java)
    }

    private fun checkUpdate() {
        MultiTargetHandler.sInstance.putBoolean("is_need_update_version", false)
        val updateConfig = UpgradeConfigure.getConfigure(67108864)
        UpgrageModleHelper.getInstance().doQueryProgress(updateConfig,
            OnUpgradeQueryListener { appUpdateInfo ->
                if (appUpdateInfo.stat == 210) {
                    MultiTargetHandler.sInstance.putBoolean("is_need_update_version", true)
                    UpgrageModleHelper.getInstance().doDownloadProgress(appUpdateInfo)
                }
            }, null)
    }

    /**
     * Merges server account data into the local user table and caches the result in mUser. It
     * updates the user row that matches the uid, or inserts a new row when none exists.
     */
    override fun checkLogin(o: Any?) {
        // Gated on the cached field rather than the stored flag, so nothing is written while this
        // instance believes the user is logged out.
        if (!hasLogin) return
        // Any argument that is not an AppData, including null, ends the call silently.
        val appData =
			o as? AppData
                ?: return
        val userPhone = appData.userPhone
        val uid = appData.uid
        // A row cannot be matched or created without a uid, so a null or empty uid is ignored.
        if (uid == null || uid.isEmpty()) {
            return
        }
        // The existing row is looked up by uid, not by phone, so a phone change on the server
        // still updates the same local user.
        val tmp = BusinessLoginManager.UserManager().queryByUid(uid)
        var localUser = tmp

        if (localUser != null) {
            // Login time and status are reset only when the stored row was logged out (status 0).
            // A row that is already logged in keeps its original loginTime.
            if (localUser.loginStatus == 0) {
                localUser.loginTime = System.currentTimeMillis()
                localUser.loginStatus = 1
            }
            localUser.usedCloudSpace = appData.usedSpace
            localUser.totalCloudSpace = appData.totalSpace
            localUser.avatar = appData.avatar
            // Name and phone are overwritten only with non-empty server values, so an empty field
            // in AppData does not erase the stored nick or userName. The avatar, by contrast, is
            // always copied.
            if (!TextUtils.isEmpty(appData.userName)) localUser.nick = appData.userName
            if (!TextUtils.isEmpty(appData.userPhone)) localUser.userName = appData.userPhone
            localUser.uid = appData.uid
            // On the test channel the sync setting is forced to 3 whatever the server sends.
            // Otherwise the server's syncType is passed through convertToOnlyWifiSync.
            if (AppUtils2.isTestChannel()) {
                localUser.convertToOnlyWifiSync(3)
            }else{
				localUser.convertToOnlyWifiSync(appData.syncType)
			}
            localUser.userType = appData.userType
            localUser.endTime = appData.endTime
            localUser.renewalStatus = appData.renewalStatus
            localUser.vipStorage = appData.vipStorage
            localUser.nextPayTime = appData.nextPayTime
            localUser.nextPayPrice = appData.nextPayPrice
            localUser.email = appData.email
            localUser.subscribePayType = appData.subscribePayType
            localUser.currency = appData.currency

            // mUser is set before the database update, so getUserInfo returns the merged values
            // even while the row write is still in progress.
            mUser = localUser
            BusinessLoginManager.UserManager().update(localUser)
        } else {
            // New rows start with fresh counters: syncTime 0, integral 0 and autoPost 1. Unlike
            // the update branch, name and phone are copied as given, even when empty.
            localUser = User()
            localUser.nick = appData.userName
            localUser.avatar = appData.avatar
            localUser.loginTime = System.currentTimeMillis()
            localUser.loginStatus = 1
            localUser.syncTime = 0
            localUser.integral = 0
            localUser.usedCloudSpace = appData.usedSpace
            localUser.totalCloudSpace = appData.totalSpace
            localUser.userName = userPhone
            localUser.uid = uid
            localUser.autoPost = 1
            if (AppUtils2.isTestChannel()) {
                localUser.convertToOnlyWifiSync(3)
            }else{
				localUser.convertToOnlyWifiSync(appData.syncType)
			}
			localUser.userType = appData.userType
            localUser.endTime = appData.endTime
            localUser.renewalStatus = appData.renewalStatus
            localUser.vipStorage = appData.vipStorage
            localUser.nextPayTime = appData.nextPayTime
            localUser.nextPayPrice = appData.nextPayPrice
            localUser.email = appData.email
            localUser.subscribePayType = appData.subscribePayType
            localUser.currency = appData.currency
            mUser = localUser
            // An insert, not an update, so this branch depends on queryByUid having found no row
            // for this uid.
            BusinessLoginManager.UserManager().insert(localUser)
        }
    }

    /**
     * With showRightNow true, the dialog is shown about 300 ms later on the main thread. Otherwise
     * only the show_reached_device_limit_dialog flag is stored, for the dialog to be shown at a
     * later time.
     */
    override fun showDeviceReachedLimitDialog(showRightNow: Boolean) {
        if (showRightNow) {
            val r = Runnable {
                // The top activity is read when the runnable runs, not when it is posted, so the
                // dialog attaches to whatever screen is on top after the delay. Nothing is shown
                // if that activity is gone or destroyed.
                val activity = ActivityStackManager.getInstance().top()
                if (activity != null && !activity.isDestroyed) {
                    LoginModule.showDeviceReachedLimitDialog(activity)
                }
            }
            Handler(Looper.getMainLooper()).postDelayed(r, 300)
        } else {
            MultiTargetHandler.sInstance.putBoolean(
                "show_reached_device_limit_dialog",
                true
            )
        }
    }

    /**
     * Opens the login page with the third-party entries visible, then runs action straight away.
     * It does not wait for navigation or for any login result.
     */
    override fun toLogin(context: Context, action: Runnable) {
        otherLoginPage(true, context)
        action.run()
    }

    /**
     * Same as the two-argument form, except the third-party entries are hidden. Both runnables run
     * in order right after navigation is requested, again without waiting for a login outcome.
     */
    override fun toLogin(context: Context, action: Runnable, actionLogin: Runnable) {
        otherLoginPage(false, context)
        action.run()
        actionLogin.run()
    }

    override fun checkUpdate(context: Context, mode: Int, result: Runnable?) {
        result?.run()
    }

    /**
     * Sends the phone together with the stored nationCode, which defaults to 86 when none has been
     * saved. getUserConfig overwrites that value whenever the server supplies a code other than
     * -1.
     */
    override fun checkLogin(phone: String, callback: ILoginModuleApi.ICheckLoginCallback) {
        val request = CheckLoginRequest()
        request.addParamStringValue("phone", phone)
        val nationCode = (MultiTargetHandler.sInstance.target as MMKV).decodeInt("nationCode", 86)
        request.addParamIntValue("nationCode", nationCode)
        BusinessLoginManager.loginManager().checkLogin(request, callback)
    }

    private fun hideLoading() {
        ThreadUtils.runOnUiThread {
            if (loadingDialog != null && loadingDialog!!.isShowing) {
                loadingDialog!!.dismiss()
            }
        }
    }

    private fun initLoadingDialog(context: Context) {
        ThreadUtils.runOnUiThread {
            val builder = LoadingDialogBuilder(context)
            builder.cancelable = false
            builder.canceledOnTouchOutside = false
            loadingDialog = builder.build()
        }
    }

    private fun showLoading() {
        ThreadUtils.runOnUiThread {
            if (loadingDialog != null && !loadingDialog!!.isShowing) {
                loadingDialog!!.show()
            }
        }
    }

    /**
     * Each identifier is optional: phone, platform_id and msm_code are added only when non-empty.
     * nationCode goes with the phone only, so a removal by platform_id alone carries no nation
     * code.
     */
    override fun accountRemove(phone: String, platformId: String, msmCode: String, callback: ILoginModuleApi.IAccountRemoveCallback) {
         val request  = PhoneNumberLoginRequest()
        request.urlType = 3
        if (!AppUtils2.isEmptySequence(phone))  {
            request.addParamStringValue("phone", phone)
            val nationCode = (MultiTargetHandler.sInstance.target as MMKV).decodeInt("nationCode", 86)
            request.addParamIntValue("nationCode", nationCode)
        }

        if (!AppUtils2.isEmptySequence(platformId)) {
            request.addParamStringValue("platform_id", platformId)
        }

        if (!AppUtils2.isEmptySequence(msmCode)) {
            request.addParamStringValue("msm_code", msmCode)
        }

        // Cloud data is removed before the removal request is sent and whatever its outcome. The
        // !! assumes an ICloudApi service is registered.
        ServiceManager.get(ICloudApi::class.java)!!.removeCloudDataForTest()
        BusinessLoginManager.loginManager().accountRemove(request,callback)
    }

    /**
     * Binding always sends both phone and code, even when empty, unlike the optional parameters in
     * the removal and oral requests.
     */
    override fun bindPhoneNumber(phone: String, code: String, callback: ILoginModuleApi.IBindPhoneNumberCallback) {
        val request  = BindPhoneNumberRequest()
        request.urlType = 1
        request.addParamStringValue("phone", phone)
        request.addParamStringValue("code", code)
        BusinessLoginManager.loginManager().bindPhoneNumber(request,callback)
    }

    /**
     * Builds the same optional phone/nationCode/platform_id parameter set as accountRemove, minus
     * the SMS code.
     */
    override fun checkOral(phone: String, platformId: String, callback: ILoginModuleApi.ICheckOralCallback) {
        val request = CheckOralRequest()
        if (!AppUtils2.isEmptySequence(phone))  {
            request.addParamStringValue("phone", phone)
            val nationCode = (MultiTargetHandler.sInstance.target as MMKV).decodeInt("nationCode", 86)
            request.addParamIntValue("nationCode", nationCode)
        }
        if (!AppUtils2.isEmptySequence(platformId)) {
            request.addParamStringValue("platform_id", platformId)
        }
        BusinessLoginManager.loginManager().checkOral(request,callback)
    }

    /**
     * Same parameter rules as checkOral. Only the request type and the manager call differ.
     */
    override fun checkSkin(phone: String, platformId: String, callback: ILoginModuleApi.ICheckSkinCallback) {
        val request = CheckSkinRequest()
        if (!AppUtils2.isEmptySequence(phone))  {
            request.addParamStringValue("phone", phone)
            val nationCode = (MultiTargetHandler.sInstance.target as MMKV).decodeInt("nationCode", 86)
            request.addParamIntValue("nationCode", nationCode)
        }
        if (!AppUtils2.isEmptySequence(platformId)) {
            request.addParamStringValue("platform_id", platformId)
        }
        BusinessLoginManager.loginManager().checkSkin(request,callback)
    }

    override fun cancelGoogleLogin(context: Context) {
        GoogleLoginLogic.clearGoogleLogin(context)
    }

    /**
     * Forwards only the key. Any clean-up of the pending authorization is handled by the login
     * manager.
     */
    override fun cancelOrDeniedAuth(authKey: String) {
        BusinessLoginManager.loginManager().cancelOrDeniedAuth(authKey)
    }

    /**
     * Clears the stored account state and removes the current local user.
     */
    fun checkLoginOut() {
        // The in-memory uid is cleared first, so requests built afterwards, such as modifyAvatar
        // and modifyNickName, no longer carry the old account's uid.
        DeviceIdManager.currentUid = ""
        MultiTargetHandler.sInstance.removeKey("phone")
        MultiTargetHandler.sInstance.removeKey("nationCode")
        MultiTargetHandler.sInstance.removeKey("uid")
        MultiTargetHandler.sInstance.removeKey("openid")
        MultiTargetHandler.sInstance.removeKey("invitation_code")
        MultiTargetHandler.sInstance.removeKey("is_from_home_page_verify")
        MultiTargetHandler.sInstance.removeKey("is_oral_correction_share")
        MultiTargetHandler.sInstance.removeKey("has_renewal")
        MultiTargetHandler.sInstance.putBoolean(
            "first_show_donate_cloud",
            true
        )
        // A fresh random device_id is written on every logout, so the next session reports a new
        // device id. deleteAccount does not do this.
        MultiTargetHandler.sInstance.putString("device_id", UUID.randomUUID().toString())
        (MultiTargetHandler.sInstance.target as MMKV).encode(
            "settings_cloud_sync",
            true
        )
        MultiTargetHandler.sInstance.putBoolean("settings_wifi_auto_upload", false)
        // The current user is fetched before mUser is cleared, because that row is still needed to
        // mark it logged out and delete it below.
        val curUser = BusinessLoginManager.UserManager().queryCurUser()
        MultiTargetHandler.sInstance.putString("uid", "")
        mUser = null
        // With no current user in the table, logout ends here, after the stored keys and cache
        // have already been cleared.
        curUser ?: return
        // The status is set to 0 just before the row is deleted.
        curUser.loginStatus = 0
        BusinessLoginManager.UserManager().delete(curUser)
    }

    /**
     * The cast assumes the response is a SendAuth.Resp and fails on any other BaseResp. Its auth
     * code is posted with this device's unique id.
     */
    override fun dealWithWxAuth(resp: BaseResp) {
        val request = WxLoginRequest()
        request.setmRequestMethod("POST")
        val res = resp as SendAuth.Resp
        request.urlType = 3
        request.addParamStringValue("code", res.code)
        request.addParamStringValue("current_device", DeviceUtils.getUniqueDeviceId())
        BusinessLoginManager.loginManager().dealWithWxAuth(request)
    }

    /**
     * Wipes the account locally. The login flag is cleared first, then the user's files under its
     * root directory, its operation flow, folders and scan files, the user row, both tokens and
     * the same stored keys that logout removes.
     */
    override fun deleteAccount() {
        MultiTargetHandler.sInstance.putBoolean("user_login_status", false)
        val user = mUser
        // The uid comes from the cached mUser, so this relies on a user having been loaded,
        // through getUserInfo, setUserInfo or checkLogin, before the call.
        val uid = user!!.uid
        val rootPath: String = CommonUtils2.getFileContentsManager().getRootDir(uid)
        // The trailing slash makes the delete target the directory path itself.
        AppUtils2.deleteFileByPath("$rootPath/")
        // The file managers are cleared while the current user row still exists, before
        // deleteCurUser removes it.
        BusinessFileManager.operationFlowManager().clearCurUserOperationFlow()
        BusinessFileManager.folderManager().clearCurUserFolder()
        BusinessFileManager.pictureManager().clearCurUserScanFile()
        BusinessLoginManager.UserManager().deleteCurUser()
        DeviceIdManager.currentUid = ""
        // Unlike checkLoginOut, account deletion also blanks the access and refresh tokens but
        // keeps the existing device_id.
        MultiTargetHandler.sInstance.putString("app_access_token", "")
        MultiTargetHandler.sInstance.putString("app_refresh_token", "")
        mUser = null
        MultiTargetHandler.sInstance.removeKey("phone")
        MultiTargetHandler.sInstance.removeKey("nationCode")
        MultiTargetHandler.sInstance.removeKey("uid")
        MultiTargetHandler.sInstance.removeKey("openid")
        MultiTargetHandler.sInstance.removeKey("invitation_code")
        MultiTargetHandler.sInstance.removeKey("is_from_home_page_verify")
        MultiTargetHandler.sInstance.removeKey("is_oral_correction_share")
        MultiTargetHandler.sInstance.removeKey("has_renewal")
        (MultiTargetHandler.sInstance.target as MMKV).encode(
            "settings_cloud_sync",
            true
        )
        MultiTargetHandler.sInstance.putBoolean("settings_wifi_auto_upload", false)
        MultiTargetHandler.sInstance.putBoolean(
            "first_show_donate_cloud",
            true
        )
    }

    /**
     * The verification code is added only when non-empty. The email itself is not sent, so the
     * server must identify the account from the session.
     */
    override fun eMailAccountRemove(code: String, callback: ILoginModuleApi.IAccountRemoveCallback) {
        val request = EMailLoginRequest()
        request.urlType = 6
        if (!TextUtils.isEmpty(code))  {
            request.addParamStringValue("code", code)
        }

        BusinessLoginManager.loginManager().eMailAccountRemove(request,callback)
    }

    /**
     * Email and password are always sent as given. Any empty-field validation has to happen before
     * this call.
     */
    override fun eMailLogin(email: String, password: String, callback: ILoginModuleApi.IEMailLoginCallback) {
		val request = EMailLoginRequest()
		request.urlType = 4
		request.addParamStringValue("email", email)
		request.addParamStringValue("password", password)
		BusinessLoginManager.loginManager().eMailLogin(request, callback)
    }

    /**
     * The nation value follows the channel: the test channel registers as Overseas and every other
     * channel as China. The same rule is used by oneKeyLogin and phoneNumberLogin.
     */
    override fun eMailRegister(
		email: String,
		password: String,
		code: String,
		callback: ILoginModuleApi.IEMailRegisterCallback,
	) {
		val request = EMailLoginRequest()
		request.urlType = 1
		request.addParamStringValue("email", email)
		request.addParamStringValue("password", password)
		request.addParamStringValue("code", code)
		request.addParamStringValue("nation", if (AppUtils2.isTestChannel()) "Overseas" else "China")
		BusinessLoginManager.loginManager().eMailRegister(request, callback)
    }

    /**
     * Fire-and-forget fetch. The result only shows up later in checkUpdateBeanList, and callers
     * get no signal when it arrives.
     */
    override fun getCheckUpdateConfig() {
        val request  = CheckUpdateRequest()
        BusinessLoginManager.loginManager().checkUpdate(request,object : ILoginModuleApi.ICheckUpdateCallback {
            override fun onFailure(code: Int, content: String) {
                StringBuilder("getCheckUpdateConfig fail code = ").append(code).append(", content = ").append(content)
            }

            override fun onSuccess(data: List<CheckUpdateBean>?) {
				if (data != null) {
					checkUpdateBeanList = data
				}
            }
        })
    }

    /**
     * Returns true only when poster_ready is stored as true and check_update_switch equals 1. For
     * example, poster_ready false with switch 1 gives false, and poster_ready true with switch 2
     * also gives false.
     */
    override fun getCheckUpdateSwitch(): Boolean {
        val is_ready = (MultiTargetHandler.sInstance.target as MMKV).decodeBool("poster_ready", false)
        val check_update_switch = (MultiTargetHandler.sInstance.target as MMKV).decodeInt(
            "check_update_switch",
            0
        )
        val is_switch : Boolean = if (is_ready) {
             check_update_switch==1
        } else {
            false
        }
        return is_switch
    }

    /**
     * Shares BindPhoneNumberRequest with bindPhoneNumber and only changes urlType. No nationCode
     * is sent here, unlike getCodeWithPhoneNumberLogin.
     */
    override fun getCode(phone: String, callback: ILoginModuleApi.IVerificationCodeCallback) {
        val request  = BindPhoneNumberRequest()
		request.urlType = 0
		request.addParamStringValue("phone", phone)
		BusinessLoginManager.loginManager().getCode(request,callback)
    }

    /**
     * type is passed through unchanged and selects which email code the server sends. The same
     * urlType is used for every type.
     */
    override fun getCodeWithEMailLogin(
		email: String,
		type: Int,
		callback: ILoginModuleApi.IEMailVerificationCodeLoginCallback,
	) {
		val request = EMailLoginRequest()
		request.urlType = 0
		request.addParamIntValue("type", type)
		request.addParamStringValue("email", email)
		BusinessLoginManager.loginManager().getCodeWithEMailLogin(request, callback)
    }

    /**
     * Phone login codes always include the stored nationCode, defaulting to 86, so a saved nation
     * code changes which number the code goes to.
     */
    override fun getCodeWithPhoneNumberLogin(
		phone: String,
		callback: ILoginModuleApi.IVerificationCodeLoginCallback,
	) {
		val request = PhoneNumberLoginRequest()
		request.urlType = 0
		request.addParamStringValue("phone", phone)
		val nationCode = (MultiTargetHandler.sInstance.target as MMKV).decodeInt("nationCode", 86)
		request.addParamIntValue("nationCode", nationCode)
		BusinessLoginManager.loginManager().getCodeWithPhoneNumberLogin(request, callback)
    }

    /**
     * Same optional phone/nationCode/platform_id rules as checkOral.
     */
    override fun getInvitationCode(
		phone: String,
		platformId: String,
		callback: ILoginModuleApi.IGetInvitationCodeCallback,
	) {
		val request = GetInvitationCodeRequest()
		if (!AppUtils2.isEmptySequence(phone)) {
			request.addParamStringValue("phone", phone)
			val nationCode = (MultiTargetHandler.sInstance.target as MMKV).decodeInt("nationCode", 86)
			request.addParamIntValue("nationCode", nationCode)
		}
		if (!AppUtils2.isEmptySequence(platformId)) {
			request.addParamStringValue("platform_id", platformId)
		}
		BusinessLoginManager.loginManager().getInvitationCode(request, callback)
    }

    /**
     * The request time is recorded before the login check, so it is updated even when the user is
     * logged out and no request is made.
     */
    override fun getUserConfig(context: Context) {
        MultiTargetHandler.sInstance.putLong(System.currentTimeMillis(), "getUserInfo_time")
        // Uses the stored flag, not the cached field. The stored phone, openid and uid fall back
        // to empty strings when absent.
        if (hasLogin()) {
            val phone = (MultiTargetHandler.sInstance.target as MMKV).decodeString("phone", "")
            val openId = (MultiTargetHandler.sInstance.target as MMKV).decodeString("openid", "")
            val uid = (MultiTargetHandler.sInstance.target as MMKV).decodeString("uid", "")
            iPersonModuleApi!!.getUserInfo(phone, openId, object : IPersonModuleApi.IUserInfoCallback {
                override fun onFailure(code: Int, content: String) {
                    StringBuilder("getUserInfo-->onFailure--> code :").append(code)
                    // 50004: account error, 50011: login lost on this device
                    if (code == 50004) {
                        // Posting LogoutWithInfoEvent leaves the actual logout to its subscriber.
                        // This callback does not clear any state itself.
                        EventBus.getDefault().post(LogoutWithInfoEvent(
                                AppUtils2.getStringRes(com.dorrador.bigbang.ocr.resource.R.string.person_account_error)))
                    } else if (code == 50011) {
                        // The forced-unbind dialog is shown on the context given to getUserConfig,
                        // so that context must still be usable when the failure arrives.
                        showLoginLimitDialog(context, AppUtils2.getStringRes(com.dorrador.bigbang.ocr.resource.R.string.person_login_lost))
                    }
                }


                override fun onSuccess(data: AppData) {
                    // The raw AppData is saved as JSON first, so a later read of _login_data sees
                    // the newest server response even if the steps below fail.
                    MultiTargetHandler.sInstance.putString(
                        "_login_data",
                        Gson().toJson(data)
                    )

                    DeviceIdManager.updateUid(data.uid)
                    MultiTargetHandler.sInstance.putString(
                        "invitation_code",
                        data.invitationCode
                    )
                    // -1 means the server sent no nation code, and the stored one is kept. Any
                    // other value replaces the nationCode used by the phone requests.
                    if (data.nationCodeValue != -1) {
                        MultiTargetHandler.sInstance.putInt("nationCode", data.nationCodeValue)
                    }
                    // The local user row is merged before any event or callback fires, so
                    // listeners calling getUserInfo see the updated user.
                    checkLogin(data)
                    // Two events are posted: the plain "login" string first, then
                    // AccountSwitchEvent after the registered callback has run.
                    EventBus.getDefault().post("login")
                    mUserConfigCallback?.onResult(data)
                    EventBus.getDefault().post(AccountSwitchEvent(data))
                }

            })
        }
    }


    /**
     * Loads lazily from the user table. If no current user exists, mUser stays null and the table
     * is queried again on the next call.
     */
    override fun getUserInfo(): User? {
        if (mUser == null) {
            mUser = BusinessLoginManager.UserManager().queryCurUser()
        }
        return mUser
    }

    /**
     * Always reads the table and never touches the mUser cache.
     */
    override fun getUserInfoByUid(uid: String?): User? {
        return BusinessLoginManager.UserManager().queryByUid(uid)
    }

    override fun hasLogin(): Boolean {
       return (MultiTargetHandler.sInstance.target as MMKV).decodeBool("user_login_status", false)
    }

    /**
     * Does nothing when no user is cached. Otherwise it saves the invitation code on the cached
     * user and writes that row back.
     */
    override fun invite(icode: String?) {
        val user = mUser ?: return
        user.icode = icode
        BusinessFileManager.UserManager().update(user)
    }

    /**
     * Sends a request with no parameters. Local state is left alone here; clearing it is done
     * through setLogin(false).
     */
    override fun logout(callback: ILoginModuleApi.ILogoutCallback) {
        val phoneNumberLoginRequest = PhoneNumberLoginRequest()
        phoneNumberLoginRequest.urlType = 2

        BusinessLoginManager.loginManager().logout(phoneNumberLoginRequest,callback)
    }

    /**
     * The uid is always sent, taken from DeviceIdManager.currentUid. It is empty after logout, and
     * the avatar is added only when non-empty.
     */
    override fun modifyAvatar(avatar: String, callback: ILoginModuleApi.IModifyCallback) {
        val request  = AvatarUpdateRequest()
        request.addParamStringValue("uid", DeviceIdManager.currentUid)
        if (!AppUtils2.isEmptySequence(avatar)) {

            request.addParamStringValue("avatar", avatar)
        }

        BusinessLoginManager.loginManager().updateAvatar(request, callback)
    }

    /**
     * Same rules as modifyAvatar: the current uid is always sent, and the nickname only when
     * non-empty.
     */
    override fun modifyNickName(nickname: String, callback: ILoginModuleApi.IModifyCallback) {
        val request = NickNameUpdateRequest()
        request.addParamStringValue("uid", DeviceIdManager.currentUid)
        if (!AppUtils2.isEmptySequence(nickname)) {

            request.addParamStringValue("nickname", nickname)
        }

        BusinessLoginManager.loginManager().updateNickName(request, callback)
    }

    /**
     * The caller's map entries are added first. A nation key in the map is then overwritten or
     * duplicated by the channel-based value, depending on how addParamStringValue treats existing
     * keys.
     */
    override fun oneKeyLogin(map: HashMap<String, String>, callback: ILoginModuleApi.IOneKeyLoginCallback) {
        val request  = OneKeyLoginRequest()
		request.addParamMapValue(map)
		request.addParamStringValue("nation", if (AppUtils2.isTestChannel()) "Overseas" else "China")

		BusinessLoginManager.loginManager().oneKeyLogin(request,callback)
    }

    /**
     * Opens the login dialog page, optionally showing the third-party login entries.
     */
    fun otherLoginPage(isShow: Boolean, context: Context?) {
        // A null context means no page is opened and no error is raised.
        if (context != null) {
            Router.with(context)
                .host("Router")
                .path("login_dialog_activity")
                .putBoolean("visibility_third_login", isShow)
                .forward()
        }
    }

    /**
     * Login sends the invitation code unconditionally, even when empty. nation and nationCode
     * follow the same channel and storage rules as the other phone requests.
     */
    override fun phoneNumberLogin(phone: String, code: String, invitationCode: String, callback: ILoginModuleApi.IPhoneNumberLoginCallback) {
		val request = PhoneNumberLoginRequest()
		request.urlType = 1
		request.addParamStringValue("phone", phone)
		request.addParamStringValue("code", code)
		request.addParamStringValue("invitation_code", invitationCode)
		request.addParamStringValue("nation", if (AppUtils2.isTestChannel()) "Overseas" else "China")
		val nationCode = (MultiTargetHandler.sInstance.target as MMKV).decodeInt("nationCode", 86)
		request.addParamIntValue("nationCode", nationCode)
		BusinessLoginManager.loginManager().phoneNumberLogin(request, callback)
    }

    /**
     * Opens the same login page as otherLoginPage, but sets refresh_hint instead of the
     * third-party visibility flag.
     */
    override fun refreshLogin(context: Context) {
        Router.with(context)
            .host("Router")
            .path("login_dialog_activity")
            .putBoolean("refresh_hint", true)
            .forward()
    }

    override fun refreshToken(loginCallback: ResultCallback) {
        BusinessLoginManager.loginManager().refreshToken(loginCallback)
    }

    /**
     * Order matters: the stored flag is written first, and on logout checkLoginOut clears keys and
     * the local user before the cached field flips. The field and storage end up in agreement
     * either way.
     */
    override fun setLogin(isLogin: Boolean) {
        MultiTargetHandler.sInstance.putBoolean("user_login_status", isLogin)
        if (!isLogin) {
            checkLoginOut()
        }
        hasLogin = isLogin
    }

    /**
     * Same optional phone/nationCode/platform_id rules as checkOral and checkSkin.
     */
    override fun setOral(phone: String, platformId: String, callback: ILoginModuleApi.ISetOralCallback) {
        val request = SetOralRequest()
        if (!AppUtils2.isEmptySequence(phone))  {
            request.addParamStringValue("phone", phone)
            val nationCode = (MultiTargetHandler.sInstance.target as MMKV).decodeInt("nationCode", 86)
            request.addParamIntValue("nationCode", nationCode)
        }
        if (!AppUtils2.isEmptySequence(platformId)) {
            request.addParamStringValue("platform_id", platformId)
        }
        BusinessLoginManager.loginManager().setOral(request,callback)
    }

    override fun setUserConfigCallback(callback: ILoginModuleApi.IUserConfig) {
        mUserConfigCallback = callback
    }

    /**
     * The cache is replaced before the row is written, and the given user is persisted with
     * update, so it is expected to exist in the table already.
     */
    override fun setUserInfo(@NonNull user: User) {
        mUser = user


        // Runs only on the first call after install (is_first_login missing or true). It records
        // once whether the device locale's country is CN, so a device set to a CN locale stores
        // is_china_version true for good.
        if ((MultiTargetHandler.sInstance.target as MMKV).decodeBool("is_first_login", true)) {
            MultiTargetHandler.sInstance.putBoolean("is_first_login", false)
            MultiTargetHandler.sInstance.putBoolean(
                "is_china_version",
                "CN" == Locale.getDefault().country
            )
        }
        val onlyWifiSync = user.onlyWifiSync
        BusinessLoginManager.UserManager().update(user)
    }

    /**
     * Phone and invitation code are each optional. Unlike the login requests, no nationCode is
     * sent.
     */
    override fun submitInvitationCode(
		phone: String,
		invitationCode: String,
		callback: ILoginModuleApi.ISubmitInvitationCodeCallback,
	) {
		val request = PhoneNumberLoginRequest()
		request.urlType = 4
		if (!AppUtils2.isEmptySequence(phone)) {
			request.addParamStringValue("phone", phone)
		}

		if (!AppUtils2.isEmptySequence(invitationCode)) {
			request.addParamStringValue("invitation_code", invitationCode)
		}
		BusinessLoginManager.loginManager().submitInvitationCode(request, callback)
    }

    /**
     * Builds a User from AppData the same way checkLogin's insert branch does, but neither saves
     * it nor assigns mUser. It returns null for a non-AppData argument or a null or empty uid.
     */
    override fun switchAppData(o: Any?) : User? {
        val appData =  o as? AppData ?: return null
        val userPhone = appData.userPhone
        val uid = appData.uid
        if (uid == null || uid.isEmpty()) {
            return null
        }
        return User().apply {
            nick = appData.userName
            avatar = appData.avatar
            loginTime = System.currentTimeMillis()
            loginStatus = 1
            syncTime = 0
            integral = 0
            usedCloudSpace = appData.usedSpace
            totalCloudSpace = appData.totalSpace
            userName = userPhone
            // this.uid is needed because the local val uid shadows the property inside apply.
            this.uid = uid
            autoPost = 1
            if (AppUtils2.isTestChannel()) {
                convertToOnlyWifiSync(3)
            }else{
                convertToOnlyWifiSync(appData.syncType)
            }
             userType = appData.userType
            endTime = appData.endTime
            renewalStatus = appData.renewalStatus
            vipStorage = appData.vipStorage
            nextPayTime = appData.nextPayTime
            nextPayPrice = appData.nextPayPrice
            email = appData.email
            subscribePayType = appData.subscribePayType
            currency = appData.currency

        }

    }

    /**
     * A single-method fun interface, so Kotlin callers can pass a lambda where a cancel hook is
     * expected.
     */
    fun interface OnCancelCallback {
        fun callback()
    }

    companion object {

        /**
         * The three short overloads fill the missing message and/or cancel callback with null and
         * delegate to the four-argument form.
         */
        @JvmStatic
        fun showLoginLimitDialog(context: Context) {
            showLoginLimitDialog(context, null, null)
        }

        @JvmStatic
        fun showLoginLimitDialog(context: Context, onCancelCallback: OnCancelCallback?) {
            showLoginLimitDialog(context, null, onCancelCallback)
        }

        @JvmStatic
        fun showLoginLimitDialog(context: Context, msg: String?) {
            showLoginLimitDialog(context, msg, null)
        }

        /**
         * Shows the non-cancelable dialog telling the user the login was forcibly unbound,
         * offering to open device management or to log out.
         */
        @JvmStatic
        fun showLoginLimitDialog(
            context: Context,
            msg: String?,
            onCancelCallback: OnCancelCallback?
        ) {
            // The flag is set before the dialog is built, and only the cancel button below clears
            // it. Choosing device management leaves it true.
            MultiTargetHandler.sInstance.putBoolean(
                "show_device_limit_dialog",
                true
            )
            val title: String? = AppUtils2.getStringRes(com.dorrador.bigbang.ocr.resource.R.string.force_unbind_reminder_title)
            val content: String? = AppUtils2.getStringRes(
                com.dorrador.bigbang.ocr.resource.R.string.force_unbind_reminder_content
            )
            val positive: String? = AppUtils2.getStringRes(com.dorrador.bigbang.ocr.resource.R.string.go_device_management)
            val cancel: String? = AppUtils2.getStringRes(com.dorrador.bigbang.ocr.resource.R.string.cancel_login)
            DialogUtils.showBottomDialog(context, title, content, positive, cancel,
                View.OnClickListener {
                    // true marks the device list as opened from this login-limit reminder.
                    routerToDeviceManagement(
                        context,
                        true
                    )
                },
                View.OnClickListener {
                    // The cancel path clears the dialog flag, blanks both tokens, then calls
                    // setLogin(false) through the service. That stores the logged-out flag, runs
                    // checkLoginOut and updates the cached field.
                    MultiTargetHandler.sInstance.putBoolean(
                        "show_device_limit_dialog",
                        false
                    )
                    val loginModuleApi = ServiceManager.get(ILoginModuleApi::class.java)
                    MultiTargetHandler.sInstance.putString(
                        "app_access_token",
                        ""
                    )
                    MultiTargetHandler.sInstance.putString(
                        "app_refresh_token",
                        ""
                    )
                    // The safe call means that if no ILoginModuleApi is registered, the tokens are
                    // still cleared but the login flag and local user stay as they were.
                    loginModuleApi?.setLogin(false)
                }
                , false)
        }

        /**
         * Shows a bottom dialog telling the user the device limit has been reached.
         */
        @JvmStatic
        fun showDeviceReachedLimitDialog(context: Context) {
            // Builds the dialog by hand from dialog_common_alert instead of DialogUtils, so it can
            // theme the positive button and run a countdown on the negative one.
            val title: String? = AppUtils2.getStringRes(com.dorrador.bigbang.ocr.resource.R.string.important_reminder)
            val content: String? = AppUtils2.getStringRes(
                com.dorrador.bigbang.ocr.resource.R.string.unbind_reminder_content
            )
            val positive: String? = AppUtils2.getStringRes(com.dorrador.bigbang.ocr.resource.R.string.go_device_management)
            val negative: String? = AppUtils2.getStringRes(com.dorrador.bigbang.ocr.resource.R.string.i_know)
            val positiveListener = View.OnClickListener {
                routerToDeviceManagement(
                    context,
                    false
                )
            }
            // The acknowledge button has an empty listener. Dismissal is left to
            // DialogActionListener, which also receives the dialog.
            val negativeListener = View.OnClickListener {
            }
            // Each text view is shown only when its string is non-empty, so a missing resource
            // string hides that part instead of leaving a blank row.
            val view = LayoutInflater.from(context).inflate(R.layout.dialog_common_alert, null)
            val titleView = view.findViewById<TextView>(R.id.title)
            if (!TextUtils.isEmpty(title)) {
                titleView.visibility = View.VISIBLE
                titleView.text = title
            } else {
                titleView.visibility = View.GONE
            }
            val contentView = view.findViewById<TextView>(R.id.content)
            if (!TextUtils.isEmpty(content)) {
                // long content is left aligned, short content centered
                if (content!!.length > 13) {
                    contentView.gravity = Gravity.LEFT
                } else {
                    contentView.gravity = Gravity.CENTER
                }
                contentView.visibility = View.VISIBLE
                contentView.text = content
            } else {
                contentView.visibility = View.GONE
            }
            val checkboxLayout = view.findViewById<LinearLayout>(R.id.checkbox_layout)
            TextUtils.isEmpty(null)
            checkboxLayout.visibility = View.GONE
            // The dialog is created before the buttons are wired, because each
            // DialogActionListener needs the dialog instance.
            val dialog: AlertDialog = CommonHelper.showDialog(AlertDialog.Builder(context, R.style.dialog_style), false, view)
            val positiveView = view.findViewById<TextView>(R.id.positive)
            val negativeView = view.findViewById<TextView>(R.id.negative)
            if (!TextUtils.isEmpty(positive)) {
                positiveView.visibility = View.VISIBLE
                positiveView.background = ThemeManager.getInstance().getDrawable(R.drawable.priamary_btn_bg)
                positiveView.setTextColor(ThemeManager.getInstance().getColor(R.color.text_main_color))
                positiveView.text = positive
                // 1 marks the positive action and 2 the negative action for DialogActionListener.
                positiveView.setOnClickListener(DialogActionListener(positiveListener, dialog, 1))
            } else {
                // When only one button remains, the other is taken out of the weight layout and
                // sized from half the common dialog width, so it does not stretch across the whole
                // row.
                positiveView.visibility = View.GONE
                (negativeView.layoutParams as LinearLayout.LayoutParams).weight = 0.0f
                ViewUtils2.setViewSize(
                    -2,
                    context.resources.getDimensionPixelSize(R.dimen.common_dialog_width) / 2,
                    negativeView
                )
            }
            if (!TextUtils.isEmpty(negative)) {
                negativeView.visibility = View.VISIBLE
                negativeView.text = negative
                negativeView.setOnClickListener(DialogActionListener(negativeListener, dialog, 2))
                // counts down on the negative button text for six seconds
                val timer = CountDownTextTimer(6000L, 1000L)
                timer.textView = negativeView
                timer.prefixText = negative
                timer.finishText = negative
                timer.disabledAlpha = 0.45f
                timer.stopOnFinish = true
                // The timer shows negative as its prefix and finish text, so the label returns to
                // its plain wording when the countdown ends.
                timer.start()
            } else {
                negativeView.visibility = View.GONE
                (positiveView.layoutParams as LinearLayout.LayoutParams).weight = 0.0f
                ViewUtils2.setViewSize(
                    -2,
                    context.resources.getDimensionPixelSize(R.dimen.common_dialog_width) / 2,
                    positiveView
                )
            }
            // The cast requires an Activity context. The instance method passes the top activity
            // from the stack.
            AppUtils.showDialogSafely(context as Activity, dialog)
            // The window is adjusted after the dialog is shown, so the bottom gravity and full
            // display width apply to the visible window.
            val window = dialog.window!!
            window.setGravity(Gravity.BOTTOM)
            val defaultDisplay = window.windowManager.defaultDisplay
            val attributes = dialog.window!!.attributes
            // The width is taken from the default display, making the dialog span the whole screen
            // width at the bottom.
            attributes.width = defaultDisplay.width
            dialog.window!!.attributes = attributes
        }

        /**
         * Opens the device management page when the network is available.
         *
         * @param fromLoginRemind whether it is opened from the login limit reminder
         */
        private fun routerToDeviceManagement(context: Context, fromLoginRemind: Boolean) {
            // Without a network only a toast is shown and no page opens, so a dialog's button
            // press may appear to do nothing beyond the message.
            if (!AppUtils2.isNetworkConnected()) {
                ToastUtils.showToastById(com.dorrador.bigbang.ocr.resource.R.string.sync_no_net_tip, 0)
                return
            }
            // from_login carries the caller's flag: true from the forced-unbind dialog, false from
            // the device-limit reminder.
            Router.with(context)
                .host("person_host")
                .path("device_list_activity")
                .putBoolean("from_login", fromLoginRemind)
                .navigate()
        }
    }
}
