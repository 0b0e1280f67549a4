/*
 * Exposes app, device and account data and navigation actions to JavaScript running in a
 * payment-record web page. Each @JavascriptInterface method is called from the page and reads
 * shared sources such as the MMKV store behind MultiTargetHandler, DeviceIdManager and the login
 * module service. Navigation, clipboard, permission and dialog actions go through recordActivity,
 * so it has to be set before the page triggers them. Methods that leave for another screen first
 * set the jump_local_page flag. invokeLocal drops getLocation before the base class handles other
 * local calls.
 */
package com.dorrador.bigbang.ocr.pay.ui.activity

import com.huantansheng.easyphotos.Builder.AlbumBuilder
import album.ImageEngineProvider
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.webkit.JavascriptInterface
import android.widget.Toast

import androidx.core.app.ActivityCompat

import com.tencent.mmkv.MMKV
import com.vivo.webviewsdk.ui.activity.LifeCycleActivity
import com.vivo.webviewsdk.ui.webview.SystemWebView
import com.dorrador.bigbang.ocr.common.ModuleApplication
import com.dorrador.bigbang.ocr.common.ui.R
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.ClickUtils2
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.common.webview.BBKWebActivity
import com.dorrador.bigbang.ocr.common.base.manager.DeviceIdManager
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi
import com.dorrador.bigbang.ocr.person.api.IPersonModuleApi
import app.cynodex.callback.EmptyRunnable
import com.dorrador.bigbang.ocr.resource.R as ResourceR
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.service.ServiceManager

import album.EasyPhotosConfig
import app.permission.PermissionUtils
import app.device.DeviceUtils2
import app.log2.Logger
import app.settings.MultiTargetHandler
import api.PermissionConstants
import payment.PayService
import jsbridge.CommonJsInterface
import keys.FuzzyKeys
import app.resource.ThemeManager
import org.json.JSONException
import org.json.JSONObject

