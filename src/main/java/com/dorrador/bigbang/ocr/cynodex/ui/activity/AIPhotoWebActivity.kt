/*
 * Hosts an H5 page in a web view and bridges it to native features through a JavaScript object
 * registered as "AI_PAINT_SDK", which lets the page pick photos, open the camera, scan, share,
 * save pictures, read login and device data, and report events. Native screens started from the
 * bridge report back through onActivityResult, which turns the chosen or captured images into
 * Base64 JPEGs and passes them to page functions such as getBackPicture through
 * evaluateJavascript. Bridge methods set a shared "jump_local_page" flag before they leave the
 * page, and onPause and onResume read it to skip enterBackground and enterForeground for those
 * trips. Permission results pass through onRequestPermissionsResult into onPermissionsGranted or
 * onPermissionsDenied, which run or drop the bridge's pendingAction.
 */
package com.dorrador.bigbang.ocr.cynodex.ui.activity

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.util.Base64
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
import api.PermissionConstants
import app.callback2.WebNotifier
import com.google.gson.Gson
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.tencent.mmkv.MMKV
import com.vivo.webviewsdk.R
import com.vivo.webviewsdk.ui.activity.LifeCycleActivity
import com.vivo.webviewsdk.ui.activity.WebActivity
import com.vivo.webviewsdk.ui.webview.SystemWebView
import com.dorrador.bigbang.ocr.common.ModuleApplication
import com.dorrador.bigbang.ocr.common.R as CommonR
import com.dorrador.bigbang.ocr.common.base.manager.ActivityDismissCallback
import com.dorrador.bigbang.ocr.common.base.manager.DeviceIdManager
import com.dorrador.bigbang.ocr.common.net.NetCallback
import com.dorrador.bigbang.ocr.common.ui.R as UiR
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils
import com.dorrador.bigbang.ocr.common.utils.ClickUtils2
import com.dorrador.bigbang.ocr.common.utils.KeyboardPopup
import com.dorrador.bigbang.ocr.common.utils.R as UtilsR
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.common.utils.ViewUtils2
import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.common.webview.BBKWebActivity
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi
import com.dorrador.bigbang.ocr.person.api.IPersonModuleApi
import com.dorrador.bigbang.ocr.resource.R as ResR
import com.xiaojinzi.component.anno.RouterAnno
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.service.ServiceManager
import app.device.DeviceUtils2
import app.tasks.DialogUtils
import app.tasks.PermissionPurposeDialog
import app.download.PolygonPathIterator
import app.hybrid.AppGlobals
import jsbridge.CommonJsInterface
import app.ui2.LoadingDialogBuilder
import app.ui2.TipDialog
import app.log2.Logger
import handler.MainHandler
import album.ImageEngineProvider
import com.huantansheng.easyphotos.Builder.AlbumBuilder
import app.file.ui.listener.NoOpClickListener
import app.permission.PermissionUtils
import album.EasyPhotosConfig
import app.settings.MultiTargetHandler
import app.resource.ThemeManager
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import pub.devrel.easypermissions.EasyPermissions

/**
 * 跳转到AI拍摄/生成 h5 主页
 */
@RouterAnno(host = "CynoDex", path = "aiphoto_web_activity", desc = "AI写真h5主页")
class AIPhotoWebActivity : WebActivity(), WebNotifier, EasyPermissions.PermissionCallbacks {

    var titleText: TextView? = null
    var backIcon: ImageView? = null

    /**
     * Built in onCreate after super.onCreate. The album branch of onActivityResult reads
     * isShowing, so it must be set before any result arrives.
     */
    lateinit var loadingDialog: TipDialog

    /**
     * Replaced on every notifyUpdate call. While it is null, onBackPressed falls through to
     * leaving the page and the album branch takes the single-photo path.
     */
    var cynoDexJsInterface: CynoDexJsInterface? = null
    /**
     * Created only on API 29 and below in onCreate, and released in onDestroy.
     */
    var systemUiHelper: KeyboardPopup? = null

    /**
     * Prefix of per-permission MMKV keys, e.g. "ALPermanentlyDenied" +
     * "android.permission.CAMERA". Each key records that the permission was already seen as
     * permanently denied.
     */
    val permanentDeniedKey: String = "ALPermanentlyDenied"
    var titleBar: View? = null
    /**
     * Filled once in initViews from the "scheme_data" extra and left empty when the extra is
     * missing.
     */
    val schemeData: MutableMap<Any?, Any?> = mutableMapOf()
    /**
     * Built once by showPermissionSettingDialog and reused on later calls.
     */
    var permissionDialog: AlertDialog? = null

    /**
     * Lazy, so each listener is created only when first bound. The second argument, 0 here and 1
     * below, is the only difference between the two listeners.
     */
    private val backClickListener5 by lazy { AiPhotoWebClickListener(this, 0) }  // 返回
    private val backClickListener6 by lazy { AiPhotoWebClickListener(this, 1) }  // 重新授权
    private val backClickListener7 = NoOpClickListener.INSTANCE  // 取消授权

