/*
 * Shows a web page in an X5Webview and exposes this activity to page scripts as SMGJSSDK, offering
 * app and device details and a jump into the scanner. jumpToScan stores the document type and
 * position, then startScan either routes to scan/main when permissions are held or shows the
 * purpose dialog and requests them under code 999; the grant callback reuses the stored fields.
 * Denials and returns from settings (995) show a dialog that leads to the settings screen. An
 * error view appears when the device is offline at start or when resetWebView fires, and
 * JavaScript is on only between onResume and onStop.
 */
package com.dorrador.bigbang.ocr.common.webview

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import com.google.gson.JsonObject
import com.dorrador.bigbang.ocr.common.R
import com.dorrador.bigbang.ocr.common.base.bean.PermissionGrantedEvent
import com.dorrador.bigbang.ocr.common.base.manager.DeviceIdManager
import com.dorrador.bigbang.ocr.common.base.ui.BaseActivity
import com.dorrador.bigbang.ocr.common.ui.views.TitleView
import com.dorrador.bigbang.ocr.common.utils.ClickUtils2
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.scan.ui.MultiActionClickListener
import com.xiaojinzi.component.anno.RouterAnno
import com.xiaojinzi.component.impl.Router

import app.permission.PermissionUtils
import app.tasks.DialogUtils
import app.tasks.PermissionPurposeDialog
import app.ui2.LoadingDialogBuilder
import app.ui2.TipDialog
import app.web.H5ChromeClient
import app.web.H5ClickListener
import app.web.H5WebViewClient
import app.web.LongClickHandler
import api.PermissionConstants
import api.ScannerUrls

import java.util.Arrays

import pub.devrel.easypermissions.EasyPermissions

@RouterAnno(host = "Router", path = "h5_path", desc = "h5 activity")
class H5Activity : BaseActivity(), EasyPermissions.PermissionCallbacks {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    private var titleView: TitleView? = null
    var webView: X5Webview? = null
    var netErrorView: View? = null
    @JvmField
    var loadingDialog: TipDialog? = null
    /**
     * Cleared by resetWebView, so the reset runs only once while this flag stays false.
     */
    var mNeedResetWebView = true
    /**
     * Stored by startScan so that the grant callback, which arrives later, routes with the same
     * values.
     */
    private var documentPosition = 0
    private var documentType: String? = null
    /**
     * Replaced in onCreate by the url extra, which may be null.
     */
    var url: String? = ""
    private var permissionDialog: AlertDialog? = null
    /**
     * Set to this in onCreate; startScan does nothing while it is null.
     */
    var activity: H5Activity? = null
     /**
      * Request code for runtime permission requests; 995 on the next line is the code checked when
      * returning from the settings screen.
      */
     val PERMISSIONS_REQUEST_CODE = 999
     val REQUEST_CODE_PERMISSION_SETTING = 995

    /**
     * Builds the settings dialog once, with H5ClickListener(this, 2) on confirm and
     * MultiActionClickListener(2) on cancel, then shows it unless it is already visible or the
     * activity is finishing.
     */
    private fun showPermissionDialog() {
        if (permissionDialog == null) {

            val settingText: String =
                getString(com.dorrador.bigbang.ocr.resource.R.string.permission_setting)
            val cancelText: String =
                getString(com.dorrador.bigbang.ocr.resource.R.string.permission_cancel)
            val okText: String =
                getString(com.dorrador.bigbang.ocr.resource.R.string.permission_go_open)
            val cancelListener = MultiActionClickListener(2)
            permissionDialog = DialogUtils.showSimpleDialog(
                activity,
                settingText,
                okText,
                cancelText,
                H5ClickListener(this,2),
                cancelListener
            )
        }
        permissionDialog?.let {
            if (!it.isShowing && !isFinishing) {
                permissionDialog?.show()
            }
        }
    }



