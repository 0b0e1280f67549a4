/*
 * Hosts an AI interview web page in the platform WebView and links it with native PDF picking, the
 * camera screen and the permission flow. onCreate sets global flags and the loading dialog,
 * initViews fills the title bar and stores scheme data, and notifyUpdate builds the
 * CynoDexJsInterface bridge, registers it as AI_PAINT_SDK and turns on JavaScript. Picker and
 * camera results are handed to IO coroutines, and permission results call back into the bridge's
 * jumpToPdf or jumpToShoot using the counts stored on it. The shared "jump_local_page" flag is set
 * before leaving for a native screen. While it is set, onPause and onResume skip the page's
 * enterBackground and enterForeground calls once, and onResume then clears it.
 */
package com.dorrador.bigbang.ocr.cynodex.ui.activity

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.view.ViewStub
import android.view.WindowManager
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.hybrid.AppGlobals
import app.settings.MultiTargetHandler
import app.tasks.DialogUtils
import app.tasks.PermissionPurposeDialog
import app.ui2.LoadingDialogBuilder
import app.ui2.TipDialog
import app.permission.PermissionUtils
import app.bus.CallbackDispatcher
import app.download.PolygonPathIterator
import api.PermissionConstants
import app.callback2.WebNotifier
import com.google.gson.Gson
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.vivo.webviewsdk.R
import com.vivo.webviewsdk.ui.activity.LifeCycleActivity
import com.vivo.webviewsdk.ui.activity.WebActivity
import com.vivo.webviewsdk.ui.webview.SystemWebView
import app.file.ui.listener.NoOpClickListener
import android.webkit.JavascriptInterface
import com.xiaojinzi.component.impl.Router
import jsbridge.CommonJsInterface
import com.dorrador.bigbang.ocr.common.R as CommonR
import com.dorrador.bigbang.ocr.common.ui.R as CommonUiR
import com.dorrador.bigbang.ocr.common.utils.R as UtilsR
import com.dorrador.bigbang.ocr.resource.R as ResourceR
import com.dorrador.bigbang.ocr.common.net.NetCallback
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils
import com.dorrador.bigbang.ocr.common.utils.KeyboardPopup
import com.dorrador.bigbang.ocr.common.utils.ViewUtils2
import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs
import com.dorrador.bigbang.ocr.file.bean.InterviewImage
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi
import com.xiaojinzi.component.anno.RouterAnno
import com.xiaojinzi.component.impl.service.ServiceManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import pub.devrel.easypermissions.EasyPermissions
import java.io.IOException
import java.lang.reflect.Type

@RouterAnno(
    host = "CynoDex",
    path = "aiinterview_web_activity",
    desc = "AI面试助手h5主页"
)
class AIInterviewWebActivity : WebActivity(), WebNotifier, EasyPermissions.PermissionCallbacks {

    companion object {
        const val ZERO_VALUE = 0
        /**
         * Decodes a sampled bitmap, rotates it by the angle from getImageRotation, scales it down,
         * then compresses it to JPEG at quality 70. It returns the bytes as Base64 with NO_WRAP,
         * so the result has no line breaks and fits in one JavaScript string. It throws
         * IOException when the path cannot be decoded. The three bitmaps are recycled only after
         * the bytes are encoded.
         */
        fun encodeImageBase64(activity: AIInterviewWebActivity, path: String): String {
            val bitmap = BitmapUtils.decodeSampledBitmapFromPath(path)
                ?: throw IOException("Failed to decode image: $path")
            val rotated =
                AppUtils2.rotateBitmap(bitmap, AppUtils2.getImageRotation(path))
            val size = BitmapUtils.getScaledSize(rotated)
            val scaledBitmap =
                BitmapUtils.scaleDownBitmap(rotated!!, size)

            val base64 = Base64.encodeToString(
                BitmapUtils.toJpegBytes(scaledBitmap!!, 70),
                Base64.NO_WRAP
            )

            BitmapUtils.recycleBitmap(bitmap)
            BitmapUtils.recycleBitmap(rotated)
            BitmapUtils.recycleBitmap(scaledBitmap)

            return base64
        }

        /**
         * An empty list gives an empty string rather than "[]". Otherwise each item becomes one
         * object with comeFrom and content keys, in list order, so two items give a two-element
         * JSON array.
         */
        fun buildImagesJson(list: ArrayList<InterviewImage>): String {
            if (list.isEmpty()) {
                return ""
            }
            val result = JSONArray()
            for (item in list) {
                val json = JSONObject()
                json.put("comeFrom", item.comeFrom)
                json.put("content", item.content)
                result.put(json)
            }
            return result.toString()
        }
    }
    /**
     * Built the first time showPermissionDialog runs and reused after that.
     */
    var permissionDialog: AlertDialog? = null
    var jsInterface: CynoDexJsInterface? = null
    var titleBar: View? = null
    var backIcon: ImageView? = null
    var titleView: TextView? = null
    lateinit var loadingDialog: TipDialog
    /**
     * Filled from the "scheme_data" extra in initViews; stays empty when that extra is absent.
     */
    val schemeData = mutableMapOf<Any, Any>()

