/*
 * Exposes app services to a web page through @JavascriptInterface methods, layered on the shared
 * CommonJsInterface bridge. The page can read device and user ids, login state, the theme color,
 * keyboard height and the stored phone number. It can also copy text, send tracking events, start
 * login, close the page and request a share or the file cloud. The WebView calls these methods off
 * the main thread, which is why share hops to the UI thread. The companion object builds the
 * WeChat webpage share, including a WebP thumbnail of the app logo.
 */
package com.dorrador.bigbang.ocr.file.ui.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.view.View
import android.webkit.JavascriptInterface
import org.greenrobot.eventbus.EventBus
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.mmkv.MMKV
import com.vivo.webviewsdk.ui.activity.LifeCycleActivity
import app.cynodex.callback.EmptyRunnable
import com.dorrador.bigbang.ocr.common.base.manager.DeviceIdManager
import com.dorrador.bigbang.ocr.common.ui.R
import app.util2.AppUtils
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi
import com.dorrador.bigbang.ocr.resource.R as ResourceR
import com.xiaojinzi.component.impl.service.ServiceManager
import app.event.FileCloudEvent
import jni.OcrNative
import jsbridge.CommonJsInterface
import app.log2.Logger
import org.json.JSONException
import org.json.JSONObject
import app.settings.MultiTargetHandler
import app.resource.ThemeManager
import java.io.ByteArrayOutputStream

