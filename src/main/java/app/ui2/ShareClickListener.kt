/*
 * Routes clicks from several screens through one View.OnClickListener, where the integer kind
 * picks which cast to apply to target and which branch to run. Kinds 0 and 1 do one action each.
 * Kinds 2 to 4 and every other value handle taps on a share item in one of four share dialogs.
 * Each share branch first throttles fast clicks. It then checks that the dialog's item list is
 * non-empty and the view tag has the expected item type, and branches on the item's key string.
 * Kinds 3 and the final else branch render a view to a cache JPEG before choosing a channel, while
 * kind 4 passes the dialog's pageId to each channel instead.
 */
package app.ui2

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import org.greenrobot.eventbus.EventBus
import app.permission.PermissionUtils
import app.log2.Logger
import app.settings.MultiTargetHandler
import app.share.ImageShare
import app.share2.ShareContent
import com.dorrador.bigbang.ocr.share.dialog.ShareAppPicRepairDialog
import app.share3.ShareChannel
import app.share3.ShareEntry
import com.dorrador.bigbang.ocr.share.dialog.SharePicDialog
import app.share3.ShareOption
import app.share3.ShareTarget
import com.dorrador.bigbang.ocr.share.dialog.ShareTopicDialog
import app.tasks.PermissionPurposeDialog
import api.PermissionConstants
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.mmkv.MMKV
import com.dorrador.bigbang.ocr.common.base.bean.GetPosterEventBus
import com.dorrador.bigbang.ocr.common.ui.R as CommonUiR
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils
import com.dorrador.bigbang.ocr.common.utils.ClickUtils2
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.fragment.MainFragment
import com.dorrador.bigbang.ocr.resource.R
import com.dorrador.bigbang.ocr.share.dialog.ShareAppDialog

/**
 * target is typed Any and cast inside each branch according to kind, so pairing a kind with the
 * wrong target type throws ClassCastException on the first click, not at construction.
 */
class ShareClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    companion object {
        /**
         * The same request code is passed to requestPermissions by the album branch of every share
         * kind, so a result handler cannot tell from the code alone which dialog asked.
         */
        private const val REQUEST_CODE_PERMISSION_PURPOSE = 110
    }

    /**
     * Share branches run inside run blocks, so return@run leaves only the block; because nothing
     * follows the when, that also ends the click with no further work.
     */
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // ChangeNetDialog.onclick
                (target as ChangeNetDialog).dismiss()
            }
            1 -> {
                // MainFragment.onclick
                MainFragment.openAppSettings(target as MainFragment)
            }
            2 -> run {
                // ShareAppDialog.ShareTargetAdapter.onClick
                val adapter = target as ShareAppDialog.ShareTargetAdapter
                // Throttling is keyed by the view id as a string, and v!! throws
                // NullPointerException if the listener is invoked with a null view.
                if (ClickUtils2.isFastClick(v!!.id.toString())) {
                    return@run
                }
                val dialog = adapter.dialog
                // A null or empty pendingItems, or a tag that is not a ShareOption, ends the click
                // silently; the is-check also rejects a null tag.
                if (dialog.pendingItems == null || dialog.pendingItems!!.size <= 0 || v.tag !is ShareOption) {
                    return@run
                }
                val item: ShareOption? = v.tag as ShareOption
                // A dialog with no activity attached cannot launch intents or request permissions,
                // so the click is dropped.
                if (item == null || dialog.activity == null) {
                    return@run
                }
                if (dialog.pendingItems == null || dialog.pendingItems!!.size <= 0) {
                    return@run
                }
                val shareKey = item.key
                // TextUtils.equals tolerates a null key, which matches no branch and falls through
                // to the homeFragment delegation at the end.
                if (TextUtils.equals(shareKey, "share_type_album")) {
                    // On API 30 and above, album saving depends on all-files access; when
                    // requestAllFilesAccess reports false the click ends with nothing saved, so
                    // the user has to tap the item again.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        if (!AppUtils2.requestAllFilesAccess(dialog.requireContext())) {
                            return@run
                        }
                    } else {
                        // Below API 30 only READ_EXTERNAL_STORAGE is checked, but the whole
                        // STORAGE_PERMISSIONS set is requested. The purpose dialog is shown before
                        // the system prompt, and the click ends, so a retap is needed after
                        // granting.
                        if (!PermissionUtils.hasPermission(
                                dialog.activity as Context,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                            )
                        ) {
                            PermissionPurposeDialog.showPermissionPurposeDialog(dialog.activity as Context?)
                            (dialog.activity as FragmentActivity).requestPermissions(
                                PermissionConstants.STORAGE_PERMISSIONS,
                                REQUEST_CODE_PERMISSION_PURPOSE
                            )
                            return@run
                        }
                    }
                    // Saves a capture of the dialog's topView rather than any item from
                    // pendingItems; the dialog is left open.
                    ImageShare.getInstance().captureAndShare(
                        dialog.activity as FragmentActivity,
                        dialog.topView,
                        AppUtils2.getStringRes(R.string.share_app_save_album_success),
                        false
                    )
                    ShareAppDialog.trackShareType(shareKey)
                } else if (TextUtils.equals(shareKey, "share_type_link")) {
                    // Reads element 5 of pendingItems as a ShareContent, so the list must hold at
                    // least six entries of that type, or this throws IndexOutOfBoundsException or
                    // ClassCastException. The dialog stays open after copying.
                    val shareContent: ShareContent = dialog.pendingItems!![5] as ShareContent
                    val shareUrl: String = shareContent.buildShareUrl()
                    AppUtils2.copyToClipboard(dialog.requireActivity(), shareUrl, AppUtils2.getStringRes(R.string.share_app_copy_success))
                    ShareAppDialog.trackShareType(shareKey)
                } else if (TextUtils.equals(shareKey, "share_type_email")) {
                    val shareContent: ShareContent = dialog.pendingItems!![6] as ShareContent
                    val shareUrl: String = shareContent.buildShareUrl()
                    // The string resource is used as a format template with the URL as its single
                    // argument; the !! throws if the resource lookup returns null.
                    val shareContentStr: String = String.format(
                        AppUtils2.getStringRes(R.string.share_app_share_content)!!,
                        shareUrl
                    )
                    val activity: Context? = dialog.activity
                    val emailTitle: String? = AppUtils2.getStringRes(R.string.share_app_email_title)
                    try {
                        // ACTION_SENDTO with a bare mailto: data URI limits the chooser to apps
                        // that handle email.
                        val intent = Intent(Intent.ACTION_SENDTO)
                        intent.data = Uri.parse("mailto:")
                        intent.putExtra(Intent.EXTRA_EMAIL, "")
                        intent.putExtra(Intent.EXTRA_SUBJECT, emailTitle)
                        intent.putExtra(Intent.EXTRA_TEXT, shareContentStr)
                        activity!!.startActivity(Intent.createChooser(intent, "选择邮箱"))
                    } catch (e: ActivityNotFoundException) {
                        ToastUtils.showToast(AppUtils2.getStringRes(R.string.share_app_msg_share_error))
                    }
                    dialog.dismiss()
                    ShareAppDialog.trackShareType(shareKey)
                } else if (TextUtils.equals(shareKey, "share_type_sms")) {
                    // Uses element 7 of pendingItems, so the list needs at least eight entries
                    // here.
                    val shareContent: ShareContent = dialog.pendingItems!![7] as ShareContent
                    val shareUrl: String = shareContent.buildShareUrl()
                    val shareContentStr: String = String.format(
                        AppUtils2.getStringRes(R.string.share_app_share_content)!!,
                        shareUrl
                    )
                    val activity: Context? = dialog.activity
                    try {
                        val uri = Uri.parse("smsto:")
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        intent.putExtra("sms_body", shareContentStr)
                        intent.type = "vnd.android-dir/mms-sms"
                        activity!!.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        ToastUtils.showToast(AppUtils2.getStringRes(R.string.share_app_msg_share_error))
                    }
                    // Dismissal and tracking run whether the SMS intent started or the error toast
                    // was shown.
                    dialog.dismiss()
                    ShareAppDialog.trackShareType(shareKey)
                } else if (TextUtils.equals(shareKey, "share_type_wechat")) {
                    // When the WeChat package is absent, only a toast is shown and the dialog
                    // stays open with nothing tracked.
                    if (!AppUtils2.hasShareTarget(dialog.requireActivity(), "com.tencent.mm")) {
                        ToastUtils.showToastById(R.string.share_app_msg_not_install_wechat, Toast.LENGTH_SHORT)
                    } else {
                        // Element 0 of pendingItems supplies the URL for the WeChat web page card.
                        val shareContent: ShareContent = dialog.pendingItems!![0] as ShareContent
                        val shareUrl: String = shareContent.buildShareUrl()
                        // Share the download page to a WeChat chat as a web page card.
                        try {
                            // Builds a web page message with a title, a description and the logo
                            // as its thumbnail, and sends it to the chat scene through the WeChat
                            // open SDK.
                            val api: IWXAPI = WXAPIFactory.createWXAPI(AppUtils2.appContext, "YOUR_WECHAT_APP_ID", false)
                            val webpage = WXWebpageObject()
                            webpage.webpageUrl = shareUrl
                            val message = WXMediaMessage(webpage)
                            message.title = AppUtils2.getStringRes(R.string.share_app_msg_share_app_download_title)
                            message.description = AppUtils2.getStringRes(R.string.share_app_fuction_desc)
                            val thumb = BitmapFactory.decodeResource(
                                AppUtils2.appContext.resources,
                                CommonUiR.mipmap.ic_share_app_logo
                            )
                            // The thumbnail is converted to bytes by ImageShare.toWebpBytes. The
                            // bitmap is then recycled at the next step after its bytes are in
                            // thumbData, before the request is sent.
                            message.thumbData = ImageShare.toWebpBytes(thumb)
                            val req = SendMessageToWX.Req()
                            // Appending the current millisecond time gives each request its own
                            // transaction id, for example "webpage" followed by the millis value
                            // at the moment of the tap.
                            req.transaction = "webpage" + System.currentTimeMillis()
                            req.message = message
                            req.scene = SendMessageToWX.Req.WXSceneSession
                            BitmapUtils.recycleBitmap(thumb)
                            api.sendReq(req)
                        } catch (e: IllegalStateException) {
                            Logger.e("IllegalStateException:" + e.message)
                        } catch (e: Exception) {
                            Logger.e("Exception:" + e.message)
                        }
                        dialog.dismiss()
                        ShareAppDialog.trackShareType(shareKey)
                    }
                } else if (TextUtils.equals(shareKey, "share_type_friens")) {
                    // The network check comes before the WeChat check, so with no connection the
                    // user sees the network tip even if WeChat is missing.
                    if (!AppUtils2.isNetworkConnected()) {
                        ToastUtils.showToast(AppUtils2.getStringRes(R.string.sync_no_net_tip))
                    } else if (!AppUtils2.hasShareTarget(dialog.requireActivity(), "com.tencent.mm")) {
                        ToastUtils.showToastById(R.string.share_app_msg_not_install_wechat, Toast.LENGTH_SHORT)
                    } else {
                        // Tracking happens before the poster check, so the share is counted even
                        // when only the poster loading starts.
                        ShareAppDialog.trackShareType(shareKey)
                        // The poster_ready flag is read from the MMKV instance held by
                        // MultiTargetHandler and defaults to false. When it is false, a loading
                        // dialog is shown and GetPosterEventBus(true) is posted for an EventBus
                        // subscriber to act on; otherwise the dialog opens its poster share view
                        // directly.
                        if (!(MultiTargetHandler.sInstance.target as MMKV).decodeBool("poster_ready", false)) {
                            dialog.loadingDialog.show()
                            EventBus.getDefault().post(GetPosterEventBus(true))
                        } else {
                            dialog.showShareAppDialog()
                        }
                    }
                } else if (dialog.homeFragment != null) {
                    dialog.homeFragment!!.onShareItemClick(v, item, dialog.pendingItems)
                    ShareAppDialog.trackShareType(shareKey)
                }
            }
            3 -> run {
                // ShareAppPicRepairDialog.ShareTargetAdapter.onClick
                val adapter = target as ShareAppPicRepairDialog.ShareTargetAdapter
                // Same id-based throttle as kind 2; a null view throws here too.
                if (ClickUtils2.isFastClick(v!!.id.toString())) {
                    return@run
                }
                val dialog = adapter.dialog
                // Unlike kind 2, an empty share list shows a network error toast instead of
                // failing silently.
                if (dialog.shareItems == null || dialog.shareItems!!.size <= 0) {
                    ToastUtils.showToast(AppUtils2.getStringRes(R.string.network_error))
                    return@run
                }
                if (v.tag !is ShareChannel) {
                    return@run
                }
                val item: ShareChannel? = v.tag as ShareChannel
                // activityRef.get() results are later cast with as Context or as FragmentActivity
                // without a null check, so a null result throws at the cast.
                val activityRef = dialog.activityRef
                if (item == null || activityRef == null) {
                    return@run
                }
                if (dialog.shareItems == null || dialog.shareItems!!.size <= 0) {
                    return@run
                }
                // The image is rendered and written to the cache path before the key is examined,
                // so every channel, album included, writes this JPEG first.
                val imageName = ImageShare.buildImageFileName()
                val filePath = ImageShare.buildCachePath(imageName)
                // Capture the full scrollable content into a bitmap.
                val scroll = dialog.shareScroll
                // The height sums all children so content scrolled out of view is included. For
                // example, children of 800 and 1200 px in a 1080 px wide scroll view give a 1080
                // by 2000 bitmap; a total of zero makes createBitmap throw
                // IllegalArgumentException.
                val totalHeight = (0 until scroll.childCount).sumOf { index: Int -> scroll.getChildAt(index).height }
                val bitmap = Bitmap.createBitmap(scroll.width, totalHeight, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                // Drawing the scroll container onto the canvas paints its children into the
                // full-height bitmap.
                scroll.draw(canvas)
                if (bitmap == null) {
                    ToastUtils.showToast(AppUtils2.getStringRes(R.string.share_app_save_album_fail))
                    return@run
                }
                // The bitmap is written to filePath and recycled right away; channels below use
                // only the file path, never the bitmap.
                BitmapUtils.saveJpeg(bitmap, filePath, true)
                BitmapUtils.recycleBitmap(bitmap)
                val shareKey: String = item!!.key
                if (TextUtils.equals(shareKey, "share_type_album")) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        // Uses the dialog's context for the all-files request, while the
                        // pre-API-30 path below uses the referenced activity.
                        if (!AppUtils2.requestAllFilesAccess(dialog.context)) {
                            return@run
                        }
                    } else {
                        if (!PermissionUtils.hasPermission(
                                activityRef.get() as Context,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                            )
                        ) {
                            PermissionPurposeDialog.showPermissionPurposeDialog(activityRef?.get() as Context?)
                            (activityRef.get() as FragmentActivity).requestPermissions(
                                PermissionConstants.STORAGE_PERMISSIONS,
                                REQUEST_CODE_PERMISSION_PURPOSE
                            )
                            return@run
                        }
                    }
                    // The album branch saves a capture of topView, not the JPEG just written to
                    // the cache.
                    ImageShare.getInstance().captureAndShare(
                        activityRef.get() as FragmentActivity,
                        dialog.topView,
                        AppUtils2.getStringRes(R.string.share_app_save_album_success),
                        false
                    )
                    // The album branch reports the selection but leaves the dialog open.
                    dialog.onShareTypeSelected(shareKey)
                } else if (TextUtils.equals(shareKey, "share_type_wechat")) {
                    if (!AppUtils2.hasShareTarget(activityRef.get() as Context, "com.tencent.mm")) {
                        ToastUtils.showToastById(
                            R.string.share_app_msg_not_install_wechat,
                            Toast.LENGTH_SHORT
                        )
                    } else {
                        // Passes the cache path with false, while the share_type_friens branch
                        // below passes the same path with true.
                        ImageShare.shareImageToWx(
                            activityRef.get() as Context,
                            filePath,
                            false
                        )
                        dialog.dismiss()
                        dialog.onShareTypeSelected(shareKey)
                    }
                } else if (TextUtils.equals(shareKey, "share_type_friens")) {
                    if (!AppUtils2.hasShareTarget(activityRef.get() as Context, "com.tencent.mm")) {
                        ToastUtils.showToastById(
                            R.string.share_app_msg_not_install_wechat,
                            Toast.LENGTH_SHORT
                        )
                    } else {
                        ImageShare.shareImageToWx(
                            activityRef.get() as Context,
                            filePath,
                            true
                        )
                        dialog.dismiss()
                        dialog.onShareTypeSelected(shareKey)
                    }
                } else if (TextUtils.equals(shareKey, "share_type_qq")) {
                    if (!AppUtils2.hasShareTarget(activityRef.get() as Context, "com.tencent.mobileqq")) {
                        ToastUtils.showToastById(
                            R.string.share_app_msg_not_install_qq,
                            Toast.LENGTH_SHORT
                        )
                    } else {
                        // The cache path is turned into a Uri by the dialog's getFileUri. The
                        // intent is pinned to QQ's JumpActivity component, carries a read-URI
                        // grant and runs in a new task, and is still wrapped in a chooser.
                        val imgUri = ShareAppPicRepairDialog.getFileUri(filePath)
                        val intent = Intent(Intent.ACTION_SEND)
                        intent.putExtra(Intent.EXTRA_STREAM, imgUri)
                        intent.type = "image/*"
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.addCategory(Intent.CATEGORY_DEFAULT)
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        intent.component = ComponentName(
                            "com.tencent.mobileqq",
                            "com.tencent.mobileqq.activity.JumpActivity"
                        )
                        (activityRef.get() as FragmentActivity).startActivity(
                            Intent.createChooser(
                                intent,
                                "Share"
                            )
                        )
                        // The selection is reported before the dismiss here, the reverse of the
                        // WeChat branches.
                        dialog.onShareTypeSelected(shareKey)
                        dialog.dismiss()
                    }
                } else {
                    // Fallback for every other key: a generic image ACTION_SEND chooser carrying
                    // the cached JPEG's Uri.
                    val context = activityRef!!.get() as Context
                    // Fallback: share via ACTION_SEND chooser.
                    val intent = Intent(Intent.ACTION_SEND).apply {
                        putExtra(Intent.EXTRA_STREAM, ShareAppPicRepairDialog.getFileUri(filePath))
                        type = "image/*"
                    }
                    context.startActivity(Intent.createChooser(intent, "导出"))
                    dialog.onShareTypeSelected(shareKey)
                    dialog.dismiss()
                }
            }
            // Kind 4 renders nothing itself; each channel works from dialog.pageId.
            4 -> run {
                // SharePicDialog.ShareTargetAdapter.onClick
                val adapter = target as SharePicDialog.ShareTargetAdapter
                // Same id-based throttle and null-view behaviour as the other share kinds.
                if (ClickUtils2.isFastClick(v!!.id.toString())) {
                    return@run
                }
                val dialog = adapter.dialog
                // Empty share list gives a network error toast, as in kind 3.
                if (dialog.shareItems == null || dialog.shareItems!!.size <= 0) {
                    ToastUtils.showToast(AppUtils2.getStringRes(R.string.network_error))
                    return@run
                }
                if (v.tag !is ShareTarget) {
                    return@run
                }
                val item: ShareTarget? = v.tag as ShareTarget
                val activityRef = dialog.activityRef
                // A tag of the wrong type or a missing activity reference ends the click silently.
                if (item == null || activityRef == null) {
                    return@run
                }
                if (dialog.shareItems == null || dialog.shareItems!!.size <= 0) {
                    return@run
                }
                val shareKey: String = item!!.key
                if (TextUtils.equals(shareKey, "share_type_album")) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        // All-files access on API 30 and above; a false result ends the click, as
                        // in the other album branches.
                        if (!AppUtils2.requestAllFilesAccess(dialog.context)) {
                            return@run
                        }
                    } else {
                        if (!PermissionUtils.hasPermission(
                                activityRef.get() as Context,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                            )
                        ) {
                            PermissionPurposeDialog.showPermissionPurposeDialog(activityRef?.get() as Context?)
                            (activityRef.get() as FragmentActivity).requestPermissions(
                                PermissionConstants.STORAGE_PERMISSIONS,
                                REQUEST_CODE_PERMISSION_PURPOSE
                            )
                            return@run
                        }
                    }
                    // Saves by pageId through ImageShare rather than capturing a view; the dialog
                    // stays open.
                    ImageShare.getInstance().saveImageToGallery(
                        activityRef.get() as FragmentActivity?, dialog.pageId,
                        AppUtils2.getStringRes(R.string.share_app_save_album_success)
                    )
                    dialog.onShareTypeSelected(shareKey)
                } else if (TextUtils.equals(shareKey, "share_type_wechat")) {
                    if (!AppUtils2.hasShareTarget(activityRef.get() as Context, "com.tencent.mm")) {
                        ToastUtils.showToastById(
                            R.string.share_app_msg_not_install_wechat,
                            Toast.LENGTH_SHORT
                        )
                    } else {
                        // Passes dialog.pageId in the position where kinds 3 and 5 pass the cache
                        // file path.
                        ImageShare.shareImageToWx(activityRef.get() as Context, dialog.pageId, false)
                        dialog.dismiss()
                        dialog.onShareTypeSelected(shareKey)
                    }
                } else if (TextUtils.equals(shareKey, "share_type_friens")) {
                    if (!AppUtils2.hasShareTarget(activityRef.get() as Context, "com.tencent.mm")) {
                        ToastUtils.showToastById(
                            R.string.share_app_msg_not_install_wechat,
                            Toast.LENGTH_SHORT
                        )
                    } else {
                        // Same call as the WeChat branch but with true as the last argument.
                        ImageShare.shareImageToWx(activityRef.get() as Context, dialog.pageId, true)
                        dialog.dismiss()
                        dialog.onShareTypeSelected(shareKey)
                    }
                } else if (TextUtils.equals(shareKey, "share_type_qq")) {
                    if (!AppUtils2.hasShareTarget(activityRef.get() as Context, "com.tencent.mobileqq")) {
                        ToastUtils.showToastById(
                            R.string.share_app_msg_not_install_qq,
                            Toast.LENGTH_SHORT
                        )
                    } else {
                        // The Uri comes from SharePicDialog.getFileUri using the pageId; the rest
                        // of the intent matches the QQ setup in kind 3.
                        val imgUri = SharePicDialog.getFileUri(dialog.pageId)
                        val intent = Intent(Intent.ACTION_SEND)
                        intent.putExtra(Intent.EXTRA_STREAM, imgUri)
                        intent.type = "image/*"
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.addCategory(Intent.CATEGORY_DEFAULT)
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        intent.component = ComponentName(
                            "com.tencent.mobileqq",
                            "com.tencent.mobileqq.activity.JumpActivity"
                        )
                        (activityRef.get() as FragmentActivity).startActivity(
                            Intent.createChooser(
                                intent,
                                "Share"
                            )
                        )
                        dialog.onShareTypeSelected(shareKey)
                        dialog.dismiss()
                    }
                } else {
                    // Fallback chooser uses the same pageId-derived Uri; reporting happens before
                    // the dismiss.
                    val intent = Intent(Intent.ACTION_SEND).apply {
                        putExtra(Intent.EXTRA_STREAM, SharePicDialog.getFileUri(dialog.pageId))
                        type = "image/*"
                    }
                    (activityRef!!.get() as Context).startActivity(Intent.createChooser(intent, "导出"))
                    dialog.onShareTypeSelected(shareKey)
                    dialog.dismiss()
                }
            }
            else -> run {
                // ShareTopicDialog.ShareTargetAdapter.onClick
                val adapter = target as ShareTopicDialog.ShareTargetAdapter
                // Reached for kind 5 and any other value not matched above, including negatives;
                // the target must then be a ShareTopicDialog adapter.
                if (ClickUtils2.isFastClick(v!!.id.toString())) {
                    return@run
                }
                val dialog = adapter.dialog
                // An empty item list shows a network error toast and ends the click.
                if (dialog.pendingItems == null || dialog.pendingItems!!.size <= 0) {
                    ToastUtils.showToast(AppUtils2.getStringRes(R.string.network_error))
                    return@run
                }
                // A tag that is not a ShareEntry, including a null tag, ends the click silently.
                if (v.tag !is ShareEntry) {
                    return@run
                }
                val item: ShareEntry? = v.tag as ShareEntry
                // A missing activity reference ends the click silently; later get() results are
                // cast without a null check.
                val activityRef = dialog.activityRef
                if (item == null || activityRef == null) {
                    return@run
                }
                if (dialog.pendingItems == null || dialog.pendingItems!!.size <= 0) {
                    return@run
                }
                // As in kind 3, the render and save come before any key check, so every channel
                // writes the cache file first.
                val imageName = ImageShare.buildImageFileName()
                val filePath = ImageShare.buildCachePath(imageName)
                // Render the share content view into a bitmap.
                val content = dialog.shareContent
                // Only the laid-out size of shareContent is used, so content outside its bounds is
                // not captured; a zero width or height makes createBitmap throw.
                val bitmap = Bitmap.createBitmap(content.width, content.height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                content.draw(canvas)
                if (bitmap == null) {
                    ToastUtils.showToast(AppUtils2.getStringRes(R.string.share_app_save_album_fail))
                    return@run
                }
                // The JPEG is written to filePath and the bitmap recycled; channels below use only
                // the path.
                BitmapUtils.saveJpeg(bitmap, filePath, true)
                BitmapUtils.recycleBitmap(bitmap)
                val shareKey: String = item!!.key
                if (TextUtils.equals(shareKey, "share_type_album")) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        if (!AppUtils2.requestAllFilesAccess(dialog.context)) {
                            return@run
                        }
                    } else {
                        if (!PermissionUtils.hasPermission(
                                activityRef.get() as Context,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                            )
                        ) {
                            PermissionPurposeDialog.showPermissionPurposeDialog(activityRef?.get() as Context?)
                            (activityRef.get() as FragmentActivity).requestPermissions(
                                PermissionConstants.STORAGE_PERMISSIONS,
                                REQUEST_CODE_PERMISSION_PURPOSE
                            )
                            return@run
                        }
                    }
                    // Saves a capture of topView rather than the cache JPEG; tracking goes through
                    // the static ShareTopicDialog.trackShareType, and the dialog stays open.
                    ImageShare.getInstance().captureAndShare(
                        activityRef.get() as FragmentActivity,
                        dialog.topView,
                        AppUtils2.getStringRes(R.string.share_app_save_album_success),
                        false
                    )
                    ShareTopicDialog.trackShareType(shareKey)
                } else if (TextUtils.equals(shareKey, "share_type_wechat")) {
                    if (!AppUtils2.hasShareTarget(activityRef.get() as Context, "com.tencent.mm")) {
                        ToastUtils.showToastById(
                            R.string.share_app_msg_not_install_wechat,
                            Toast.LENGTH_SHORT
                        )
                    } else {
                        // WeChat chat share uses the cache path with false; the share_type_friens
                        // branch uses true.
                        ImageShare.shareImageToWx(
                            activityRef.get() as Context,
                            filePath,
                            false
                        )
                        dialog.dismiss()
                        ShareTopicDialog.trackShareType(shareKey)
                    }
                } else if (TextUtils.equals(shareKey, "share_type_qq")) {
                    if (!AppUtils2.hasShareTarget(activityRef.get() as Context, "com.tencent.mobileqq")) {
                        ToastUtils.showToastById(
                            R.string.share_app_msg_not_install_qq,
                            Toast.LENGTH_SHORT
                        )
                    } else {
                        // QQ goes through AppUtils2.shareToQq with the cache path instead of an
                        // explicit component intent as in kinds 3 and 4.
                        AppUtils2.shareToQq(activityRef.get() as Context, filePath)
                        ShareTopicDialog.trackShareType(shareKey)
                        dialog.dismiss()
                    }
                } else if (TextUtils.equals(shareKey, "share_type_friens")) {
                    if (!AppUtils2.hasShareTarget(activityRef.get() as Context, "com.tencent.mm")) {
                        ToastUtils.showToastById(
                            R.string.share_app_msg_not_install_wechat,
                            Toast.LENGTH_SHORT
                        )
                    } else {
                        // Same WeChat helper and cache path as above, with true as the final
                        // argument.
                        ImageShare.shareImageToWx(
                            activityRef.get() as Context,
                            filePath,
                            true
                        )
                        dialog.dismiss()
                        ShareTopicDialog.trackShareType(shareKey)
                    }
                } else {
                    // Any other key shares the cache JPEG through AppUtils2.shareImage, then
                    // tracks the key and dismisses the dialog.
                    AppUtils2.shareImage(activityRef.get() as Context, filePath)
                    ShareTopicDialog.trackShareType(shareKey)
                    dialog.dismiss()
                }
            }
        }
    }
}
