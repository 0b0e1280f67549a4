/*
 * Hosts a web page in the base WebActivity, adds a title bar with back and optional share buttons,
 * and registers a JsBridge on the system WebView under a configurable name. The bridge holds the
 * document type and position that onPermissionsGranted passes to the scan/main route once camera
 * permission is granted for request 999. Denials, and returns from the settings screen under
 * request 995, either show a settings dialog or close the purpose dialog. A supplied JavaScript
 * name also attaches a KeyboardOffsetHelper, and onDestroy reports a qa event and the time since
 * the last resume.
 */
package com.dorrador.bigbang.ocr.common.webview

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat

import com.vivo.webviewsdk.R
import com.vivo.webviewsdk.ui.activity.BaseFragmentActivity
import com.vivo.webviewsdk.ui.activity.WebActivity
import com.dorrador.bigbang.ocr.common.utils.KeyboardOffsetHelper
import com.dorrador.bigbang.ocr.common.utils.LayoutChangeListener
import com.dorrador.bigbang.ocr.common.utils.ViewUtils2
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.file.ui.activity.TextResultUtils
import com.dorrador.bigbang.ocr.scan.ui.MultiActionClickListener
import com.xiaojinzi.component.impl.Router

import app.permission.PermissionUtils
import app.tasks.DialogUtils
import app.tasks.PermissionPurposeDialog
import app.hybrid.AppGlobals
import app.settings.MultiTargetHandler
import app.resource.ThemeManager
import app.web.AgreementChromeClient
import app.web.JsBridge
import app.web.WebPageClickListener
import app.callback2.WebNotifier

import pub.devrel.easypermissions.EasyPermissions

class BBKWebActivity : WebActivity(), WebNotifier, EasyPermissions.PermissionCallbacks {

    /**
     * Prefix for per-permission preference keys; for CAMERA the key is "PermanentlyDenied"
     * followed directly by "android.permission.CAMERA", with no separator.
     */
    private val KEY_PERMANENTLY_DENIED = "PermanentlyDenied"

    /**
     * Created on the first showPermissionDialog call and reused on every later call.
     */
    private var permissionDialog: AlertDialog? = null
    /**
     * Replaced on every notifyUpdate and null before the first call; while it is null,
     * reportQaStat sends nothing and onPermissionsGranted routes with an empty type and position
     * 0.
     */
    private var jsBridge: JsBridge? = null

    private var titleBar: View? = null
    private var backButton: ImageView? = null
    private var rightButton: TextView? = null
    var titleText: TextView? = null
    /**
     * Reset in each onResume, so the duration reported in onDestroy covers only the time since the
     * most recent resume.
     */
    private var startTime: Long = 0
    /**
     * The share fields are read from the intent only when need_share is true; otherwise they stay
     * null.
     */
    var shareTitle3: String? = null
    var shareUrl2: String? = null
    var shareSubTitle: String? = null
    /**
     * Name of the JavaScript interface, taken from the javascript_name extra; when it is null,
     * notifyUpdate falls back to SMGJSSDK and onCreate skips the keyboard helper setup.
     */
    private var javascriptName: String? = null
    /**
     * Kept so onDestroy can detach the helper's global layout listener.
     */
    private var keyboardHelper: KeyboardOffsetHelper? = null
    /**
     * Chrome client whose pending file chooser callback onActivityResult answers.
     */
    private var fileChooserClient: AgreementChromeClient? = null
    /**
     * Builds a fresh bridge with an empty document type and this activity, then exposes it to page
     * scripts; each call replaces the field, so onPermissionsGranted reads the type and position
     * of the newest bridge.
     */
    override fun notifyUpdate() {
        jsBridge = JsBridge(this, systemWebView).apply {
            documentType = ""
            activity = this@BBKWebActivity
        }
        systemWebView.addJavascriptInterface(
            jsBridge!!,
            javascriptName ?: "SMGJSSDK"
        )
    }

