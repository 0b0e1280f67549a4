/*
 * Plays three callback roles in one object, each choosing its behaviour by kind and casting the
 * untyped first and second values to what that kind expects. As a CompletionListener it starts a
 * PDF export, a text-to-Word conversion or a share-file export. As a share-dialog item listener it
 * shares, copies or sends a web page link held in first. As an ObservableOnSubscribe it either
 * delegates to RecognizeSuccessCallbacks or saves a bitmap before emitting. Values of other types
 * fail with ClassCastException at the casts.
 */
package com.dorrador.bigbang.ocr.file.ui.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import app.card.ScanFileTask
import app.dispatch.CallbackDispatcher
import app.fileview.SearchView
import app.scan.file.business.ScanFileUtils
import handler.MainHandler
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.ui.presenter.OfficeFilePresenter2
import com.dorrador.bigbang.ocr.file.ui.presenter.OralCheckPresenter
import com.dorrador.bigbang.ocr.file.ui.presenter.ScanCompletePresenter
import com.dorrador.bigbang.ocr.file.ui.presenter.ShareFilePresenter
import com.dorrador.bigbang.ocr.file.utils.CompletionListener
import com.dorrador.bigbang.ocr.file.utils.ShareHelper
import com.dorrador.bigbang.ocr.file.views.CustomShareToDialog
import com.dorrador.bigbang.ocr.resource.R
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class ActivityActionHandler(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : ObservableOnSubscribe<Any>,
    CompletionListener,
    CustomShareToDialog.CustomItemOnClickListener {

    /**
     * A CorrectionActivity argument keeps its place, so first is the activity and second is the
     * other value.
     */
    constructor(activity: CorrectionActivity, o: Any?, i: Int) : this(i, activity, o)
    /**
     * Here the argument order is swapped: o1 is stored as first and o as second, which decides
     * every cast below.
     */
    constructor(o: Any?, o1: Any?, i: Int) : this(i, o1, o)

    override fun onComplete() {
        when (kind) {
            // Kind 1 expects the activity in first and the file list in second. Nothing is
            // exported when the presenter is null or the list is empty. The PDF result goes back
            // to the presenter through a CallbackDispatcher that also holds the list.
            1 -> {
                val activity = first as CorrectionActivity
                val list = second as ArrayList<ScanFile>
                val presenter = activity.presenter as OralCheckPresenter?
                if (presenter != null) {
                    val exportHelper = activity.exportHelper
                    val fileName = exportHelper?.getDefaultFileName()
                    if (!list.isEmpty()) {
                        ShareHelper.getInstance()
                            .createPdf(list, fileName, CallbackDispatcher(presenter, list), "CorrectionActivity")
                    }
                }
            }
            4 -> {
                // Kind 4 reverses the roles: second is the PhotoTranslateActivity and first is the
                // text converted to Word. translateTask is asserted non-null.
                val activity = second as PhotoTranslateActivity
                val presenter = activity.presenter as OfficeFilePresenter2
                val fileName = activity.translateTask!!.getDefaultFileName()
                presenter.convertTextToWord(first as String, fileName, false)
            }
            else -> {
                // Every other kind, 0 included, expects a ScanCompleteActivity in second and a
                // ShareType in first. Loading is shown before the ScanFileTask is stored on the
                // presenter and posted to the main handler, so the export runs on a later turn of
                // that handler.
                val activity = second as ScanCompleteActivity
                val presenter = activity.presenter as ShareFilePresenter
                val shareDialog = activity.moreShareDialog
                val list = shareDialog.selectedFiles
                val fileName = shareDialog.getDefaultFileName()
                (presenter.view as SearchView).showLoading()
                presenter.exportPresenter = ScanFileTask(presenter, list, fileName, first as ScanCompletePresenter.ShareType)
                MainHandler.getHandler().post(presenter.exportPresenter)
            }
        }
    }

    override fun onItemClick(info: ResolveInfo, shareType: String, sharePath: String) {
        // In this role first is the page URL and second the bridge. The chosen activity's package
        // and class names select between friend share, timeline share, copying and a direct send
        // intent.
        val bridge = second as DocReadingWebBridge
        val webpageUrl = first as String
        if (ScanFileUtils.isWeChatShareActivity(info)) {
            DocReadingWebBridge.shareWebpage(webpageUrl, false)
        } else if ("com.tencent.mm.ui.tools.ShareToTimeLineUI" == info.activityInfo.name &&
            "com.tencent.mm" == info.activityInfo.packageName
        ) {
            DocReadingWebBridge.shareWebpage(webpageUrl, true)
        } else {
            // An activity name of "local_info" selects copying the URL to the clipboard; an empty
            // URL copies nothing and shows no toast.
            val equals = info.activityInfo.name == "local_info"
            val hostActivity = bridge.mActivity
            if (equals) {
                if (!AppUtils2.isEmptySequence(webpageUrl)) {
                    val clipboard = hostActivity?.getSystemService("clipboard") as ClipboardManager
                    clipboard.setPrimaryClip(ClipData.newPlainText(null, webpageUrl))
                    ToastUtils.showToastFormat(0, "复制成功")
                }
            } else {
                // The direct send intent carries the share text resource followed by the URL, uses
                // the MIME type the dialog passed in and targets exactly the chosen package and
                // activity.
                val shareText = AppUtils2.getStringRes(R.string.doc_reading_share_content) + webpageUrl
                val intent = Intent(Intent.ACTION_SEND)
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                intent.type = shareType
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra(Intent.EXTRA_TEXT, shareText)
                intent.component = ComponentName(info.activityInfo.packageName, info.activityInfo.name)
                hostActivity!!.startActivity(intent)
            }
        }
    }

    @Throws(java.lang.Exception::class)
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        val t = second
        val s = first
        when (kind) {
            // Kind 0 passes the ScanFile in second and the activity in first to
            // handleScaledBitmap, which receives the emitter and so decides what is emitted.
            0 -> RecognizeSuccessCallbacks.handleScaledBitmap(t as ScanFile, s as CorrectionActivity, emitter)

            else -> {
                val activity = s as CorrectionActivity
                // Other kinds save the bitmap in second under
                // rootDir/createTime/tempPhoto/fileName: createTime 12345 and fileName a.jpg give
                // rootDir/12345/tempPhoto/a.jpg. If there is no current file, or the bitmap is
                // null or recycled, nothing is emitted and the stream never completes.
                val file = activity.currentFile
                if (file != null) {
                    val bitmap = t as Bitmap?
                    if (bitmap != null && !bitmap.isRecycled) {
                        val createTime = file.createTime
                        val fileName = file.fileName
                        BitmapUtils.saveJpeg(
                            bitmap,
                            app.file.api.FilePaths.rootDir + "/" + createTime + "/tempPhoto/" + fileName,
                            true
                        )
                        // The bitmap is recycled right after saving, so callers must not reuse it.
                        // isExportBusy is raised before onNext, so observers already see the flag
                        // set.
                        BitmapUtils.recycleBitmap(bitmap)
                        activity.isExportBusy = true
                        emitter.onNext(true)
                        emitter.onComplete()
                    }
                }
            }
        }
    }
}