    /**
     * Created only on Android Q and older, so it stays null on newer versions and onDestroy uses a
     * null-safe call.
     */
    var orientationHelper: KeyboardPopup? = null
    /**
     * Attached to the back icon in initViews.
     */
    val backClickListener3 = AIInterviewClickListener(this, 1)
    /**
     * Joined with a permission name, this forms the preference key that onPermissionsDenied uses
     * to remember that the permission was already seen without a rationale.
     */
    val permanentlyDeniedKeyPrefix = "AIPermanentlyDenied"

    /** The page's web view: the platform one BaseWebActivity made. */
    val webView: SystemWebView
        get() = systemWebView

    /**
     * The page's bridge (window.AI_PAINT_SDK). notifyUpdate sets its fields before the page runs;
     * the permission results call jumpToPdf / jumpToShoot back with the values kept here.
     */
    class CynoDexJsInterface(activity: LifeCycleActivity, webView: View?) :
        CommonJsInterface(activity, webView) {
        /**
         * When false, onBackPressed hands the back press to the page through willGestureLeavePage
         * instead of finishing. notifyUpdate sets it to true.
         */
        var reviewMode: Boolean = false
        /**
         * maxCount and runTradeType become the jumpToShoot arguments in onPermissionsGranted,
         * which falls back to 1 when the bridge is null.
         */
        var maxCount: Int = 1
        var runTradeType: Int = 1
        /**
         * Passed to jumpToPdf after storage is granted; a value above 1 lets the picker return
         * several files.
         */
        var mSelectDocNum: Int = 1
        /**
         * When request code 995 returns, this picks the permission set to recheck: 2 checks
         * storage, 3 checks camera, and any other value checks all. notifyUpdate sets it to 1,
         * which means the full set.
         */
        var schemeStatus: Int = 0
        /** 3: the full set was asked for, 2: storage only (set before the request is made). */
        var permissionRequestType: Int = 0
        var activity: AIInterviewWebActivity? = null
        var webViewActivity: SystemWebView? = null
        var netClient: NetCallback? = null
        /**
         * The annotation sits on the getter only, so page script can read keyboardHeight but
         * cannot set it through the bridge.
         */
        @get:JavascriptInterface
        var keyboardHeight: Int = 0

        /** Opens the system picker for PDF files; more than one may be picked when count > 1. */
        fun jumpToPdf(count: Int) {
            // Set before leaving the activity, so onPause skips enterBackground and the next
            // onResume clears the flag instead of calling enterForeground.
            MultiTargetHandler.sInstance.putBoolean("jump_local_page", true)
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            intent.type = "application/pdf"
            // Multiple selection is allowed only when count > 1; count 1 picks a single PDF. The
            // result returns under request code 24.
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, count > 1)
            activity?.startActivityForResult(intent, 24)
        }

