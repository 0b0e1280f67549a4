/*
 * Hosts the payment-record H5 page in a WebActivity, exposes a JavaScript bridge to it, and relays
 * lifecycle and permission events back to the page. onCreate sets global web flags and resets two
 * persisted flags before calling super.onCreate. notifyUpdate attaches PaymentWebJsBridge and
 * turns JavaScript on, and initViews sets up the hidden title bar and copies scheme extras into
 * schemeParams. onPause and onResume call page functions unless the "jump_local_page" flag, read
 * from the MMKV target of MultiTargetHandler.sInstance, is set. Permission results are split into
 * granted and denied lists, which lead to jumpToCamera through the bridge or to a go-to-settings
 * dialog.
 */
package com.dorrador.bigbang.ocr.pay.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.view.WindowManager
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.callback2.WebNotifier
import app.permission.PermissionUtils
import app.download.PolygonPathIterator
import app.hybrid.AppGlobals
import app.settings.MultiTargetHandler
import app.tasks.DialogUtils
import app.tasks.PermissionPurposeDialog
import com.tencent.mmkv.MMKV
import com.vivo.webviewsdk.R
import com.vivo.webviewsdk.ui.activity.WebActivity
import com.dorrador.bigbang.ocr.common.R as CommonR
import com.dorrador.bigbang.ocr.common.base.manager.ActivityDismissCallback
import com.dorrador.bigbang.ocr.common.ui.R as CommonUiR
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.KeyboardPopup
import com.dorrador.bigbang.ocr.common.utils.R as UtilsR
import com.dorrador.bigbang.ocr.common.utils.ViewUtils2
import com.dorrador.bigbang.ocr.file.ui.activity.ClickDispatcher
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi
import com.dorrador.bigbang.ocr.resource.R as ResourceR
import com.xiaojinzi.component.anno.RouterAnno
import com.xiaojinzi.component.impl.service.ServiceManager
import pub.devrel.easypermissions.EasyPermissions

/**
 * 付款记录h5主页
 */
@RouterAnno(
        host = "Router",
        path = "payment_record_web_activity",
        desc = "付款记录h5主页"
)
/**
 * Acts as the WebNotifier whose notifyUpdate wires the bridge, and as the EasyPermissions callback
 * target that onRequestPermissionsResult feeds by hand.
 */
class PaymentRecordWebActivity : WebActivity(), WebNotifier, EasyPermissions.PermissionCallbacks {

    // 永久拒绝权限的存储键前缀
    val PERMISSION_DENIED_DIALOG = "PermanentlyDenied"

    var titleBar: View? = null
    var backIcon: ImageView? = null
    var titleTextView: TextView? = null
    /**
     * Created once on the first showPermissionDialog call, then reused for every later call.
     */
    var permissionDialog: AlertDialog? = null

    companion object {
        @JvmField
        val DEFAULT_FLAG = 0
    }
    /**
     * Null until notifyUpdate runs, so every use checks it first.
     */
    var jsBridge: PaymentWebJsBridge? = null

    var networkMonitor: KeyboardPopup? = null

    /**
     * Filled from the "scheme_data" extra in initViews; LinkedHashMap keeps the extra's iteration
     * order.
     */
    val schemeParams = LinkedHashMap<Any, Any?>()

    val backClickListener = PaymentRecordClickListener(this, 1)