    companion object {
        // onActivityResult
        private const val DEFAULT_CODE = 0
        /**
         * Request code for the album picker started by jumpToAlbum and jumpToMultiAlbum.
         */
        private const val ALBUM_CODE = 23
        /**
         * Request code used to route to the camera screen in jumpToCamera; its result carries the
         * photo path in "camera_data".
         */
        private const val CAMERA_CODE = 25
        /**
         * In onActivityResult the camera permission is checked again for this code: if it is still
         * missing the settings dialog is shown, and if granted the purpose dialog is dismissed.
         */
        const val CAMERA_PERMISSION_CODE = 995     // 相机权限

        /**
         * Runs on an IO coroutine from the album branch. It decodes a sampled bitmap, rotates it
         * by the angle AppUtils2 reports for the file, scales it to the size BitmapUtils picks,
         * and compresses it to JPEG at quality 70. It returns NO_WRAP Base64, which has no line
         * breaks to split the JavaScript string literal it is pasted into. An undecodable file
         * throws IOException, which the callers catch and log. All three bitmaps are recycled
         * after encoding.
         */
        @JvmStatic
        fun encodeImageToBase64(activity: AIPhotoWebActivity, path: String): String {
            val originalBitmap = BitmapUtils.decodeSampledBitmapFromPath(path)
                ?: throw IOException("Failed to decode image: $path")

            val rotationDegrees = AppUtils2.getImageRotation(path)
            val rotatedBitmap = AppUtils2.rotateBitmap(originalBitmap, rotationDegrees)

            val scaledSize = BitmapUtils.getScaledSize(rotatedBitmap)
            val processedBitmap = BitmapUtils.scaleDownBitmap(rotatedBitmap!!, scaledSize)

            val jpegBytes = BitmapUtils.toJpegBytes(processedBitmap!!, 70)
            val base64String = Base64.encodeToString(jpegBytes, Base64.NO_WRAP)

            BitmapUtils.recycleBitmap(originalBitmap)
            BitmapUtils.recycleBitmap(rotatedBitmap)
            BitmapUtils.recycleBitmap(processedBitmap)

            return base64String
        }
    }

    /** The page's web view: the platform one BaseWebActivity made. */
    val webView: SystemWebView
        get() = systemWebView

    /**
     * Creates a fresh bridge whose cannotGoBack starts true, so back presses leave the page until
     * the page calls cannotBack("1"). The bridge is registered under "AI_PAINT_SDK", the name the
     * page's scripts use to call it.
     */
    override fun notifyUpdate() {
        webView.apply {
            cynoDexJsInterface = CynoDexJsInterface(this@AIPhotoWebActivity, this)
            cynoDexJsInterface?.cannotGoBack = true
            cynoDexJsInterface?.activity = this@AIPhotoWebActivity
            cynoDexJsInterface?.webView = webView
            // Posted rather than run directly, so JsInterfaceRunnable code 0 runs later from the
            // view's message queue, not inside this call.
            post(JsInterfaceRunnable(cynoDexJsInterface!!, 0))
            addJavascriptInterface(cynoDexJsInterface, "AI_PAINT_SDK")
            settings.javaScriptCanOpenWindowsAutomatically = true
            isEnabled = true
            settings.javaScriptEnabled = true
            WebView.setWebContentsDebuggingEnabled(false)
            // Pan mode keeps the window size fixed and shifts content so the focused input stays
            // visible when the keyboard opens.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            cynoDexJsInterface?.callback = ActivityDismissCallback(this@AIPhotoWebActivity, 6)
        }
    }

    override fun initViews() {
        // The title text and back icon live inside the stub's layout, so they can only be found
        // after inflate().
        titleBar = (findViewById<View>(R.id.title_bar) as ViewStub).inflate()
        titleBar?.visibility = View.GONE
        titleBar?.setBackgroundResource(UiR.color.white)
        titleText = findViewById(R.id.title_tv)
        backIcon = findViewById(R.id.back_icon)
        backIcon?.setOnClickListener(backClickListener5)
        backIcon?.setImageResource(CommonR.drawable.ic_back_full)
        ViewUtils2.setSize(
            resources.getDimensionPixelOffset(UiR.dimen.dp_24),
            resources.getDimensionPixelOffset(UiR.dimen.dp_24),
            backIcon
        )
        // The title is applied only for a non-empty "title_name" extra.
        val title = intent.getStringExtra("title_name")
        if (!TextUtils.isEmpty(title)) {
            titleText?.text = title
            titleText?.visibility = View.VISIBLE
            titleText?.setTextColor(resources.getColor(UiR.color.Secondary_info))
            titleText?.setTextSize(18f)
        }
        // A missing extra gives null and skips both the copy and the runnable. When scheme data
        // does arrive, the runnable is posted 300 ms later.
        val data = intent.getSerializableExtra("scheme_data") as HashMap<*, *>?
        if (data != null) {
            schemeData.putAll(data)
            webView.postDelayed(AiPhotoWebRunnable(this, 0), 300)
        }
    }

