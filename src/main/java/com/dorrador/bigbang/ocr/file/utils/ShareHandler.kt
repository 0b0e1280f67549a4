/*
 * Collects what a screen wants to share through its set… methods, shows a CommonShareDialog with
 * itself as the item listener, and routes each tapped ShareType to a posted task, a caller's
 * CompletionListener or a PdfHandler. It also builds outputs itself: a stitched long JPEG, and zip
 * archives of pictures or of office files converted through BusinessFileManager.ocrManager(). It
 * then hands a path to shareFileToTarget2 or shareFileToMoreTarget, which pick a target by the
 * ShareBean's class name or app name. The fields hold shared state: shareTypes, sharePictures,
 * folderFiles and fileName must be filled before showShareDialog, and onShareItemCLick stores
 * shareType and shareBean for shareCurrentFile to read later. Background work runs on RxJava io
 * threads, and results are observed on the main thread.
 */
package com.dorrador.bigbang.ocr.file.utils

import android.app.Dialog
import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log

import androidx.core.content.FileProvider

import com.google.gson.Gson
import com.dorrador.bigbang.ocr.common.base.bean.TableRecg
import app.util2.AppUtils
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils
import com.dorrador.bigbang.ocr.common.utils.ClickUtils
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.file.BusinessFileManager
import com.dorrador.bigbang.ocr.file.ModuleApplication
import com.dorrador.bigbang.ocr.file.bean.OnShareItemClickListener
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile
import com.dorrador.bigbang.ocr.file.bean.ShareBean
import com.dorrador.bigbang.ocr.file.bean.ShareType
import com.dorrador.bigbang.ocr.file.protocol.TextConvertWordRequest
import com.dorrador.bigbang.ocr.file.ui.fragment.FragmentPosition
import com.dorrador.bigbang.ocr.file.ui.fragment.TextSlideResultCallback
import com.dorrador.bigbang.ocr.file.ui.presenter.TaskRunnable
import com.dorrador.bigbang.ocr.file.views.CommonShareDialog
import com.dorrador.bigbang.ocr.file.views.CommonShareFolderDialog
import com.dorrador.bigbang.ocr.file.views.CustomShareToDialog
import com.dorrador.bigbang.ocr.file.views.FolderEditDialog
import com.dorrador.bigbang.ocr.resource.R

import app.tasks.DialogUtils
import dialogs.EditFileNameAction
import app.file.share.task.NoOpClickListener
import app.file.share.task.OpenFileClickListener
import app.file.share.task.WeChatFileShareSource
import org.greenrobot.eventbus.EventBus
import events.FileSavedEvent
import events.LoadingEvent
import handler.MainHandler
import app.log2.Logger
import ffpm.report.FfpmReportFactory
import com.dorrador.bigbang.ocr.common.logic.filecontents.manager.FileContentsManager
import strings.StringUtils
import app.common2.CommonUtils2
import app.common.AppInstallChecker

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicInteger
import java.util.zip.CRC32
import java.util.zip.CheckedOutputStream
import java.util.zip.ZipOutputStream

import org.json.JSONArray
import org.json.JSONObject

/**
 * context is used for string lookups, building dialogs and startActivity calls, and as the
 * listener target passed to the dialog builders.
 */
class ShareHandler(val context: Context) : OnShareItemClickListener {
    /**
     * Receives onFinish before long work starts and onProgress(done, total) while it runs. onError
     * is called on failures, and also when generateLongImage, generateOfficeZip and scanMediaFile
     * reach their ends.
     */
    var progressCallback: OperationListener? = null
    /**
     * Filled by collectSelectedFiles in the TEXT, PDF, WORD and EXCEL branches of
     * onShareItemCLick. It stays null when the tap carried no positions.
     */
    var selectedFiles: ArrayList<ScanFile>? = null

    var sceneTag: String? = null //场景统计，会写入 VCodeTracker.sharePopupType

    /**
     * shareKind through extraParam are sent unchanged by logShareEvent and logShareAppEvent. The
     * click handler overwrites shareKind before each log call.
     */
    var shareKind: String = "unkown"
    var pictureCount: String = "0"
    var textType: String? = null
    var resultType: String? = null
    var excelType: String? = null
    var sourceType: String? = null
    var extraParam: String = ""
    /**
     * Reported as the status of every share event; reset puts it back to "0".
     */
    var statusCode: String = "0"

    /**
     * Handed to the dialog builder as the preview data type; this class does not read it
     * otherwise.
     */
    var previewDataType: Int = 0

    /**
     * When true, showShareDialogOrShareWord skips the dialog and shares the Word file of the first
     * picture straight to the "share more" target.
     */
    var directWordShare: Boolean = false

    /**
     * Added to the page totals of slideHolder and slideStats on each accepted share tap.
     */
    var pageCount = 0
    /** TextSlideRecognitionResultFragment 的分享次数和页数统计 */
    var slideHolder: TextSlideResultCallback? = null

    /**
     * Its index picks a branch in onShareItemCLick. Every branch adds pageCount pages and one
     * share to textSlideRecognitionResultFragment.
     */
    var slideStats: FragmentPosition? = null

    /**
     * Wired into both share dialog builders as the rename listener; the 9 is passed through
     * unchanged.
     */
    val fileNameEditListener = EditFileNameAction(this, 9)

    /**
     * Appended to by the set…Share methods in call order and given to the dialog as its list of
     * share options. Calling a setter twice lists that type twice.
     */
    val shareTypes = ArrayList<ShareType>()
    /**
     * Replaced wholesale by setShareTexts and passed to the dialog alongside the single shareText.
     */
    val shareTexts = ArrayList<String>()
    var shareText: String? = null
    var sharePictures: List<ScanFile>? = null
    var shareExcelFiles: List<ScanFile>? = null
    /**
     * Run on a PDF tap without zipping, after selectedFiles has been filled for that tap.
     */
    var pdfCallback: CompletionListener? = null
    /**
     * When set, a PDF or PDF_S tap with needZip goes here instead of to pdfCallback. PDF passes
     * false and PDF_S passes true as the second argument.
     */
    var pdfHelper: PdfHandler? = null
    var wordCallback: CompletionListener? = null
    var excelCallback: CompletionListener? = null

    fun setImageShare(
        pictures: List<ScanFile>?
    ) {
        // An empty or null list returns before IMG is added, so the dialog offers no picture
        // option and pictureCount keeps its previous value.
        if (pictures == null || pictures.isEmpty()) {
            return
        }

        // pictureCount is stored as text because logShareEvent reports it as a string.
        pictureCount = pictures.size.toString()
        shareTypes.add(ShareType.IMG)
        sharePictures = pictures
    }

    /**
     * Adds the PDF option even when callback is null. A later PDF tap without a pdfHelper then
     * does nothing but log.
     */
    fun setPdfShare(callback: CompletionListener?) {
        shareTypes.add(ShareType.PDF)
        pdfCallback = callback
    }

    fun setWordShare(callback: CompletionListener?) {
        shareTypes.add(ShareType.WORD)
        wordCallback = callback
    }