class PaymentWebJsBridge(lifeCycleActivity: LifeCycleActivity, systemWebView: View) :
    CommonJsInterface(lifeCycleActivity, systemWebView) {
    /**
     * Set true only by jumpToH5Page and never reset in this class, so it records that a nested web
     * page was launched at least once.
     */
    var h5PageOpened = false
    /**
     * Host activity used as context for navigation, the clipboard, permissions and dialogs; every
     * method that applies !! to it throws NullPointerException while it is still null.
     */
    var recordActivity: PaymentRecordWebActivity? = null
    var systemWebView: SystemWebView? = null
    /**
     * Exposed as a plain Java field so Java code can write it directly; getSoftKeyboardHeight
     * returns whatever was last written, 0 by default.
     */
    @JvmField
    var softKeyboardHeight = 0

    @JavascriptInterface
    fun toLogin() {
        // The same flag is set by jumpToAccount, jumpToAlbum and jumpToH5Page before they leave
        // the page.
        MultiTargetHandler.sInstance.putBoolean("jump_local_page", true)
        VCodePrefs.setLoginSource("4")
        // !! makes a missing login service throw instead of silently skipping the login screen.
        ServiceManager.get(ILoginModuleApi::class.java)!!.toLogin(
            recordActivity, EmptyRunnable()
        )
    }

    @JavascriptInterface
    fun getVaid(): String? {
        ModuleApplication.getModuleApplication()
        // The MD5 of the Wi-Fi MAC info is preferred, and phoneId is returned only when that hash
        // is null.
        val vaId = DeviceUtils2.md5(DeviceUtils2.getWifiMacInfo().value as String?)
        val phoneId = DeviceIdManager.phoneId
        return if (vaId != null) vaId else phoneId
    }

    @JavascriptInterface
    fun getUid(): String? {
        val uid = DeviceIdManager.uid
        app.log2.Logger.log("getUid ", uid)
        return uid
    }

    @JavascriptInterface
    fun getUserName(): String {
        // Any missing link, whether the service, the user info or the nick, yields an empty string
        // instead of null.
        return (ServiceManager.get(ILoginModuleApi::class.java)?.getUserInfo()?.nick) ?:""
    }

    @JavascriptInterface
    fun getPhoneNumber(): String {
        // The cast throws ClassCastException if the handler's target is not an MMKV instance; the
        // !! below throws if decodeString still returns null.
        val phone = (MultiTargetHandler.sInstance.target as MMKV).decodeString("phone", "")
        app.log2.Logger.log("getPhoneNumber ", phone)
        return phone!!
    }

    @JavascriptInterface
    fun getUserThumbnail(): String {
        return (ServiceManager.get(ILoginModuleApi::class.java)?.getUserInfo()?.avatar) ?:""
    }

    @JavascriptInterface
    fun getPhoneId(): String? {
        val phoneId = DeviceIdManager.phoneId
        return phoneId
    }

    @JavascriptInterface
    fun getFuzzyApiKey(): String {
        return FuzzyKeys.getApiKey()
    }

    @JavascriptInterface
    fun getFuzzyAppId(): String {
        return "YOUR_FUZZY_APP_ID"
    }

    @JavascriptInterface
    fun getSystemVersion(): String {
        val version = Build.VERSION.RELEASE
        return version
    }

    @JavascriptInterface
    fun getSystemModel(): String {
        val model = Build.MODEL
        return model
    }

    @JavascriptInterface
    fun getAppVersion(): String {
        val version = DeviceUtils2.getPackageInfo2(ModuleApplication.getModuleApplication()).versionName ?:""
        return version
    }

    @JavascriptInterface
    fun getAppPlatform(): String {
        val apiPlatform = "android"
        return apiPlatform
    }

    @JavascriptInterface
    fun getAppInfo(): String {
        // The four getters below feed one JSON object, e.g.
        // {"app_version":"…","app_platform":"android","system_version":"…","system_model":"…"}.
        val map = LinkedHashMap<String, String>()
        map["app_version"] = getAppVersion()
        map["app_platform"] = getAppPlatform()
        map["system_version"] = getSystemVersion()
        map["system_model"] = getSystemModel()
        val json = JSONObject(map as Map<*, *>).toString()
        return json
    }

    @JavascriptInterface
    fun getAccessToken(): String {
        val accessToken = (MultiTargetHandler.sInstance.target as MMKV).decodeString("app_access_token", "")
        app.log2.Logger.log("getAccessToken ", accessToken)
        return accessToken!!
    }

    @JavascriptInterface
    fun getTheme(): String {
        // The brand colour is read from the current theme; the !! below throws if toHexColor
        // returns null.
        val hexColor = AppUtils2.toHexColor(ThemeManager.getInstance().getColor(R.color.Brand_function))
        app.log2.Logger.log("getTheme ", hexColor)
        return hexColor!!
    }

    @JavascriptInterface
    fun getSoftKeyboardHeight(): Int {
        return softKeyboardHeight
    }

    @JavascriptInterface
    fun getUserType(): String {
        // Unlike getUserName, a null anywhere in this chain yields the text "null" rather than an
        // empty string.
        return (ServiceManager.get(ILoginModuleApi::class.java)?.getUserInfo()?.userType).toString()
    }

    @JavascriptInterface
    fun getPicturePath(path: String) {
    }

    @JavascriptInterface
    fun isLogin(): Boolean {
        // !! throws if no login service is registered.
        val z = ServiceManager.get(ILoginModuleApi::class.java)!!.hasLogin()
        app.log2.Logger.log("isLogin ", z)
        return z
    }

    @JavascriptInterface
    fun copyText(text: String) {
        // Empty text does nothing; otherwise the clipboard is set and a success toast is shown. A
        // null recordActivity makes the cast of null to ClipboardManager throw.
        if (!AppUtils2.isEmptySequence(text)) {
            (recordActivity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(
                ClipData.newPlainText(
                    null, text
                ))
            ToastUtils.showToastFormat(
                Toast.LENGTH_SHORT, AppUtils2.getStringRes(ResourceR.string.topic_copy_success)
            )
        }
    }

    @JavascriptInterface
    fun isNetworkConnected(): Boolean {
        val connected = AppUtils2.isNetworkConnected()
        app.log2.Logger.log("isNetworkConnected= ", connected)
        return connected
    }

    @JavascriptInterface
    fun jumpToAccount() {
        MultiTargetHandler.sInstance.putBoolean("jump_local_page", true)
        val iPersonModuleApi = ServiceManager.get(IPersonModuleApi::class.java)
        // With a safe call, recordActivity!! is evaluated only when the person service exists;
        // with no service nothing happens.
        iPersonModuleApi?.toAccount(recordActivity!!)
    }

    @JavascriptInterface
    fun jumpToAlbum() {
        MultiTargetHandler.sInstance.putBoolean("jump_local_page", true)
        // The shared EasyPhotosConfig is set for picking a single still image with no camera, GIF,
        // video, crop or menu, then the picker starts with request code 23.
        val albumBuilder = AlbumBuilder.createAlbum(recordActivity, ImageEngineProvider.getInstance())
        EasyPhotosConfig.maxCount = 1
        EasyPhotosConfig.showCamera = false
        EasyPhotosConfig.showGif = false
        EasyPhotosConfig.showVideo = false
        EasyPhotosConfig.enableCrop = false
        EasyPhotosConfig.appTag = "CynoDex"
        EasyPhotosConfig.cleanMenu = true
        EasyPhotosConfig.enablePreview = true
        albumBuilder.start(23)
    }

    @JavascriptInterface
    fun jumpToCamera() {
    }

    /**
     * Called only from jumpToScan. Without camera permission it requests
     * PermissionConstants.permissions under request code 999 and does not open the scanner in that
     * call.
     */
    fun openScanner(position: Int, documentType: String?) {
        val activity = recordActivity!!
        if (PermissionUtils.hasPermission(activity, "android.permission.CAMERA")) {
            // The path id is saved before routing so it is already stored when the scan screen
            // opens.
            VCodePrefs.saveVCodePathId()
            Router.with(activity).hostAndPath("scan/main").putString("document_type", documentType)
                .putInt("document_position", position).forward()
        } else {
            ActivityCompat.requestPermissions(
                activity, PermissionConstants.permissions, 999
            )
        }
    }

    @JavascriptInterface
    fun jumpToScan(i: Int) {
        // Taps flagged by isFastClick are dropped. Code 5 opens the reward points centre, codes 1
        // to 4 pick a scanner type, and any other value does nothing. Only card scan (2) passes
        // position 2, while the others pass -1. Codes 1 to 3 report the banner id before scanning,
        // but 4 does not.
        if (!ClickUtils2.isFastClick()) {
            if (i != 5) {
                when (i) {
                    4 -> openScanner(-1, "table")
                    3 -> {
                        VCodeTracker.INSTANCE.reportBanner(VCodePrefs.getBannerId(), "textrec")
                        openScanner(-1, "recognize")
                    }
                    2 -> {
                        VCodeTracker.INSTANCE.reportBanner(VCodePrefs.getBannerId(), "cdscan")
                        openScanner(2, "card_scan")
                    }
                    1 -> {
                        VCodeTracker.INSTANCE.reportBanner(VCodePrefs.getBannerId(), "docscan")
                        openScanner(-1, "doc_scan")
                    }
                }
            } else if (recordActivity != null) {
                // Skipped silently when no host activity is set.
                Router.with(this.recordActivity).host("person_host")
                    .path("reward_points_center_activity").navigate()
            }
        }
    }

    @JavascriptInterface
    fun jumpToH5Page(pageUrl: String?, pageTitle: String?) {
        // The page title becomes the banner id that jumpToScan later reports.
        VCodePrefs.setBannerId(pageTitle)
        MultiTargetHandler.sInstance.putBoolean("jump_local_page", true)
        h5PageOpened = true
        val context: Context = recordActivity!!
        // A null url or title becomes empty, and an empty title leaves title_name out of the
        // intent.
        val url = pageUrl ?: ""
        val title = pageTitle ?: ""
        val intent = Intent(context, BBKWebActivity::class.java)
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra("title_name", title)
        }
        intent.putExtra("resUrl", url)
        intent.putExtra("enable_swipe_refresh", 0)
        // The new web page gets its bridge under the name WeiwoJSBridge, with swipe refresh and
        // sharing turned off.
        intent.putExtra("javascript_name", "WeiwoJSBridge")
        intent.putExtra("is_share", 0)
        context.startActivity(intent)
    }

    @JavascriptInterface
    fun jumpToWechat(str: String?) {
    }

    @JavascriptInterface
    fun onTraceEvent(str: String?, json: String?) {
        // Stays null when json is empty or fails to parse, and the event is still sent, with null
        // params.
        var hashMap: HashMap<String?, String?>? = null
        if (!TextUtils.isEmpty(json)) {
            val jSONObject: JSONObject
            try {
                jSONObject = JSONObject(json!!)
                val keys = jSONObject.keys()
                val eventParams = HashMap<String?, String?>()
                while (keys.hasNext()) {
                    val next = keys.next()
                    // Int, Long and nested objects are converted with toString; any other value is
                    // cast to String, falling back to toString when the cast fails. For example,
                    // {"n":3,"ok":true,"s":"a"} gives n="3", ok="true" after a caught cast error,
                    // and s="a".
                    eventParams[next] =
                        if (jSONObject.get(next) is Int) jSONObject[next].toString() else if (jSONObject.get(
                                next
                            ) is Long
                        ) jSONObject[next].toString() else if (jSONObject.get(next) is JSONObject) jSONObject[next].toString() else try {
                            jSONObject[next] as String
                        } catch (e: Exception) {
                            e.printStackTrace()
                            jSONObject[next].toString()
                        }
                }
                hashMap = eventParams
            } catch (e2: JSONException) {
                e2.printStackTrace()
            }
        }
        // The unchecked cast lets the map of strings go out as HashMap<String, Any>.
        VCodeTracker.INSTANCE.sendEvent(str, hashMap as HashMap<String, Any>?)
    }

    @JavascriptInterface
    fun share(type: String, data: String) {
    }

    @JavascriptInterface
    fun backHome() {
        // Does nothing when no host activity is set.
        recordActivity?.finish()
    }

    // Location requests from the page are ignored here.
    override fun invokeLocal(str: String?, str2: String?, str3: String?) {
        if ("getLocation" == str) {
            return
        }
        // Every other local call is handled by CommonJsInterface.
        super.invokeLocal(str, str2, str3)
    }

    @JavascriptInterface
    fun checkUpdate() {
        val iLoginModuleApi = ServiceManager.get(ILoginModuleApi::class.java)
        // recordActivity!! is evaluated only when the login service exists; this passes 2 to
        // PaymentRecordJsInterfaceTask, while checkModule passes 1.
        iLoginModuleApi?.checkUpdate(recordActivity!!, 2, PaymentRecordJsInterfaceTask(this, 2))
    }

    @JavascriptInterface
    fun checkUpdateSwitch(): Boolean {
        // Only a stored value of exactly 1 counts as on, and a missing key reads as 0.
        return (MultiTargetHandler.sInstance.target as MMKV).decodeInt("check_update_switch", 0) == 1
    }

    @JavascriptInterface
    fun checkModule() {
        val payService: PayService? = ServiceManager.get(PayService::class.java)
        // Skipped when PayService is not registered; recordActivity is passed as is, even if it is
        // null.
        payService?.showPayDialog(recordActivity, 3, PaymentRecordJsInterfaceTask(this, 1))
    }
}
