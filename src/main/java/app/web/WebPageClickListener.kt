/*
 * Handles clicks for a BBKWebActivity, with action choosing one of four behaviours: sharing the
 * page to a WeChat chat, going back in web history or closing, sharing the title and URL through
 * the system chooser, or opening the app-details settings screen. The WeChat path builds a
 * WXWebpageObject from the activity's share fields, attaches a scaled logo as thumbnail and sends
 * the request through the WeChat SDK.
 */
package app.web

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.Settings
import android.view.View
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.dorrador.bigbang.ocr.common.ui.R
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils
import com.dorrador.bigbang.ocr.common.webview.BBKWebActivity
import app.log2.Logger
import java.io.ByteArrayOutputStream

class WebPageClickListener(val activity: BBKWebActivity, val action: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        with(activity) {
            when (action) {
                0 -> {
                    //微信 分享
                    val api: IWXAPI? = WXAPIFactory.createWXAPI(baseContext, "YOUR_WECHAT_APP_ID", true)
                    val webpage = WXWebpageObject().apply {
                        webpageUrl = activity.shareUrl2
                    }
                    val msg = WXMediaMessage(webpage).apply {
                        title = activity.shareTitle3
                        description = activity.shareSubTitle
                        val bmp = BitmapFactory.decodeResource(
                            AppUtils2.app.resources,
                            R.drawable.ic_web_share_logo,
                        )
                        // The logo is scaled to 150 by 150 and compressed to WEBP at quality 100.
                        // If compression throws, thumbData becomes an empty array and the message
                        // is still sent. A failure while recycling the thumbnail is only logged,
                        // and the bytes are kept.
                        val thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true)
                        thumbData = try {
                            val outStr = ByteArrayOutputStream()
                            thumbBmp.compress(Bitmap.CompressFormat.WEBP, 100, outStr)
                            val out = outStr.toByteArray()
                            try {
                                BitmapUtils.recycleBitmap(thumbBmp)
                            } catch (e: Exception) {
                                Logger.logErrorArgs("Exception:${e.message}")
                            }
                            out
                        } catch (e: Exception) {
                            Logger.logErrorArgs("Exception:${e.message}")
                            ByteArray(0)
                        }
                    }
                    val req = SendMessageToWX.Req().apply {
                        // The timestamp suffix gives each request a distinct transaction string.
                        // WXSceneSession sends the message to a chat session.
                        transaction = "webpage${System.currentTimeMillis()}"
                        message = msg
                        scene = SendMessageToWX.Req.WXSceneSession
                    }
                    // If createWXAPI returns null, the request is silently skipped.
                    api?.sendReq(req)
                }

                1 -> {
                    //返回键
                    if (null != systemWebView && systemWebView.canGoBack()) {
                        systemWebView.goBack()
                    } else {
                        reportQaStat()
                        finish()
                    }
                }

                2 -> {
                    //分享按钮
                    val shareIntent = Intent()
                    shareIntent.setAction(Intent.ACTION_SEND)
                    shareIntent.setType("text/plain")
                    //添加分享内容
                    shareIntent.putExtra(
                        Intent.EXTRA_TEXT,
                        "${titleText?.text} ${systemWebView.originalUrl}",
                    )
                    // Shares the title text and the web view's original URL joined by a space. A
                    // null titleText puts the literal word null in the text.
                    startActivity(Intent.createChooser(shareIntent, "分享"))
                }

                else -> {
                    //权限
                    val intent = Intent().apply {
                        // Here too action is the Intent's action; the settings screen is opened
                        // for result with request code 995.
                        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        data = Uri.fromParts(
                            "package",
                            this@with.packageName,
                            null,
                        )
                    }
                    startActivityForResult(
                        intent,
                        995,
                    )
                }
            }
        }
    }
}