    /**
     * files feeds the dialog's Excel preview. The callback runs on an EXCEL tap after
     * selectedFiles is set.
     */
    fun setExcelShare(files: List<ScanFile>?, callback: CompletionListener?) {
        shareTypes.add(ShareType.EXCEL)
        excelCallback = callback
        shareExcelFiles = files
    }

    /**
     * Clearing first keeps repeated calls from stacking old texts.
     */
    fun setShareTexts(texts: List<String>) {
        shareTexts.clear()
        shareTexts.addAll(texts)
    }

    fun setShareText2(s: String?) {
        shareTypes.add(ShareType.TEXT)
        // An empty or null string becomes two spaces, so the dialog always gets a non-empty text.
        shareText = if (TextUtils.isEmpty(s)) "  " else s
    }

    /**
     * Required by showShareDialog and shareFileToTarget2, which return early while it is empty.
     * getDefaultFileName rewrites it in place.
     */
    var fileName: String? = null

    /**
     * Positions in a tap index into this list and into sharePictures alike. A folder entry
     * contributes all of its scanFileList pages.
     */
    var folderFiles: List<ScanFolderFile>? = null

    /**
     * Holds the base type chosen in the last tap; variants such as PDF_S and IMG_L are stored as
     * PDF and IMG. This keeps mapShareTypeToMimeType, which has no case for the variants, working
     * in shareCurrentFile.
     */
    var shareType: ShareType? = null
    var shareBean: ShareBean? = null
    var shareDialog: CommonShareDialog? = null
    var shareFolderDialog: CommonShareFolderDialog? = null
    var customShareDialog: CustomShareToDialog? = null
    /**
     * Only dismissFolderEditDialog clears this, and only while the dialog is showing.
     */
    var folderEditDialog: FolderEditDialog? = null
    /**
     * When set, a name confirmed in the rename dialog goes to this callback instead of being
     * applied here (the screen stores it and calls setFileName2 itself).
     */
    var shareCallBack: StringCallback? = null

    /**
     * Clears statistics state as well as UI. The popup type set by showShareDialog is emptied so a
     * later event is not tagged with the old scene.
     */
    fun reset() {
        statusCode = "0"
        VCodeTracker.INSTANCE.sharePopupType = ""
        shareDialog?.apply {
            if (isShowing) {
                shareDialog?.dismiss()
            }
        }
        shareFolderDialog?.apply {
            if (isShowing) {
                shareFolderDialog?.dismiss()
            }
        }
        dismissFolderEditDialog()
    }

    /**
     * Pushes the confirmed name into whichever share dialogs exist, then closes the rename dialog.
     */
    fun setFileName2(name: String?) {
        fileName = name
        shareDialog?.setFileName(name)
        shareFolderDialog?.setFileName(fileName)
        dismissFolderEditDialog()
    }

    fun dismissFolderEditDialog() {
        // A dialog that is built but not showing keeps its reference, so a later call can still
        // dismiss it after it is shown.
        if (folderEditDialog?.isShowing == true) {
            folderEditDialog?.dismiss()
            folderEditDialog = null
        }
    }

    fun showShareDialog() {
        // Both a share option and a file name are required; otherwise nothing is shown and no
        // event is reported.
        if (shareTypes.isEmpty() || TextUtils.isEmpty(fileName)) {
            return
        }
        // Passing this as the listener routes every option tap back to onShareItemCLick. The
        // dialog keeps references to the same lists this class holds.
        shareDialog = CommonShareDialog.Builder(context)
            .setShareTypeList(shareTypes)
            .setEditFileNameListener(fileNameEditListener)
            .setFileName(fileName)
            .setListener(this)
            .setShareTextList(shareTexts)
            .setShareText(shareText)
            .setSharePictures(sharePictures)
            .setShareExcelFiles(shareExcelFiles)
            .setShareDataTypeOnPreview(previewDataType)
            .setTextType(textType)
            .setExcelType(excelType)
            .createDialog()
            .also { it.show() }
        // Set only after the dialog is built, so any report made from the share popup carries the
        // scene tag. An empty tag leaves the previous popup type in place.
        if (!TextUtils.isEmpty(sceneTag)) {
            VCodeTracker.INSTANCE.sharePopupType = sceneTag
        }
        VCodeTracker.INSTANCE.reportRenamePopup("share", true)
    }

