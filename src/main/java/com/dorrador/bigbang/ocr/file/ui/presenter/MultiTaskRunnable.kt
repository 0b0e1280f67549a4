/*
 * Runs one of several unrelated jobs, chosen by an integer task id, when it is executed as a
 * Runnable. Every constructor fills the same four untyped slots (receiver, items, payload, extra),
 * and run() casts them to whatever the chosen branch expects, so each caller must pair an id with
 * matching objects or a ClassCastException or NullPointerException follows. The branches re-render
 * edited scan files, hand file lists to views, turn a base64 document from a JSON reply into a
 * file on external storage, start batch translation, apply watermarks, start payment, check
 * detected document corners, rectify and save captured bitmaps, pass a transport event to a
 * scheduler, and save a shared image to the media store. Results go back through presenters,
 * views, UI-thread runnables, a posted signal or a follow-up task, never through a return value.
 */
package com.dorrador.bigbang.ocr.file.ui.presenter

import app.common2.AppUtils2 as FilePaths2
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Point
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import com.vivo.wallet.pay.plugin.VivoPayTask
import com.vivo.wallet.pay.plugin.model.PrePayRequest
import com.dorrador.bigbang.ocr.common.base.bean.ColorFilterBean
import com.dorrador.bigbang.ocr.common.base.bean.DocumentPoint
import com.dorrador.bigbang.ocr.common.base.bean.UploadWordOfPdfResult
import com.dorrador.bigbang.ocr.common.base.manager.ActivityStackManager
import com.dorrador.bigbang.ocr.common.base.ui.mvvm.viewmodel.BaseViewModel
import com.dorrador.bigbang.ocr.common.net.uploader.BatchTranslator
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils
import com.dorrador.bigbang.ocr.file.ModuleApplication
import com.dorrador.bigbang.ocr.file.bean.PointList
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.protocol.TranslationRequest
import com.dorrador.bigbang.ocr.file.ui.activity.ActionRunnable2
import com.dorrador.bigbang.ocr.file.ui.activity.ActivityCallback
import com.dorrador.bigbang.ocr.file.ui.activity.ColorAdjustCallbacks
import com.dorrador.bigbang.ocr.file.ui.activity.FileChooseActivity
import com.dorrador.bigbang.ocr.file.ui.activity.PhotoTranslateActivity
import com.dorrador.bigbang.ocr.file.ui.activity.ScanCompleteActivity
import com.dorrador.bigbang.ocr.file.viewmodel.A4AdjustViewModel
import com.dorrador.bigbang.ocr.file.viewmodel.SlideRecognitionResultViewModel
import com.dorrador.bigbang.ocr.pay.bean.PlanBean
import com.dorrador.bigbang.ocr.pay.ui.view.PayLayoutView
import com.dorrador.bigbang.ocr.pay.ui.view.PayResultHandler
import com.dorrador.bigbang.ocr.resource.R
import com.dorrador.bigbang.ocr.scan.presenter.ScannerPresenter
import com.dorrador.bigbang.ocr.scan.presenter.ScanTaskRunnable
import com.dorrador.bigbang.ocr.scan.ui.ScannerActivity
import com.dorrador.doc.jni.DocPoint
import com.xiaojinzi.component.impl.service.ServiceManager
import com.xiaojinzi.component.support.Callable
import app.file.api.PresetPoints
import app.card.DeviceUtils2
import app.fileview.FileListView
import app.imaging2.ScanImageProcessor
import app.log2.Logger

import ffpm.report.FfpmReportFactory
import app.settings.MultiTargetHandler
import app.share.ImageShare
import app.app.tasks.SwitchRunnable
import java.io.File
import java.io.Serializable
import java.util.ArrayList
import java.util.Arrays
import java.util.LinkedHashMap

/**
 * The private primary constructor takes the id first; the three secondary constructors only
 * reorder their arguments into the same slots, so which one a caller uses never changes what run()
 * does beyond the id.
 */
