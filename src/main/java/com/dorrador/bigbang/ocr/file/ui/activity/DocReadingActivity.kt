/*
 * Hosts a web page in a WebActivity and lets the page's script ask the app to pick a local file.
 * When notifyUpdate runs, it installs a JavaScript bridge and subscribes the activity to EventBus.
 * After that, a FileCloudEvent either opens the file-choose route at once or first asks for
 * storage permissions with request code 999. Permission answers pass through
 * onRequestPermissionsResult, which splits them into granted and denied lists and forwards them.
 * The chooser then opens only when both storage permissions are granted. onDestroy unregisters
 * from EventBus and releases the helpers set up in onCreate.
 */
package com.dorrador.bigbang.ocr.file.ui.activity

import android.Manifest
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import android.webkit.WebView
import app.callback2.WebNotifier
import org.greenrobot.eventbus.EventBus
import app.permission.PermissionUtils
import app.download.PolygonPathIterator
import app.event.FileCloudEvent
import app.hybrid.AppGlobals
import app.tasks.PermissionPurposeDialog
import api.PermissionConstants
import com.vivo.webviewsdk.ui.activity.WebActivity
import com.dorrador.bigbang.ocr.common.R
import app.util2.AppUtils
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.KeyboardPopup
import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.xiaojinzi.component.anno.RouterAnno
import com.xiaojinzi.component.impl.Router
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pub.devrel.easypermissions.EasyPermissions

@RouterAnno(
        path = "doc_reading_activity",
        desc = "文档阅读"
)
class DocReadingActivity : WebActivity(), WebNotifier, EasyPermissions.PermissionCallbacks {
    @JvmField
    var jsBridge: DocReadingWebBridge? = null
    private var permissionHelper: KeyboardPopup? = null
    override fun notifyUpdate() {
        jsBridge = DocReadingWebBridge(this, systemWebView)
        jsBridge?.mActivity = this
        // The page's script reaches the bridge as the global object DOC_READING_SDK, and the
        // bridge's sessionId is later handed to the file chooser.
        systemWebView.addJavascriptInterface(jsBridge, "DOC_READING_SDK")
        systemWebView.settings.javaScriptCanOpenWindowsAutomatically = true
        systemWebView.setEnabled(true)
        systemWebView.settings.javaScriptEnabled = true
        WebView.setWebContentsDebuggingEnabled(false)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // Registering here rather than in onCreate means FileCloudEvent is delivered only after
        // jsBridge has been created.
        EventBus.getDefault().register(this)
    }

    fun openFileChooser() {
        // Starts the file-choose route for a result under a random request code, passing the
        // bridge's sessionId; the result callback is empty, so nothing here reacts when the
        // chooser returns.
        Router.with(this@DocReadingActivity)
                .host("file")
                .path("file_choose_activity")
                .putString("doc_reading_sectionId", jsBridge?.sessionId)
                .requestCodeRandom()
                .forwardForResult { _, _ -> }
    }

    // 监听事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FileCloudEvent) {
        // Only READ_EXTERNAL_STORAGE is checked here, while onPermissionsGranted also needs
        // WRITE_EXTERNAL_STORAGE in the granted list before it opens the chooser.
        if (!PermissionUtils.hasPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
            // Code 999 is the one onPermissionsGranted matches, and the answer comes back through
            // onRequestPermissionsResult.
            requestPermissions(PermissionConstants.STORAGE_PERMISSIONS, 999)
        } else {
            openFileChooser()
        }
    }

    /**
     * For example, if read is granted but write is denied, perms holds only the read permission,
     * so the dialog stays and no chooser opens.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        // 处理权限获取成功事件
        if (requestCode == 999
                && perms.contains(Manifest.permission.READ_EXTERNAL_STORAGE)
                && perms.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)

        ) {
            PermissionPurposeDialog.dismissPermissionDialog();
            openFileChooser()
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {

    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String?>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val granted: MutableList<String> = ArrayList<String>()
        val denied: MutableList<String> = ArrayList<String>()
        for (i in permissions.indices) {
            // Each grant result is matched to the permission at the same index in the two arrays.
            val perm = permissions[i]!!
            if (grantResults[i] == PERMISSION_GRANTED) {
                granted.add(perm)
            } else {
                denied.add(perm)
            }
        }
        // A mixed answer calls both callbacks, the granted one first.
        if (!granted.isEmpty()) {
            // 请求权限成功
            onPermissionsGranted(requestCode, granted)
        }
        if (!denied.isEmpty()) {
            // 请求权限失败
            onPermissionsDenied(requestCode, denied)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // These fields and flags are all set before super.onCreate, so the base class already sees
        // them during its own setup.
        webActivity = this
        AppGlobals.getInstance().enabled = true
        AppGlobals.getInstance().useSystemWebView = true
        AppGlobals.getInstance().initialized = true
        AppUtils.setLightStatusBar(this)
        noTitlebar = true
        super.onCreate(savedInstanceState)
        PolygonPathIterator.addLayoutListener(this, ActivityCallback(this, 0))
        // The keyboard helper is created only on Android 10 (Q) and lower, which is why onDestroy
        // null-checks it.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            permissionHelper = KeyboardPopup(this)
            permissionHelper!!.listener = ActivityCallbacks(this)
        }
        AppUtils2.adaptGestureNavigation(this)
    }

    override fun onResume() {
        super.onResume()
        // Reports a page view on every resume, using the stored path id that onDestroy later
        // clears.
        VCodeTracker.INSTANCE.reportPageViewDetailed(0, AppUtils.getStringRes(R.string.page_doc_read), "doc_read", "2", VCodePrefs.getVCodePathId())
    }

    override fun onDestroy() {
        super.onDestroy()
        VCodePrefs.clearVCodePathId()
        PolygonPathIterator.removeLayoutListener(this)
        if (null != permissionHelper) permissionHelper!!.release()
        EventBus.getDefault().unregister(this)
    }
}
