/*
 * Exposes native functions to page JavaScript through @JavascriptInterface methods: scan
 * navigation, closing the page, device and app info, an upgrade check and a stored phone number.
 * Methods that navigate or finish act on the activity field, which the owner must set. openScan
 * dereferences it with !!, so scan types 1 to 4 throw if it is still null. The WebView invokes
 * these methods on its own bridge thread rather than the main thread.
 */
package app.web

import android.Manifest
import android.text.TextUtils
import android.view.View
import android.webkit.JavascriptInterface
import androidx.core.app.ActivityCompat
import api.PermissionConstants
import com.tencent.mmkv.MMKV
import com.vivo.upgradelibrary.UpgradeConfigure
import com.vivo.upgradelibrary.UpgrageModleHelper
import com.vivo.webviewsdk.ui.activity.LifeCycleActivity
import com.dorrador.bigbang.ocr.activity.UpgradeQueryResultHandler
import com.dorrador.bigbang.ocr.common.base.manager.DeviceIdManager
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.ClickUtils2
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils
import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.common.webview.BBKWebActivity
import com.xiaojinzi.component.impl.Router
import jsbridge.CommonJsInterface
import org.json.JSONException
import org.json.JSONObject
import app.permission.PermissionUtils
import app.settings.MultiTargetHandler

class JsBridge(
    activity: LifeCycleActivity,
    view: View,
) : CommonJsInterface(activity, view) {

    var activity: BBKWebActivity? = null

    var documentType: String? = null
    var documentPosition: Int = 0

    /**
     * Holds the last JSON sent to onTraceEvent. A null argument leaves the previous value, and
     * malformed JSON throws JSONException back through the bridge.
     */
    var eventData: JSONObject? = null

    @JavascriptInterface
    fun onSurveyComplete() {

    }

    /**
     * 埋点
     */
    @JavascriptInterface
    @Throws(JSONException::class)
    fun onTraceEvent(data: String?) {
        data?.let {
            eventData = JSONObject(data)
        }
    }

    /**
     * 跳转扫描页
     */
    @JavascriptInterface
    fun jumpToScan(scanType: Int) {
        // Nothing happens when ClickUtils2.isFastClick() reports true. Types 1 to 3 report a
        // banner with a per-type tag and open the scanner. Type 4 opens table scanning without a
        // report, type 5 opens the reward points route, and other values are ignored.
        if (!ClickUtils2.isFastClick()) {
            when (scanType) {
                1 -> {
                    VCodeTracker.INSTANCE.reportBanner(VCodePrefs.getBannerId(), "docscan")
                    openScan(-1, "doc_scan")
                }

                2 -> {
                    VCodeTracker.INSTANCE.reportBanner(VCodePrefs.getBannerId(), "cdscan")
                    openScan(2, "card_scan")
                }

                3 -> {
                    VCodeTracker.INSTANCE.reportBanner(VCodePrefs.getBannerId(), "textrec")
                    openScan(-1, "recognize")
                }

                4 -> {
                    openScan(-1, "table")
                }

                5 -> {
                    // Type 5 goes straight to the route through Router, with no camera permission
                    // check.
                    activity?.run {
                        Router.with(this)
                            .host("person_host")
                            .path("reward_points_center_activity")
                            .navigate()
                    }
                }

                else -> {}
            }
        }
    }

    //跳转扫描文档
    fun openScan(documentPosition: Int, documentType: String) {
        // Both values are stored before the camera check, so they reflect the latest request even
        // when navigation is skipped for missing permission.
        this.documentPosition = documentPosition;
        this.documentType = documentType
        activity!!.run {
            if (PermissionUtils.hasPermission(this, Manifest.permission.CAMERA)) {
                VCodePrefs.saveVCodePathId()
                Router.with(this)
                    .hostAndPath("scan/main")
                    .putString("document_type", documentType)
                    .putInt("document_position", documentPosition)
                    .forward()
            } else {
                ThreadUtils.post(Runnable {
                })
                // Without camera permission, the whole PermissionConstants.PERMISSIONS set is
                // requested with request code 999 instead of opening the scanner.
                ActivityCompat.requestPermissions(
                    this,
                    PermissionConstants.PERMISSIONS,
                    999,
                )
            }
        }
    }

    /**
     * 返回app上一个页面
     */
    @JavascriptInterface
    fun call(method: String, json1: String?, json2: String?) {
        // Only finishActivity is handled. Empty or other method names do nothing, and both JSON
        // arguments are ignored.
        if (!TextUtils.isEmpty(method)) {
            when (method) {
                "finishActivity" -> {
                    activity?.finish()
                }

                else -> {
                }
            }
        }
    }

    /**
     * 获取当前手机系统版本
     */
    @JavascriptInterface
    fun getAndroidVer(): Int {
        // The value comes from AppUtils2.getVersionCode().
        return AppUtils2.getVersionCode()
    }


    /**
     * 获取端类型
     */
    @JavascriptInterface
    fun getEnviron(): String {
        return "Android"
    }

    /**
     * 获取当前手机InnerId
     */
    @JavascriptInterface
    fun getPhoneId(): String {
        return DeviceIdManager.getPhoneId()
    }

    /**
     * 检查版本更新
     */
    @JavascriptInterface
    fun jumpToCheckVersion() {
        UpgrageModleHelper.getInstance().doQueryProgress(
            UpgradeConfigure.getConfigure(67108864),
            UpgradeQueryResultHandler(1),
            null,
        )
    }

    /**
     * 获取手机号码
     */
    @JavascriptInterface
    fun getPhoneNumber(): String {
        // Reads key phone from the MMKV instance held by MultiTargetHandler, defaulting to an
        // empty string. The cast throws if that target is not MMKV.
        val phoneNumber = (MultiTargetHandler.sInstance.target as MMKV).decodeString("phone", "")
        return phoneNumber!!
    }

}