    @SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
    override fun notifyUpdate() {
        // The bridge gets references to this activity and the web view, so page calls can reach
        // back here; onResume later reads and clears its h5PageOpened flag.
        val bridge = PaymentWebJsBridge(this, systemWebView)
        bridge.recordActivity = this
        bridge.systemWebView = systemWebView
        jsBridge = bridge
        // Page scripts reach the bridge under the global name "AI_PAINT_SDK".
        systemWebView.addJavascriptInterface(bridge, "AI_PAINT_SDK")
        systemWebView.settings.javaScriptCanOpenWindowsAutomatically = true
        systemWebView.isEnabled = true
        systemWebView.settings.javaScriptEnabled = true

        // This static switch turns off remote content debugging for every WebView in the process,
        // not only this one.
        WebView.setWebContentsDebuggingEnabled(false)

        // With ADJUST_PAN the window shifts to keep the focused field visible instead of resizing
        // the page when the keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    override fun initViews() {
        // A ViewStub can be inflated only once, so initViews must not run twice. The bar is then
        // hidden, but the back icon and title inside it are still set up.
        titleBar = (findViewById<View>(R.id.title_bar) as ViewStub).inflate()
        if (titleBar != null) {
            titleBar!!.visibility = View.GONE
        }
        titleBar?.setBackgroundResource(CommonUiR.color.white)
        titleTextView = findViewById(R.id.title_tv)
        backIcon = findViewById(R.id.back_icon)
        backIcon?.setOnClickListener(backClickListener)
        backIcon?.setImageResource(CommonR.drawable.ic_back_full)
        ViewUtils2.setIconSize(
            resources.getDimensionPixelOffset(CommonUiR.dimen.dp_24),
            resources.getDimensionPixelOffset(CommonUiR.dimen.dp_24),
            backIcon
        )

        val titleName = intent.getStringExtra("title_name")
        // isEmpty is true for both null and "", so the title is styled only when the extra has
        // text.
        if (!TextUtils.isEmpty(titleName)) {
            titleTextView?.text = titleName
            titleTextView?.visibility = View.VISIBLE
            titleTextView?.setTextColor(resources.getColor(CommonUiR.color.Secondary_info))
            titleTextView?.textSize = 18f
        }

        // The extra must be a HashMap; when it is absent the cast yields null and no delayed task
        // is posted.
        val uri = intent
                .getSerializableExtra("scheme_data") as HashMap<Any, Any?>?
        if (uri != null) {
            schemeParams.putAll(uri)
            systemWebView.postDelayed(WebActivityTask(this, 2), 300L)
        }
    }

    /**
     * 显示去设置开启权限的弹窗
     */
    fun showPermissionDialog() {
        if (permissionDialog == null) {
            permissionDialog = DialogUtils.showSimpleDialog(
                    this, getString(ResourceR.string.permission_setting),
                    getString(ResourceR.string.permission_go_open), getString(ResourceR.string.permission_cancel),
                    PaymentRecordClickListener(this, 0), ClickDispatcher(18)
            )
        }
        // Showing only when not already visible and while the activity is not finishing keeps
        // repeated denials from re-showing the dialog on a closing window.
        if (permissionDialog != null && !permissionDialog!!.isShowing
                && !isFinishing) {
            permissionDialog?.show()
        }
    }

    override fun onActivityResult(
            requestCode: Int,
            resultCode: Int,
            data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // On return with request code 995, CAMERA is checked again: if it is still missing, the
        // settings dialog appears; otherwise the purpose dialog is dismissed.
        if (requestCode == 995) {
            if (!PermissionUtils.isPermissionGranted(
                            this, Manifest.permission.CAMERA
                    )
            ) {
                showPermissionDialog()
            } else {
                PermissionPurposeDialog.dismissPermissionDialog()
            }
        }
    }

    /**
     * 返回键事件监听
     */
    override fun onBackPressed() {
        // The page is told before the default back handling runs.
        systemWebView.loadUrl("javascript:willGestureLeavePage()")
        super.onBackPressed()
    }

    /**
     * 界面第一次生成时
     *
     * @param savedInstanceState Bundle
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // These globals and flags are set before super.onCreate, so they are already in place when
        // the base WebActivity initializes.
        webActivity = this
        AppGlobals.instance.enabled = true
        AppGlobals.instance.useSystemWebView = true
        AppGlobals.instance.initialized = true
        AppUtils2.setLightStatusBar(this)
        noTitlebar = true
        // Both flags are cleared on each launch, so a value left from an earlier session cannot
        // suppress enterForeground or trigger a user-info push.
        MultiTargetHandler.sInstance.putBoolean("change_user_info", false)
        MultiTargetHandler.sInstance.putBoolean("jump_local_page", false)
        super.onCreate(savedInstanceState)
        val navColor = ContextCompat.getColor(this, UtilsR.color.Primary_background)
        window.navigationBarColor = navColor
        // Registered here and removed in onDestroy.
        PolygonPathIterator.addLayoutListener(this, MultiTargetHandler(this, 14))
        // The soft-keyboard watcher exists only on API 29 and below (as in InvoiceWebActivity), so
        // onDestroy releases it only when it was created.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            networkMonitor = KeyboardPopup(this)
            networkMonitor!!.listener = InvoiceSoftKeyboardListener(this, 1)
            networkMonitor!!.watchDetach()
        }
        AppUtils2.adaptGestureNavigation(this)
    }

    /**
     * activity关闭调用
     */
    override fun onDestroy() {
        super.onDestroy()
        //监听销毁
        PolygonPathIterator.removeLayoutListener(this)
        if (networkMonitor != null)
            networkMonitor!!.release()
    }