    override fun initViews() {
        // ViewStub.inflate replaces the stub with its layout, so this lookup and inflate can
        // succeed only once per activity.
        titleBar = (findViewById<View>(R.id.title_bar) as ViewStub).inflate()
        titleBar?.setBackgroundResource(com.dorrador.bigbang.ocr.common.ui.R.color.white)
        titleText = findViewById(R.id.title_tv)
        backButton = findViewById(R.id.back_icon)
        rightButton = findViewById(R.id.right_button)
        backButton?.setOnClickListener(backClickListener6)
        backButton?.setImageResource(com.dorrador.bigbang.ocr.common.R.drawable.ic_back_full)
        rightButton?.text = ""
        // Forces the back icon to a 24dp square.
        ViewUtils2.setViewSize(
            resources.getDimensionPixelOffset(com.dorrador.bigbang.ocr.common.ui.R.dimen.dp_24),
            resources.getDimensionPixelOffset(com.dorrador.bigbang.ocr.common.ui.R.dimen.dp_24),
            backButton
        )
        rightButton?.visibility = View.GONE
        // Read before the branches and defaults to -1 when the extra is absent.
        val isShare = intent.getIntExtra("is_share", -1)
        // need_share takes precedence: when both extras are set, the button gets the share icon,
        // colour, extras and listener, and is_share is ignored.
        if (intent.getBooleanExtra("need_share", false)) {
            rightButton?.apply {
                visibility = View.VISIBLE
                // 设置左侧图标
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ThemeManager.getInstance().getDrawable(com.dorrador.bigbang.ocr.common.ui.R.drawable.svg_home_share_app),
                    null,
                    null,
                    null
                )
                // 设置字体颜色
                setTextColor(ThemeManager.getInstance().getColor(com.dorrador.bigbang.ocr.common.ui.R.color.red_F4202E))
            }
            shareTitle3 = intent.getStringExtra("share_title")
            shareSubTitle = intent.getStringExtra("share_sub_title")
            shareUrl2 = intent.getStringExtra("share_url")
            rightButton?.setOnClickListener(shareClickListener)
        }else if (isShare == 1) {
            rightButton?.text = ""
            rightButton?.visibility = View.VISIBLE
            rightButton?.setCompoundDrawablesWithIntrinsicBounds(
                getDrawable(com.dorrador.bigbang.ocr.common.ui.R.drawable.svg_home_share_app), null, null, null
            )
            rightButton?.setOnClickListener(scanClickListener)
        }else{
            rightButton?.visibility = View.GONE
        }
        val title = intent.getStringExtra("title_name")
        // A null or empty title_name leaves the title view as the layout defines it.
        if (!TextUtils.isEmpty(title)) {
            titleText?.text = title
            titleText?.visibility = View.VISIBLE
            titleText?.setTextColor(resources.getColor(com.dorrador.bigbang.ocr.common.ui.R.color.Secondary_info))
            titleText?.textSize = 18f
        }
    }

    /**
     * These listeners are property initializers, so they are built during construction, before
     * initViews runs, even though they are declared below it; each pairs this activity with a
     * distinct integer.
     */
    private val shareClickListener: WebPageClickListener =
        WebPageClickListener(this, 0)

    private val backClickListener6: WebPageClickListener =
        WebPageClickListener(this, 1)

    private val scanClickListener: WebPageClickListener =
        WebPageClickListener(this, 2)

    /**
     * Sends the event only when the bridge and its eventData exist; a missing or empty qa value
     * still sends it, just with an empty map.
     */
    fun reportQaStat() {
        jsBridge?.eventData?.let {
            val qaStat = it.getString("qa") ?: ""
            val eventMap = HashMap<String, Any>()
            if (!TextUtils.isEmpty(qaStat)) {
                eventMap["qa"] = qaStat
            }
            VCodeTracker.INSTANCE.sendEvent("A553|11|1|14", eventMap)
        }
    }

    /**
     * Builds the settings dialog once, with WebPageClickListener(this, 3) on the confirm action
     * and MultiActionClickListener(1) on cancel.
     */
    private fun showPermissionDialog() {
        if (permissionDialog == null) {

            val settingText: String =
                getString(com.dorrador.bigbang.ocr.resource.R.string.permission_setting)
            val cancelText: String =
                getString(com.dorrador.bigbang.ocr.resource.R.string.permission_cancel)
            val okText: String =
                getString(com.dorrador.bigbang.ocr.resource.R.string.permission_go_open)
            val cancelListener = MultiActionClickListener(1)
            permissionDialog = DialogUtils.showSimpleDialog(
                this,
                settingText,
                okText,
                cancelText, WebPageClickListener(this, 3), cancelListener
            )
        }
        permissionDialog?.let {
            // Shown only when it is not already visible and the activity is not finishing, so
            // repeated calls do not stack dialogs or target a closing window.
            if (!it.isShowing && !isFinishing) {
                permissionDialog?.show()
            }
        }
    }

    public override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        intent: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Handled only after onCreate has created the chrome client.
        fileChooserClient?.let {
            if (requestCode == 10001) {
                // -1 is Activity.RESULT_OK; a success that carries data delivers the chosen Uri as
                // a one-element array.
                if (resultCode == -1 && intent != null) {
                    val data = intent.data
                    // 处理选择的图片Uri
                    if (null != it.filePathCallback) {
                        it.filePathCallback?.onReceiveValue(arrayOf(data))
                        // Cleared after delivery so the same callback is never answered twice.
                        it.filePathCallback = null
                    }
                } else {
                    // Cancellation, failure or missing data answers the chooser with null, so the
                    // page's file request still completes.
                    if (null != it.filePathCallback) {
                        it.filePathCallback?.onReceiveValue(null)
                        it.filePathCallback = null
                    }
                }
            }
        }
        // 995 marks a return from the settings screen: the dialog reappears while camera
        // permission is still missing, and otherwise the purpose dialog is closed.
        if (requestCode == 995) {
            val hasCameraPermission =
                PermissionUtils.hasPermissions(this, Manifest.permission.CAMERA)

            if (!hasCameraPermission) {//设置页返回，没有权限
                showPermissionDialog()
            } else {//设置页返回已开权限
                PermissionPurposeDialog.dismissPermissionDialog()
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The JavaScript name is read before super.onCreate, so it already holds its value while
        // the base class's onCreate runs.
        if (intent != null) {
            if (intent.hasExtra("javascript_name")) {
                javascriptName = intent.getStringExtra("javascript_name")
            }
        }
        // These fields and flags are also set before super.onCreate, so the base activity sees
        // them during its own creation.
        webActivity = this
        AppGlobals.instance.enabled = true
        AppGlobals.instance.useSystemWebView = true
        AppGlobals.instance.initialized = true
        AppUtils2.setLightStatusBar(this)
        noTitlebar = true
        super.onCreate(savedInstanceState)

        // Keyboard handling is set up only when a JavaScript name was supplied.
        if (javascriptName != null) {
            val window = window
            val layoutParams = window.attributes
            // If the window is drawn without layout limits, the flag is cleared and the status bar
            // style is applied again.
            if (layoutParams.flags and WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS != 0) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
                BaseFragmentActivity.applyStatusBarStyle(this)
            }
            val keyboardOffsetHelper = KeyboardOffsetHelper()
            keyboardOffsetHelper.defaultOffset = 0
            var mListener = LayoutChangeListener(keyboardOffsetHelper, 0)
            keyboardOffsetHelper.listener = mListener

            keyboardOffsetHelper.useFullDisplay = false

            val parentView = findViewById<FrameLayout>(android.R.id.content)
            // The helper tracks the first child of the content frame; that child's layout params
            // must be FrameLayout.LayoutParams, or the cast throws.
            val view = parentView.getChildAt(0)
            keyboardOffsetHelper.view = view
            // Registered here and removed in onDestroy through keyboardHelper.
            view.viewTreeObserver.addOnGlobalLayoutListener(mListener)
            val layoutParamsF = view.layoutParams as FrameLayout.LayoutParams
            keyboardOffsetHelper.layoutParams = layoutParamsF
            keyboardHelper = keyboardOffsetHelper
        }

        AppUtils2.adaptGestureNavigation(this)

        // Installed after super.onCreate; onActivityResult answers file choosers through this
        // instance.
        fileChooserClient = AgreementChromeClient()
        systemWebView?.webChromeClient = fileChooserClient
    }

    override fun onDestroy() {
        // Detaches the global layout listener first, so it no longer fires for this activity once
        // it is destroyed.
        if (keyboardHelper != null) {
            val v = keyboardHelper?.view
            if (v != null && keyboardHelper?.listener != null) {
                v.viewTreeObserver.removeOnGlobalLayoutListener(keyboardHelper?.listener)
            }
        }
        super.onDestroy()
        reportQaStat()
        // Milliseconds since the last onResume, as a string.
        val duration = (System.currentTimeMillis() - startTime).toString()
        val bannerId = VCodePrefs.getBannerId()
        // The duration event is sent only when the banner id is non-empty; the map starts with
        // banner_id and then gains duration.
        if (!TextUtils.isEmpty(bannerId)) {
            val extraEntries: HashMap<String, Any> = HashMap(TextResultUtils.createSingleEntryMap("banner_id", bannerId))
            if (!TextUtils.isEmpty(duration)) {
                extraEntries["duration"] = duration
            }
            VCodeTracker.INSTANCE.sendEvent("A553|18|1|14", extraEntries)
        }
    }

    public override fun onPermissionsDenied(requestCode: Int, list: List<String>) {
        // For request 999, the settings dialog is shown only when every denied permission can no
        // longer show a rationale and had already been flagged by an earlier denial.
        if (requestCode == 999) {
            var isPermissionsPermanentlyDenied = true
            for (permission in list) {
                // A false rationale check is treated as a permanent denial: the first time, the
                // flag is stored and the loop falls through; on later denials, continue leaves the
                // result true.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    if (MultiTargetHandler.sInstance
                            .getBoolean("$KEY_PERMANENTLY_DENIED$permission", false)
                    ) {
                        continue
                    }
                    MultiTargetHandler.sInstance.putBoolean(
                        "$KEY_PERMANENTLY_DENIED$permission",
                        true
                    )
                }
                // Reached for any permission that still shows a rationale or is flagged here for
                // the first time. For example, a first don't-ask-again denial of CAMERA stores its
                // flag and closes the purpose dialog; when it is denied again, the flag is found
                // and the settings dialog opens. An empty list leaves the result true.
                isPermissionsPermanentlyDenied = false
            }
            if (isPermissionsPermanentlyDenied) {
                showPermissionDialog()
            }else{
                PermissionPurposeDialog.dismissPermissionDialog()
            }
        }
    }

    public override fun onPermissionsGranted(i: Int, list: List<String>) {
        // Routes to the scanner only for request 999 with CAMERA in the granted list, using the
        // bridge's document type and position, or an empty string and 0 when they are missing.
        if (i == 999 && list.contains("android.permission.CAMERA")) {
            PermissionPurposeDialog.dismissPermissionDialog()
            //保存埋点 ID
            VCodePrefs.saveVCodePathId()
            //跳转相机
            Router.with(this).hostAndPath("scan/main")
                .putString("document_type", jsBridge?.documentType ?: "")
                .putInt("document_position", jsBridge?.documentPosition ?: 0)
                .forward()
        }
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the raw result to PermissionUtils with this activity as the callbacks receiver.
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onResume() {
        super.onResume()
        startTime = System.currentTimeMillis()
    }


    companion object {
        const val NO_FLAG: Int = 0x0
    }
}