    /**
     * Returns app and device details as one JSON object; every value is a string, including the
     * SDK level and the version code.
     */
    @JavascriptInterface
    fun getAppInfo(): JsonObject {
        //app版本  appVer
        //系统版本（androidversion）
        //设备id(device-id)
        //手机id(phone-id)
        //手机系统（phone-os）
        //手机名称(phone-name)
        //手机品牌(brand)
        //包名(package-name)
        //渠道(channel)
        val obj = JsonObject()
        val phoneId = DeviceIdManager.getPhoneId()
        obj.addProperty("androidVersion", Build.VERSION.SDK_INT.toString() + "")
        obj.addProperty("appVer", AppUtils2.getVersionCode().toString() + "")
        obj.addProperty("device-id", DeviceIdManager.getDeviceId())
        obj.addProperty("phone-id", DeviceIdManager.getPhoneId())
        obj.addProperty("phone-os", "Android")
        obj.addProperty("phone-name", Build.MODEL)
        obj.addProperty("brand", Build.BRAND)
        obj.addProperty("package-name", AppUtils2.app.packageName)
        obj.addProperty("channel", AppUtils2.getChannel())
        return obj
    }


    /**
     * 跳转扫描
     */
    @JavascriptInterface
    fun jumpToScan(type: Int) {
        // Repeated taps in quick succession are dropped.
        if (ClickUtils2.isFastDoubleClick()) {
            return
        }
        // The work moves to the UI thread because WebView calls interface methods on a background
        // thread. Types 1 to 3 report the banner id with a label before scanning; type 4 scans
        // tables without a report; any other value does nothing.
        runOnUiThread { when (type) {
            1 -> {
                // Document scan, text recognition and tables use position -1; only card scan (type
                // 2) passes position 2.
                VCodeTracker.INSTANCE.reportBanner(VCodePrefs.getBannerId(), "docscan")
                //拍文档
                startScan(-1, "doc_scan")
            }

            2 -> {
                VCodeTracker.INSTANCE.reportBanner(VCodePrefs.getBannerId(), "cdscan")

                //证件扫描
                startScan(2, "card_scan")
            }

            3 -> {
                VCodeTracker.INSTANCE.reportBanner(VCodePrefs.getBannerId(), "textrec")
                //文字识别
                startScan(-1, "recognize")
            }

            4 ->
                //表格识别
                startScan(-1, "table")
        } }
    }

    /**
     * Requires onCreate to have run, since activity is null before that.
     */
    fun startScan(position: Int, type: String?) {
        if (activity == null) {
            return
        }
        // Saved before the permission check so that onPermissionsGranted can route with these
        // values after an asynchronous grant.
        documentPosition = position
        documentType = type
        val permissions: Array<String> = PermissionConstants.permissions

        // Only the first three entries of the permission list decide whether to route directly,
        // while the whole list is requested otherwise.
        if (PermissionUtils.hasPermissions(
                activity,
                *Arrays.copyOf(permissions, 3)
            )
        ) {
            VCodePrefs.saveVCodePathId()
            Router.with(this).hostAndPath("scan/main")
                .putString("document_type", type).putInt("document_position", position)
                .forward()
        } else {
            // The purpose dialog stays up until the grant or denial callback closes it.
            PermissionPurposeDialog.showPermissionPurposeDialog(this)
            requestPermissions(permissions, PERMISSIONS_REQUEST_CODE)
        }
    }