        /** Opens the AI camera; what it shoots comes back as camera_data under request code 25. */
        fun jumpToShoot(count: Int, tradeType: Int) {
            MultiTargetHandler.sInstance.putBoolean("jump_local_page", true)
            // activity must be set before this runs, otherwise the !! throws; notifyUpdate assigns
            // it.
            Router.with(activity!!)
                .host("CynoDex")
                .path("aiphoto_camera_activity")
                .putInt("max_count", count)
                .putInt("trade_type", tradeType)
                .requestCode(25)
                .forward()
        }
    }

    /**
     * The flags and fields above super.onCreate are assigned first, so they are already in place
     * for the base class's own creation. Both MultiTargetHandler flags are reset to false so a
     * leftover value cannot make the first onResume skip enterForeground.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        webActivity = this
        AppGlobals.instance.apply {
            useSystemWebView = true
            initialized = true
            enabled = true
        }
        AppUtils2.setLightStatusBar(this)

        noTitlebar = true
        MultiTargetHandler.sInstance.putBoolean("change_user_info", false)
        MultiTargetHandler.sInstance.putBoolean("jump_local_page", false)
        super.onCreate(savedInstanceState)
        window.navigationBarColor = ContextCompat.getColor(this, UtilsR.color.Primary_background)

        // A non-cancelable loading dialog. Because the field is lateinit, showLoading and
        // hideLoading must not run before this assignment.
        loadingDialog = LoadingDialogBuilder(this).run {
            cancelable = false
            canceledOnTouchOutside = false
            build()
        }
        PolygonPathIterator.addLayoutListener(this, CallbackDispatcher(this, 5))

        // KeyboardPopup is only used on API 29 (Q) and below.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            orientationHelper = KeyboardPopup(this)
            orientationHelper?.listener = PaintActivityAction(this, 4)
            orientationHelper?.watchDetach()
        }

        AppUtils2.adaptGestureNavigation(this)
    }

    override fun initViews() {
        // Inflates the title bar from its ViewStub, then hides it with GONE even though the title
        // text may still be set below.
        titleBar = findViewById<ViewStub>(R.id.title_bar).inflate()
        titleBar?.visibility = View.GONE
        titleBar?.setBackgroundResource(CommonUiR.color.white)

        titleView = findViewById(R.id.title_tv)

        backIcon = findViewById<ImageView>(R.id.back_icon)?.apply {
            setOnClickListener(backClickListener3)
        }
        backIcon?.setImageResource(CommonR.drawable.ic_back_full)
        val px24 = resources.getDimensionPixelOffset(CommonUiR.dimen.dp_24)
        ViewUtils2.setSize(px24, px24, backIcon)
        val titleName = intent.getStringExtra("title_name")
        // The title text is styled and shown only when the "title_name" extra is non-empty.
        if (!TextUtils.isEmpty(titleName)) {
            titleView?.text = titleName
            titleView?.visibility = View.VISIBLE
            titleView?.setTextColor(resources.getColor(CommonUiR.color.Secondary_info))
            titleView?.textSize = 18f
        }
        // When present, the extra must be a HashMap; its entries are copied so the intent is not
        // read again.
        val scheme =
            intent.getSerializableExtra("scheme_data") as HashMap<Any, Any>?
        if (scheme != null) {
            schemeData.putAll(scheme)
            // Runs 300 ms later on the web view's queue, and only when scheme data was supplied.
            systemWebView.postDelayed(AIInterviewWebTask(this, 0), 300)
        }
    }

    override fun notifyUpdate() {
        systemWebView.apply {
            // Every call creates a fresh bridge and overwrites jsInterface, so later permission
            // and back-press logic uses the values set here.
            val paintJsInterface = CynoDexJsInterface(this@AIInterviewWebActivity, this)
            paintJsInterface.apply {
                reviewMode = true
                maxCount = 1
                runTradeType = 1
                mSelectDocNum = 1
                schemeStatus = 1
                activity = this@AIInterviewWebActivity
                webViewActivity = systemWebView
            }
            // post queues the runnable on the view's message queue instead of running it inside
            // this method.
            post(CynoDexPermissionRunnable2(paintJsInterface, 2))
            jsInterface = paintJsInterface

            // Page script reaches the bridge under the name AI_PAINT_SDK.
            addJavascriptInterface(paintJsInterface, "AI_PAINT_SDK")

            settings.setJavaScriptCanOpenWindowsAutomatically(true)
            isEnabled = true
            settings.javaScriptEnabled = true
        }

        // A static switch: it turns off remote debugging for every WebView in the process, not
        // just this one.
        WebView.setWebContentsDebuggingEnabled(false)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // Attached after jsInterface is assigned; a null bridge would simply skip it.
        jsInterface?.netClient = NetCallback(this, 5)
    }

    fun showPermissionDialog() {
        if (permissionDialog == null) {
            permissionDialog = DialogUtils.showSimpleDialog(
                this,
                getString(ResourceR.string.permission_setting),
                getString(ResourceR.string.permission_go_open),
                getString(ResourceR.string.permission_cancel),
                AIInterviewClickListener(this, 0),
                NoOpClickListener.INSTANCE
            )
        }
        // Shows the dialog only when it is not already visible and the activity is not finishing,
        // which avoids adding a window to a dying activity.
        if (permissionDialog?.isShowing == false && !this.isFinishing) {
            permissionDialog?.show()
        }
    }

    fun showLoading() {
        // isShowing is read on the calling thread, and the work is then posted to the UI thread.
        // This lets IO coroutines call showLoading and hideLoading.
        if (!loadingDialog.isShowing) {
            runOnUiThread(AIInterviewWebTask(this, 1))
        }
    }

    fun hideLoading() {
        if (loadingDialog.isShowing) {
            runOnUiThread(AIInterviewWebTask(this, 2))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            23 -> {
                val result =
                    data?.getParcelableArrayListExtra<Photo>("keyOfEasyPhotosResult")
                // A null or empty picker result does nothing, and no loading dialog appears.
                if (result != null && result.isNotEmpty()) {
                    showLoading()
                    // processMultiPhotos runs on an IO dispatcher thread, off the main thread.
                    CoroutineScope(Dispatchers.IO).launch {
                        processMultiPhotos(result)
                    }
                }
            }

            25 -> {
                val result = data?.getStringExtra("camera_data")
                // If camera_data is missing, the list stays empty and nothing else happens.
                var list: List<InterviewImage> = ArrayList()
                if (result != null) {
                    // camera_data carries a JSON array, which Gson turns into a list of InterviewImage.
                    val type: Type = InterviewImageListType().type
                    list = Gson().fromJson(result, type)
                    showLoading()
                    CoroutineScope(Dispatchers.IO).launch {
                        processMultiCapture(list)
                    }
                }
            }

            995 -> {
                // Rechecks the set chosen by schemeStatus after returning. If anything is still
                // missing the settings dialog shows again; otherwise the purpose dialog is
                // dismissed.
                val permissions = if (jsInterface?.schemeStatus == 2) {
                    PermissionConstants.STORAGE_PERMISSIONS
                } else if (jsInterface?.schemeStatus == 3) {
                    PermissionConstants.CAMERA_PERMISSIONS
                } else {
                    PermissionConstants.ALL_PERMISSIONS
                }
                val hasAll = PermissionUtils.hasPermissions(
                    this,
                    *permissions
                )
                if (!hasAll) {
                    showPermissionDialog()
                } else {
                    PermissionPurposeDialog.dismissPermissionDialog()
                }
            }
        }
    }

    override fun onBackPressed() {
        // Compares with false explicitly, so a null bridge takes the normal back path.
        if (jsInterface?.reviewMode == false) {
            systemWebView.loadUrl("javascript:willGestureLeavePage()")
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val vcodeEnabled = VCodePrefs.enabled
        // Clears the stored path id when the page closes; the layout listener and keyboard helper
        // from onCreate are released here too.
        MultiTargetHandler.sInstance.putString("_vcode_h5_path_id", "")
        PolygonPathIterator.removeLayoutListener(this)
        orientationHelper?.release()
    }

    override fun onPause() {
        super.onPause()
        // Tells the page it went to background, except when the activity was left on purpose for a
        // native picker or camera.
        if (!MultiTargetHandler.sInstance.getBoolean("jump_local_page", false)) {
            systemWebView.loadUrl("javascript:enterBackground()")
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // For each denied permission without a rationale, the first occurrence is recorded and
        // clears isPermissionsDenied. Example: CAMERA denied with "don't ask again" is recorded
        // and the purpose dialog is dismissed; the next such denial finds the record and opens the
        // settings dialog. A permission that still shows a rationale also clears the flag.
        // return@forEach only moves on to the next element.
        if (requestCode == 999) {
            var isPermissionsDenied = true
            perms.forEach {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, it)) {
                    if (!MultiTargetHandler.sInstance
                            .getBoolean("$permanentlyDeniedKeyPrefix$it", false)
                    ) {
                        MultiTargetHandler.sInstance.putBoolean("$permanentlyDeniedKeyPrefix$it", true)
                        isPermissionsDenied = false
                    }
                } else {
                    isPermissionsDenied = false
                    return@forEach
                }
            }
            if (isPermissionsDenied) {
                showPermissionDialog()
            } else {
                PermissionPurposeDialog.dismissPermissionDialog()
            }
        }

    }

    /**
     * Under 999, granting both storage permissions opens the PDF picker and returns, taking
     * precedence over a camera grant in the same result. Otherwise a camera grant opens the
     * camera. For 110, the dialog is only dismissed.
     */
    override fun onPermissionsGranted(requestCode: Int, listGranted: List<String>) {
        val cameraPermissionGranted =
            listGranted.contains(Manifest.permission.CAMERA)
        if (requestCode == 999) {
            if (listGranted.contains(Manifest.permission.READ_EXTERNAL_STORAGE) && listGranted.contains(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                PermissionPurposeDialog.dismissPermissionDialog()
                jsInterface?.jumpToPdf(jsInterface?.mSelectDocNum ?: 1)
                return
            }
        }

        if (requestCode == 999 && cameraPermissionGranted) {
            PermissionPurposeDialog.dismissPermissionDialog()
            jsInterface?.jumpToShoot(
                jsInterface?.maxCount ?: 1,
                jsInterface?.runTradeType ?: 1
            )
        } else if (requestCode == 110) {
            PermissionPurposeDialog.dismissPermissionDialog()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val granted: MutableList<String> = ArrayList()
        val denied: MutableList<String> = ArrayList()
        var index = 0

        // The counter counts down but is unused; index walks 0 to size-1, so each permission is
        // visited once, in order. A result of 0 is PackageManager.PERMISSION_GRANTED.
        for (length in permissions.size - 1 downTo 0) {
            val permission = permissions[index]
            if (grantResults[index] == 0) {
                granted.add(permission)
            } else {
                denied.add(permission)
            }

            ++index
        }
        // Grants are handled before denials, and a mixed result calls both handlers.
        if (granted.isNotEmpty()) {
            onPermissionsGranted(requestCode, granted)
        }
        if (denied.isNotEmpty()) {
            onPermissionsDenied(requestCode, denied)
        }

    }

    override fun onResume() {
        super.onResume()
        if (!MultiTargetHandler.sInstance.getBoolean("jump_local_page", false)) {
            systemWebView.loadUrl("javascript:enterForeground()")
        } else {
            // Consumes the flag set before leaving for a native screen, so only that single return
            // skips enterForeground.
            MultiTargetHandler.sInstance.putBoolean("jump_local_page", false)
        }
        if (MultiTargetHandler.sInstance.getBoolean("change_user_info", false)) {
            MultiTargetHandler.sInstance.putBoolean("change_user_info", false)
            val localInfoService =
                ServiceManager.get<ILoginModuleApi>(
                    ILoginModuleApi::class.java
                )
            val nick = localInfoService?.userInfo?.nick
            // JSONObject.quote wraps the value in double quotes and escapes it, so it arrives as a
            // JS string literal. A null nick becomes getUserName("").
            systemWebView.loadUrl("javascript:getUserName(${JSONObject.quote(nick ?: "")})")
            val avatar = localInfoService?.userInfo?.avatar
            systemWebView.loadUrl("javascript:getUserThumbnail(${JSONObject.quote(avatar ?: "")})")
        }
    }

}