    /**
     * Shared by onActivityResult and onPermissionsDenied. The dialog is built once with a
     * re-authorize button wired to backClickListener6 and a cancel button that adds nothing. It is
     * shown only when it isn't already on screen and the activity isn't finishing, so repeated
     * denials never stack dialogs.
     */
    fun showPermissionSettingDialog() {
        if (permissionDialog == null) {
            val title = getString(ResR.string.permission_setting)
            val cancel = getString(ResR.string.permission_cancel)
            val reAuthorization = getString(ResR.string.permission_go_open)
            permissionDialog = DialogUtils.showSimpleDialog(
                this, title, reAuthorization, cancel, backClickListener6, backClickListener7
            )
        }
        if (permissionDialog?.isShowing == false && !isFinishing) permissionDialog?.show()
    }

    /**
     * resultCode is not read. Each branch relies on what the returned Intent carries, so a picker
     * or camera that returns no data sends nothing to the page.
     */
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            CAMERA_CODE -> {  // 拍照返回
                // Path returned by the camera screen; a null or empty path means no photo and
                // nothing is sent.
                val photoPath = data?.getStringExtra("camera_data")
                if (!photoPath.isNullOrEmpty()) {
                    // Decoding and encoding run off the main thread; only evaluateJavascript
                    // switches back to Main, since the web view must be used on its own thread.
                    CoroutineScope(Dispatchers.IO).launch {
                        try {
                            // Unlike encodeImageToBase64, this path decodes the full file and
                            // applies no rotation; scaling, quality-70 JPEG and NO_WRAP Base64 are
                            // the same.
                            val photoBitmap = BitmapUtils.decodeBitmapFile(photoPath)
                                ?: throw IOException("Failed to decode captured photo")

                            val scaledSize = BitmapUtils.getScaledSize(photoBitmap)
                            val scaleBitmap = BitmapUtils.scaleDownBitmap(photoBitmap, scaledSize)

                            val jpegBytes = BitmapUtils.toJpegBytes(scaleBitmap!!, 70)
                            val base64String = Base64.encodeToString(jpegBytes, Base64.NO_WRAP)

                            BitmapUtils.recycleBitmap(photoBitmap)
                            BitmapUtils.recycleBitmap(scaleBitmap)

                            withContext(Dispatchers.Main) {
                                webView.evaluateJavascript("javascript:getBackPicture('${base64String}')", null)
                            }
                        } catch (e: Exception) {
                            // Failures are only logged; the page gets no callback for this photo.
                            Logger.e("handleCapturedPhoto", "Error processing captured photo", e)
                        }
                    }
                }
            }

            ALBUM_CODE -> {  // 相册返回
                // Copying into a non-null list means an absent or empty result leaves images
                // empty, and the whole branch does nothing.
                val images = ArrayList<Photo>()
                val imageArray = data?.getParcelableArrayListExtra<Photo>("keyOfEasyPhotosResult")
                if (!imageArray.isNullOrEmpty()) {
                    images.addAll(imageArray)
                }

                if (images.isNotEmpty()) {
                    // multiSelect was set by whichever of jumpToAlbum or jumpToMultiAlbum opened
                    // the picker. It selects between getMultiBackPicture and getBackPicture.
                    if (cynoDexJsInterface?.multiSelect == true) {
                        // AiPhotoWebRunnable code 1 is sent to the UI thread only when the loading
                        // dialog isn't showing; code 2 below is sent only when it is.
                        if (!loadingDialog.isShowing) runOnUiThread(AiPhotoWebRunnable(this, 1))

                        CoroutineScope(Dispatchers.IO).launch {
                            val base64List = mutableListOf<String>()

                            // Photos are encoded one at a time, and a failing photo is logged and
                            // skipped. For example, three picks with one unreadable file send a
                            // two-element array.
                            for (photo in images) {
                                try {
                                    val base64String = encodeImageToBase64(this@AIPhotoWebActivity, photo.path)
                                    base64String.let { base64List.add(it) }
                                } catch (e: Exception) {
                                    Logger.e("handleMultiPhotos", "Error processing photo: ${photo.path}", e)
                                }
                            }

                            if (loadingDialog.isShowing) runOnUiThread(AiPhotoWebRunnable(this@AIPhotoWebActivity, 2))

                            // If every photo failed, the page function is not called at all.
                            if (base64List.isNotEmpty()) {
                                // Gson renders the list as a JSON array string such as
                                // ["abc","def"], which is pasted inside single quotes. Neither
                                // Base64 nor this JSON contains a single quote.
                                val base64Array = Gson().toJson(base64List)
                                withContext(Dispatchers.Main) {
                                    webView.evaluateJavascript("javascript:getMultiBackPicture('${base64Array}')", null)
                                }
                            }
                        }
                    } else {
                        // Single mode sends only the first photo; DEFAULT_CODE, 0, serves as that
                        // index.
                        val photo: Photo = images[DEFAULT_CODE]
                        CoroutineScope(Dispatchers.IO).launch {
                            try {
                                val base64String = encodeImageToBase64(this@AIPhotoWebActivity, photo.path)

                                base64String?.let {
                                    withContext(Dispatchers.Main) {
                                        webView.evaluateJavascript("javascript:getBackPicture('${it}')", null)
                                    }
                                }
                            } catch (e: Exception) {
                                Logger.e("handleSinglePhoto", "Error processing single photo", e)
                            }
                        }
                    }
                }
            }