    fun showShareDialogOrShareWord() {
        if (shareTypes.isEmpty() || TextUtils.isEmpty(fileName)) {
            return
        }
        // This path needs at least one picture and throws NullPointerException when sharePictures
        // is null or empty.
        if (directWordShare) {
            // 直接导出第一张图片对应的word并分享到更多
            val pictures = sharePictures
            if (pictures == null || pictures.size <= 0) {
                throw NullPointerException()
            }
            // Type 1 selects the word/ folder and the .docx extension in buildOfficeFilePath. The
            // default name has colons replaced by hyphens.
            val wordPath = buildOfficeFilePath(1, getDefaultFileName())
            val scanFile = pictures[0]
            val createTime = scanFile.createTime
            val scanFileName = scanFile.fileName
            // The source is <root>/<createTime>/word/<fileName> of the first page. For example,
            // createTime 123 and fileName a.docx give <root>/123/word/a.docx.
            AppUtils.copyFileOrDir(
                StringBuilder().append(app.common2.AppUtils2.getRootDir2()).append("/").append(createTime).append("/word/")
                    .append(scanFileName).toString(),
                wordPath
            )
            val uri = Uri.fromFile(File(wordPath!!))
            // Asks the media scanner to index the copy so other apps can find it.
            val intent = Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri)
            ModuleApplication.getApplication().sendBroadcast(intent)
            // The bean is marked custom and named with the share_more string, which is the only
            // combination shareFileToMoreTarget acts on.
            val bean = ShareBean(AppUtils.getString(R.string.share_more), null, true)
            shareFileToMoreTarget(ShareType.WORD, bean, wordPath)
            return
        }
        shareDialog = CommonShareDialog.Builder(context)
            .setShareTypeList(shareTypes)
            .setEditFileNameListener(fileNameEditListener)
            .setFileName(fileName)
            .setListener(this)
            .setShareTextList(shareTexts)
            .setShareText(shareText)
            .setSharePictures(sharePictures)
            .setShareExcelFiles(shareExcelFiles)
            .setShareDataTypeOnPreview(previewDataType)
            .setTextType(textType)
            .setExcelType(excelType)
            .createDialog()
            .also { it.show() }
    }

    override fun onShareItemCLick(
        shareType: ShareType?, shareBean: ShareBean?, selectedPosList: List<Int>?, needZip: Boolean
    ) {
        // Repeated taps within ClickUtils' interval are dropped before any statistics are counted.
        if (ClickUtils.isFastClick()) {
            return
        }
        if (shareBean == null) {
            return
        }
        // The empty-selection toast appears only when there are no positions, textType and
        // excelType are both empty, and the sceneTag comparison also holds.
        if ((selectedPosList == null || selectedPosList.isEmpty()) && TextUtils.isEmpty(textType) && TextUtils.isEmpty(excelType) && sceneTag !== "5"
        ) {
            ToastUtils.showToast(AppUtils.getString(R.string.empty_file_select_tip))
            return
        }

        // Counting happens before dispatch, so a tap that later fails in a task is still counted
        // as one share of pageCount pages.
        slideHolder?.apply {
            val count = pageCount
            fragment.slideShareCount++
            fragment.slideSharePageNum += count
        }
        slideStats?.apply {
            val count = pageCount
            when (index) {
                0 -> {
                    textSlideRecognitionResultFragment.pageSharePageNum += count
                    textSlideRecognitionResultFragment.pageShareCount++
                }
                1 -> {
                    textSlideRecognitionResultFragment.pageSharePageNum += count
                    textSlideRecognitionResultFragment.pageShareCount++
                }
                else -> {
                    textSlideRecognitionResultFragment.pageSharePageNum += count
                    textSlideRecognitionResultFragment.pageShareCount++
                }
            }
        }

        // Each branch sets shareKind before logging, so the report names the kind of the current
        // tap. Unknown types return without logging.
        when (shareType) {
            ShareType.TEXT -> {
                shareKind = "txt"
                selectedFiles = collectSelectedFiles(selectedPosList)
                MainHandler.getHandler().post(TaskRunnable(this, shareBean, 14))
                logShareEvent("share_txt")
            }

            ShareType.IMG -> {
                shareKind = "pic"
                // needZip posts LoadingEvent(true) first so a loading state is shown during
                // zipping. Mode 0 is used with needZip and mode 1 without it.
                if (true == needZip) {
                    EventBus.getDefault().post(LoadingEvent(true))
                    MainHandler.getHandler().post(ShareTask(this, shareBean, selectedPosList, 0))
                } else {
                    MainHandler.getHandler().post(ShareTask(this, shareBean, selectedPosList, 1))
                }
                logShareEvent("share_pic")
            }

            ShareType.IMG_L -> {
                shareKind = "pic"
                // IMG_L produces one stitched image, so it is stored as IMG; shareCurrentFile then
                // shares it as image/jpg.
                this.shareType = ShareType.IMG
                this.shareBean = shareBean
                EventBus.getDefault().post(LoadingEvent(true))
                val files = ArrayList<ScanFile>()
                // Positions are resolved through both folderFiles and sharePictures. For example,
                // positions [0, 2] with three pictures select pictures 0 and 2.
                selectedPosList?.forEach { index ->
                    if (!folderFiles.isNullOrEmpty() && AppUtils.isValidIndex(index, folderFiles) && folderFiles!![index].scanFileList != null) {
                        files.addAll(ArrayList(folderFiles!![index].scanFileList))
                    }
                    if (!sharePictures.isNullOrEmpty() && AppUtils.isValidIndex(index, sharePictures)) {
                        files.add(sharePictures!![index])
                    }
                }
                // More than 30 pages go through ThreadUtils.runOnUiThread with mode 1, and 30 or
                // fewer are posted with mode 2. generateLongImage itself stitches at most the
                // first 30.
                if (files.size > 30) {
                    ThreadUtils.runOnUiThread(ShareActionRunnable(this, files, 1))
                } else {
                    MainHandler.getHandler().post(
                        ShareActionRunnable(this, files, 2)
                    )
                }
                logShareEvent("share_longpic")
            }

            ShareType.PDF -> {
                this.shareType = shareType
                this.shareBean = shareBean
                // A PdfHandler takes precedence when zipping is asked. Without needZip the
                // caller's pdfCallback runs on the resolved pages.
                if (true == needZip && pdfHelper != null) {
                    pdfHelper!!.applySelection(selectedPosList, false)
                    shareKind = "pdf"
                } else if (pdfCallback != null) {
                    selectedFiles = collectSelectedFiles(selectedPosList)
                    pdfCallback!!.onComplete()
                    shareKind = "pdf"
                }
                logShareEvent("share_pdf")
            }

            ShareType.PDF_S -> {
                this.shareType = ShareType.PDF
                this.shareBean = shareBean
                // PDF_S passes true to applySelection, unlike PDF, and without needZip posts a
                // TaskRunnable with the raw positions instead of collecting files here.
                if (true == needZip && pdfHelper != null) {
                    pdfHelper!!.applySelection(selectedPosList, true)
                    shareKind = "pdf"
                } else if (pdfCallback != null) {
                    MainHandler.getHandler().post(TaskRunnable(this, selectedPosList, 15))
                    shareKind = "pdf"
                }
                logShareEvent("share_pdf_separate")
            }

            ShareType.WORD -> {
                this.shareType = shareType
                this.shareBean = shareBean
                // The share event for Word is logged only when a callback exists, unlike PDF,
                // which logs in every case.
                if (wordCallback != null) {
                    selectedFiles = collectSelectedFiles(selectedPosList)
                    wordCallback!!.onComplete()
                    shareKind = "word"
                    logShareEvent("share_word")
                }
            }

            ShareType.WORD_S -> {
                this.shareType = ShareType.WORD
                this.shareBean = shareBean
                // The separate-file Word and Excel variants need no callback; they post an
                // ExportStepRunnable, with step 5 for Word here and step 4 for Excel below.
                MainHandler.getHandler().post(ExportStepRunnable(this, 5))
                shareKind = "word"
                logShareEvent("share_word_separate")
            }

            ShareType.EXCEL -> {
                this.shareType = shareType
                this.shareBean = shareBean
                if (excelCallback != null) {
                    selectedFiles = collectSelectedFiles(selectedPosList)
                    excelCallback!!.onComplete()
                    shareKind = "excel"
                    logShareEvent("share_excel")
                }
            }

            ShareType.EXCEL_S -> {
                this.shareType = ShareType.EXCEL
                this.shareBean = shareBean
                MainHandler.getHandler().post(ExportStepRunnable(this, 4))
                shareKind = "excel"
                logShareEvent("share_excel_separate")
            }

            else -> return
        }

    }

    /**
     * Returns null for a null or empty selection and otherwise a fresh list. A position valid in
     * both folderFiles and sharePictures contributes the folder's pages followed by that picture,
     * and out-of-range positions add nothing.
     */
    fun collectSelectedFiles(selectedPosList: List<Int>?): ArrayList<ScanFile>? {
        if (selectedPosList == null || 1 > selectedPosList.size) {
            return null
        }
        val selectedFiles = ArrayList<ScanFile>()
        for (i in selectedPosList) {
            if (!folderFiles.isNullOrEmpty() && AppUtils.isValidIndex(i, folderFiles) && folderFiles!![i].scanFileList != null) {
                selectedFiles.addAll(ArrayList(folderFiles!![i].scanFileList))
            }
            if (!sharePictures.isNullOrEmpty() && AppUtils.isValidIndex(i, sharePictures)) {
                selectedFiles.add(sharePictures!![i])
            }
        }
        return selectedFiles
    }

    /**
     * 生成表格识别结果的json数组
     *
     * @param files 选中的scanFile列表
     * @return json字符串，没有可用结果时返回空字符串
     */
    fun generateExcelJson(files: ArrayList<ScanFile>): String {
        // Builds one JSON array string of the parsed tables of all files; the comment above names
        // the empty-result case.
        val jsonList = ArrayList<String>()
        if (files.isEmpty()) {
            return ""
        }
        var builder: StringBuilder? = null
        var firstFile: ScanFile? = null
        for (scanFile in files) {
            // Files whose excelResult does not parse are skipped and add nothing to the array.
            val recg = TableRecg.parse(scanFile.excelResult)
            if (recg == null) {
                Log.e("GenerateExcelFileHelper", "generateExcelFile, parse tableRecg null, continue")
                continue
            }
            if (firstFile == null) {
                Log.e("GenerateExcelFileHelper", "generateExcelFile, parse tableRecg null, continue")
                firstFile = scanFile
            }
            // In each cell only the last word entry is cleaned; index 4 holds its text and index
            // 5, when present, its length.
            for (cell in recg.map.values) {
                val word = cell.word
                if (word != null) {
                    var size = word.size
                    if (size > 0) {
                        // size becomes the index of the last entry. For example, a list of 3 words
                        // gives index 2.
                        size--
                        val last = word[size]
                        if (last != null && last.size > 4) {
                            // For example, "abc\n" becomes "abc" and index 5 becomes 3. A cell
                            // whose text was just "\n" loses its last entry and keeps its other
                            // words.
                            var text = last[4].toString()
                            // 去掉单元格末尾的换行
                            if (text.endsWith("\n")) {
                                text = text.dropLast(1)
                            }
                            if (TextUtils.isEmpty(text)) {
                                word.removeAt(size)
                                continue
                            }
                            // The trimmed text is written back so the JSON made below carries it.
                            last[4] = text
                            if (last.size > 5) {
                                last[5] = text.length
                            }
                        }
                    }
                }
            }
            val json = TableRecg.toJsonString(recg)
            if (json != null) {
                jsonList.add(json)
            }
        }
        // Tables are joined with ", " inside brackets. For example, tables A and B give "[A, B]",
        // and a single table gives "[A]".
        if (!jsonList.isEmpty() && firstFile != null) {
            for (json in jsonList) {
                if (builder == null) {
                    builder = StringBuilder("[")
                    builder.append(json)
                    continue
                }
                builder.append(", ")
                builder.append(json)
            }
            return builder!!.append("]").toString()
        }
        // Reached when no table parsed; onError is reported and the empty string tells callers
        // there is nothing to convert.
        Log.e("ShareHandler", "generateExcelFile, josn is empty or file is null, end")
        progressCallback?.onError()
        return ""
    }

    /**
     * Replaces both the ASCII and the full-width colon with a hyphen and stores the result back in
     * fileName. For example, "12:30" becomes "12-30". An empty name falls back to the app name and
     * leaves fileName unchanged.
     */
    fun getDefaultFileName(): String {
        if (TextUtils.isEmpty(fileName)) {
            return ModuleApplication.getApplication().getString(R.string.app_name)
        }
        fileName = fileName!!.replace(":", "-").replace("\uff1a", "-")
        return fileName!!
    }

    /**
     * 生成长图
     *
     * @param selectedFiles 选中的scanFile列表
     * @return 成功则返回文件地址，列表为空返回null，生成失败返回空字符串
     */
    fun generateLongImage(
        selectedFiles: ArrayList<ScanFile>
    ): String? {
        var longImage: Bitmap? = null
        // The comment above names the return values; an empty list returns before any progress is
        // reported.
        if (selectedFiles.size < 1) {
            return null
        }
        progressCallback?.onFinish()
        val imagePaths = ArrayList<String>()
        var drawnCount = 0
        // 最多拼接30张
        for ((i, scanFile) in selectedFiles.withIndex()) {
            // Only the first 30 pages are read; later pages in the list are ignored.
            if (i < 30) {
                imagePaths.add(app.util2.AppUtils2.getImagePath(scanFile))
            }
        }
        progressCallback?.onProgress(0, imagePaths.size)
        val imageParams = ArrayList<HashMap<String, String>>()
        var width: Int
        var height: Int
        var realSize: Int
        for (imagePath in imagePaths) {
            val tmpImageOptions: BitmapFactory.Options = BitmapFactory.Options()
            // Bounds-only decoding reads outWidth and outHeight without loading pixels. Files that
            // yield neither dimension are left out of the stitch.
            tmpImageOptions.inJustDecodeBounds = true
            val tmpImageBitmap: Bitmap? = BitmapUtils.decodeBitmapFileWithOptions(imagePath, tmpImageOptions)
            val decodeBitmapInfo = HashMap<String, String>()
            width = tmpImageOptions.outWidth
            height = tmpImageOptions.outHeight
            if (height > 0 || width > 0) {
                decodeBitmapInfo["width"] = width.toString()
                decodeBitmapInfo["height"] = tmpImageOptions.outHeight.toString()
                decodeBitmapInfo["path"] = imagePath
                imageParams.add(decodeBitmapInfo)
            }
            BitmapUtils.recycleBitmap(tmpImageBitmap)
        }
        var screenWidth = AppUtils.getScreenRealWidth()
        var totalHeight = 0
        for (info in imageParams) {
            // Each page is scaled to the screen width. For example, a 1000×2000 page on a
            // 1080-wide screen takes 2000 × 1080 / 1000 = 2160 rows.
            realSize = info["height"]!!.toInt() * screenWidth / info["width"]!!.toInt()
            totalHeight += realSize
        }
        val canvas = Canvas()
        // The canvas reports the largest bitmap height it can draw.
        val maxHeight = (canvas.maximumBitmapHeight * 1.0f).toInt()
        // 超过画布最大高度时等比缩小宽度
        if (totalHeight > maxHeight) {
            // Width shrinks in the same ratio as height. For example, with totalHeight 40000 and
            // maxHeight 20000, width 1080 becomes 540. Pages drawn at that width then sum to about
            // maxHeight.
            screenWidth = screenWidth * maxHeight / totalHeight
            totalHeight = maxHeight
        }
        // A zero width or height skips drawing, leaves longImage null, and falls into the failure
        // branch below.
        if (screenWidth >= 1 && totalHeight >= 1) {
            // ARGB_8888 创建失败时退回 RGB_565
            val longImgBitmap: Bitmap = try {
                Bitmap.createBitmap(screenWidth, totalHeight, Bitmap.Config.ARGB_8888)
            } catch (e: Exception) {
                e.printStackTrace()
                Bitmap.createBitmap(screenWidth, totalHeight, Bitmap.Config.RGB_565)
            }
            canvas.setBitmap(longImgBitmap)
            var currentHeight = 0
            var result: Bitmap
            for (info in imageParams) {
                drawnCount++
                progressCallback?.onProgress(drawnCount, imagePaths.size)
                // 获取该图片bitmap
                val decodeImageBitmap: Bitmap? = BitmapUtils.decodeBitmapFile(info["path"]!!)
                // Pages already at the target width are drawn as they are. Others are scaled by
                // the same factor on both axes and then advance the drawing offset by their scaled
                // height.
                if (screenWidth != decodeImageBitmap!!.width) {
                    val scaleHeight = decodeImageBitmap.height * screenWidth / decodeImageBitmap.width
                    val scaleWidth = screenWidth.toFloat() / decodeImageBitmap.width
                    val scaleHeight2 = scaleHeight.toFloat() / decodeImageBitmap.height
                    val matrix = Matrix()
                    matrix.postScale(scaleWidth, scaleHeight2)
                    result = Bitmap.createBitmap(
                        decodeImageBitmap,
                        0,
                        0,
                        decodeImageBitmap.width,
                        decodeImageBitmap.height,
                        matrix,
                        true
                    )
                    canvas.drawBitmap(result, 0f, currentHeight.toFloat(), null)
                    currentHeight += scaleHeight
                    BitmapUtils.recycleBitmap(result)
                    BitmapUtils.recycleBitmap(decodeImageBitmap)
                } else {
                    canvas.drawBitmap(decodeImageBitmap, 0f, currentHeight.toFloat(), null)
                    currentHeight += decodeImageBitmap.height
                    BitmapUtils.recycleBitmap(decodeImageBitmap)
                }
            }
            progressCallback?.onProgress(imagePaths.size, imagePaths.size)
            imageParams.clear()
            val outputStream = ByteArrayOutputStream()
            // Starts at quality 100 and then retries at 90, 80 and lower. Integer division of the
            // byte count by 1024 twice makes the check pass while the output is 6 MiB or more.
            longImgBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
            var quality: Int = 90
            // 压缩到5MB以内
            while (outputStream.toByteArray().size / 1024 / 1024 > 5) {
                outputStream.reset()
                longImgBitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
                quality -= 10
            }
            val byteArrayInputStream = ByteArrayInputStream(outputStream.toByteArray())
            longImage = BitmapFactory.decodeStream(byteArrayInputStream, null, null)
        }

        // The failure path posts ExportStepRunnable step 1 to the UI thread and returns "", which
        // callers can tell apart from null for an empty selection.
        if (longImage == null) {
            progressCallback?.onError()
            ThreadUtils.runOnUiThread(
                ExportStepRunnable(this, 1)
            )
            return ""
        }
        val localImagePath = FileContentsManager.getInstance().externalImageDir
        AppUtils.createDirectory(localImagePath)
        val baseName = getDefaultFileName()
        // The name is appended directly to externalImageDir. An existing file with that name moves
        // the output to uniqueImagePath's numbered names.
        var generatedFilePath = StringBuilder().append(localImagePath).append(baseName).append(".jpg").toString()
        if (File(generatedFilePath).exists()) {
            generatedFilePath = uniqueImagePath(1, localImagePath, baseName)
        }
        BitmapUtils.saveJpeg(longImage, generatedFilePath, true)
        progressCallback?.onError()
        return generatedFilePath
    }

    /**
     * 分享单张图片
     *
     * @param path     图片地址
     * @param needZip  是否需要压缩
     */
    fun shareSingleImage(path: String, needZip: Boolean) {
        val sdkInt = Build.VERSION.SDK_INT
        // Files are copied directly when zipping is off or the SDK level is above 29;
        // UriFromPathFunction receives this flag.
        val directCopy = !needZip || sdkInt > 29
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapUtils.decodeBitmapFileWithOptions(path, options)
        //图片高宽比不小于17时按超长图打包成zip分享
        val highLongImage = !(options.outHeight.toFloat() / options.outWidth < 17.0f)
        val files = ArrayList<String>()
        files.add(path)
        if (highLongImage) {
            // A previous archive with the same name is deleted first. The archive is written to
            // externalZipDir, while shareImageFile uses zipDir.
            val zipDir = FileContentsManager.getInstance().externalZipDir
            val zipName = context.getString(R.string.share_app_name)
            val zipFilePath = File(StringUtils.concat(zipDir, zipName))
            if (zipFilePath.exists()) {
                AppUtils.deleteFile(zipFilePath)
            }
            val current = AtomicInteger(0)
            val file = File(zipDir)
            if (!file.exists() || !file.isDirectory) {
                file.mkdirs()
            }
            var outputStream: CheckedOutputStream? = null
            var zos: ZipOutputStream?
            try {
                val out = FileOutputStream(File(zipDir + File.separator + zipName))
                outputStream = CheckedOutputStream(out, CRC32())
                zos = ZipOutputStream(outputStream)
            } catch (e1: FileNotFoundException) {
                e1.printStackTrace()
                zos = null
            }
            // The path is mapped into the zip on an io thread. Progress, error and completion
            // subscribers then run on the main thread, and each is handed the same stream and
            // counter.
            Observable.fromIterable(files)
                .map(ZipEntryMapper(zos, 1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    ProgressCountConsumer(this, current, files, 1),
                    ZipErrorConsumer(this, zos, outputStream, 1),
                    ZipShareAction(this, zos, outputStream, zipDir, zipName, needZip, files, 1)
                )
        } else {
            val imageUris = ArrayList<String>()
            val shareDir = FileContentsManager.getInstance().shareDir
            val shareFolder = File(shareDir)
            // The share folder is emptied and recreated on every call, so files from an earlier
            // share do not remain in it.
            AppUtils.deleteFile(shareFolder)
            shareFolder.mkdirs()
            Observable.fromIterable(files)
                .map(UriFromPathFunction(this, directCopy))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    UriCollector(this, imageUris, files, 1),
                    ErrorNotifier(this, 1),
                    ShareAction(this, imageUris, needZip, files, 1)
                )
        }
    }

    /**
     * 分享多个图片文件
     *
     * @param filePaths 文件地址列表
     * @param needZip   是否需要压缩
     */
    fun shareImageFile(
        filePaths: ArrayList<String>,
        needZip: Boolean
    ) {
        val sdkInt = Build.VERSION.SDK_INT
        // Same copy rule as shareSingleImage: a direct copy unless zipping is asked on SDK 29 or
        // lower.
        val directCopy = !needZip || sdkInt > 29
        // 超过9张时打包成zip分享
        if (filePaths.size > 9) {
            val zipDir = FileContentsManager.getInstance().zipDir
            val zipName = context.getString(R.string.share_app_name)
            val zipFilePath = File(StringUtils.concat(zipDir, zipName))
            if (zipFilePath.exists()) {
                AppUtils.deleteFile(zipFilePath)
            }
            val current = AtomicInteger(0)
            val file = File(zipDir)
            if (!file.exists() || !file.isDirectory) {
                file.mkdirs()
            }
            var zos: ZipOutputStream? = null
            var outputStream: CheckedOutputStream? = null
            try {
                val out = FileOutputStream(File(zipDir + File.separator + zipName))
                outputStream = CheckedOutputStream(out, CRC32())
                zos = ZipOutputStream(outputStream)
            } catch (e1: FileNotFoundException) {
                e1.printStackTrace()
            }
            // If the output file could not be opened, zos and outputStream stay null and the
            // subscribers receive the nulls.
            Observable.fromIterable(filePaths)
                .map(ZipEntryMapper(zos, 0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    ProgressCountConsumer(this, current, filePaths, 0),
                    ZipErrorConsumer(this, zos, outputStream, 0),
                    ZipShareAction(this, zos, outputStream, zipDir, zipName, needZip, filePaths, 0)
                )
        } else {
            val imageUris = ArrayList<String>()
            val shareDir = FileContentsManager.getInstance().shareDir
            val shareFolder = File(shareDir)
            // Each path is saved into the emptied share folder by SaveImageFunction; UriCollector
            // gathers the resulting strings into imageUris for ShareAction.
            AppUtils.deleteFile(shareFolder)
            shareFolder.mkdirs()
            Observable.fromIterable(filePaths)
                .map(SaveImageFunction(this, shareFolder, directCopy))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    UriCollector(this, imageUris, filePaths, 0),
                    ErrorNotifier(this, 0),
                    ShareAction(this, imageUris, needZip, filePaths, 0)
                )
        }
    }

    /**
     * Shares the pictures of the given pages through shareImageFile: more than nine go out as one
     * zip.
     */
    fun zipAndShareFiles(files: List<ScanFile>, needZip: Boolean) {
        // Each page is resolved to a readable path first, so .vsc pages are decrypted to JPEG
        // files before sharing.
        shareImageFile(ArrayList(files.mapNotNull { resolveImagePath(it) }), needZip)
    }

    /**
     * 把识别结果转换成 word/pdf/excel 文件并打包成zip
     *
     * @param type  1:word 2:pdf 3:excel
     * @param files 选中的scanFile列表
     */
    fun generateOfficeZip(type: Int, files: List<ScanFile>?) {
        // Empty input and types other than 1 to 3 return before progress starts; the type also
        // picks the label sent to the converter.
        if (files == null || files.size < 1) {
            return
        }
        val label = when (type) {
            1 -> "save_word"
            2 -> "save_pdf"
            3 -> "save_excel"
            else -> return
        }
        progressCallback?.let {
            it.onFinish()
            it.onProgress(0, files.size)
        }
        val zipDir = FileContentsManager.getInstance().externalZipDir
        AppUtils.createDirectory(zipDir)
        // Spaces and colons in fileName become underscores, so "a b:c" gives "a_b_c". The archive
        // is written without an extension and renamed to add .zip once every file is counted.
        val zipName = fileName!!.replace(" ", "_").replace(":", "_")
        val oldZip = File(StringUtils.concat(zipDir, zipName))
        if (oldZip.exists()) {
            AppUtils.deleteFile(oldZip)
        }
        val dir = File(zipDir)
        if (!dir.exists() || !dir.isDirectory) {
            dir.mkdirs()
        }
        var outputStream: CheckedOutputStream? = null
        var zos: ZipOutputStream?
        try {
            val out = FileOutputStream(File(zipDir + File.separator + zipName))
            outputStream = CheckedOutputStream(out, CRC32())
            zos = ZipOutputStream(outputStream)
        } catch (e1: FileNotFoundException) {
            e1.printStackTrace()
            zos = null
        }
        val current = AtomicInteger(0)
        // Numbers the outputs from 1, so the entries are named <default name>_1, <default name>_2
        // and so on.
        var index = 1
        for (scanFile in files) {
            var content: String? = ""
            var isExcelData: Boolean
            // For Excel, a stored excelResult is wrapped as a one-element JSON array and sent as
            // excel_data. Without one, the table JSON from generateExcelJson is sent as
            // input_list, and if parsing throws the content stays empty.
            if (type != 1 && type != 2) {
                if (type == 3) {
                    isExcelData = false
                    try {
                        if (!TextUtils.isEmpty(scanFile.excelResult)) {
                            isExcelData = true
                            val array = JSONArray()
                            array.put(JSONObject(scanFile.excelResult))
                            content = array.toString()
                        } else {
                            val single = ArrayList<ScanFile>()
                            single.add(scanFile)
                            content = generateExcelJson(single)
                            isExcelData = false
                        }
                    } catch (e1: Exception) {
                        // 解析失败时按空内容处理
                    }
                } else {
                    isExcelData = false
                }
            } else {
                val shareRecognize = scanFile.shareRecognize
                val paragraphs = ArrayList<List<String>>()
                if (!TextUtils.isEmpty(shareRecognize)) {
                    val lines = ArrayList<String>()
                    lines.add(shareRecognize)
                    paragraphs.add(lines)
                    // Gson escapes a newline as the two characters backslash and n. Replacing them
                    // with "," splits the text into separate strings; for example, "a\nb" becomes
                    // [["a","b"]].
                    content = Gson().toJson(paragraphs).replace("\\n", "\",\"")
                }
                isExcelData = false
            }
            val baseName = getDefaultFileName() + "_" + index.toString()
            index++
            if (content != null && content.isNotEmpty()) {
                val request = TextConvertWordRequest()
                request.addParamStringValue("label", label)
                if (type == 3) {
                    if (isExcelData) {
                        request.setUrlType(1)
                        request.addParamStringValue("excel_data", content)
                    } else {
                        request.addParamStringValue("input_list", content)
                    }
                } else {
                    request.addParamStringValue("paragraphs_list", content)
                }
                BusinessFileManager.ocrManager().textConvertWord(
                    request,
                    WordUploadCallback(this, type, baseName, zos, current, files, outputStream, zipDir, zipName)
                )
            } else {
                // Without content, the existing office file path under ScanOfficer is zipped
                // directly. Its parent folder is passed to addFileToZip, which uses it when the
                // path is a file.
                val officePath = buildOfficeFilePath(type, baseName)!!
                AppUtils.createDirectory(officePath)
                var parentPath = officePath
                if (File(officePath).isFile) {
                    val lastIndexOf = officePath.lastIndexOf(File.separator)
                    if (lastIndexOf != -1) {
                        parentPath = officePath.substring(0, lastIndexOf)
                    }
                }
                if (zos != null) {
                    try {
                        CommonUtils2.addFileToZip(parentPath, File(officePath), zos)
                    } catch (e1: Exception) {
                        e1.printStackTrace()
                    }
                }
                // current is shared with the conversion callbacks, so the archive is closed only
                // when the count reaches the number of input files.
                current.addAndGet(1)
                progressCallback?.onProgress(current.get(), files.size)
                if (current.get() >= files.size) {
                    if (zos != null) {
                        try {
                            zos.close()
                            outputStream?.close()
                        } catch (e1: IOException) {
                            e1.printStackTrace()
                        }
                    }
                    // Renaming adds the .zip extension. For example, <zipDir>a_b_c becomes
                    // <zipDir>a_b_c.zip, and that path is handed to ShareToastRunnable step 0.
                    val zipPath = StringUtils.concat(zipDir, zipName)
                    val finalZipPath = StringUtils.concat(zipPath, ".zip")
                    File(zipPath).renameTo(File(finalZipPath))
                    progressCallback?.onError()
                    MainHandler.getHandler().post(ShareToastRunnable(this, finalZipPath, 0))
                }
            }
        }
    }

    /**
     * 分享到微信
     */
    fun shareToWeChat(context: Context, filePath: String, text: String?) {
        val appContext = context.applicationContext
        val file = File(filePath)
        // 超过10MB的文件走普通分享
        if (file.exists() && file.length() > 10485760L) {
            AppInstallChecker.shareFileToWeChat(appContext, filePath)
        } else if (Build.VERSION.SDK_INT >= 30) {
            // On SDK 30 and later the file goes out as a FileProvider content URI, and read access
            // is granted to the target package before launch.
            val uri = FileProvider.getUriForFile(context, context.packageName + ".fileProvider", file)
            appContext.grantUriPermission("com.tencent.mm", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            launchWeChatShare(appContext, uri.toString(), text)
        } else {
            AppInstallChecker.shareFileToWeChat(appContext, filePath)
        }
    }

    fun launchWeChatShare(context: Context, uri: String, text: String?): Boolean {
        val result = booleanArrayOf(false)
        // WeChatFileShareSource runs on an io thread; its emitted value is written into result on
        // the main thread.
        Observable.create(WeChatFileShareSource(this, uri, context, text))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result[0] = it == true }
        return result[0]
    }

    /**
     * 分享到QQ
     */
    fun shareToQQ(intent: Intent) {
        // The intent targets the JumpActivity component directly and carries read permission for
        // the shared URI; both branches start it through a chooser.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addCategory("android.intent.category.DEFAULT")
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.setComponent(ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity"))
        if (context.packageManager.getLaunchIntentForPackage("com.tencent.mobileqq") != null) {
            context.startActivity(Intent.createChooser(intent, "Share"))
        } else {
            context.startActivity(Intent.createChooser(intent, "Share"))
        }
    }

    /**
     * 通知媒体库扫描文件
     */
    fun scanMediaFile(path: String) {
        // With the single path, last is 0, so the loop makes one call, to onError, and never to
        // onProgress.
        val paths = ArrayList<String>()
        paths.add(path)
        val reference = WeakReference(context)
        if (!paths.isEmpty() && reference.get() != null) {
            for (i in 0 until paths.size) {
                val last = paths.size - 1
                val callback = progressCallback
                if (callback != null) {
                    if (i == last) {
                        callback.onError()
                    } else {
                        callback.onProgress(i, last)
                    }
                }
            }
            // The weak reference is checked above and read again here; SaveToGalleryTask receives
            // the same reference and step 1 after the scan request.
            val ctx = reference.get()
            val array = paths.toTypedArray()
            MediaScannerConnection.scanFile(ctx!!.applicationContext, array, null, null)
            Handler(Looper.getMainLooper()).post(SaveToGalleryTask(reference, 1))
        }
    }

    /**
     * 分享信息
     *
     * @param type               分享类型
     * @param shareBean          ShareBean
     * @param selectedImagePaths 文件地址
     */
    fun shareFileToTarget2(
        type: ShareType?, shareBean: ShareBean?, selectedImagePaths: String?
    ) {
        // The loading state is cleared first, so it also ends on every early return below.
        EventBus.getDefault().post(LoadingEvent(false))
        if (TextUtils.isEmpty(selectedImagePaths) || TextUtils.isEmpty(fileName) || shareBean == null) {
            Logger.logError("ShareHandler", "shareFileToTarget() params error")
            return
        }
        // The two share activity class names route to shareToWeChat with an empty caption, ahead
        // of any MIME lookup.
        val isWeChat =
            "com.tencent.mm.ui.tools.ShareImgUI" == shareBean.className || "com.tencent.mm.ui.tools.ShareToTimeLineUI" == shareBean.className
        if (isWeChat) {
            shareToWeChat(context, selectedImagePaths!!, "")
            return
        }

        // Needs a non-null type; stored variant types such as PDF_S map to a null MIME type.
        val shareMimeType = mapShareTypeToMimeType(type!!)

        // QQ gets a FileProvider URI in an ACTION_SEND intent with the mapped MIME type.
        val isQQ = "com.tencent.mobileqq.activity.JumpActivity" == shareBean.className
        if (isQQ) {
            val fileUri = getFileProviderUri(selectedImagePaths!!)
            val intent = Intent("android.intent.action.SEND")
            intent.putExtra("android.intent.extra.STREAM", fileUri)
            intent.setType(shareMimeType)
            shareToQQ(intent)
            return
        }

        // Custom beans are matched by their display name against the share_more and save_to_file
        // strings. Any other bean falls through to the error log.
        if (shareBean.isCustom) {
            if (context.getString(R.string.share_more) == shareBean.appName) {
                ThreadUtils.runOnUiThread(
                    ShareDialogRunnable(this, shareMimeType, selectedImagePaths, type, 0)
                )
                return
            } else if (context.getString(R.string.save_to_file) == shareBean.appName) {
                ThreadUtils.runOnUiThread(
                    ShareToastRunnable(
                        this, selectedImagePaths, 3
                    )
                )
                return
            }
        }
        Logger.logError("ShareHandler", "share file($selectedImagePaths) to invalid target:$shareBean")
    }

    /**
     * 分享信息到更多
     *
     * @param type              分享类型
     * @param shareBean         ShareBean
     * @param shareFileLocation 文件地址
     */
    fun shareFileToMoreTarget(
        type: ShareType, shareBean: ShareBean, shareFileLocation: String?
    ) {
        if (TextUtils.isEmpty(shareFileLocation)) {
            Logger.logError("ShareHandler", "shareFileToTarget() params error")
            return
        }
        val shareMimeType = mapShareTypeToMimeType(type)
        // Only a custom bean named with share_more leads to ShareDialogRunnable step 1; every
        // other bean returns without any action.
        if (!shareBean.isCustom) {
            return
        }
        val shareMore = context.getString(R.string.share_more)
        if (shareMore == shareBean.appName) {
            ThreadUtils.runOnUiThread(
                ShareDialogRunnable(this, shareMimeType, shareFileLocation, type, 1)
            )
        }
    }

    /**
     * Relies on shareType and shareBean stored by the last onShareItemCLick; before any tap both
     * are null and shareFileToTarget2 returns early.
     */
    fun shareCurrentFile(filePath: String?) {
        shareFileToTarget2(
            shareType, shareBean, filePath
        )
    }


    /**
     * 保存成功提示框
     */
    fun showSaveSuccessDialog(
        context: Context, filePath: String
    ) {
        // Shortens the shown path for display only. For example, if the external storage path were
        // /storage/emulated/0, then /storage/emulated/0/ScanOfficer/pdf/a.pdf would show as
        // Sdcard/ScanOfficer/pdf/a.pdf.
        val externalStoragePath = AppUtils.getExternalStoragePath()
        val s = if (!TextUtils.isEmpty(externalStoragePath)) {
            filePath.replace(externalStoragePath, "Sdcard")
        } else {
            filePath
        }
        val title = this.context.getString(R.string.save_success)
        val subTitle: String = this.context.getString(R.string.pdf_save_path, s)
        val finishText: String = this.context.getString(R.string.finish)
        val viewTxt: String = this.context.getString(R.string.dialog_btn_view)
        // Strings come from this.context, while the dialog is built on the context argument. The
        // view button opens filePath through OpenFileClickListener.
        val dialog: Dialog = DialogUtils.buildDialog(
            context,
            title,
            subTitle,
            finishText,
            viewTxt,
            null,
            0,
            NoOpClickListener.INSTANCE,
            OpenFileClickListener(this, filePath),
            true
        )
        // FileSavedEvent is posted before the dialog is shown.
        EventBus.getDefault().post(FileSavedEvent())
        dialog.show()
    }

    /**
     * Reports the current statistics fields with the "share" source; logShareAppEvent below
     * differs only by sending "share_app".
     */
    fun logShareEvent(eventType: String?) {
        VCodeTracker.INSTANCE.reportShareWithOptions(
            eventType,
            statusCode,
            shareKind,
            pictureCount,
            textType,
            resultType,
            sourceType,
            extraParam,
            "share"
        )
    }

    fun logShareAppEvent(eventType: String?) {
        VCodeTracker.INSTANCE.reportShareWithOptions(
            eventType,
            statusCode,
            shareKind,
            pictureCount,
            textType,
            resultType,
            sourceType,
            extraParam,
            "share_app"
        )
    }

    /**
     * Builds the zipped PDF share of the selected positions; merge asks for one merged file.
     */
    interface PdfHandler {
        fun applySelection(selectedIds: List<Int>?, merge: Boolean)
    }

    companion object {

        @JvmStatic
        fun resolveImagePath(scanFile: ScanFile?): String? {
            // A null page yields an empty path rather than null, so zipAndShareFiles' mapNotNull
            // keeps it.
            if (scanFile == null) {
                return ""
            }
            val fileName = scanFile.fileName
            // Only the display name changes for .vsc files. For example, page.vsc is written as
            // <externalImageDir><millis>page.jpg.
            val displayName = if (BitmapUtils.isVscFile(fileName)) {
                fileName.replace(".vsc", ".jpg")
            } else {
                fileName
            }
            val tempDir = FileContentsManager.getInstance().externalImageDir
            AppUtils.createDirectory(tempDir)
            var outputPath = StringBuilder().append(tempDir).append(System.currentTimeMillis()).append(displayName).toString()
            val source = app.util2.AppUtils2.getImagePath(scanFile)
            // Encrypted .vsc sources are decoded and saved as JPEG under a time-prefixed name. Any
            // other source path is returned unchanged, without a copy.
            if (BitmapUtils.isVscFile(source)) {
                val bitmap = BitmapUtils.decodeEncryptedBitmap(source, null)
                BitmapUtils.saveJpeg(bitmap, outputPath, true)
            } else {
                outputPath = source
            }
            return outputPath
        }

        @JvmStatic
        fun mapShareTypeToMimeType(type: ShareType): String? {
            // Split variants such as PDF_S, WORD_S, EXCEL_S and IMG_L fall to null, which is why
            // the click handler stores the base type.
            return when (type) {
                ShareType.PDF -> "application/pdf"
                ShareType.WORD -> "application/msword"
                ShareType.EXCEL -> "application/vnd.ms-excel"
                ShareType.TEXT -> "text/plain"
                ShareType.ZIP -> "application/zip"
                //图片默认使用jpg格式
                ShareType.IMG -> "image/jpg"
                else -> null
            }
        }

        /**
         * Type 1 gives word/ with .docx, 2 gives pdf/ with .pdf, and 3 gives excel/ with .xls; any
         * other type returns null.
         */
        @JvmStatic
        fun buildOfficeFilePath(type: Int, fileName: String?): String? {
            val subDir: String
            val extension: String
            when (type) {
                1 -> {
                    subDir = "word/"
                    extension = ".docx"
                }

                2 -> {
                    subDir = "pdf/"
                    extension = ".pdf"
                }

                3 -> {
                    subDir = "excel/"
                    extension = ".xls"
                }

                else -> return null
            }
            val directory = Environment.getExternalStorageDirectory().toString() + "/ScanOfficer/" + subDir
            AppUtils.createDirectory(directory)
            // The directory is created first, and AppUtils.getUniqueFileName picks the final name
            // in it.
            return AppUtils.getUniqueFileName(directory, fileName, extension)
        }

        /**
         * Tries name_1.jpg, name_2.jpg and so on by recursion until a free path is found. For
         * example, if name_1.jpg exists, the result is <parent>/name_2.jpg.
         */
        @JvmStatic
        fun uniqueImagePath(seed: Int, parent: String?, baseName: String?): String {
            val candidateName = baseName + "_" + seed + ".jpg"
            val candidatePath = StringBuilder().append(parent).append(File.separator).append(candidateName).toString()
            return if (File(candidatePath).exists()) {
                uniqueImagePath(seed + 1, parent, baseName)
            } else {
                candidatePath
            }
        }

        /**
         * The authority is the package name plus ".fileProvider", the same as in shareToWeChat.
         */
        @JvmStatic
        fun getFileProviderUri(filePath: String): Uri {
            return FileProvider.getUriForFile(
                ModuleApplication.getApplication(),
                ModuleApplication.getApplication().packageName + ".fileProvider",
                File(filePath)
            )
        }

        @JvmStatic
        fun getMediaStoreUri(
            context: Context?, imgFile: File?
        ): Uri? {
            val filePath = imgFile!!.absolutePath
            var imageUri: Uri? = null
            // Looks up an existing MediaStore row whose DATA column equals the absolute path; the
            // first match's _ID is appended to the external images URI.
            val cursor =
                context!!.contentResolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    arrayOf(MediaStore.Images.Media._ID),
                    MediaStore.Images.Media.DATA + "=? ",
                    arrayOf(filePath),
                    null
                )
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    val id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID))
                    val baseUri = Uri.parse("content://media/external/images/media")
                    imageUri = Uri.withAppendedPath(baseUri, "" + id)
                }
                cursor.close()
            }

            // When no row exists, a new row holding only the file path is inserted, and the URI
            // returned by insert is used.
            if (imageUri == null) {
                val values = ContentValues()
                values.put(MediaStore.Images.Media.DATA, filePath)
                imageUri = context.contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    values
                )
            }
            return imageUri
        }

        /**
         * The toast is shown as soon as the type is known. An unknown errorType therefore still
         * shows the toast and logs, but sends no report.
         */
        @JvmStatic
        fun reportGenerateFailure(handler: ShareHandler, type: Int, errorType: Int, detail: String?) {
            val desc: String
            when (type) {
                1 -> {
                    ToastUtils.showToastById(R.string.toast_create_word_fail, 0)
                    desc = "word"
                }
                2 -> {
                    ToastUtils.showToastById(R.string.toast_create_pdf_fail, 0)
                    desc = "pdf"
                }
                3 -> {
                    ToastUtils.showToastById(R.string.toast_create_excel_fail, 0)
                    desc = "excel"
                }
                else -> return
            }
            val message = "generateOfficeFile($desc) failed, $detail"
            Log.e("ShareHandler", message)
            // Type 3 reports under the Excel event, and types 1 and 2 share the other event.
            val eventType =
                if (type == 3) "10094_8"
                else "10094_7"
            // For types 1 and 2, codes 1002 and 1004 send an empty reason string.
            val errorMessage =
                when (errorType) {
                    1001 -> {
                        if (type == 3) {
                            "10094_8_2"
                        } else "10094_7_6"
                    }

                    1002 -> {
                        if (type == 3) {
                            "10094_8_3"
                        } else {
                            ""
                        }
                    }

                    1003 -> {
                        if (type == 3) {
                            "10094_8_4"
                        } else "10094_7_4"
                    }

                    1004 -> {
                        if (type == 3) {
                            "10094_8_5"
                        } else {
                            ""
                        }
                    }

                    1005 -> {
                        if (type == 3) {
                            "10094_8_7"
                        } else "10094_7_2"
                    }

                    else -> return
                }
            val report =
                FfpmReportFactory.newReportWithReason(eventType, errorMessage)
            report.setData(1, message)
            report.report()
        }
    }
}