class DocReadingWebBridge(
    activity: LifeCycleActivity?,
    mWebView: View?
) : CommonJsInterface(activity, mWebView) {
    /**
     * Not set by the constructor and must be assigned before the page calls copyText or share,
     * which fail while it is null; backHome just does nothing then.
     */
    @JvmField
    var mActivity: DocReadingActivity? = null
    /**
     * Written by openFileCloud from the page; this class never reads it.
     */
    @JvmField
    var sessionId: String? = null
    /**
     * Assigned from outside the bridge and returned unchanged to the page; it stays 0 until set.
     */
    @JvmField
    var softKeyboardHeight = 0

    // Location requests from the page are not handled here
    override fun invokeLocal(cmd: String?, method: String?, callback: String?) {
        // getLocation returns without calling super, so the page's callback never fires for it;
        // every other command goes to CommonJsInterface.
        if (cmd == "getLocation") {
            return
        }
        super.invokeLocal(cmd, method, callback)
    }

    @JavascriptInterface
    fun getPhoneId(): String {
        val phoneID = DeviceIdManager.getPhoneId()
        return phoneID
    }

    @JavascriptInterface
    fun getUid(): String {
        val uid = DeviceIdManager.uid
        return uid
    }

    @JavascriptInterface
    fun toLogin() {
        // The login source is recorded before the login flow starts, and the flow gets a no-op
        // completion runnable.
        VCodePrefs.setLoginSource("4")
        ServiceManager.get(ILoginModuleApi::class.java)!!.toLogin(mActivity, EmptyRunnable.INSTANCE)
    }

    @JavascriptInterface
    fun backHome() {
        if (mActivity != null) {
            mActivity!!.finish()
        }
    }

    @JavascriptInterface
    fun getTheme(): String {
        // The brand color is resolved through the current theme and handed to the page as a hex
        // string; a null conversion result throws at the !! below.
        val fontTheme =
            AppUtils.toHexColor(ThemeManager.getInstance().getColor(R.color.Brand_function))
        return fontTheme!!
    }

    @JavascriptInterface
    fun getFuzzyAppId(): String {
        return "YOUR_FUZZY_APP_ID"
    }

    @JavascriptInterface
    fun getFuzzyApiKey(): String {
        // Fetched from the native library on every call.
        val apiKey = OcrNative.getApiKey()
        return apiKey
    }

    @JavascriptInterface
    fun getSoftKeyboardHeight(): Int {
        return softKeyboardHeight
    }

    @JavascriptInterface
    fun copyText(text: String) {
        // Empty text returns early with no clipboard change and no toast.
        if (AppUtils.isEmptySequence(text)) {
            return
        }
        // The clip is stored without a label, and a toast confirms the copy.
        val myClipboard = mActivity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val myClip = ClipData.newPlainText(null, text)
        myClipboard.setPrimaryClip(myClip)
        ToastUtils.showToastFormat(0, "复制成功")
    }

    @JavascriptInterface
    fun isNetworkConnected(): Boolean {
        val networkConnected = AppUtils.isNetworkConnected()
        return networkConnected
    }

    @JavascriptInterface
    fun isLogin(): Boolean {
        val loginModuleApi = ServiceManager.get(ILoginModuleApi::class.java)
        val isLogin = loginModuleApi!!.hasLogin()
        return isLogin
    }

    @JavascriptInterface
    fun share(type: String, link: String) {
        // type is ignored and only the link reaches ActivityActionRunnable3, which runs on the UI
        // thread because JavaScript calls arrive on another thread.
        mActivity!!.runOnUiThread(ActivityActionRunnable3(this, link, 5))
    }

    @JavascriptInterface
    fun getPhoneNumber(): String {
        // Reads the phone key from the MMKV instance held by MultiTargetHandler. The cast throws
        // if its target is any other type, and a missing key yields an empty string.
        val mmkv = MultiTargetHandler.sInstance.target as MMKV
        val phone = mmkv.decodeString("phone", "")
        return phone!!
    }

    @JavascriptInterface
    fun onTraceEvent(eventName: String?, eventMap: String?) {
        // Flattens the page's JSON object into a string map for VCodeTracker. Integers and nested
        // objects use toString and strings pass through. Any other type fails the String cast and
        // falls back to toString, e.g. {"n":1,"ok":true,"s":"x"} becomes n=1, ok=true, s=x.
        var mapData: HashMap<String, String>? = null
        if (!TextUtils.isEmpty(eventMap)) {
            try {
                val jsonObject = JSONObject(eventMap)
                val iterator = jsonObject.keys()
                val parsedData = HashMap<String, String>()
                while (iterator.hasNext()) {
                    val key = iterator.next()
                    val value: String = if (jsonObject[key] is Int) {
                        jsonObject[key].toString()
                    } else if (jsonObject[key] is JSONObject) {
                        jsonObject[key].toString()
                    } else {
                        try {
                            jsonObject[key] as String
                        } catch (e: Exception) {
                            e.printStackTrace()
                            jsonObject[key].toString()
                        }
                    }
                    parsedData[key] = value
                }
                mapData = parsedData
            } catch (e: JSONException) {
                // Malformed JSON leaves mapData null, so the event is still sent, but without
                // parameters or path_id.
                e.printStackTrace()
            }
        }

        // path_id is added only when parsing produced a map, even an empty one from "{}". A null
        // or empty eventMap sends a null map.
        if (mapData != null) {
            mapData["path_id"] = VCodePrefs.getVCodePathId()
        }
        VCodeTracker.INSTANCE.sendEvent(eventName, mapData as HashMap<String, Any>?)
    }

    @JavascriptInterface
    fun getUserThumbnail(): String {
        val loginModuleApi = ServiceManager.get(ILoginModuleApi::class.java)
        val userInfo = loginModuleApi?.userInfo
        // Returns an empty string when the login service or its user info is absent.
        return userInfo?.avatar ?: ""
    }

    @JavascriptInterface
    fun getUserName(): String {
        val loginModuleApi = ServiceManager.get(ILoginModuleApi::class.java)
        val userInfo = loginModuleApi?.userInfo
        // Same empty-string fallback as getUserThumbnail.
        return userInfo?.nick ?: ""
    }

    @JavascriptInterface
    fun openFileCloud(sessionId: String?) {
        // Stored on the bridge before posting, since FileCloudEvent itself is built with no data.
        this.sessionId = sessionId
        EventBus.getDefault().post(FileCloudEvent())
    }

    companion object {
        // Compresses the bitmap to WebP and recycles it afterwards
        @JvmStatic
        fun compressBitmapToWebp(bitmap: Bitmap?): ByteArray {
            // Null input returns the empty array. The bitmap is recycled only after a successful
            // compress, so callers must not use it afterwards.
            val bytes = ByteArray(0)
            if (bitmap == null) {
                return bytes
            }

            var compressBytes = bytes
            try {
                val byteArrayOutputStream = ByteArrayOutputStream()
                // WebP at quality 100, written to an in-memory stream.
                bitmap.compress(Bitmap.CompressFormat.WEBP, 100, byteArrayOutputStream)
                compressBytes = byteArrayOutputStream.toByteArray()
                BitmapUtils.recycleBitmap(bitmap)
            } catch (e: Exception) {
                // A failed compress is logged and the empty array is returned, with the bitmap
                // left unrecycled.
                Logger.error("Exception:" + e.message)
            }

            return compressBytes
        }

        /**
         * Shares a webpage link through the WeChat SDK: timeline true targets the timeline scene,
         * false a single chat session. Errors are only logged, so callers get no failure signal.
         */
        @JvmStatic
        fun shareWebpage(path: String?, timeline: Boolean) {
            try {
                val api = WXAPIFactory.createWXAPI(AppUtils.application, "YOUR_WECHAT_APP_ID", false)
                val webpageObj = WXWebpageObject()
                webpageObj.webpageUrl = path

                val wxMediaMessage = WXMediaMessage(webpageObj)
                wxMediaMessage.title = AppUtils.getStringRes(
                    ResourceR.string.doc_reading_share_title
                )
                wxMediaMessage.description = AppUtils.getStringRes(
                    ResourceR.string.doc_reading_share_content
                )
                // The logo is decoded fresh on each share and passed through compressBitmapToWebp
                // to become the thumbnail data.
                val decodeResource = BitmapFactory.decodeResource(
                    AppUtils.application.resources, R.mipmap.ic_share_app_logo
                )
                wxMediaMessage.thumbData = compressBitmapToWebp(decodeResource)

                val req = SendMessageToWX.Req()
                // The millisecond suffix gives each request its own transaction string.
                req.transaction = "webpage" + System.currentTimeMillis()
                req.message = wxMediaMessage
                if (timeline) {
                    req.scene = SendMessageToWX.Req.WXSceneTimeline
                } else {
                    req.scene = SendMessageToWX.Req.WXSceneSession
                }

                BitmapUtils.recycleBitmap(decodeResource)
                api.sendReq(req)
            } catch (e: IllegalStateException) {
                Logger.error("IllegalStateException:" + e.message)
            } catch (e: Exception) {
                Logger.error("Exception:" + e.message)
            }
        }
    }
}
