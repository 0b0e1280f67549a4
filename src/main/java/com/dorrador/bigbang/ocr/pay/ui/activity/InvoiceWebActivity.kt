/*
 * Hosts the invoice H5 page in a web view and exposes an "AI_PAINT_SDK" JavaScript bridge that
 * lets the page read app, user and device data and open native screens. The activity forwards
 * lifecycle events to the page as JavaScript calls such as enterForeground, enterBackground and
 * onRefresh. Bridge methods that open a native screen set the shared "jump_local_page" flag first;
 * onResume clears it and skips enterForeground, and onPause skips enterBackground, so those round
 * trips do not look like leaving the app. Camera access runs on request code 999: a scan request
 * asks for the permission, the result callbacks either continue to the camera or, after a
 * permanent denial, show a dialog that leads to settings.
 */
package com.dorrador.bigbang.ocr.pay.ui.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import app.permission.PermissionUtils
import app.download.PolygonPathIterator
import app.hybrid.AppGlobals
import app.resource.ThemeManager
import app.settings.MultiTargetHandler
import app.tasks.DialogUtils
import app.tasks.PermissionPurposeDialog
import app.callback2.WebNotifier
import app.device.DeviceUtils2
import api.PermissionConstants
import payment.PayService
import album.EasyPhotosConfig
import com.huantansheng.easyphotos.Builder.AlbumBuilder
import album.ImageEngineProvider
import keys.FuzzyKeys
import jsbridge.CommonJsInterface

import com.tencent.mmkv.MMKV
import com.vivo.webviewsdk.R
import com.vivo.webviewsdk.ui.activity.LifeCycleActivity
import com.vivo.webviewsdk.ui.activity.WebActivity
import com.vivo.webviewsdk.ui.webview.SystemWebView
import app.cynodex.callback.EmptyRunnable
import com.dorrador.bigbang.ocr.cynodex.ui.activity.TokenRefreshCallback
import com.dorrador.bigbang.ocr.common.ModuleApplication
import com.dorrador.bigbang.ocr.common.base.manager.DeviceIdManager
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.ClickUtils2
import com.dorrador.bigbang.ocr.common.utils.KeyboardPopup
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.common.utils.ViewUtils2
import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.common.webview.BBKWebActivity
import app.file.share.task.NoOpClickListener
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi
import com.dorrador.bigbang.ocr.person.api.IPersonModuleApi
import com.xiaojinzi.component.anno.RouterAnno
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.service.ServiceManager

import kotlinx.coroutines.runBlocking
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import org.json.JSONException
import org.json.JSONObject

import pub.devrel.easypermissions.EasyPermissions

import com.dorrador.bigbang.ocr.common.R as CommonR
import com.dorrador.bigbang.ocr.common.ui.R as UiR
import com.dorrador.bigbang.ocr.common.utils.R as UtilsR
import com.dorrador.bigbang.ocr.resource.R as ResR

/**
 * Router entry for the invoice H5 home page; it also takes EasyPermissions-style granted and
 * denied callbacks, which onRequestPermissionsResult calls itself.
 */
@RouterAnno(path = "invoice_web_activity", host = "Router", desc = "开发票h5主页")
class InvoiceWebActivity : WebActivity(), WebNotifier, EasyPermissions.PermissionCallbacks {
    /**
     * Back-icon handler, attached to the title bar's back button in initViews.
     */
    val backClickListener = InvoiceClickListener(this, 0)
    /**
     * Settings dialog, built on first use in showPermissionSettingDialog and reused on later
     * calls.
     */
    var permissionDialog: AlertDialog? = null

    companion object {
        /**
         * Starting value of InvoiceJsInterface.softKeyboardHeight, so the page reads 0 until
         * something writes the field.
         */
        const val DEFAULT_VALUE = 0
    }

    /**
     * Null until notifyUpdate runs, which is why onResume and onPermissionsGranted check it before
     * use.
     */
    var jsBridge: InvoiceJsInterface? = null

    /** 标题栏 */
    var titleBar: View? = null
    /** 返回按钮 */
    var backButton: ImageView? = null
    /** 标题 */
    var titleText: TextView? = null
    /**
     * Created only on Android Q and below in onCreate, and released in onDestroy.
     */
    var keyboardPopup: KeyboardPopup? = null