    /**
     * 切换到后台时调用
     */
    override fun onPause() {
        super.onPause()
        // While "jump_local_page" is true, enterBackground is skipped; onResume then skips
        // enterForeground and clears the flag, so the next pause and resume notify the page again.
        if (!(MultiTargetHandler.sInstance.target as MMKV).decodeBool("jump_local_page", false)) {
            systemWebView.loadUrl("javascript:enterBackground()")
        }
    }

    /**
     * easy权限拒绝
     * @param requestCode Int
     * @param perms MutableList<String>
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // neverAsk stays true only if every denied permission has no rationale and was already
        // recorded. Example: CAMERA is first denied with "don't ask again", so its key is stored,
        // neverAsk becomes false and only the purpose dialog closes. On the next denial the key is
        // found, the loop continues, and the settings dialog appears.
        if (requestCode == 999) {
            var neverAsk = true
            for (perm in perms) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, perm)) {
                    if ((MultiTargetHandler.sInstance.target as MMKV).decodeBool(PERMISSION_DENIED_DIALOG + perm, false)) {
                        continue
                    }
                    MultiTargetHandler.sInstance.putBoolean(PERMISSION_DENIED_DIALOG + perm, true)
                }
                neverAsk = false
            }
            // 显示权限设置弹窗
            if (neverAsk) {
                showPermissionDialog()
            } else {
                PermissionPurposeDialog.dismissPermissionDialog()
            }
        }
    }

    /**
     * easy权限允许
     * @param requestCode Int
     * @param perms MutableList<String>
     */
    override fun onPermissionsGranted(
            requestCode: Int,
            perms: MutableList<String>
    ) {
        // Request code 999 with CAMERA granted opens the camera through the bridge; code 110 only
        // dismisses the purpose dialog; other codes are ignored.
        if (requestCode == 999 && perms.contains(Manifest.permission.CAMERA)) {
            PermissionPurposeDialog.dismissPermissionDialog()
            if (jsBridge != null) {
                jsBridge!!.jumpToCamera()
            }
        } else if (requestCode == 110) {
            PermissionPurposeDialog.dismissPermissionDialog()
        }
    }

    /**
     * easy权限结果
     * @param requestCode Int
     * @param permissions Array<out String>
     * @param grantResults IntArray
     */
    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results are matched by index, so grantResults must be as long as permissions. Both lists
        // can be non-empty, and then the granted callback runs before the denied one.
        val granted: MutableList<String> =
                ArrayList()
        val notGranted: MutableList<String> =
                ArrayList()
        for (i in permissions.indices) {
            val perm = permissions[i]
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(perm)
            } else {
                notGranted.add(perm)
            }
        }
        if (granted.isNotEmpty()) {
            onPermissionsGranted(requestCode, granted)
        }
        if (notGranted.isNotEmpty()) {
            onPermissionsDenied(requestCode, notGranted)
        }
    }

    /**
     * 进入前台调用
     */
    override fun onResume() {
        super.onResume()
        if (!(MultiTargetHandler.sInstance.target as MMKV).decodeBool("jump_local_page", false)) {
            systemWebView.loadUrl("javascript:enterForeground()")
        } else {
            MultiTargetHandler.sInstance.putBoolean("jump_local_page", false)
        }
        // When "change_user_info" is set, the current nickname and avatar are pushed to the page,
        // and the flag is cleared so this happens once per change.
        if ((MultiTargetHandler.sInstance.target as MMKV).decodeBool("change_user_info", false)) {
            MultiTargetHandler.sInstance.putBoolean("change_user_info", false)
            val loginModuleApi = ServiceManager.get(
                    ILoginModuleApi::class.java
            )
            // 转义引号和反斜杠，避免破坏 JS 字符串
            val nick = loginModuleApi?.userInfo?.nick ?: ""
            systemWebView.loadUrl(
                    "javascript:getUserName('" + nick.replace("\\", "\\\\").replace("'", "\\'").replace("%", "%25") + "')"
            )
            val avatar = loginModuleApi?.userInfo?.avatar ?: ""
            systemWebView.loadUrl(
                    "javascript:getUserThumbnail('" + avatar.replace("\\", "\\\\").replace("'", "\\'").replace("%", "%25") + "')"
            )
        }
        // The bridge sets h5PageOpened; the page is refreshed once on return, and then the flag is
        // cleared.
        if (jsBridge != null && jsBridge!!.h5PageOpened) {
            systemWebView.loadUrl("javascript:onRefresh()")
            jsBridge!!.h5PageOpened = false
        }
    }
}