@Suppress("UNCHECKED_CAST")
class MultiTaskRunnable private constructor(
    val taskId: Int,
    val receiver: Any?,
    val items: Any?,
    val payload: Any?,
    val extra: Any?
) : Runnable {

    /**
     * Always builds task 4: the callback becomes receiver, payload is the JSON reply, extra the
     * base file name, and items the list later handed to createPdfSuccess.
     */
    constructor(callback: TaskResultCallback?, payload: String?, extra: String?, items: ArrayList<*>?) :
        this(4, callback, items, payload, extra)

    /**
     * This and the next constructor differ only in declared parameter types; both take the id last
     * and map their arguments by name into the primary slots.
     */
    constructor(receiver: Any?, payload: Any?, items: Any?, extra: Any?, taskId: Int) :
        this(taskId, receiver, items, payload, extra)

    constructor(receiver: Any?, items: ArrayList<*>?, payload: Serializable?, extra: Any?, taskId: Int) :
        this(taskId, receiver, items, payload, extra)

    /**
     * Any failed cast or !! throws out of run() to whatever executes the task; no branch catches
     * it except the JSON parsing in tasks 4 and 6.
     */
    override fun run() {
        when (taskId) {
            // Task 0 inserts texts into a single file, stores the processor under the file's id,
            // renders new display bytes, marks the file selected, then posts ActionRunnable2 with
            // code 4 to the activity.
            0 -> {
                val file = payload as ScanFile
                val presenter = receiver as ColorAdjustPresenter
                val processor = presenter.getFileProcessor(file)
                processor.setInsertTexts(file, (items as ArrayList<*>?).uncheckedCast())
                presenter.fileProcessors[file.fileId] = processor
                // Rendering happens before addSelectedFile, so the file is added already carrying
                // its new display bytes.
                file.tempByte = processor.renderDisplay(file, false)
                presenter.addSelectedFile(file)
                // extra must be a non-null ActivityCallback whose target is ColorAdjustCallbacks;
                // the view update goes through runOnUiThread so it runs on the UI thread whichever
                // thread runs this task.
                val callback = extra as ActivityCallback?
                (callback!!.target as ColorAdjustCallbacks).activity.runOnUiThread(ActionRunnable2(callback, 4))
            }

            // Task 1 does the task 0 steps for signatures across a whole list, then signals
            // completion once.
            1 -> {
                val presenter = receiver as ColorAdjustPresenter
                var index = 0
                val items = items as ArrayList<ScanFile>
                while (index < items.size) {
                    val file = items[index]
                    val fileId = file.fileId
                    // payload is a map keyed by file id; a file with no entry gets null passed to
                    // setSignatures.
                    val signatures = (payload as LinkedHashMap<String?, Any?>)[fileId] as List<*>?
                    val processor = presenter.getFileProcessor(file)
                    processor.setSignatures(file, signatures.uncheckedCast())
                    presenter.fileProcessors[file.fileId] = processor
                    file.tempByte = processor.renderDisplay(file, false)
                    presenter.addSelectedFile(file)
                    index++
                }
                (extra as ActivityStackManager).onComplete()
            }

            // Task 2 hands three parallel lists to FileChooseActivity.mergeAndSave; the receiver
            // must be non-null, but a null view silently drops the result.
            2 -> {
                val activity = (receiver as PresenterState?)!!.view
                if (activity != null) {
                    (activity as FileChooseActivity).mergeAndSave(
                        items as ArrayList<String?>?,
                        payload as ArrayList<String?>?,
                        extra as ArrayList<Uri?>?
                    )
                }
            }

            // Task 3 has the same shape, delivering the lists to
            // FileListView.queryShareFileSuccess through the presenter's data field, and also does
            // nothing when that field is null.
            3 -> {
                val fragment = (receiver as OfficeFilePresenter?)!!.data
                if (fragment != null) {
                    (fragment as FileListView).queryShareFileSuccess(
                        items as ArrayList<String?>?,
                        payload as ArrayList<String?>?,
                        extra as ArrayList<Uri?>?
                    )
                }
            }

            // Task 4 parses the JSON reply and, on success, writes the decoded document as an .xls
            // file. Each failure stage (parse exception, null result, non-zero code, missing
            // base64) logs through OfficeFilePresenter.logError and posts a report with its own
            // reason code, and none of them calls back to the view.
            4 -> {
                val payload = payload as String
                val presenter = (receiver as TaskResultCallback?)!!.target as OfficeFilePresenter?
                val recognizeResult: UploadWordOfPdfResult?
                recognizeResult = try {
                    // A null result from Gson is not an exception; it falls through to the null
                    // branch below.
                    Gson().fromJson(payload, UploadWordOfPdfResult::class.java)
                } catch (err: Exception) {
                    OfficeFilePresenter.logError(
                        presenter,
                        "generateExcelFile parse UploadWordOfPdfResult exception:" + err.toString()
                    )
                    val report = FfpmReportFactory.newReportWithReason("10094_8", "10094_8_2")
                    report!!.setData(1, "generateExcelFile parse UploadWordOfPdfResult exception:" + err.message)
                    report.postReport()
                    // Returning here skips the null and code checks, so only one report is posted
                    // per failure.
                    return
                }
                if (recognizeResult == null) {
                    OfficeFilePresenter.logError(presenter, "generateExcelFile failed, recognizeResult is null")
                    val report = FfpmReportFactory.newReportWithReason("10094_8", "10094_8_3")
                    report!!.setData(1, "generateExcelFile failed, recognizeResult is null")
                    report.postReport()
                } else {
                    // Only code 0 counts as success; any other code is logged together with msg.
                    if (recognizeResult.code != 0) {
                        OfficeFilePresenter.logError(
                            presenter,
                            "generateExcelFile failed, code:" + recognizeResult.code + ", message:" + recognizeResult.msg
                        )
                        val report = FfpmReportFactory.newReportWithReason("10094_8", "10094_8_4")
                        report!!.setData(
                            1,
                            "generateExcelFile failed, code:" + recognizeResult.code + ", message:" + recognizeResult.msg
                        )
                        report.postReport()
                    } else {
                        // docx_b64 is read only when result is present, so a missing result and a
                        // missing field both end in the same report below.
                        val base64File = if (recognizeResult.result == null) null else recognizeResult.result.docx_b64
                        if (base64File != null) {
                            // The directory is created before the file so createFileWithDirs has
                            // somewhere to put it.
                            val outPath =
                                Environment.getExternalStorageDirectory().toString() + "/ScanOfficer/excel/"
                            AppUtils2.createDirectory(outPath)
                            // extra must be a String; as binds tighter than +, so it is cast
                            // before concatenation, e.g. extra "Q3" names the file Q3.xls in the
                            // excel directory.
                            val fullPath = AppUtils2.createFileWithDirs(outPath, "/" + extra as String + ".xls")!!.path
                            AppUtils2.decodeBase64ToFile(base64File, fullPath, "10094_8", "10094_8_6")
                            val uri = Uri.fromFile(File(fullPath))
                            // The scan broadcast asks the media scanner to index the new file so
                            // other apps can see it.
                            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri)
                            ModuleApplication.getApplication().sendBroadcast(intent)
                            // Both the presenter and its data view must be non-null here, unlike
                            // tasks 2 and 3 which check the view first.
                            val fileView = presenter!!.data as FileListView?
                            fileView!!.createPdfSuccess(fullPath, items as ArrayList<String?>?)
                        } else {
                            OfficeFilePresenter.logError(presenter, "generateExcelFile failed, can not get base64File")
                            val report = FfpmReportFactory.newReportWithReason("10094_8", "10094_8_5")
                            report!!.setData(1, "generateExcelFile failed, can not get base64File")
                            report.postReport()
                        }
                    }
                }
            }

            // Task 5 shows the no-network tip in the translation view when there is no network;
            // otherwise it starts a batch translation for the presenter.
            5 -> {
                val presenter = receiver as OfficeFilePresenter2?
                if (!app.common.FileUtils.isNetworkAvailable(AppUtils2.appContext.applicationContext)) {
                    val view = presenter!!.view
                    (view as PhotoTranslateActivity?)!!.showSingleTranslation(
                        null, AppUtils2.getStringRes(R.string.sync_no_net_tip), false
                    )
                } else {
                    // The same payload string goes both to the TaskCallback and as the second
                    // argument of translate.
                    val callback = payload as String
                    // The listener is set on the shared BatchTranslator before translate is
                    // called, so the reply reaches this presenter; a later task that sets a
                    // listener replaces it.
                    BatchTranslator.getInstance().listener = TaskCallback(presenter!!, callback, 2)
                    // Marks the call in progress under the "translation_calling" key and clears
                    // any failure recorded under that key before the new request goes out.
                    presenter.currentFileName = "translation_calling"
                    presenter.failedIds.remove("translation_calling")
                    // The start time is recorded on the presenter just before the request is sent.
                    presenter.startTime = System.currentTimeMillis()
                    // The URL comes from a fresh TranslationRequest; items and extra must both be
                    // Strings.
                    val httpRequest: TranslationRequest = TranslationRequest()
                    BatchTranslator.getInstance()
                        .translate(
                            httpRequest.url,
                            callback,
                            items as String,
                            extra as String
                        )
                }
            }

            // Task 6 mirrors task 4 for sharing: it parses with the presenter's Gson, decodes the
            // document to a .pdf, and posts SwitchRunnable 6 with the path and share type. A null
            // result, a non-zero code or a missing base64 field ends the task without logging or
            // reporting.
            6 -> {
                val payload = payload as String
                val presenter = (receiver as TaskResultCallback?)!!.target as ShareFilePresenter?
                val recognizeResult: UploadWordOfPdfResult?
                recognizeResult = try {
                    // A parse error is logged and returns without a report, unlike task 4.
                    presenter!!.gson.fromJson(payload, UploadWordOfPdfResult::class.java)
                } catch (err: Exception) {
                    Logger.logInfoArgs("a", "share file parse UploadWordOfPdfResult exception:" + err.toString())
                    return
                }
                if (recognizeResult != null && recognizeResult.code == 0) {
                    val base64File = if (recognizeResult.result == null) null else recognizeResult.result.docx_b64
                    if (base64File != null) {
                        val outPath = Environment.getExternalStorageDirectory().toString() + "/ScanOfficer/pdf/"
                        AppUtils2.createDirectory(outPath)
                        // items must be the base name String; the returned full path is used as
                        // the decode target, the scanned file and the path given to
                        // SwitchRunnable, so all three refer to the same file.
                        val uniqueName =
                            AppUtils2.getUniqueFileName(outPath, items as String, ".pdf")
                        AppUtils2.decodeBase64ToFile(base64File, uniqueName, "10094_7", "10094_7_5")
                        val uri = Uri.fromFile(File(uniqueName))
                        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri)
                        ModuleApplication.getApplication().sendBroadcast(intent)
                        val scanView = presenter!!.view
                        // The view must be a ScanCompleteActivity, and extra must be a
                        // ScanCompletePresenter.ShareType or null.
                        val activity: Activity? = scanView as ScanCompleteActivity?
                        activity!!.runOnUiThread(
                            SwitchRunnable(6, uniqueName, activity, extra as ScanCompletePresenter.ShareType?)
                        )
                    }
                }
            }

            // Task 7 applies the watermark text in payload to each file. Files whose
            // isOriginPicture is false only get the text and are recorded as changed; the others
            // are collected into cloudFiles and re-rendered below.
            7 -> {
                val viewModel = receiver as A4AdjustViewModel
                val cloudFiles = ArrayList<ScanFile>()
                for (file in items as ArrayList<ScanFile?>) {
                    // Every element of items must be non-null, or the !! throws before any
                    // rendering.
                    if (!file!!.isOriginPicture) {
                        file.setWatermark(payload as String?)
                        viewModel.changedFileIds.add(file.fileId)
                        continue
                    }
                    cloudFiles.add(file)
                }
                // Each collected file gets the watermark, then change 5 through its file model,
                // plus change 4 when a temporary angle is pending, before its display bytes are
                // rendered.
                for (cloudFile in cloudFiles) {
                    val processor = viewModel.getFileModel(cloudFile)
                    cloudFile.setWatermark(payload as String?)
                    processor.applyChange(5, cloudFile)
                    // tempAngle is zeroed before applyChange(4) runs, so the processor sees an
                    // angle of 0 during that change.
                    if (cloudFile.tempAngle != 0) {
                        cloudFile.tempAngle = 0
                        processor.applyChange(4, cloudFile)
                    }
                    cloudFile.tempByte = processor.renderDisplay(cloudFile, false)
                    viewModel.changedFileIds.add(cloudFile.fileId)
                }
                // The callable is always evaluated, since only the right side of || can be
                // skipped; e.g. a false callable with two collected files still gives dirty true,
                // and a null from get() throws.
                val dirty = (extra as Callable<Boolean?>).get()!! || cloudFiles.size > 0
                if (dirty) {
                    viewModel.cropLive.postValue(BaseViewModel.SIGNAL)
                }
            }

            // Task 8 starts the same request as task 5 on a SlideRecognitionResultViewModel, but
            // with no network check and no listener set, so whatever listener BatchTranslator
            // already holds gets the reply.
            8 -> {
                val presenter = receiver as SlideRecognitionResultViewModel?
                presenter!!.filePath = "translation_calling"
                presenter.selectedIds.remove("translation_calling")
                presenter.startTime = System.currentTimeMillis()
                val httpRequest: TranslationRequest = TranslationRequest()
                BatchTranslator.getInstance().translate(
                    httpRequest.url,
                    payload as String,
                    items as String,
                    extra as String
                )
            }

            // Task 9 starts payment. A renewal status of 1 takes the pre-sign path; anything else,
            // including a null plan, which counts as 0, takes plain prePay.
            9 -> {
                val planState = PayLayoutView.DEFAULT_CODE
                val view = payload as PayLayoutView?
                val request = extra as PrePayRequest?
                val plans = receiver as PlanBean?
                val plan = plans?.plan_renewal_status ?: 0
                val activity = items as Activity?
                if (plan == 1) {
                    // When WeChat is not selected, pre-signing first requires a fixed wallet app
                    // package to be installed.
                    if (!view!!.wechatSelected) {
                        val context = com.dorrador.bigbang.ocr.common.ModuleApplication.getModuleApplication()
                        val mgr = context.packageManager
                        try {
                            // getPackageInfo throws NameNotFoundException for a missing package;
                            // the toast is then shown and no payment starts.
                            mgr.getPackageInfo("com.eg.android.AlipayGphone", PackageManager.GET_ACTIVITIES)
                        } catch (err: PackageManager.NameNotFoundException) {
                            ToastUtils.showToastById(R.string.not_install_aplipay_tip_v1, Toast.LENGTH_LONG)
                            return
                        }
                    }
                    // The view must be non-null on both paths; the handler is built with mode 0
                    // here and mode 2 for prePay.
                    VivoPayTask.getInstance().preSignBeforePay(activity, request, PayResultHandler(view!!, 0))
                } else {
                    VivoPayTask.getInstance().prePay(activity, request, PayResultHandler(view!!, 2))
                }
            }

            // Task 10 chooses which corner points the scanner activity shows. The retake flow
            // skips detection; otherwise detected points are checked, then saved points from the
            // last frame may stand in for them in append mode, and failing both the card points
            // are passed to onUncheckCardPoint.
            10 -> {
                val presenter = receiver as ScannerPresenter?
                val activity = presenter!!.view as ScannerActivity
                val retake = activity.isRetakeFlow()
                val cardPoints = payload as PointList?
                if (retake) {
                    activity.onUncheckCardPoint(cardPoints, "dealBitmapByC`1")
                } else {
                    val docPoints: Array<DocumentPoint?>?
                    docPoints = if (activity.isAppendMode) {
                        // Append mode converts the DocPoints in extra; other modes take the
                        // DocumentPoints in items unchanged.
                        presenter.convertPoints(extra as Array<DocPoint?>?)
                    } else {
                        items as Array<DocumentPoint?>?
                    }
                    var validPoints = false
                    if (docPoints != null && docPoints.isNotEmpty()) {
                        // refPoints is a truncated integer copy, e.g. (10.5, 20.9) becomes
                        // Point(10, 20); arrays whose length differs from DEFAULT_POINTS never
                        // compare equal, so they pass as valid.
                        val refPoints = arrayOfNulls<Point>(docPoints.size)
                        var j = 0
                        // A point with negative x and zero y ends the scan and marks the set invalid
                        while (true) {
                            if (j >= docPoints.size) {
                                // The scan reaches this line only when no point has negative x
                                // with zero y. Even then the set counts only if it differs element
                                // by element from PresetPoints.DEFAULT_POINTS. A null or empty array, or
                                // a break at the sentinel, leaves validPoints false.
                                validPoints = !Arrays.equals(PresetPoints.DEFAULT_POINTS, refPoints)
                                break
                            }
                            // e.g. (-1.0, 0.0) stops the scan, while (-1.0, 5.0) is copied as
                            // usual.
                            if (docPoints[j]!!.x < 0.0f && docPoints[j]!!.y == 0.0f) {
                                break
                            }
                            refPoints[j] = Point(docPoints[j]!!.x.toInt(), docPoints[j]!!.y.toInt())
                            j++
                        }
                    }
                    if (validPoints) {
                        // The check above dereferenced every element, so the cast to a non-null
                        // element array holds here.
                        activity.setDocumentPoints(docPoints as Array<DocumentPoint>?, cardPoints)
                        if ("type_retake" == activity.retakeType) {

                        }
                    } else if (activity.isAppendMode && presenter.lastPoints != null && presenter.lastPoints!!.isNotEmpty()) {
                        // Width and height stay 0 when the view or surface is missing, which skips
                        // the rescale so lastPoints are used as stored.
                        var width = 0
                        var height = 0
                        if (presenter.view != null && activity.surfaceview != null) {
                            width = activity.surfaceview!!.width
                            height = activity.surfaceview!!.height
                        }
                        var fw = 0
                        var fy = 0
                        if (presenter.previewSize != null && width != 0 && height != 0) {
                            fw = presenter.previewSize.width
                            fy = presenter.previewSize.height
                            for (k in presenter.lastPoints!!.indices) {
                                // A landscape preview swaps the axes, e.g. preview 1920x1080 and
                                // surface 720x1280 map x 540 to 540*720/1080 = 360 and y 960 to
                                // 960*1280/1920 = 640.
                                if (presenter.previewSize.width > presenter.previewSize.height) {
                                    presenter.lastPoints!![k]!!.x =
                                        presenter.lastPoints!![k]!!.getX() * width / presenter.previewSize.height
                                    presenter.lastPoints!![k]!!.y =
                                        presenter.lastPoints!![k]!!.getY() * height / presenter.previewSize.width
                                } else {
                                    presenter.lastPoints!![k]!!.x =
                                        presenter.lastPoints!![k]!!.getX() * width / presenter.previewSize.width
                                    presenter.lastPoints!![k]!!.y =
                                        presenter.lastPoints!![k]!!.getY() * height / presenter.previewSize.height
                                }
                            }
                        }
                        activity.setDocumentPoints(presenter.lastPoints, cardPoints)
                        // Clearing lastPoints means the saved points stand in for a failed
                        // detection only once.
                        presenter.lastPoints = null
                    } else {
                        activity.onUncheckCardPoint(cardPoints, "dealBitmapByC 2")
                    }
                }
            }

            // Task 11 processes each captured file and then posts ScanTaskRunnable mode 1 to the
            // presenter's handler. items, payload (bitmaps) and extra (raw point strings) are
            // indexed together by m, so payload and extra must be at least as long as items.
            11 -> {
                val presenter = receiver as ScannerPresenter?
                val activity = presenter!!.view as ScannerActivity?
                var m = 0
                val files = items as ArrayList<ScanFile?>
                while (m < files.size) {
                    val file = files[m]
                    val processedImage = (payload as ArrayList<Bitmap?>?)!![m]
                    // A file with no bitmap is skipped here but still goes to the follow-up task.
                    if (processedImage == null) {

                    } else {
                        val rawPoints = (extra as ArrayList<String?>?)!![m]
                        val pointList = presenter.parsePoints(rawPoints)
                        // The parsed list needs at least four points, since indices 2 and 3 are
                        // read below.
                        val docPoints = arrayOfNulls<DocPoint>(pointList.size)
                        for (n in docPoints.indices) {
                            docPoints[n] = DocPoint(pointList[n].x, pointList[n].y)
                        }
                        val engine = ServiceManager.get(ScanImageProcessor::class.java)
                        // When points 2 and 3 both have y 0 the bitmap is kept as it is; otherwise
                        // it is rectified with mode 1 in append mode and 0 in any other mode.
                        var correctedImage =
                            if (docPoints[2]!!.y == 0.0f && docPoints[3]!!.y == 0.0f) processedImage
                            else engine!!.documentRectifyAlbum(
                                processedImage,
                                docPoints,
                                if (activity!!.isAppendMode) 1 else 0
                            )
                        // A null from rectification falls back to the unrectified bitmap.
                        if (correctedImage == null) {
                            correctedImage = processedImage
                        }
                        if (activity!!.isAppendMode && DeviceUtils2.isNotExcludedType(activity.cardType)) {
                            correctedImage =
                                engine!!.convertCardCorner(correctedImage, activity.cardType)
                        }
                        // Types other than paper_erasure save the corrected image under the root
                        // dir as createTime/tempPath/fileName; paper_erasure instead gets the
                        // filtered image at getTempPath below.
                        if ("paper_erasure" != file!!.type) {
                            val dirName = file.createTime
                            val path = file.fileName
                            BitmapUtils.saveJpeg(
                                correctedImage,
                                StringBuilder().append(app.util3.CommonUtils2.getFileContentsManager().getRootDir()).append("/").append(dirName).append("/tempPath/").append(path).toString(),
                                true
                            )
                        }
                        val filtered: ColorFilterBean?
                        if ("doc_scan" == activity.docMode || "certificate" == activity.docMode) {
                            if ("doc_scan" == activity.docMode) {
                                if (files.size == 1 && "type_retake" != activity.retakeType && "type_append" != activity.retakeType) {
                                    val mmkv =
                                        MultiTargetHandler.sInstance.target as MMKV
                                    val stored = mmkv.decodeInt("user_single_photo_doc_filter_type", -1)
                                    if (stored != -1) {
                                        file.setColor((MultiTargetHandler.sInstance.target as MMKV).decodeInt("user_single_photo_doc_filter_type", -1))
                                    } else {
                                        file.setColor(6)
                                    }
                                } else {
                                    file.setColor(2)
                                }
                            } else if ("certificate" == activity.docMode) {
                                file.setColor(1)
                            }
                            file.setApplyColorStatus(0)
                            filtered = ColorFilterBean()
                            filtered.filterBitmap = correctedImage
                        } else {
                            file.setApplyColorStatus(0)
                            filtered = ColorFilterBean()
                            filtered.filterBitmap = correctedImage
                        }
                        val processedFilter: Bitmap?
                        if (file.angle != 0) {
                            processedFilter = BitmapUtils.rotateBitmapAroundCenter(filtered.filterBitmap, file.angle)
                            if (activity.isPhotoRepairMode()) {
                                val bitmap = BitmapUtils.rotateBitmapAroundCenter(
                                    BitmapUtils.decodeBitmapFile(FilePaths2.getTempPath(file)),
                                    file.angle
                                )
                                BitmapUtils.saveJpeg(bitmap, FilePaths2.getTempPath(file), true)
                                BitmapUtils.recycleBitmap(bitmap)
                            }
                        } else {
                            processedFilter = filtered.filterBitmap
                        }
                        // The rotated result goes to the temp photo path, and also to the temp
                        // path for paper_erasure files.
                        BitmapUtils.saveJpeg(processedFilter, FilePaths2.getTempPhotoPath(file), true)
                        if ("paper_erasure" == file.type) {
                            BitmapUtils.saveJpeg(processedFilter, FilePaths2.getTempPath(file), true)
                        }
                        // All saves finish before any recycling, because with angle 0 and no
                        // rectification the filtered, rotated and corrected bitmaps can be the
                        // very object saved here.
                        BitmapUtils.saveJpeg(processedImage, FilePaths2.getPhotoPath(file), true)
                        BitmapUtils.recycleBitmap(filtered.filterBitmap)
                        BitmapUtils.recycleBitmap(processedFilter)
                        BitmapUtils.recycleBitmap(correctedImage)
                        // The crop coordinates stored on the file are the same raw string parsed
                        // above.
                        file.setCropCoords((extra as ArrayList<String?>?)!![m])
                        // Only a document scan that is not a retake caches the file.
                        if (activity.isDocScanMode() && !activity.isRetakeType()) {
                            ScannerPresenter.cacheScanFile(file)
                        }
                    }
                    m++
                }
                // The follow-up is posted to the presenter's handler, so it runs on that handler's
                // thread after the whole list has been processed.
                val workerTask = ScanTaskRunnable(presenter, items as ArrayList<ScanFile?>?, 1)
                presenter.handler.post(workerTask)
            }

            // The slots are used out of their usual order here: payload carries the context, extra
            // the event and items the callback.
            12 -> {
                // Hands the event to the scheduler with its context and callback.
                (receiver as DefaultScheduler).schedule(
                    payload as TransportContext,
                    extra as EventInternal,
                    items as TransportScheduleCallback
                )
            }

            else -> {
                // Any id not matched above lands here: the image at the payload path is registered
                // in the media store through its DATA column, a scan is broadcast for the returned
                // uri, and a ClipboardCopyTask runs on ThreadUtils with the share, type, activity
                // and path.
                val share = receiver as ImageShare?
                val cv = ContentValues()
                cv.put(MediaStore.Images.Media.DATA, payload as String?)
                // "mime_type" is the media store's MIME type column name.
                cv.put("mime_type", "image/jpeg")
                val activity = items as FragmentActivity?
                val uri = activity!!.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cv)
                val mediaIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                mediaIntent.data = uri
                activity.sendBroadcast(mediaIntent)
                Logger.logInfoArgs("a", "share images, save to gallery")
                // extra is the share type String passed on to the copy task.
                val type = extra as String?
                ThreadUtils.execute(
                    ClipboardCopyTask(
                        share,
                        type,
                        activity,
                        payload as String?
                    )
                )
            }
        }
    }
}

// Lets the parameter type of the called method decide the element type of a raw list or map value.
@Suppress("UNCHECKED_CAST")
private fun <T> Any?.uncheckedCast(): T = this as T