    /**
     * Copy of the "scheme_data" extra filled in initViews; it stays empty when that extra is
     * missing.
     */
    val schemeParams: LinkedHashMap<Any?, Any?> = LinkedHashMap()

    /**
     * Prefix of the MMKV key that records a permanently denied permission, for example
     * "PermanentlyDenied" + "android.permission.CAMERA".
     */
    val permanentlyDeniedKey = "PermanentlyDenied"

    /**
     * Builds a fresh bridge each time it is called and points it back at this activity and its web
     * view, so bridge calls can start screens and permission requests here.
     */
    override fun notifyUpdate() {
        jsBridge = InvoiceJsInterface(this, systemWebView).apply {
            invoiceActivity = this@InvoiceWebActivity
            invoiceWebView = systemWebView
        }
        // Page scripts reach every @JavascriptInterface method of InvoiceJsInterface through the
        // global name "AI_PAINT_SDK".
        systemWebView.addJavascriptInterface(jsBridge, "AI_PAINT_SDK")
        systemWebView.settings.javaScriptCanOpenWindowsAutomatically = true
        systemWebView.isEnabled = true
        systemWebView.settings.javaScriptEnabled = true
        // Remote inspection of this app's web views stays off; the setting is process wide, not
        // limited to this web view.
        WebView.setWebContentsDebuggingEnabled(false)
        // ADJUST_PAN moves the window instead of resizing it, so the page layout keeps its height
        // when the keyboard opens.
        window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED or
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        )
    }

    /**
     * The base activity inflates the title bar from a ViewStub and keeps it hidden; the title text
     * is shown only when the starting intent has a non-empty "title_name".
     */
    override fun initViews() {
        val titleBarStub = findViewById<View>(R.id.title_bar) as ViewStub
        titleBar = titleBarStub.inflate()

        titleBar?.visibility = View.GONE
        titleBar?.setBackgroundResource(UiR.color.white)
        titleText = findViewById(R.id.title_tv)
        backButton = findViewById<ImageView?>(R.id.back_icon)?.apply {
            setOnClickListener(backClickListener)
            setImageResource(CommonR.drawable.ic_back_full)
        }
        ViewUtils2.setSize(
            resources.getDimensionPixelOffset(UiR.dimen.dp_24),
            resources.getDimensionPixelOffset(UiR.dimen.dp_24),
            backButton
        )

        val titleName = intent.getStringExtra("title_name")
        if (!TextUtils.isEmpty(titleName)) {
            titleText?.apply {
                text = titleName
                visibility = View.VISIBLE
                setTextColor(resources.getColor(UiR.color.Secondary_info))
                textSize = 18f
            }
        }

        // When "scheme_data" is present, its entries go into schemeParams and a task is posted to
        // the web view 300 ms later; without it nothing is scheduled.
        val schemeData = intent.getSerializableExtra("scheme_data") as HashMap<Any?, Any?>?
        if (schemeData != null) {
            schemeParams.putAll(schemeData)
            systemWebView.postDelayed(WebActivityTask(this@InvoiceWebActivity, 0), 300)
        }
    }

    /**
     * The dialog offers to open settings or cancel; because it is created once, a second denial
     * shows the same instance again instead of stacking a new one.
     */
    fun showPermissionSettingDialog() {
        if (permissionDialog == null) {
            val title = getString(ResR.string.permission_setting)
            val cancel = getString(ResR.string.permission_cancel)
            val ok = getString(ResR.string.permission_go_open)
            val evenClickListener = NoOpClickListener.INSTANCE

            permissionDialog = DialogUtils.showSimpleDialog(
                this,
                title,
                ok,
                cancel,
                InvoiceClickListener(this, 1),
                evenClickListener
            )
        }
        // Showing is skipped when the dialog is already visible or the activity is finishing,
        // which avoids a duplicate show or a window on a dying activity.
        permissionDialog?.let {
            if (!it.isShowing && !isFinishing) {
                it.show()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // On results for request code 995, camera access is checked again: without it the settings
        // dialog appears, with it the permission purpose dialog is closed.
        if (requestCode == 995) {
            val has: Boolean = PermissionUtils.hasPermission(this, "android.permission.CAMERA")
            if (!has) {
                showPermissionSettingDialog()
            } else {
                PermissionPurposeDialog.dismissPermissionDialog()
            }
        }
    }

    override fun onBackPressed() {
        // Tells the page it is about to be left before the default back handling runs.
        systemWebView.loadUrl("javascript:willGestureLeavePage()")
        super.onBackPressed()
    }

    /**
     * Global web flags and noTitlebar are set before super.onCreate so they are already in place
     * when the base onCreate runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        webActivity = this

        val state: AppGlobals = AppGlobals.instance
        state.enabled = true
        state.initialized = true
        state.useSystemWebView = true
        AppUtils2.setLightStatusBar(this)
        noTitlebar = true
        // Both MMKV flags read in onResume and onPause are reset here, so values left from an
        // earlier session cannot suppress this page's first foreground call or push stale user
        // data.
        MultiTargetHandler.sInstance.putBoolean("change_user_info", false)
        MultiTargetHandler.sInstance.putBoolean("jump_local_page", false)
        super.onCreate(savedInstanceState)
        val navigationColor = ContextCompat.getColor(this, UtilsR.color.Primary_background)
        window.navigationBarColor = navigationColor
        // Registered with this activity as the key and removed with the same key in onDestroy.
        PolygonPathIterator.addLayoutListener(this, MultiTargetHandler(this, 12))

        // Android Q 及以下手动监听软键盘是否顶起视图
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            keyboardPopup = KeyboardPopup(this)
            keyboardPopup?.listener = InvoiceSoftKeyboardListener(this, 0)
            keyboardPopup?.watchDetach()
        }

        // Applied after super.onCreate, when the window and content are set up.
        AppUtils2.adaptGestureNavigation(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the addLayoutListener call in onCreate.
        PolygonPathIterator.removeLayoutListener(this)
        keyboardPopup?.release()
    }

    override fun onPause() {
        super.onPause()
        val isJumpPage =
            (MultiTargetHandler.sInstance.target as MMKV).decodeBool("jump_local_page", false)
        // When a bridge method set "jump_local_page" before opening a native screen, the page is
        // not told it went to the background.
        if (!isJumpPage) {
            systemWebView.loadUrl("javascript:enterBackground()")
        }
    }

    /**
     * Only request code 999, the camera request from openScanner, is handled. The settings dialog
     * appears only when every denied permission is permanently blocked and had already been
     * recorded as such. Example: the user first denies the camera with "don't ask again"; the
     * rationale check is false, no key is stored yet, so the key is saved and the purpose dialog
     * is closed. On the next denial the key exists, isDeny stays true, and the settings dialog
     * opens.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        if (requestCode == 999) {
            var isDeny = true
            for (permission in perms) {
                //拒绝时判断是否勾选了"不再询问"
                if (!ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        permission
                    )
                ) {
                    //为true说明当前选择了不在提示，并保存下来，
                    val isEverDeny = (MultiTargetHandler.sInstance.target as MMKV)
                        .decodeBool(permanentlyDeniedKey + permission, false)
                    // The first permanent denial is only recorded, so the settings dialog is saved
                    // for a later request rather than shown right after the system prompt.
                    if (!isEverDeny) {
                        //首次点击拒绝询问不勾选
                        isDeny = false
                        MultiTargetHandler.sInstance
                            .putBoolean(permanentlyDeniedKey + permission, true)
                    }
                } else {
                    // 存在没有被禁止权限
                    isDeny = false
                }
            }
            if (isDeny) {
                showPermissionSettingDialog()
            } else {
                PermissionPurposeDialog.dismissPermissionDialog()
            }
        }
    }

    /**
     * A grant on 999 that includes the camera continues the flow that asked for it; code 110 only
     * closes the purpose dialog.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        if (requestCode == 999) {
            if (perms.contains("android.permission.CAMERA")) {
                PermissionPurposeDialog.dismissPermissionDialog()
                jsBridge?.jumpToCamera()
            }
        } else if (requestCode == 110) {
            PermissionPurposeDialog.dismissPermissionDialog()
        }
    }

    /**
     * Splits the system result by grantResults into granted and denied lists and sends each
     * non-empty list to its callback. For a mixed result both callbacks run, granted first.
     * Example: camera granted and storage denied gives onPermissionsGranted(999, [CAMERA]) and
     * then onPermissionsDenied(999, [storage]).
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val granted: MutableList<String> = ArrayList()
        val denied: MutableList<String> = ArrayList()
        for (i in permissions.indices) {
            val perm = permissions[i]!!
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(perm)
            } else {
                denied.add(perm)
            }
        }
        // 用户操作完成后，向调用方分别返回成功授予的权限和被拒绝的权限
        if (granted.isNotEmpty()) {
            onPermissionsGranted(requestCode, granted)
        }
        if (denied.isNotEmpty()) {
            onPermissionsDenied(requestCode, denied)
        }
    }

    override fun onResume() {
        super.onResume()
        val isJumpPage =
            (MultiTargetHandler.sInstance.target as MMKV).decodeBool("jump_local_page", false)
        // Returning from a native screen opened by the bridge clears the flag and does not send
        // enterForeground; any other resume notifies the page.
        if (!isJumpPage) {
            systemWebView.loadUrl("javascript:enterForeground()")
        } else {
            MultiTargetHandler.sInstance.putBoolean("jump_local_page", false)
        }

        val isChangeUserInfo =
            (MultiTargetHandler.sInstance.target as MMKV).decodeBool("change_user_info", false)
        // When "change_user_info" is set, it is cleared and the current nick and avatar are pushed
        // to the page; a missing login service or user info sends empty strings.
        if (isChangeUserInfo) {
            MultiTargetHandler.sInstance
                .putBoolean("change_user_info", false)
            val service = ServiceManager.get(ILoginModuleApi::class.java)
            systemWebView.loadUrl(
                "javascript:getUserName('"
                        + (service?.userInfo?.nick ?: "")
                        + "')"
            )
            systemWebView.loadUrl(
                "javascript:getUserThumbnail('"
                        + (service?.userInfo?.avatar ?: "")
                        + "')"
            )
        }
        // jumpToH5Page sets needRefresh; the first resume afterwards clears it and asks the page
        // to refresh once.
        if (jsBridge != null && jsBridge!!.needRefresh) {
            jsBridge!!.needRefresh = false
            systemWebView.loadUrl("javascript:onRefresh()")
        }
    }

    class InvoiceJsInterface(activity: LifeCycleActivity, webView: View?) :
        CommonJsInterface(activity, webView) {
        /** Activity */
        var invoiceActivity: InvoiceWebActivity? = null

        var invoiceWebView: SystemWebView? = null

        /** 软键盘高度 */
        @JvmField
        var softKeyboardHeight: Int = DEFAULT_VALUE

        /**
         * Set by jumpToH5Page and consumed by the activity's onResume.
         */
        var needRefresh = false

        /**
         * Not exposed to the page; jumpToScan calls it. With camera permission it saves the VCode
         * path id and routes to "scan/main" with the document type and position. Without it, it
         * requests CAMERA_PERMISSIONS under code 999, and the grant then comes back through
         * onPermissionsGranted.
         */
        fun openScanner(type: Int, documentType: String?) {
            val activity = invoiceActivity!!
            if (PermissionUtils.hasPermission(activity, "android.permission.CAMERA")) {
                VCodePrefs.saveVCodePathId()
                Router.with(activity).hostAndPath("scan/main")
                    .putString("document_type", documentType)
                    .putInt("document_position", type).forward()
            } else {
                ActivityCompat.requestPermissions(activity,
                    PermissionConstants.CAMERA_PERMISSIONS, 999)
            }
        }

        /** 退出开发票主页 */
        @JavascriptInterface
        fun backHome() {
            invoiceActivity?.finish()
        }

        /**
         * 弹出支付dialog
         */
        @JavascriptInterface
        fun checkModule() {
            // Opens the payment dialog on the invoice activity only when a PayService is
            // registered; otherwise the call does nothing.
            ServiceManager.get(PayService::class.java)
                ?.showPayDialog(invoiceActivity, 3, InvoiceJsInterfaceTask(this, 1))
        }

        /**
         * 检查更新
         */
        @JavascriptInterface
        fun checkUpdate() {
            // Starts an update check through the login module when it is registered, with a
            // callback task bound to this bridge.
            ServiceManager.get(ILoginModuleApi::class.java)?.checkUpdate(
                invoiceActivity!!,
                2,
                InvoiceJsInterfaceTask(this, 2)
            )
        }

        /** 检查更新开关 */
        @JavascriptInterface
        fun checkUpdateSwitch(): Boolean {
            // True only when the stored int equals 1; a missing key reads as 0, which gives false.
            return (MultiTargetHandler.sInstance.target as MMKV)
                .decodeInt("check_update_switch", 0) == 1
        }

        /** 复制文本 */
        @JavascriptInterface
        fun copyText(text: String) {
            // Empty text is ignored; otherwise the text goes to the clipboard as plain text with a
            // null label and a success toast is shown.
            if (!AppUtils2.isEmptySequence(text)) {
                invoiceActivity.let {
                    val mClipboardManager = it?.getSystemService(
                        Context.CLIPBOARD_SERVICE
                    ) as ClipboardManager
                    val mClipData = ClipData.newPlainText(null, text)
                    mClipboardManager.setPrimaryClip(mClipData)
                    ToastUtils.showToastFormat(
                        0,
                        AppUtils2.getStringRes(ResR.string.topic_copy_success)
                    )
                }
            }
        }

        /** 获取 AccessToken */
        @JavascriptInterface
        fun getAccessToken(): String {
            // Reads the token stored under "app_access_token", giving "" when the key is absent.
            val accessToken = (MultiTargetHandler.sInstance.target as MMKV)
                .decodeString("app_access_token", "")
            return accessToken!!
        }

        /**
         * 应用信息，包括应用版本信息，应用类型
         */
        @JavascriptInterface
        fun getAppInfo(): String {
            // Collects the other getters into one JSON string, for example
            // {"app_version":"…","app_platform":"android","system_version":"…","system_model":"…"}.
            val appInfo: MutableMap<String, String> = LinkedHashMap()
            // APP的版本名称
            appInfo["app_version"] = getAppVersion()
            // APP的应用类型
            appInfo["app_platform"] = getAppPlatform()
            // 系统版本
            appInfo["system_version"] = getSystemVersion()
            // 系统型号
            appInfo["system_model"] = getSystemModel()
            return JSONObject(appInfo.toMap()).toString()
        }

        /** APP的应用类型 */
        @JavascriptInterface
        fun getAppPlatform(): String {
            return "android"
        }

        /** APP的版本 */
        @JavascriptInterface
        fun getAppVersion(): String {
            val packageInfo =
                DeviceUtils2.getPackageInfo2(ModuleApplication.getModuleApplication())
            // A package without a versionName gives "".
            return packageInfo.versionName ?: ""
        }

        @JavascriptInterface
        fun getFuzzyApiKey(): String = FuzzyKeys.getApiKey()

        @JavascriptInterface
        fun getFuzzyAppId(): String {
            return "YOUR_APP_ID"
        }

        /** 系统型号 */
        @JavascriptInterface
        fun getSystemModel(): String {
            return Build.MODEL
        }

        /** 系统版本 */
        @JavascriptInterface
        fun getSystemVersion(): String {
            return Build.VERSION.RELEASE
        }

        @JavascriptInterface
        fun getUserName(): String {
            // Empty string when no login service or user info exists.
            val service = ServiceManager.get(ILoginModuleApi::class.java)
            return service?.userInfo?.nick ?: ""
        }

        /** 获取用户头像 */
        @JavascriptInterface
        fun getUserThumbnail(): String {
            val service = ServiceManager.get(ILoginModuleApi::class.java)
            return service?.userInfo?.avatar ?: ""
        }

        /** 会员类型 */
        @JavascriptInterface
        fun getUserType(): String {
            val service = ServiceManager.get(ILoginModuleApi::class.java)
            // The safe-call chain leaves null when the service or user info is missing, and
            // Kotlin's toString on null returns the text "null".
            return service?.userInfo?.userType.toString()
        }

        /** 获取 vaid */
        @JavascriptInterface
        fun getVaid(): String? {
            ModuleApplication.getModuleApplication()
            // The MD5 of the Wi-Fi MAC value is preferred; when md5 returns null, the phone id
            // from DeviceIdManager is returned.
            val vaid = DeviceUtils2.md5(DeviceUtils2.getWifiMacInfo().value as String?)
            val phoneId = DeviceIdManager.phoneId
            return vaid ?: phoneId
        }

        @JavascriptInterface
        fun getPicturePath(path: String) {
        }

        /** 获取软键盘高度 */
        @JavascriptInterface
        fun getSoftKeyboardHeight(): Int = softKeyboardHeight

        /** 获取 UID */
        @JavascriptInterface
        fun getUid(): String? {
            // Returns DeviceIdManager's uid as is, so the page may receive null.
            val uid = DeviceIdManager.uid
            return uid
        }

        /**
         * 获取手机号
         */
        @JavascriptInterface
        fun getPhoneNumber(): String {
            // Stored under "phone" and "" when the key is absent.
            val phone = (MultiTargetHandler.sInstance.target as MMKV)
                .decodeString("phone", "")
            return phone!!
        }

        /**
         * 获取手机设备id
         */
        @JavascriptInterface
        fun getPhoneId(): String? {
            val phoneId = DeviceIdManager.phoneId
            return phoneId
        }

        /**
         * 当前APP使用的主题颜色
         */
        @JavascriptInterface
        fun getTheme(): String {
            // Converts the themed Brand_function color to a hex string, so the page can match the
            // app's current theme color.
            val color = AppUtils2.toHexColor(
                ThemeManager.getInstance().getColor(UiR.color.Brand_function)
            )
            return color!!
        }

        /** 是否登录 */
        @JavascriptInterface
        fun isLogin(): Boolean {
            // Asks the login module directly; the !! requires that the module is registered.
            val login = ServiceManager.get(ILoginModuleApi::class.java)!!.hasLogin()
            return login
        }

        @JavascriptInterface
        fun isNetworkConnected(): Boolean {
            val isNetworkConnected = AppUtils2.isNetworkConnected()
            return isNetworkConnected
        }

        @JavascriptInterface
        fun jumpToWechat(qrCodeUrl: String?) {
        }

        @JavascriptInterface
        fun jumpToAccount() {
            // The flag is set before navigation so the next onPause and onResume skip the page's
            // background and foreground calls.
            MultiTargetHandler.sInstance
                .putBoolean("jump_local_page", true)
            ServiceManager.get(IPersonModuleApi::class.java)?.toAccount(invoiceActivity!!)
        }

        @JavascriptInterface
        fun jumpToAlbum() {
            MultiTargetHandler.sInstance
                .putBoolean("jump_local_page", true)
            // The builder is created first, then the static EasyPhotosConfig fields are set before
            // start, so this launch uses them; they also remain set for later album launches in
            // the process.
            val builder = AlbumBuilder.createAlbum(
                invoiceActivity,
                ImageEngineProvider.getInstance()
            )
            EasyPhotosConfig.selectMode = 1
            EasyPhotosConfig.showCamera = false
            EasyPhotosConfig.showVideo = false
            EasyPhotosConfig.showGif = false
            EasyPhotosConfig.showEdit = false
            EasyPhotosConfig.folderName = "CynoDex"
            EasyPhotosConfig.showPreview = true
            EasyPhotosConfig.showCompress = true
            // The album opens for a result with request code 23.
            builder.start(23)
        }

        /**
         * 跳转相机
         */
        @JavascriptInterface
        fun jumpToCamera() {
        }

        /** 跳转h5页面 */
        @JavascriptInterface
        fun jumpToH5Page(url: String?, title: String?) {
            // The title becomes the banner id that jumpToScan later reports with each scan type.
            VCodePrefs.setBannerId(title)
            MultiTargetHandler.sInstance
                .putBoolean("jump_local_page", true)
            // Makes this page refresh once when the user comes back from the new H5 page.
            needRefresh = true
            val context: Context = invoiceActivity!!
            // Null url and title turn into empty strings; the title extra is added only when it is
            // non-empty.
            val resUrl = url ?: ""
            val titleName = title ?: ""
            val intent = Intent(context, BBKWebActivity::class.java)
            if (!TextUtils.isEmpty(titleName)) {
                intent.putExtra("title_name", titleName)
            }
            intent.putExtra("resUrl", resUrl)
            intent.putExtra("enable_swipe_refresh", 0)
            // The opened page gets its own bridge name and has swipe refresh and sharing turned
            // off through these int extras.
            intent.putExtra("javascript_name", "WeiwoJSBridge")
            intent.putExtra("is_share", 0)
            context.startActivity(intent)
        }

        /**
         * 开放相机方法
         * 文档扫描1
         * 卡证扫描2
         * 表格扫描4
         * 文本识别3
         * 积分中心5
         */
        @JavascriptInterface
        fun jumpToScan(type: Int) {
            // Repeated taps in quick succession are dropped before any tracking or navigation
            // happens.
            if (ClickUtils2.isFastClick()) {
                return
            }
            // Example: type 2 reports "cdscan" for the saved banner id and calls openScanner(2,
            // "card_scan"). Type 4 sends no banner report, type 5 opens the reward points center,
            // and other values do nothing.
            when (type) {
                1 -> {
                    VCodeTracker.INSTANCE.reportBanner(VCodePrefs.getBannerId(), "docscan")
                    openScanner(-1, "doc_scan")
                }
                2 -> {
                    VCodeTracker.INSTANCE.reportBanner(VCodePrefs.getBannerId(), "cdscan")
                    openScanner(2, "card_scan")
                }
                3 -> {
                    VCodeTracker.INSTANCE.reportBanner(VCodePrefs.getBannerId(), "textrec")
                    openScanner(-1, "recognize")
                }
                4 -> {
                    openScanner(-1, "table")
                }
                5 -> {
                    invoiceActivity?.apply {
                        Router.with(this)
                            .host("person_host")
                            .path("reward_points_center_activity")
                            .navigate()
                    }
                }
                else -> {
                }
            }
        }

        @JavascriptInterface
        fun share(type: String, data: String) {
        }

        @JavascriptInterface
        fun onTraceEvent(eventId: String?, param: String?) {
            // A null or empty param sends the event with no map. Otherwise each JSON value is
            // turned into a string: Int, Long and nested objects through toString, strings as they
            // are, and other types such as Boolean or Double through toString after the String
            // cast fails. Example: {"a":1,"b":"x","c":{"d":2}} gives a → "1", b → "x", c →
            // "{\"d\":2}".
            val map = if (TextUtils.isEmpty(param)) {
                null
            } else {
                try {
                    val jsonObject = JSONObject(param!!)
                    val iterator = jsonObject.keys()
                    val paramMap = HashMap<String, String>()
                    while (iterator.hasNext()) {
                        val key = iterator.next()
                        val data = if (jsonObject.get(key) is Int) {
                            jsonObject.get(key).toString()
                        } else if (jsonObject.get(key) is Long) {
                            jsonObject.get(key).toString()
                        } else if (jsonObject.get(key) is JSONObject) {
                            jsonObject.get(key).toString()
                        } else {
                            try {
                                jsonObject.get(key) as String
                            } catch (e: Exception) {
                                e.printStackTrace()
                                jsonObject.get(key).toString()
                            }
                        }
                        paramMap[key] = data
                    }
                    paramMap
                } catch (e: JSONException) {
                    // Invalid JSON only logs; the event is still sent, with a null map.
                    e.printStackTrace()
                    null
                }
            }
            // The String-valued map is passed as the HashMap<String, Any>? that sendEvent expects.
            VCodeTracker.INSTANCE.sendEvent(eventId, map as HashMap<String, Any>?)
        }

        /** 跳转登录 */
        @JavascriptInterface
        fun toLogin() {
            // Marks the login screen as a native jump before it opens, tags the login source as
            // "4", and passes an EmptyRunnable as the callback.
            MultiTargetHandler.sInstance
                .putBoolean("jump_local_page", true)
            VCodePrefs.setLoginSource(
                "4"
            )
            ServiceManager.get(ILoginModuleApi::class.java)!!
                .toLogin(invoiceActivity, EmptyRunnable())
        }

        override fun invokeLocal(methodID: String?, className: String?, param: String?) {
            // Local calls with "getLocation" return without reaching the base handler; every other
            // method id goes to CommonJsInterface.
            if ("getLocation" == methodID) { //  定位能力
                return
            }
            super.invokeLocal(methodID, className, param)
        }

        /**
         *
         * 同步获取token
         */
        @JavascriptInterface
        fun refreshToken(): String {
            // runBlocking holds the calling thread, which for JavascriptInterface methods is a
            // WebView background thread, until TokenRefreshCallback resumes the continuation. The
            // page gets a return value only after that happens.
            runBlocking {
                val service = ServiceManager.get(ILoginModuleApi::class.java)
                suspendCoroutine<String> { continuation ->
                    //替换用户登录token 调用
                    // Without a login service nothing would answer, so "" is resumed at once.
                    if (service == null) continuation.resume("")
                    service?.refreshToken(TokenRefreshCallback(continuation, 5))
                }
            }

            // The value resumed inside runBlocking is discarded, so the page receives "" once the
            // wait ends.
            return ""
        }
    }
}