    /**
     * Acts at most once while mNeedResetWebView is true and ignores progress 1003; it closes the
     * loading dialog, blanks the page and reveals the error view.
     */
    fun resetWebView(newProgress: Int) {
        if (mNeedResetWebView && newProgress != 1003) {
            if (loadingDialog != null && loadingDialog?.isShowing() == true && !isFinishing()) {
                loadingDialog?.dismiss()
            }
            webView?.loadUrl("about:blank")
            if (netErrorView == null || netErrorView?.getVisibility() != View.VISIBLE) {
                netErrorView?.setVisibility(View.VISIBLE)
            }
            mNeedResetWebView = false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returning from settings reopens the dialog if camera, write storage or read storage is
        // still missing; activity is non-null here because onCreate set it.
        if (requestCode == REQUEST_CODE_PERMISSION_SETTING) {
            if (!PermissionUtils.hasPermissions(
                    activity!!,
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            ) {
                showPermissionDialog()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppUtils2.setLightStatusBar(this)
        super.onCreate(savedInstanceState)
        // Assigned after super.onCreate and before the dialogs and clients that take this activity
        // are built.
        activity = this
        setContentView(R.layout.activity_h5)
        titleView = findViewById(R.id.tv_user_agreement_title)
        webView = findViewById(R.id.web_view)
        netErrorView = findViewById(R.id.net_error_view)
        val refreshLayout = findViewById<View>(R.id.tv_refresh)

        // The loading dialog can be closed with back or by touching outside it.
        loadingDialog = LoadingDialogBuilder(this)
            .apply {
                cancelable = true
                canceledOnTouchOutside = true
            }
            .build()
        // The left title icon and the refresh button share H5ClickListener, with codes 0 and 1.
        titleView?.setLeftIconClickListener(H5ClickListener(this,0))
        // Both clients hold a reference to this activity.
        webView?.webChromeClient = H5ChromeClient().also { it.activity = this }
        webView?.webViewClient = H5WebViewClient(webView).also { it.activity = this }
        // Exposes getAppInfo and jumpToScan to page scripts.
        webView?.addJavascriptInterface(this, "SMGJSSDK")
        webView?.setBackgroundColor(
            ContextCompat.getColor(
                this,
                com.dorrador.bigbang.ocr.common.ui.R.color.Primary_background
            )
        )
        refreshLayout.setOnClickListener(H5ClickListener(this,1))
        // LongClickHandler(0) handles long presses on the page.
        webView?.setOnLongClickListener(LongClickHandler(0))
        val intent = intent
        if (intent != null) {
            var title = intent.getStringExtra("title")
            url = intent.getStringExtra("url")
            // A non-empty title is replaced for the two agreement URLs, in English on the test
            // channel and in Chinese otherwise; other URLs keep the given title, and a missing
            // title shows as empty.
            if (title != null && title.isNotEmpty()) {
                if (url == ScannerUrls.scannerPageUrl) {
                    title = if (AppUtils2.isTestChannel()) "Terms of Service" else "用户服务协议"
                } else if (url == ScannerUrls.scannerPageUrlAlt) {
                    title = if (AppUtils2.isTestChannel()) "Privacy Policy" else "隐私政策"
                }
            }
            titleView?.setTitleText(if (title != null) title else "")
            // The page is loaded even when offline; the error view is then shown over it.
            webView?.loadUrl(url)
            if (!AppUtils2.isNetworkConnected()
                && (netErrorView == null || netErrorView?.getVisibility() != View.VISIBLE)
            ) {
                netErrorView?.setVisibility(View.VISIBLE)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Open dialogs are closed on destroy so they do not outlive their window.
        if (loadingDialog != null && loadingDialog?.isShowing() == true) {
            loadingDialog?.dismiss()
        }
        if (permissionDialog != null && permissionDialog?.isShowing() == true) {
            permissionDialog?.dismiss()
        }
    }

    override fun onPermissionsDenied(requestCode: Int, list: List<String>) {
        // Any denial for request 999 closes the purpose dialog and shows the settings dialog.
        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            PermissionPurposeDialog.dismissPermissionDialog()
            showPermissionDialog()
        }

    }

    override fun onPermissionsGranted(i: Int, list: List<String>) {
         // The grant event is sent for every grant, whatever the request code.
         PermissionGrantedEvent.send(list)
        // Routing needs camera, read storage and write storage all in this grant list; a partial
        // grant only sends the event.
        if (i == PERMISSIONS_REQUEST_CODE &&  list.contains(Manifest.permission.CAMERA) &&  list.contains(
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) &&  list.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ) {
            PermissionPurposeDialog.dismissPermissionDialog()
            //保存埋点 ID
            VCodePrefs.saveVCodePathId()
            //跳转相机
            Router.with(this).hostAndPath("scan/main")
                .putString("document_type", documentType)
                .putInt("document_position", documentPosition)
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
        // JavaScript is enabled while the activity is in the foreground and disabled again in
        // onStop, so page scripts are switched off whenever the activity is stopped.
        webView?.getSettings()?.setJavaScriptEnabled(true)
    }

    override fun onStop() {
        super.onStop()
        webView?.getSettings()?.setJavaScriptEnabled(false)
    }




}