            // The permission is read again here instead of being taken from the result.
            CAMERA_PERMISSION_CODE -> {
                val permissionGranted = PermissionUtils.hasPermissions(this, Manifest.permission.CAMERA)
                if (!permissionGranted) {
                    showPermissionSettingDialog()
                } else {
                    PermissionPurposeDialog.dismissPermissionDialog()
                }
            }
        }
    }

    /**
     * cannotGoBack is false only after the page called cannotBack("1"); in that case the press is
     * swallowed and the page keeps control. Otherwise, including when no bridge exists yet, the
     * page is told through willGestureLeavePage before the inherited back handling runs.
     */
    override fun onBackPressed() {
        if (cynoDexJsInterface?.cannotGoBack == false) {
            return
        }
        webView.loadUrl("javascript:willGestureLeavePage()")
        super.onBackPressed()
    }

    /**
     * Global web flags, noTitlebar and the reset of both shared flags are set before
     * super.onCreate, so they are already in place when the inherited onCreate runs. A leftover
     * "jump_local_page" from another screen would otherwise make the first onResume skip
     * enterForeground.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        webActivity = this
        AppGlobals.instance.apply {
            enabled = true
            useSystemWebView = true
            initialized = true
        }
        AppUtils2.setLightStatusBar(this)
        noTitlebar = true
        MultiTargetHandler.sInstance.putBoolean("change_user_info", false)
        MultiTargetHandler.sInstance.putBoolean("jump_local_page", false)
        super.onCreate(savedInstanceState)
        window.navigationBarColor = ContextCompat.getColor(this, UtilsR.color.Primary_background)
        loadingDialog = LoadingDialogBuilder(this).run {
            cancelable = false
            canceledOnTouchOutside = false
            build()
        }
        // Removed with the same activity in onDestroy.
        PolygonPathIterator.addLayoutListener(this, NetCallback(this, 6))
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            systemUiHelper = KeyboardPopup(this).apply {
                listener = PhotoWebKeyboardListener(this@AIPhotoWebActivity)
                watchDetach()
            }
        }
        AppUtils2.adaptGestureNavigation(this)
    }

    /**
     * Clears the path id that setH5PathId stored, so it doesn't outlive this page, and releases
     * the layout listener and keyboard helper registered in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        MultiTargetHandler.sInstance.putString("_vcode_h5_path_id", "")
        PolygonPathIterator.removeLayoutListener(this)
        systemUiHelper?.release()
    }

    /**
     * enterBackground is skipped when a bridge method set "jump_local_page" before opening a
     * native screen. The flag is not cleared here; onResume clears it.
     */
    override fun onPause() {
        super.onPause()
        if (!(MultiTargetHandler.sInstance.target as MMKV).decodeBool("jump_local_page", false)) {
            webView.loadUrl("javascript:enterBackground()")
        }
    }

    /**
     * Only code 999 is handled. The settings dialog appears only when every denied permission is
     * permanently denied and was already recorded that way on an earlier denial; any other case
     * dismisses the purpose dialog. Example: the first "don't ask again" denial of CAMERA stores
     * the key and dismisses the dialog; the next denial finds the key, continues past the rest of
     * the loop body, and shows the settings dialog.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        if (requestCode == 999) {
            var hasDrawnPermissions = true
            for (permission in perms) {
                // A denial with no rationale is treated as "don't ask again"; a plain denial
                // always clears hasDrawnPermissions.
                val isPermanentlyDenied = !ActivityCompat.shouldShowRequestPermissionRationale(this, permission)
                if (isPermanentlyDenied) {
                    if ((MultiTargetHandler.sInstance.target as MMKV).decodeBool("$permanentDeniedKey$permission", false)) {
                        continue
                    }
                    MultiTargetHandler.sInstance.putBoolean("$permanentDeniedKey$permission", true)
                }
                hasDrawnPermissions = false
            }
            if (hasDrawnPermissions) showPermissionSettingDialog() else PermissionPurposeDialog.dismissPermissionDialog()
        }

    }

    /**
     * Code 999 with CAMERA granted reopens the camera through the bridge, and code 110 runs the
     * stored pendingAction. pendingAction is cleared after every call, whatever the code, so a
     * stored action runs at most once.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        if (requestCode == 999 && perms.contains(Manifest.permission.CAMERA)) {
            PermissionPurposeDialog.dismissPermissionDialog()
            cynoDexJsInterface?.jumpToCamera()
        } else if (requestCode == 110) {
            PermissionPurposeDialog.dismissPermissionDialog()
            cynoDexJsInterface?.pendingAction?.invoke()
        }
        cynoDexJsInterface?.pendingAction = null
    }

    /**
     * Splits the platform result by index into granted and denied lists and calls the handler for
     * each non-empty list, granted first. For example, [CAMERA granted, STORAGE denied] calls
     * onPermissionsGranted([CAMERA]) and then onPermissionsDenied([STORAGE]).
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val grantedPermissions = ArrayList<String>()
        val deniedPermissions = ArrayList<String>()
        for (index in permissions.indices) {
            if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                grantedPermissions.add(permissions[index])
            } else {
                deniedPermissions.add(permissions[index])
            }
        }

        if (grantedPermissions.isNotEmpty()) {
            onPermissionsGranted(requestCode, grantedPermissions)
        }
        if (deniedPermissions.isNotEmpty()) {
            onPermissionsDenied(requestCode, deniedPermissions)
        }
    }

    /**
     * Runs three steps in order: finish a share that waited for all-files access, tell the page it
     * is in the foreground unless it is returning from a native screen, and push fresh user info
     * when "change_user_info" is set.
     */
    override fun onResume() {
        super.onResume()
        cynoDexJsInterface?.run {
            // share sets awaitingStorageSettings when all-files access was missing on API 30 and
            // above. The stored call runs only if access is now granted, and both fields are
            // cleared either way, so it is tried once.
            if (awaitingStorageSettings && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    pendingAction?.invoke()
                }
                pendingAction = null
                awaitingStorageSettings = false
            }
        }
        if (!(MultiTargetHandler.sInstance.target as MMKV).decodeBool("jump_local_page", false)) {
            webView.loadUrl("javascript:enterForeground()")
        } else {
            // On return from a bridge-opened screen, the flag is consumed instead of notifying the
            // page.
            MultiTargetHandler.sInstance.putBoolean("jump_local_page", false)
        }
        if ((MultiTargetHandler.sInstance.target as MMKV).decodeBool("change_user_info", false)) {
            MultiTargetHandler.sInstance.putBoolean("change_user_info", false)
            val loginService = ServiceManager.get(ILoginModuleApi::class.java)
            // 转义后再拼进 JS 字符串字面量
            val nick = (loginService?.userInfo?.nick ?: "").replace("\\", "\\\\").replace("'", "\\'").replace("%", "%25")
            webView.loadUrl("javascript:getUserName('$nick')")
            val avatar = (loginService?.userInfo?.avatar ?: "").replace("\\", "\\\\").replace("'", "\\'").replace("%", "%25")
            webView.loadUrl("javascript:getUserThumbnail('$avatar')")
        }
    }

    class CynoDexJsInterface(activity: LifeCycleActivity, webView: View?) :
        CommonJsInterface(activity, webView) {
        /**
         * The last save task posted by savePictureToGallery.
         */
        var saveTask: AiPhotoSaveRunnable? = null
        var callback: ActivityDismissCallback? = null
        @get:JavascriptInterface
        var softKeyboardHeight: Int = 0
        /**
         * Set by notifyUpdate right after construction, together with webView.
         */
        var activity: AIPhotoWebActivity? = null
        var webView: SystemWebView? = null
        /**
         * When true, back presses leave the page; see cannotBack.
         */
        var cannotGoBack: Boolean = false
        var multiSelect: Boolean = false
        var awaitingStorageSettings: Boolean = false
        /**
         * Work to retry after a permission result. It is run by onPermissionsGranted for code 110
         * or by onResume after all-files access, and both clear it.
         */
        var pendingAction: (() -> Unit)? = null

        /**
         * Only the exact string "1" blocks back navigation: "1" sets cannotGoBack to false, while
         * "0", an empty string or any other value sets it to true.
         */
        @JavascriptInterface
        fun cannotBack(back: String) {
            cannotGoBack = TextUtils.isEmpty(back) || back != "1"
        }

        /**
         * The flag is set before finish so that onPause, which runs as the activity finishes,
         * skips enterBackground.
         */
        @JavascriptInterface
        fun backHome() {
            MultiTargetHandler.sInstance.putBoolean("jump_local_page", true)
            activity?.finish()
        }

        // 保存图片的文件名：应用名 + 时间 + 后缀
        fun getSaveFileName(suffix: String): String {
            // The name has second resolution, so two saves in the same second with the same suffix
            // get the same name.
            val time = SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒", Locale.CHINA).format(Date())
            return AppUtils2.getStringRes(ResR.string.share_app_name) + time + suffix + ".jpg"
        }

        /**
         * Empty text is ignored; otherwise the text goes to the clipboard without a label and a
         * success toast is shown.
         */
        @JavascriptInterface
        fun copyText(copyText: String) {
            if (!AppUtils2.isEmptySequence(copyText)) {
                val clipboardManager: ClipboardManager =
                    activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText(null, copyText)
                clipboardManager.setPrimaryClip(clip)
                ToastUtils.show(AppUtils2.getStringRes(ResR.string.topic_copy_success), 0)
            }
        }

        /**
         * Returns the brand color as hex from ThemeManager and also posts JsInterfaceRunnable code
         * 0, the same runnable notifyUpdate posts.
         */
        @JavascriptInterface
        fun getTheme(): String {
            val theme = AppUtils2.toHexColor(ThemeManager.getInstance().getColor(UiR.color.Brand_function))
            webView?.post(JsInterfaceRunnable(this, 0))
            return theme
        }

        /**
         * A "getLocation" call returns here without reaching the inherited handler; every other
         * method name is passed up unchanged.
         */
        override fun invokeLocal(methodName: String?, params: String?, invokeId: String?) {
            if (methodName == "getLocation") {
                return
            }
            super.invokeLocal(methodName, params, invokeId)
        }

        @JavascriptInterface
        fun getAppPlatform(): String = "android"

        // 返回用户手机的操作系统版本，例如：12.1
        @JavascriptInterface
        fun getSystemVersion(): String = Build.VERSION.RELEASE

        // 返回用户手机型号
        @JavascriptInterface
        fun getSystemModel(): String = Build.MODEL

        @JavascriptInterface
        fun getPicturePath(path: String) {
        }

        /**
         * EasyPhotosConfig is shared static state, so every option is set again before each start.
         * This variant fixes count at 1 and clears multiSelect, so the result goes to
         * getBackPicture.
         */
        @JavascriptInterface
        fun jumpToAlbum() {
            multiSelect = false
            MultiTargetHandler.sInstance.putBoolean("jump_local_page", true)
            val albumBuilder = AlbumBuilder.createAlbum(activity!!, ImageEngineProvider.getInstance())
            EasyPhotosConfig.count = 1
            EasyPhotosConfig.showCamera = false
            EasyPhotosConfig.showGif = false
            EasyPhotosConfig.showEdit = false
            EasyPhotosConfig.showFilter = false
            EasyPhotosConfig.appTag = "CynoDex"
            EasyPhotosConfig.showSelected = true
            EasyPhotosConfig.autoDismiss = true
            albumBuilder.start(ALBUM_CODE)
        }

        /**
         * Same setup as jumpToAlbum, but the page chooses the pick limit, and multiSelect routes
         * the result to getMultiBackPicture.
         */
        @JavascriptInterface
        fun jumpToMultiAlbum(count: Int) {
            multiSelect = true
            MultiTargetHandler.sInstance.putBoolean("jump_local_page", true)
            val albumBuilder = AlbumBuilder.createAlbum(activity!!, ImageEngineProvider.getInstance())
            EasyPhotosConfig.count = count
            EasyPhotosConfig.showCamera = false
            EasyPhotosConfig.showGif = false
            EasyPhotosConfig.showEdit = false
            EasyPhotosConfig.showFilter = false
            EasyPhotosConfig.appTag = "CynoDex"
            EasyPhotosConfig.showSelected = true
            EasyPhotosConfig.autoDismiss = true
            albumBuilder.start(ALBUM_CODE)
        }

        /**
         * When no person module service is registered, only the flag is set.
         */
        @JavascriptInterface
        fun jumpToAccount() {
            MultiTargetHandler.sInstance.putBoolean("jump_local_page", true)
            ServiceManager.get(IPersonModuleApi::class.java)?.toAccount(activity!!)
        }

        /**
         * Checks only the first entry of cameraPermissions. If it is missing, JsInterfaceRunnable
         * code 1 is run on the main thread and nothing opens; onPermissionsGranted calls this
         * method again once CAMERA is granted under code 999. Otherwise the camera screen opens
         * with CAMERA_CODE, and its photo comes back through onActivityResult.
         */
        @JavascriptInterface
        fun jumpToCamera() {
            MultiTargetHandler.sInstance.putBoolean("jump_local_page", true)
            if (!PermissionUtils.hasPermissions(activity!!, *PermissionConstants.cameraPermissions.copyOf(1))) {
                ThreadUtils.runOnMain(JsInterfaceRunnable(this, 1))
                return
            }
            Router.with(activity!!)
                .host("CynoDex")
                .path("aiphoto_camera_activity")
                .requestCode(CAMERA_CODE)
                .forward()
        }

        /**
         * The title is also stored as the banner id that jumpToScan later reports. A null URL or
         * title becomes "", and the title extra is added only when it is non-empty.
         */
        @JavascriptInterface
        fun jumpToH5Page(resUrl: String?, title: String?) {
            VCodePrefs.setBannerId(title)
            val resUrlValue = resUrl ?: ""
            val titleValue = title ?: ""
            MultiTargetHandler.sInstance.putBoolean("jump_local_page", true)
            this.activity!!.also {
                val intent = Intent(it, BBKWebActivity::class.java)
                if (!TextUtils.isEmpty(titleValue)) {
                    intent.putExtra("title_name", titleValue)
                }
                intent.putExtra("resUrl", resUrlValue)
                intent.putExtra("enable_swipe_refresh", 0)
                intent.putExtra("is_share", 1)
                it.startActivity(intent)
            }
        }

        /**
         * Reads the token from MMKV, with "" as the default.
         */
        @JavascriptInterface
        fun getAccessToken(): String {
            //先从mmkv中读accessToken
            val accessToken = (MultiTargetHandler.sInstance.target as MMKV).decodeString("app_access_token", "")
            return accessToken!!
        }

        /**
         * Blocks the calling bridge thread until the login module's callback resumes the
         * coroutine, or resumes at once with "" when no login service exists. The page receives ""
         * in every case.
         */
        @JavascriptInterface
        fun refreshToken(): String {
            runBlocking {
                val loginService = ServiceManager.get(ILoginModuleApi::class.java)
                suspendCoroutine<String> {
                    // Without a login service nothing would answer, so "" is resumed at once.
                    if (loginService == null) it.resume("")
                    loginService?.refreshToken(TokenRefreshCallback(it, 3))
                }
            }
            return ""
        }

        @JavascriptInterface
        fun getUid(): String {
            val uid = DeviceIdManager.uid
            return uid
        }

        @JavascriptInterface
        fun isLogin(): Boolean {
            val loginService =
                ServiceManager.get(ILoginModuleApi::class.java) as ILoginModuleApi
            val isLogin = loginService.hasLogin()
            return isLogin
        }

        @JavascriptInterface
        fun getPhoneNumber(): String {
            val phone = (MultiTargetHandler.sInstance.target as MMKV).decodeString("phone", "")
            return phone!!
        }

        @JavascriptInterface
        fun isNetworkConnected(): Boolean {
            val isNetworkConnected =
                AppUtils2.isNetworkConnected()
            return isNetworkConnected
        }

        /**
         * Converts the page's JSON object into a string map. Int, Long and nested objects go
         * through toString; other values are cast to String, and values that are not strings, such
         * as true or 1.5, fall back to toString after the failed cast. For example,
         * {"a":1,"b":true} becomes {a=1, b=true}. Empty or malformed JSON still sends the event,
         * with null parameters.
         */
        @JavascriptInterface
        fun onTraceEvent(eventKey: String?, data: String?) {
            val parameters = if (!TextUtils.isEmpty(data)) {
                try {
                    val jsonObject = JSONObject(data!!)
                    val mutableMap = hashMapOf<String, String>()
                    val iterator = jsonObject.keys()
                    while (iterator.hasNext()) {
                        val key = iterator.next()
                        val value = when (jsonObject.get(key)) {
                            is Int -> jsonObject.get(key).toString()
                            is Long -> jsonObject.get(key).toString()
                            is JSONObject -> jsonObject.get(key).toString()
                            else -> try {
                                jsonObject.get(key) as String
                            } catch (e: Exception) {
                                e.printStackTrace()
                                jsonObject.get(key).toString()
                            }
                        }
                        mutableMap[key] = value
                    }
                    mutableMap
                } catch (e: JSONException) {
                    e.printStackTrace()
                    null
                }
            } else {
                null
            }
            VCodeTracker.INSTANCE.sendEvent(eventKey, parameters?.let { HashMap<String, Any>(it) })
        }

        /**
         * Returns "" when there is no login service or no user info; getUserThumbnail below does
         * the same for the avatar.
         */
        @JavascriptInterface
        fun getUserName(): String {
            val loginService = ServiceManager.get(ILoginModuleApi::class.java)
            val name = loginService?.userInfo?.nick ?: ""
            return name
        }

        @JavascriptInterface
        fun getUserThumbnail(): String {
            val loginService = ServiceManager.get(ILoginModuleApi::class.java)
            val thumbnail = loginService?.userInfo?.avatar ?: ""
            return thumbnail
        }

        @JavascriptInterface
        fun getFuzzyAppId(): String {
            val appId = "YOUR_FUZZY_APP_ID"
            return appId
        }

        @JavascriptInterface
        fun getFuzzyApiKey(): String {
            // Chosen placeholder, as the app id above.
            val apiKey = "YOUR_FUZZY_API_KEY"
            return apiKey
        }

        @JavascriptInterface
        fun getPhoneId(): String {
            val phoneId = DeviceIdManager.getPhoneId()
            return phoneId
        }

        /**
         * A null versionName becomes "".
         */
        @JavascriptInterface
        fun getAppVersion(): String {
            val version =
                DeviceUtils2.getPackageInfo2(ModuleApplication.getModuleApplication()).versionName
                    ?: ""
            return version
        }

        /**
         * Builds a launcher Intent for the component named in cmp, copies shareCode to the
         * clipboard, and then starts the Intent. If no such activity exists, the toast is shown,
         * but the clipboard already holds the code.
         */
        @JavascriptInterface
        fun jumpToWechat(shareCode: String?) {
            var sendIntent: Intent? = null
            try {
                sendIntent = Intent(Intent.ACTION_MAIN)
                val cmp = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
                sendIntent.addCategory(Intent.CATEGORY_LAUNCHER)
                sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                sendIntent.component = cmp
            } catch (e: ActivityNotFoundException) {
                ToastUtils.show(AppUtils2.getStringRes(ResR.string.share_app_msg_not_install_wechat), 0)
                return
            }
            this.activity!!.also {
                try {
                    val clipboardManager: ClipboardManager =
                        it.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clip = ClipData.newPlainText(null, shareCode)
                    clipboardManager.setPrimaryClip(clip)
                    it.startActivity(sendIntent)
                } catch (e: ActivityNotFoundException) {
                    ToastUtils.show(AppUtils2.getStringRes(ResR.string.share_app_msg_not_install_wechat), 0)
                    return
                }
            }
        }

        /**
         * Collects the four values from the getters above into one JSON object, e.g.
         * "app_platform":"android" alongside the version and model entries.
         */
        @JavascriptInterface
        fun getAppInfo(): String {
            val map = mutableMapOf<String, String>().apply {
                put("app_version", getAppVersion())
                put("app_platform", getAppPlatform())
                put("system_version", getSystemVersion())
                put("system_model", getSystemModel())
            }
            val jsonObj = JSONObject(map)

            return jsonObj.toString()
        }

        @JavascriptInterface
        fun toLogin() {
            MultiTargetHandler.sInstance.putBoolean("jump_local_page", true)
            VCodePrefs.setLoginSource("4")

            val loginService = ServiceManager.get(ILoginModuleApi::class.java) as ILoginModuleApi
            loginService.toLogin(activity, null)
        }

        /**
         * On API 30 and above, it returns when requestAllFilesAccess gives false and, unlike
         * share, stores no retry. Below API 30 both storage permissions are needed; when they are
         * missing, JsInterfaceRunnable code 2 runs on the main thread instead. Otherwise the save
         * runs as AiPhotoSaveRunnable on the main handler and is kept in saveTask.
         */
        @JavascriptInterface
        fun savePictureToGallery(filePath: String, savePath: String?) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (!AppUtils2.requestAllFilesAccess(activity!!)) {
                    return
                }
            } else {
                if (!PermissionUtils.hasPermissions(
                        activity!!,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                ) {
                    ThreadUtils.runOnMain(JsInterfaceRunnable(this, 2))
                    return
                }
            }
            saveTask = AiPhotoSaveRunnable(this, filePath, savePath, 1)
            MainHandler.getHandler().post(saveTask!!)
        }

        /**
         * Stored under "_vcode_h5_path_id" until onDestroy clears it.
         */
        @JavascriptInterface
        fun setH5PathId(pathId: String) {
            MultiTargetHandler.sInstance.putString("_vcode_h5_path_id", pathId.takeIf { it.isNotEmpty() } ?: "")
        }

        /**
         * On API 30 and above without all-files access, this call is saved as pendingAction with
         * awaitingStorageSettings set, and onResume repeats it once access is granted. Below API
         * 30 without read permission, AiPhotoSaveRunnable with code 0 runs on the main thread
         * instead. Otherwise ShareRunnable does the work on an IO thread.
         */
        @JavascriptInterface
        fun share(type: String, text: String) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (!AppUtils2.requestAllFilesAccess(activity!!)) {
                    awaitingStorageSettings = true
                    pendingAction = { share(type, text) }
                    return
                }
            } else {
                if (!PermissionUtils.hasPermissions(activity!!, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    ThreadUtils.runOnMain(AiPhotoSaveRunnable(this, type, text, 0))
                    return
                }
            }
            ThreadUtils.executeByIo(ShareRunnable(text, type, this, 3))
        }

        /**
         * Checks only the first three entries of scanPermissions but requests the whole array
         * under code 999 when any is missing. When all are present, the vcode path id is saved
         * just before the scan screen opens with the document type and position.
         */
        fun startScan(position: Int, documentType: String) {
            val currentActivity = activity!!
            val scanPermissions = PermissionConstants.scanPermissions
            if (PermissionUtils.hasPermissions(currentActivity, *scanPermissions.copyOf(3))) {
                VCodePrefs.saveVCodePathId()
                Router.with(currentActivity)
                    .hostAndPath("scan/main")
                    .putString("document_type", documentType)
                    .putInt("document_position", position)
                    .forward()
            } else {
                ActivityCompat.requestPermissions(currentActivity, scanPermissions, 999)
            }
        }

        /**
         * 使用扫描-文本
         */
        @JavascriptInterface
        fun jumpToScan(type: Int) {
            // Fast repeat taps are dropped. Types 1 to 3 report the banner id stored by
            // jumpToH5Page before scanning; type 4 scans tables without a report; type 5 opens the
            // reward points screen; any other value does nothing. Card scan is the only type given
            // position 2; the rest pass -1.
            if (ClickUtils2.isFastClick()) return
            when (type) {
                1 -> { // 纸质
                    VCodeTracker.instance.reportBanner(VCodePrefs.getBannerId(), "docscan")
                    startScan(-1, "doc_scan")
                }
                2 -> { // 证件
                    VCodeTracker.instance.reportBanner(VCodePrefs.getBannerId(), "cdscan")
                    startScan(2, "card_scan")
                }
                3 -> { // 识文本
                    VCodeTracker.instance.reportBanner(VCodePrefs.getBannerId(), "textrec")
                    startScan(-1, "recognize")
                }
                4 -> {  // 表格
                    startScan(-1, "table")
                }
                5 -> {  //积分
                    activity?.also {
                        Router.with(it)
                            .host("person_host")
                            .path("reward_points_center_activity")
                            .navigate()
                    }
                }
            }
        }
    }

}
