/*
 * Runs one of many unrelated jobs, chosen by caseId at run time, with target, value and extra as
 * untyped inputs that each branch casts to the types it expects. Callers build an instance with
 * either constructor, which differ only in argument order and in whether value is typed as String.
 * They then hand it to whatever thread or handler should execute it; run only reads the four
 * fields, which are vals set once. The branches cover dialogs, Room query callbacks, sharing and
 * saving output files, text and table recognition uploads, and batch image edits that wait on a
 * CountDownLatch before posting back to a main handler. The rest handle search, folder cleanup in
 * the file store and Excel export from a base64 server response. A non-null cast that does not
 * match the chosen branch fails with a ClassCastException inside run.
 */
package app.app.tasks

import app.tasks.ActionClickListener2
import app.tasks.ConfirmClickListener
import app.tasks.DialogUtils
import app.tasks.MobileDataTipHelper

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.ViewCompat
import androidx.room.RoomDatabase
import org.greenrobot.eventbus.EventBus
import app.net.FolderBusiness
import com.google.gson.Gson
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowOrientationRules
import com.skydoves.balloon.Balloon
import com.dorrador.bigbang.ocr.algoLibs.manager.RecognitionNetUtils
import com.dorrador.bigbang.ocr.common.base.bean.EventMessage
import com.dorrador.bigbang.ocr.common.base.bean.UploadWordOfPdfResult
import com.dorrador.bigbang.ocr.common.base.ui.mvvm.viewmodel.BaseViewModel
import com.dorrador.bigbang.ocr.common.net.NetCallback
import com.dorrador.bigbang.ocr.common.net.uploader.UploadHelper
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.file.BusinessFileManager
import com.dorrador.bigbang.ocr.file.ModuleApplication
import com.dorrador.bigbang.ocr.file.bean.Folder
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile
import com.dorrador.bigbang.ocr.file.bean.ShareBean
import com.dorrador.bigbang.ocr.file.bean.ShareType
import com.dorrador.bigbang.ocr.file.manager.FileSyncManager
import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager
import com.dorrador.bigbang.ocr.file.manager.ScanFileNetworkManager
import com.dorrador.bigbang.ocr.file.protocol.TextConvertWordRequest
import com.dorrador.bigbang.ocr.file.protocol.UploadImgAndRecognizeRequest
import com.dorrador.bigbang.ocr.file.ui.activity.ActivityActionRunnable3
import com.dorrador.bigbang.ocr.file.ui.activity.ActivityResultCallback2
import app.share.dialog.DispatchRunnable
import com.dorrador.bigbang.ocr.file.ui.activity.ClickDispatcher
import com.dorrador.bigbang.ocr.file.ui.activity.ColorAdjustActivity
import com.dorrador.bigbang.ocr.file.ui.activity.ColorAdjustCallbacks
import com.dorrador.bigbang.ocr.file.ui.activity.CompleteActionClickListener
import com.dorrador.bigbang.ocr.file.ui.activity.SafeBackgroundTask
import com.dorrador.bigbang.ocr.file.ui.activity.ScanCompleteActivity
import com.dorrador.bigbang.ocr.file.ui.activity.ScanFileListActivity
import com.dorrador.bigbang.ocr.file.ui.activity.ScanFileListResultCallback
import com.dorrador.bigbang.ocr.file.ui.activity.SyncResultRunnable
import com.dorrador.bigbang.ocr.file.ui.activity.WordCompleteActivity
import com.dorrador.bigbang.ocr.file.ui.adapter.SignatureImageAdapter
import com.dorrador.bigbang.ocr.file.ui.callback.TableRecognizeListener
import com.dorrador.bigbang.ocr.file.ui.callback.TextRecognizeCallback
import com.dorrador.bigbang.ocr.file.ui.callback.TextRecognizeListener
import com.dorrador.bigbang.ocr.file.ui.fragment.SlideTableResultItem
import com.dorrador.bigbang.ocr.file.ui.fragment.TableSlideRecognitionResultFragment
import com.dorrador.bigbang.ocr.file.ui.fragment.TextSlideRecognitionResultFragment
import com.dorrador.bigbang.ocr.file.ui.presenter.ClipboardCopyTask
import com.dorrador.bigbang.ocr.file.ui.presenter.ColorAdjustPresenter
import com.dorrador.bigbang.ocr.file.ui.presenter.ColorAdjustRunnable
import com.dorrador.bigbang.ocr.file.ui.presenter.ColorFilterPresenter
import com.dorrador.bigbang.ocr.file.ui.presenter.ColorSyncTask
import com.dorrador.bigbang.ocr.file.ui.presenter.FileOperationCallback
import com.dorrador.bigbang.ocr.file.ui.presenter.FilterBitmapTask
import com.dorrador.bigbang.ocr.file.ui.presenter.OfficeFilePresenter
import com.dorrador.bigbang.ocr.file.ui.presenter.OfficeFilePresenter2
import com.dorrador.bigbang.ocr.file.ui.presenter.PhotoTranslateTask
import com.dorrador.bigbang.ocr.file.ui.presenter.ScanCompletePresenter
import com.dorrador.bigbang.ocr.file.ui.presenter.ScanFilePresenter
import com.dorrador.bigbang.ocr.file.ui.presenter.ShareFilePresenter
import com.dorrador.bigbang.ocr.file.ui.presenter.TaskResultCallback
import com.dorrador.bigbang.ocr.file.ui.presenter.TaskRunnable
import com.dorrador.bigbang.ocr.file.ui.presenter.WordCompletePresenter
import com.dorrador.bigbang.ocr.file.ui.presenter.WordTransformRunnable
import com.dorrador.bigbang.ocr.file.utils.PdfCallback
import com.dorrador.bigbang.ocr.file.utils.ScanFileUtils
import com.dorrador.bigbang.ocr.file.utils.ShareHandler
import com.dorrador.bigbang.ocr.file.utils.ShareHelper
import com.dorrador.bigbang.ocr.file.viewmodel.A4AdjustViewModel
import com.dorrador.bigbang.ocr.file.viewmodel.ExcelGenerateCallback
import com.dorrador.bigbang.ocr.file.viewmodel.ScanFileListViewModel
import com.dorrador.bigbang.ocr.file.viewmodel.SlideRecognitionResultViewModel
import com.dorrador.bigbang.ocr.resource.R
import com.xiaojinzi.component.impl.Router
import event.ImageUpdateEvent
import app.fileview.FileListView
import ui.callback.ViewActionListener
import app.log2.Logger
import app.common2.AppUtils2 as FilePathUtils
import ffpm.report.FfpmReportFactory
import handler.MainHandler
import app.transform.SignatureRenderer
import app.util2.AndroidUtils
import java.io.File
import java.lang.ref.WeakReference
import java.util.concurrent.CountDownLatch
import org.json.JSONArray
import org.json.JSONObject

/**
 * Runnable that performs one of several background or UI tasks, selected by [caseId],
 * on the objects passed to its constructor.
 */
class SwitchRunnable : Runnable {
    /**
     * Selects the branch of run. Values 0 to 28 have their own branches; any other value falls to
     * the else branch, which expects a SlideRecognitionResultViewModel in target and Runnables in
     * value and extra.
     */
    val caseId: Int
    /**
     * The main object the chosen branch acts on, such as an activity, presenter, view model,
     * adapter holder or callback; its required type depends entirely on caseId.
     */
    val target: Any?
    val extra: Any?
    val value: Any?

    constructor(caseId: Int, value: String?, target: Any?, extra: Any?) {
        // This form only accepts a String or null for value; the fields are just stored, so all
        // type checking happens later in the casts inside run.
        this.caseId = caseId
        this.target = target
        this.extra = extra
        this.value = value
    }

    /**
     * Stores the same four fields with the arguments in a different order and value of any type;
     * which constructor built the instance makes no difference to run.
     */
    constructor(target: Any?, value: Any?, caseId: Int, extra: Any?) {
        this.caseId = caseId
        this.target = target
        this.value = value
        this.extra = extra
    }

    /**
     * Dispatches once on caseId and runs the branch synchronously on the calling thread. Branches
     * that await a latch, decode images or query the file store block that thread, and several of
     * them reach the UI only through a handler post, runOnUiThread or LiveData.postValue.
     */
    override fun run() {
        when (caseId) {
            0 -> {
                // value is the text formatted into the mobile_data_tip_content message, and extra,
                // which may be null, is shared by both click listeners.
                val target = target as Context
                val value = value as String?
                val extra = extra as MobileDataTipHelper?
                val context: Context = target
                // The dialog gets continue, cancel and no-more-reminders labels;
                // ConfirmClickListener receives the context and helper, while ActionClickListener2
                // is built with the helper and 0.
                DialogUtils.buildDialog(
                    context,
                    target.getString(R.string.mobile_data_tip_tittle),
                    target.getString(R.string.mobile_data_tip_content, value),
                    target.getString(R.string.dialog_continue),
                    target.getString(R.string.dialog_cancel),
                    target.getString(R.string.no_more_reminders),
                    0,
                    ConfirmClickListener(context, extra),
                    ActionClickListener2(extra, 0),
                    false
                )
            }
            1 -> {
                // The query and its bind arguments go to the database's query callback.
                val callback = target as RoomDatabase.QueryCallback
                val sql = value as String
                // A null bind-argument array becomes an empty list, so onQuery always receives a
                // list; for example two arguments arrive as a two-element list in the same order.
                val bindArgs = extra as Array<Any?>?
                callback.onQuery(sql, bindArgs?.toList() ?: emptyList<Any?>())
            }
            // Same hand-off as case 1, except the bind arguments already arrive as a List and only
            // null needs replacing.
            2 -> {
                val callback = target as RoomDatabase.QueryCallback
                val sql = value as String
                val list = extra as List<Any?>?
                callback.onQuery(sql, list ?: emptyList<Any?>())
            }
            3 -> {
                // target must be the Balloon and value the anchor View passed to update.
                val balloon = target as Balloon
                val view = value as View
                // The balloon is placed again against its anchor; the arrow (extra) is oriented and
                // positioned by the balloon itself.
                balloon.update(view)
            }
            4 -> {
                // Delegates to the static forwardSyncLocalData with the manager, the sync callback
                // and the string from value, each of which these casts allow to be null.
                FileSyncManager.forwardSyncLocalData(
                    target as FileSyncManager?,
                    extra as app.file.store.ScanFileStore.SyncCallback?,
                    value as String?
                )
            }
            5 -> {
                val target = target as ActivityResultCallback2
                val value = value as String
                val extra = extra as List<com.dorrador.bigbang.ocr.file.bean.SignatureInfo>
                // The result callback's owner is cast to ColorAdjustCallbacks to reach the
                // activity that holds the signature controller.
                val colorAdjustActivity = (target.owner as ColorAdjustCallbacks).activity
                // pendingUuid is assigned before the update, so it is already set when
                // onSignatureInfoUpdate runs with the new signature list from extra.
                colorAdjustActivity.signController.pendingUuid = value
                colorAdjustActivity.signController.onSignatureInfoUpdate(extra)
            }
            6 -> {
                val target = target as ScanCompleteActivity
                val extra = extra as ScanCompletePresenter.ShareType?
                val value = value as String
                // Three outcomes follow. WECHAT shares only if the chat app's package is
                // installed, otherwise a toast is shown. PDF shows a saved-path dialog. Any other
                // type, including a null extra, goes to the more-share dialog.
                if (ScanCompletePresenter.ShareType.WECHAT != extra) {
                    if (ScanCompletePresenter.ShareType.PDF === extra) {
                        val externalStoragePath = AppUtils2.getExternalStoragePath()
                        // Only the displayed path is shortened: the external storage root is
                        // replaced by Sdcard, so a root of /storage/emulated/0 turns
                        // /storage/emulated/0/docs/a.pdf into Sdcard/docs/a.pdf. An empty root
                        // leaves the path unchanged, and CompleteActionClickListener still gets
                        // the full path.
                        val replace =
                            if (TextUtils.isEmpty(externalStoragePath)) value else value.replace(
                                externalStoragePath, "Sdcard"
                            )
                        // ViewActionListener with 22 and CompleteActionClickListener with mode 1
                        // are attached to the finish and view buttons, and the dialog is shown
                        // right after it is built.
                        val customDialog =
                            DialogUtils.buildDialog(
                                target,
                                target.getString(R.string.save_success),
                                target.getString(R.string.pdf_save_path, replace),
                                target.getString(R.string.finish),
                                target.getString(R.string.dialog_btn_view),
                                null,
                                0,
                                ViewActionListener(22),
                                CompleteActionClickListener(target, value, 1), true
                            )
                        customDialog.show()
                    } else {
                        // moreShareDialog may be unset, in which case this share type does
                        // nothing.
                        val shareHandler = target.moreShareDialog
                        if (shareHandler != null) {
                            shareHandler.shareCurrentFile(value)
                        }
                    }
                } else if (!AppUtils2.hasShareTarget(target, "com.tencent.mm")) {
                    ToastUtils.showToastById(R.string.share_app_msg_not_install_wechat, 0)
                } else {
                    // The folder name currently shown on the screen is passed along with the file
                    // path.
                    ShareHandler(target).shareToWeChat(
                        target, value, target.folderNameView.text.toString()
                    )
                }
            }
            7 -> {
                val scanFileListActivity = target as ScanFileListActivity
                val arrayList = extra as ArrayList<ScanFile>?
                ScanFileListTransManager.putDataList("text_recognition_result_edit_activity", arrayList)
                // Opens the edit screen for a result with a random request code, passing value as
                // the type, retake position 0 and the current folder as a Serializable.
                // ScanFileListResultCallback with 1 receives the result.
                Router.with(scanFileListActivity).host("file").path("text_recognition_result_edit_activity")
                    .putInt("retake_pos", 0).putString("type", value as String?)
                    .putString("document_type", "recognize").putBoolean("is_single_photo_from_scan", false)
                    .putBoolean("is_normal_rec", true)
                    .putString("from_activity_path", "scan_file_list_activity")
                    .putSerializable("folder", scanFileListActivity.mFolder).requestCodeRandom()
                    .forwardForResult(ScanFileListResultCallback(scanFileListActivity, 1) as com.xiaojinzi.component.impl.BiCallback<com.xiaojinzi.component.bean.ActivityResult>)
            }
            8 -> {
                // target wraps a DispatchRunnable whose thirdArg holds the ScanFileListActivity
                // that is updated throughout this branch.
                val dispatchRunnable = (target as SafeBackgroundTask).task as DispatchRunnable
                // Only the exact value recognize keeps text mode; any other string switches to
                // table mode.
                var recognizeType = "text"
                if ((value as String) != "recognize") {
                    recognizeType = "table"
                }
                val scanFileListActivity = dispatchRunnable.thirdArg as ScanFileListActivity
                val images: ArrayList<String> = ArrayList()
                val others: ArrayList<ByteArray> = ArrayList()
                val scanFiles = extra as ArrayList<ScanFile>
                UploadHelper.collectRecognitionData(scanFiles, images, others)
                val pendingFiles: ArrayList<ScanFile> = ArrayList()
                // In table mode only files whose excelResult is empty are processed again. Each
                // one gets an ActivityActionRunnable3 with 10, which is both posted to the main
                // handler and registered with RecognitionNetUtils.
                if (recognizeType == "table") {
                    val listScanFile = scanFileListActivity.allScanFiles
                    if (listScanFile != null) {
                        // The activity's full file list is cleared before any table work is
                        // queued.
                        listScanFile.clear()
                    }
                    for (scanFile in scanFiles) {
                        if (TextUtils.isEmpty(scanFile.excelResult)) {
                            pendingFiles.add(scanFile)
                            val tableRunnable = ActivityActionRunnable3(scanFileListActivity, scanFile, 10)
                            MainHandler.get().post(tableRunnable)
                            RecognitionNetUtils.getInstance().addRecognitionTableRunnable(tableRunnable)
                        }
                    }
                    // When every file already has a table result, the download dialog is closed
                    // and the whole list is shown as a success with the fifth flag false.
                    // Otherwise only the pending subset is passed, with that flag true.
                    if (pendingFiles.size < 1) {
                        scanFileListActivity.showDownloadDialog(false)
                        scanFileListActivity.runOnUiThread(
                            SyncResultRunnable(
                                scanFileListActivity,
                                true,
                                recognizeType,
                                scanFiles,
                                false,
                                ""
                            )
                        )
                    } else {
                        scanFileListActivity.runOnUiThread(
                            SyncResultRunnable(
                                scanFileListActivity,
                                true,
                                recognizeType,
                                pendingFiles,
                                true,
                                ""
                            )
                        )
                    }
                } else {
                    // In text mode files with an empty recognize result are pending. The listener
                    // is set before any upload starts, so it is already in place when recognition
                    // reports back.
                    for (scanFile in scanFiles) {
                        if (TextUtils.isEmpty(scanFile.recognize)) {
                            pendingFiles.add(scanFile)
                        }
                    }
                    RecognitionNetUtils.getInstance().setOnUploadImgAndRecognizeListener(
                        TextRecognizeListener(
                            pendingFiles,
                            object : TextRecognizeCallback {
                                // Progress updates are ignored; only completion refreshes the
                                // screen.
                                override fun onProgress(nowNum: Int, totalNum: Int) {}

                                // The whole list is shown once recognition ends, as above.
                                override fun onComplete(isSuccess: Boolean, isTimeOut: Boolean, result: String?, list: ArrayList<*>?) {
                                    scanFileListActivity.runOnUiThread(
                                        SyncResultRunnable(scanFileListActivity, isSuccess, recognizeType, scanFiles, isTimeOut, "")
                                    )
                                }
                            },
                            "ScanFileListActivity"
                        )
                    )
                    // If every file already has text, nothing is uploaded. Loading and the
                    // download dialog are hidden and the full list is shown as a success straight
                    // away.
                    if (pendingFiles.size < 1) {
                        scanFileListActivity.setLoadingVisible(false)
                        scanFileListActivity.showDownloadDialog(false)
                        scanFileListActivity.runOnUiThread(
                            SyncResultRunnable(
                                scanFileListActivity,
                                true,
                                recognizeType,
                                scanFiles,
                                false,
                                ""
                            )
                        )
                    } else {
                        // recognizeType is text on this path, so text is the type sent, and only
                        // the pending files are uploaded under this screen's tag.
                        RecognitionNetUtils.getInstance().uploadImgAndRecognize(
                            if (recognizeType != "table") recognizeType else "tablev2", pendingFiles,
                            "scanfile_list_activity_tag"
                        )
                    }
                }
            }
            9 -> {
                val target100 = target as WordCompleteActivity
                val extra100 = extra as WordCompletePresenter.ShareType?
                val value100 = value as String
                // Mirrors case 6 for Word output. WORD shows the saved-path dialog with
                // ClickDispatcher(3) and mode 3; other non-WECHAT types share through ShareHandler
                // with the share_more label.
                if (WordCompletePresenter.ShareType.WECHAT != extra100) {
                    if (WordCompletePresenter.ShareType.WORD === extra100) {
                        val externalStoragePath2 = AppUtils2.getExternalStoragePath()
                        // The same Sdcard substitution as in the PDF case applies to the displayed
                        // Word path only.
                        val replace2 =
                            if (TextUtils.isEmpty(externalStoragePath2)) value100 else value100.replace(
                                externalStoragePath2, "Sdcard"
                            )
                        val customDialog2 =
                            DialogUtils.buildDialog(
                                target100,
                                target100.getString(R.string.save_success),
                                target100.getString(R.string.pdf_save_path, replace2),
                                target100.getString(R.string.finish),
                                target100.getString(R.string.dialog_btn_view),
                                null,
                                0,
                                ClickDispatcher(3),
                                CompleteActionClickListener(target100, value100, 3), true
                            )
                        customDialog2.show()
                    } else {
                        // The ShareHandler is created on first use and kept on the activity's
                        // fileHelper, so later shares from this screen reuse it.
                        if (target100.fileHelper == null) {
                            target100.fileHelper =
                                ShareHandler(target100)
                        }
                        val shareHandler2 = target100.fileHelper
                        if (shareHandler2 != null) {
                            shareHandler2.shareFileToMoreTarget(
                                ShareType.WORD,
                                ShareBean(
                                    AppUtils2.getStringRes(R.string.share_more),
                                    null,
                                    true
                                ),
                                value100
                            )
                        }
                    }
                } else if (!AppUtils2.hasShareTarget(target100, "com.tencent.mm")) {
                    ToastUtils.showToastById(R.string.share_app_msg_not_install_wechat, 0)
                } else {
                    // As in case 6, the folder name shown on the screen goes with the shared file.
                    ShareHandler(target100).shareToWeChat(
                        target100, value100, target100.folderNameText.text.toString()
                    )
                }
            }
            10 -> {
                val viewHolder = target as SignatureImageAdapter.ViewHolder
                val scanFile = value as ScanFile
                val signatureImageAdapter = extra as SignatureImageAdapter
                val binding = viewHolder.binding
                // The sticker view's tag records which fileId it last displayed; a tag that is not
                // a String counts as no previous file.
                val tag = binding.stickerPhoto.tag
                val previousFileId = if (tag is String) tag else null
                val stickerPhotoView = binding.stickerPhoto
                val point = stickerPhotoView.imageSize
                // The new fileId is stored before the branch decides, so the next bind of this
                // holder compares against this file.
                stickerPhotoView.setTag(scanFile.fileId)
                // The view is cleared and rebound through the controller's callback when it now
                // shows a different file or has no known image size. Otherwise the known size is
                // reused, so a holder rebound to the same fileId with size 800x600 only updates
                // its sticker at 800 by 600.
                if (previousFileId != scanFile.fileId || point == null) {
                    stickerPhotoView.setImageDrawable(null)
                    val signatureController = signatureImageAdapter.controller
                    val pageController = signatureController.callback
                    if (pageController != null) {
                        pageController.bindSignatureImage(scanFile, viewHolder)
                    }
                } else {
                    viewHolder.updateStickerView(scanFile, point.x, point.y, "NotFirstLoad")
                }
            }
            11 -> {
                val fragment = target as TableSlideRecognitionResultFragment
                val vm = fragment.viewModel as SlideRecognitionResultViewModel
                val position = fragment.currentPosition
                // The item's useV2Template flag is passed as the third argument of saveH5Content,
                // together with the fragment's current position and the HTML string in value.
                val isModified = (extra as SlideTableResultItem).useV2Template
                vm.saveH5Content(position, value as String?, isModified)
                // Once saved, the fragment pushes its files to the hosting activity.
                fragment.syncFilesToActivity()
            }
            12 -> {
                val fragment = target as TextSlideRecognitionResultFragment
                val vm = fragment.viewModel as SlideRecognitionResultViewModel
                val position = fragment.currentPosition
                val isModified = (extra as SlideTableResultItem).useV2Template
                // Unlike case 11, the boolean returned by saveH5Content is kept as the fragment's
                // isDirty flag. The callback, if set, then receives the fragment's full file list.
                fragment.isDirty = vm.saveH5Content(position, value as String?, isModified)
                val slideRecognitionResultCallback = fragment.callback
                if (slideRecognitionResultCallback != null) {
                    slideRecognitionResultCallback.setResults(fragment.files)
                }
            }
            13 -> {
                val colorAdjustPresenter = target as ColorAdjustPresenter
                val files = extra as List<ScanFile>
                // The latch starts at one count per file and each FilterBitmapTask gets it along
                // with the filter name. await only returns once the count reaches zero, so an
                // empty list passes straight through.
                val countDownLatch = CountDownLatch(files.size)
                val filter = value as String?
                for (scanFile in files) {
                    ThreadUtils.execute(
                        FilterBitmapTask(
                            colorAdjustPresenter, scanFile,
                            filter, countDownLatch
                        )
                    )
                }
                try {
                    countDownLatch.await()
                } catch (e: InterruptedException) {
                    // An interruption is printed and execution still continues to the completion
                    // post.
                    e.printStackTrace()
                }
                // ColorAdjustRunnable with 4 reaches the main thread only after the wait ends,
                // whether by all counts or by interruption.
                colorAdjustPresenter.mainHandler.post(
                    ColorAdjustRunnable(colorAdjustPresenter, 4)
                )
            }
            14 -> {
                val presenter = target as ColorAdjustPresenter
                val folder = value as Folder
                // The folder's stored files are read before saving, only to compare their first
                // entry with the first edited file.
                val savedFiles: MutableList<ScanFile> = BusinessFileManager.pictureManager()
                    .queryScanFileByParentId(folder.id)
                val hasSavedFile = AppUtils2.isValidIndex(0, savedFiles)
                val editedFiles = extra as ArrayList<ScanFile>
                for (scanFile in editedFiles) {
                    // Only edited files with non-empty tempByte are written. Each is decoded and
                    // saved as JPEG under the root dir, then createTime, then signaturePath, so
                    // createTime 1700 and fileName a.jpg give <root>/1700/signaturePath/a.jpg.
                    if (scanFile.tempByte != null && scanFile.tempByte.size > 0) {
                        val tempByte = scanFile.tempByte
                        val bitmap = BitmapFactory.decodeByteArray(tempByte, 0, tempByte.size)
                        val createTime = scanFile.createTime
                        val fileName = scanFile.fileName
                        val signatureDir = StringBuilder().append(app.util3.CommonUtils2.getFileContentsManager().getRootDir()).append("/").append(createTime).append("/signaturePath/").toString()
                        // The directory is made sure to exist first, so saveJpeg has a place to
                        // write.
                        app.common.FileUtils.ensureDirectory(signatureDir)
                        BitmapUtils.saveJpeg(bitmap, signatureDir + fileName, true)
                    }
                }
                // The folder thumbnail is rebuilt only when the first edited file is also the
                // first saved file of the folder. If either list is empty, it is skipped.
                // It is built after the edited images are saved, so it shows the new picture.
                if (hasSavedFile && AppUtils2.isValidIndex(0, editedFiles) && TextUtils.equals(
                        savedFiles[0].fileId,
                        editedFiles[0].fileId
                    )
                ) {
                    // The first edited file's signature image is compressed into the folder's
                    // thumbnail path.
                    BitmapUtils.compressImageFile(
                        FilePathUtils.getSignaturePath(editedFiles[0]),
                        FilePathUtils.getFolderThumbPath(folder)!!
                    )
                }
                // The UI steps run only while the presenter still has a view. The Glide cache key
                // is refreshed and ImageUpdateEvent is posted before saveAndExit, so listeners see
                // the new images.
                val view = presenter.view
                if (view != null) {
                    val colorAdjustActivity = view as ColorAdjustActivity
                    colorAdjustActivity.hideLoading()
                    BitmapUtils.updateGlideCacheKey()
                    EventBus.getDefault().post(ImageUpdateEvent())
                    colorAdjustActivity.saveAndExit(true)
                }
            }
            15 -> {
                val colorAdjustPresenter2 = target as ColorAdjustPresenter
                val files = value as List<ScanFile>
                // One latch count per index; every ColorSyncTask receives the whole list, its own
                // index and the list from extra, which may be null.
                val countDownLatch2 = CountDownLatch(files.size)
                for (index in files.indices) {
                    ThreadUtils.execute(
                        ColorSyncTask(
                            colorAdjustPresenter2, files, index, extra as List<ScanFile>?, countDownLatch2
                        )
                    )
                }
                try {
                    countDownLatch2.await()
                } catch (e2: InterruptedException) {
                    e2.printStackTrace()
                }
                // As in case 13, ColorAdjustRunnable with 4 is posted after the wait ends.
                colorAdjustPresenter2.mainHandler.post(
                    ColorAdjustRunnable(
                        colorAdjustPresenter2,
                        4
                    )
                )
            }
            16 -> {
                val presenter = target as ColorAdjustPresenter
                val handler = presenter.mainHandler
                val selectedFiles = value as ArrayList<ScanFile>
                // For each selected file the rotation is reset, change 4 is applied, erase flags
                // are cleared and the rendered bytes are cached. A ColorAdjustRunnable with 6 is
                // posted per file, so three files produce three posts of 6 before the final 0.
                for (scanFile in selectedFiles) {
                    scanFile.tempAngle = 0
                    val processor = presenter.getFileProcessor(scanFile)
                    processor.applyChange(4, scanFile)
                    processor.clearEraseFlag(scanFile)
                    presenter.cacheTempBytes(scanFile, processor.getFinalBytes(scanFile))
                    handler.post(
                        ColorAdjustRunnable(
                            presenter,
                            6
                        )
                    )
                    // The file's preload and signature preload caches are dropped after its bytes
                    // change.
                    presenter.removePreloadCache(scanFile)
                    presenter.removeSignaturePreload(scanFile)
                }
                // Files in extra are reset instead: their crop corners come from the stored points
                // and their erase flags are cleared. Their ids are added to selectedFileIds.
                for (scanFile in extra as ArrayList<ScanFile>) {
                    val processor = presenter.getFileProcessor(scanFile)
                    processor.setCropCorners(scanFile.cropCoordsPoints)
                    processor.clearEraseFlag(scanFile)
                    // Signatures and inserted texts are cleared in both the file and its processor
                    // only when non-empty, so files without them leave the processor untouched.
                    if (!TextUtils.isEmpty(scanFile.signatures)) {
                        scanFile.signatures = ""
                        processor.setSignatures(scanFile, null)
                    }
                    if (!TextUtils.isEmpty(scanFile.insertText)) {
                        scanFile.insertText = ""
                        processor.setInsertTexts(scanFile, null)
                    }
                    presenter.cacheTempBytes(scanFile, processor.getFinalBytes(scanFile))
                    presenter.selectedFileIds.add(scanFile.fileId)
                    presenter.removePreloadCache(scanFile)
                    presenter.removeSignaturePreload(scanFile)
                }
                // The final post with 0 comes only after both loops have finished.
                handler.post(ColorAdjustRunnable(presenter, 0))
            }
            17 -> {
                val presenter = target as OfficeFilePresenter
                val tag: String = presenter.tag
                val shareContentList = extra as List<Any?>?
                val jsonArray: String? = if (shareContentList != null && shareContentList.size >= 1) {
                    OfficeFilePresenter.listToJson(shareContentList)
                } else {
                    Logger.d(tag, "shareContentList is empty")
                    val placeholderList: MutableList<Any?> = ArrayList()
                    placeholderList.add(" ")
                    OfficeFilePresenter.listToJson(placeholderList)
                }
                // When conversion yields an empty string, a failure toast is posted through the
                // main handler and loading is hidden on the FileListView held in presenter.data.
                if (TextUtils.isEmpty(jsonArray)) {
                    Logger.e(tag, "generateWordOrPdf, shareContent is empty")
                    val message = OfficeFilePresenter.getAppString(R.string.toast_create_word_fail)
                    presenter.mainHandler.post(ClipboardCopyTask(message, 0))
                    (presenter.data as FileListView).hideLoading()
                } else {
                    // The request is labelled save_word and carries the paragraph JSON.
                    // FileOperationCallback is built with value as the name, 1, 0 and the
                    // presenter.
                    val textConvertWordRequest = TextConvertWordRequest()
                    textConvertWordRequest.addParamStringValue("label", "save_word")
                    textConvertWordRequest.addParamStringValue(
                        "paragraphs_list",
                        jsonArray
                    )
                    BusinessFileManager.ocrManager().textConvertWord(
                        textConvertWordRequest,
                        FileOperationCallback(value as String?, 1, 0, presenter)
                    )
                }
            }
            18 -> {
                val scanFiles = extra as ArrayList<ScanFile>
                val fileName = value as String?
                val officeFilePresenter = target as OfficeFilePresenter
                // Any exception in this block, including a malformed excelResult, ends the branch
                // without sending a request.
                try {
                    val textConvertWordRequest2 = TextConvertWordRequest()
                    val jsonArray = JSONArray()
                    // Each non-empty excelResult is parsed as a JSON object and appended; files
                    // without a result are left out. For example two of three files with results
                    // give a two-element array.
                    for (scanFile in scanFiles) {
                        if (!TextUtils.isEmpty(scanFile.excelResult)) {
                            jsonArray.put(JSONObject(scanFile.excelResult))
                        }
                    }
                    // URL type 1 is set, and the array is sent as excel_data with the label
                    // save_excel. TaskResultCallback gets the presenter, file name, files and 0.
                    textConvertWordRequest2.setUrlType(1)
                    textConvertWordRequest2.addParamStringValue(
                        "excel_data",
                        jsonArray.toString()
                    )
                    textConvertWordRequest2.addParamStringValue("label", "save_excel")
                    BusinessFileManager.ocrManager().textConvertWord(
                        textConvertWordRequest2,
                        TaskResultCallback(officeFilePresenter, fileName, scanFiles, 0)
                    )
                } catch (exception: Exception) {
                    exception.toString()
                }
            }
            19 -> {
                val presenter = target as OfficeFilePresenter2
                val handler2 = presenter.mainHandler
                val selectedFiles = value as ArrayList<ScanFile>
                // Each selected file is reset to angle 0, change 4 is applied and display bytes
                // are rendered into tempByte. PhotoTranslateTask with 1 is posted per file.
                for (scanFile in selectedFiles) {
                    scanFile.tempAngle = 0
                    val processor = presenter.getOrCreateScanFile(scanFile)
                    processor.applyChange(4, scanFile)
                    scanFile.tempByte = processor.renderDisplay(scanFile, false)
                    handler2.post(
                        PhotoTranslateTask(
                            presenter,
                            1
                        )
                    )
                }
                // Files in extra get their crop corners restored, are re-rendered and have their
                // ids added to selectedIds. A single PhotoTranslateTask with 2 follows after both
                // loops.
                for (scanFile in extra as ArrayList<ScanFile>) {
                    val processor = presenter.getOrCreateScanFile(scanFile)
                    processor.setCropCorners(scanFile.cropCoordsPoints)
                    scanFile.tempByte = processor.renderDisplay(scanFile, false)
                    presenter.selectedIds.add(scanFile.fileId)
                }
                handler2.post(
                    PhotoTranslateTask(
                        presenter,
                        2
                    )
                )
            }
            20 -> {
                // target is only type-checked here and not used further.
                target as ShareFilePresenter
                // The activity is held through a WeakReference, so the save does not keep it
                // reachable; the progress callback skips UI work once it is gone.
                val reference = WeakReference<Context>(extra as ScanCompleteActivity?)
                // After the last page the screen's loading ends and the save is confirmed.
                val callback = com.dorrador.bigbang.ocr.file.utils.ProgressCallback { completed, total ->
                    val activity = reference.get() as ScanCompleteActivity?
                    if (completed == total && activity != null) {
                        activity.runOnUiThread {
                            activity.hideLoading()
                            ToastUtils.showToastById(R.string.save_success, 0)
                        }
                    }
                }
                // The callback acts only when completed equals total, for example at 3 of 3, and
                // then hides loading and shows a toast on the UI thread.
                AndroidUtils.saveScanFilesToGallery(value as ArrayList<ScanFile>?, reference, callback)
            }
            21 -> {
                val scanFilePresenter = target as ScanFilePresenter
                val excludedId = extra as String?
                val manager = BusinessFileManager.folderManager()
                val keyword = value as String?
                // Escape LIKE wildcards and quotes, using "/" as the escape character
                val escapedKeyword = keyword!!
                    .replace("/", "//")
                    .replace("'", "''")
                    .replace("[", "/[")
                    .replace("]", "/]")
                    .replace("%", "/%")
                    .replace("&", "/&")
                    .replace("_", "/_")
                    .replace("(", "/(")
                    .replace(")", "/)")
                // The raw search results are converted to ScanFolderFile entries before filtering.
                val searchResults = ScanFileUtils.toScanFolderFileList(
                    manager.queryFilesBySearch(escapedKeyword)
                ) as ArrayList<ScanFolderFile?>
                val filteredFiles: ArrayList<ScanFolderFile?> = ArrayList(searchResults.size)
                if (!searchResults.isEmpty()) {
                    for (scanFolderFile in searchResults) {
                        // Keeps non-null entries whose type is not transform_word in any letter
                        // case and whose id differs from excludedId. A null or empty excludedId
                        // excludes nothing.
                        if (scanFolderFile != null && !"transform_word".equals(
                                scanFolderFile.type,
                                ignoreCase = true
                            ) && (TextUtils.isEmpty(excludedId) || scanFolderFile.id != excludedId)
                        ) {
                            filteredFiles.add(scanFolderFile)
                        }
                    }
                }
                val handler4 = scanFilePresenter.mainHandler
                // If the presenter has no main handler the results are not delivered; otherwise
                // TaskRunnable with 8 carries them to the main thread.
                handler4?.post(
                    TaskRunnable(
                        scanFilePresenter,
                        filteredFiles,
                        8
                    )
                )
            }
            22 -> {
                val presenter = target as ColorFilterPresenter
                val handler5 = presenter.mainHandler
                val selectedFiles2 = value as ArrayList<ScanFile>
                // Same reset as case 16 for the selected files, except the final bytes go directly
                // into tempByte. WordTransformRunnable with 1 is posted per file.
                for (scanFile in selectedFiles2) {
                    scanFile.tempAngle = 0
                    val processor = presenter.getFileProcessor(scanFile)
                    processor.applyChange(4, scanFile)
                    scanFile.tempByte = processor.getFinalBytes(scanFile)
                    handler5.post(
                        WordTransformRunnable(
                            presenter,
                            1
                        )
                    )
                }
                // Files in extra get their crop corners restored and non-empty signatures and
                // inserted texts cleared. They are re-rendered and their ids added to
                // appliedFileIds.
                for (scanFile in extra as ArrayList<ScanFile>) {
                    val processor = presenter.getFileProcessor(scanFile)
                    processor.setCropCorners(scanFile.cropCoordsPoints)
                    if (!TextUtils.isEmpty(scanFile.signatures)) {
                        scanFile.signatures = ""
                        processor.setSignatures(scanFile, null)
                    }
                    if (!TextUtils.isEmpty(scanFile.insertText)) {
                        scanFile.insertText = ""
                        processor.setInsertTexts(scanFile, null)
                    }
                    scanFile.tempByte = processor.getFinalBytes(scanFile)
                    presenter.appliedFileIds.add(scanFile.fileId)
                }
                // A single WordTransformRunnable with 2 is posted after both loops.
                handler5.post(
                    WordTransformRunnable(
                        presenter,
                        2
                    )
                )
            }
            23 -> {
                target as ShareHelper
                val pdfCallback = extra as PdfCallback
                // target is only type-checked; the PdfCallback receives value as its result, which
                // may be null.
                pdfCallback.onComplete(value as String?)
            }
            24 -> {
                val colorFilterViewModel = target as A4AdjustViewModel
                val sourceFiles = value as List<ScanFile>?
                if (sourceFiles != null) {
                    val targetFiles = extra as List<ScanFile>?
                    if (targetFiles != null && sourceFiles.size == targetFiles.size) {
                        for (index in 0 until sourceFiles.size) {
                            val sourceFile = sourceFiles[index]
                            val targetFile = targetFiles[index]
                            // With source colors [1, 2] and target colors [1, 5], only the second
                            // target is re-rendered.
                            if (sourceFile.color != targetFile.color) {
                                val fileModel = colorFilterViewModel.getFileModel(targetFile)
                                targetFile.color = sourceFile.color
                                fileModel.applyChange(3, targetFile)
                                targetFile.tempByte = fileModel.renderDisplay(targetFile, false)
                                colorFilterViewModel.pendingFileIds.add(targetFile.fileId)
                            }
                        }
                        // The whole target list is posted even when no colors changed.
                        colorFilterViewModel.listLive.postValue(targetFiles)
                    }
                }
            }
            25 -> {
                val viewModel = target as A4AdjustViewModel
                val annotationSources = value as ArrayList<ScanFile>
                for (index in annotationSources.indices) {
                    val scanFile = annotationSources[index]
                    val absolutePath: String
                    val bitmapDecodeFile: Bitmap?
                    if (scanFile.isHaveA4Image) {
                        absolutePath = FilePathUtils.getA4ImagePath(scanFile)!!
                        bitmapDecodeFile = BitmapUtils.decodeBitmapFile(absolutePath)
                    } else {
                        absolutePath = FilePathUtils.getTempPhotoPath(scanFile)
                        bitmapDecodeFile =
                            BitmapUtils.decodeBitmapFile(FilePathUtils.getTempPath(scanFile))
                    }
                    // Signatures are drawn onto the decoded image, encoded as JPEG at quality 100,
                    // and the rendered bytes overwrite the file at absolutePath.
                    val renderedBytes = SignatureRenderer.renderSignatures(
                        scanFile,
                        BitmapUtils.toJpegBytes(bitmapDecodeFile!!, 100)
                    )
                    BitmapUtils.saveJpeg(
                        BitmapFactory.decodeByteArray(renderedBytes, 0, renderedBytes!!.size),
                        absolutePath,
                        true
                    )
                }
                // After all files are written, one batch update operation covers every file. A
                // sort operation for the folder in extra follows, and sortLive is posted with
                // null.
                BusinessFileManager.fileSyncManager().batchCreateOperation(
                    null,
                    "",
                    annotationSources,
                    "update"
                )
                BusinessFileManager.fileSyncManager().createSortOperation(extra as Folder?)
                viewModel.sortLive.postValue(null)
            }
            26 -> {
                val viewModel = target as A4AdjustViewModel
                // startTime is set first, so every elapsed time reported in this branch is
                // measured from here.
                viewModel.startTime = System.currentTimeMillis()
                val mutableLiveData = viewModel.saveResultLive
                val recognitionType = value as String
                val scanFiles = extra as ArrayList<ScanFile>?
                if (scanFiles != null && scanFiles.size != 0) {
                    // Without a network connection, a failure with code 3 is reported with the
                    // file count and elapsed time, and selectLive receives BaseViewModel.sLock.
                    // Nothing is uploaded.
                    if (!AppUtils2.isNetworkAvailable(viewModel.appContext.applicationContext as android.app.Application)) {
                        val resultType: String
                        if (recognitionType == "table") {
                            resultType = "table"
                        } else {
                            resultType = "text"
                        }
                        val size: Int = scanFiles.size
                        val elapsedTime: Long = System.currentTimeMillis() - viewModel.startTime
                        VCodeTracker.INSTANCE.reportRecognizeOutcome(
                            false,
                            "3",
                            resultType,
                            size.toString(),
                            elapsedTime.toString(),
                            0L.toString(),
                            null
                        )
                        viewModel.selectLive.postValue(BaseViewModel.sLock)
                    } else if (scanFiles.size < 1) {
                        mutableLiveData.postValue(null)
                    } else {
                        // Unlike case 8, every file in the list is uploaded, not only the ones
                        // without a result.
                        val images: ArrayList<String> = ArrayList()
                        UploadHelper.collectRecognitionData(scanFiles, images, ArrayList<ByteArray>())
                        val uploadImgAndRecognizeRequest = UploadImgAndRecognizeRequest()
                        val map = HashMap<String, String>()
                        map["recg_type"] = "text"
                        // If the hash code differs from the first constant, the text path runs. If
                        // it matches, only an exact table string takes the table path, and any
                        // other string uses text again.
                        val hashCode: Int = recognitionType.hashCode()
                        if (hashCode != 110115790) {
                            if (hashCode == 983697550 && recognitionType == "recognize") {
                            }
                            // The listener is registered before the upload starts, with
                            // NetCallback 13 handling text results under the A4AdjustActivity tag.
                            map["recg_type"] = "text"
                            RecognitionNetUtils.getInstance().setOnUploadImgAndRecognizeListener(
                                TextRecognizeListener(
                                    scanFiles,
                                    NetCallback(viewModel, 13),
                                    "A4AdjustActivity"
                                )
                            )
                            RecognitionNetUtils.getInstance().uploadImgAndRecognize(
                                "text",
                                scanFiles,
                                "a4_color_filter_activity_tag"
                            )
                        } else if (recognitionType == "table") {
                            // Table mode uses TableRecognizeListener with NetCallback 12 and
                            // tablev2, and uploads with that same type.
                            map["recg_type"] = "table"
                            RecognitionNetUtils.getInstance().setOnUploadImgAndRecognizeListener(
                                TableRecognizeListener(
                                    scanFiles,
                                    NetCallback(viewModel, 12),
                                    "A4AdjustActivity",
                                    "tablev2"
                                )
                            )
                            RecognitionNetUtils.getInstance().uploadImgAndRecognize(
                                "tablev2",
                                scanFiles,
                                "a4_color_filter_activity_tag"
                            )
                        } else {
                            map["recg_type"] = "text"
                            RecognitionNetUtils.getInstance().setOnUploadImgAndRecognizeListener(
                                TextRecognizeListener(
                                    scanFiles,
                                    NetCallback(viewModel, 13),
                                    "A4AdjustActivity"
                                )
                            )
                            RecognitionNetUtils.getInstance().uploadImgAndRecognize(
                                "text",
                                scanFiles,
                                "a4_color_filter_activity_tag"
                            )
                        }
                    }
                } else {
                    // The failure is logged, the result live data receives null, and the outcome
                    // report carries the log text as its reason.
                    Logger.d(
                        "A4AdjustViewModel",
                        "cropBitmaps: cropBitmaps fail scanPictures == null || scanPictures.size() == 0"
                    )
                    mutableLiveData.postValue(null)
                    val resultType: String
                    if (recognitionType == "table") {
                        resultType = "table"
                    } else {
                        resultType = "text"
                    }
                    val elapsedTime: Long = System.currentTimeMillis() - viewModel.startTime
                    VCodeTracker.INSTANCE.reportRecognizeOutcome(
                        false,
                        "cropBitmaps: cropBitmaps fail scanPictures == null || scanPictures.size() == 0",
                        resultType,
                        0.toString(),
                        elapsedTime.toString(),
                        0L.toString(),
                        null
                    )
                }
            }
            27 -> {
                val scanFileListViewModel = target as ScanFileListViewModel
                val networkManager = ScanFileNetworkManager.getInstance()
                val deletedFiles = value as ArrayList<ScanFile>?
                networkManager.deleteLocalScanFile(deletedFiles)
                val folder = extra as Folder
                val scanFiles = BusinessFileManager.pictureManager()
                    .queryScanFileByParentId(folder.id) as ArrayList<ScanFile>?
                val deletedFolders: ArrayList<Folder> = ArrayList<Folder>()
                // A folder left empty is deleted, and it is queued for a sync delete only when its
                // localStatus is 0. Otherwise the folder is updated and its cover rebuilt from the
                // remaining files.
                if (scanFiles == null || scanFiles.size == 0) {
                    BusinessFileManager.folderManager().deleteFolder(folder)
                    if (folder.localStatus.toInt() == 0) {
                        deletedFolders.add(folder)
                    }
                } else {
                    BusinessFileManager.folderManager().updateFolder(folder)
                    FolderBusiness.updateFolderCover(folder, scanFiles, true)
                }
                val filesToDelete: ArrayList<ScanFile> = ArrayList<ScanFile>()
                // Per-file delete operations are queued only when no folder delete was queued.
                // Removing the last two files of a folder with localStatus 0 queues one folder
                // delete and no file deletes.
                if (deletedFolders.isEmpty()) {
                    filesToDelete.addAll(deletedFiles!!)
                }
                BusinessFileManager.fileSyncManager().batchCreateDelOperation(deletedFolders, filesToDelete)
                // Two EventBus messages ask the folder lists to refresh, and renameLive then
                // receives the deleted files.
                EventBus.getDefault().post(EventMessage("update_folder_list", 1013))
                EventBus.getDefault().post(EventMessage("update_classify_folder_list", 1010))
                scanFileListViewModel.renameLive.postValue(deletedFiles)
            }
            // Case 28 turns a base64 document in a server response into an .xls file.
            28 -> generateExcelFile()
            else -> {
                // Any other caseId runs value on the calling thread first, then passes extra to
                // the view model's runOnMain.
                val viewModel: BaseViewModel = target as SlideRecognitionResultViewModel
                (value as Runnable).run()
                viewModel.runOnMain(extra as Runnable)
            }
        }
    }

    /**
     * Parses value as an UploadWordOfPdfResult and checks it step by step, stopping at the first
     * failure. Each failure is reported both through reportExcelFailure and as a report with
     * reason codes under 10094_8: 2 for a parse error, 3 for a null result, 4 for a nonzero code,
     * 5 for a missing docx_b64. Only a complete result reaches the file write, and extra supplies
     * the file name.
     */
    private fun generateExcelFile() {
        val json = value as String?
        val vm = (target as ExcelGenerateCallback).viewModel
        // Gson returns null rather than throwing for null or empty input, which is why a separate
        // null check follows the catch.
        val uploadWordOfPdfResult: UploadWordOfPdfResult? = try {
            Gson().fromJson<UploadWordOfPdfResult>(
                json,
                UploadWordOfPdfResult::class.java
            )
        } catch (exception: Exception) {
            ScanFileListViewModel.reportExcelFailure(
                vm,
                "generateExcelFile parse UploadWordOfPdfResult exception:" + exception.toString()
            )
            val ffpmReportDataCombine = FfpmReportFactory.newReportWithReason(
                "10094_8",
                "10094_8_2"
            )
            ffpmReportDataCombine.setData(
                1,
                "generateExcelFile parse UploadWordOfPdfResult exception:" + exception.message
            )
            ffpmReportDataCombine.postReport()
            return
        }
        if (uploadWordOfPdfResult == null) {
            ScanFileListViewModel.reportExcelFailure(
                vm,
                "generateExcelFile failed, recognizeResult is null"
            )
            val ffpmReportDataCombine2 = FfpmReportFactory.newReportWithReason(
                "10094_8",
                "10094_8_3"
            )
            ffpmReportDataCombine2.setData(1, "generateExcelFile failed, recognizeResult is null")
            ffpmReportDataCombine2.postReport()
            return
        }
        // Any code other than 0 counts as a failure, and both the code and msg go into the report
        // text.
        if (uploadWordOfPdfResult.code != 0) {
            ScanFileListViewModel.reportExcelFailure(
                vm,
                "generateExcelFile failed, code:" + uploadWordOfPdfResult.code + ", message:" + uploadWordOfPdfResult.msg
            )
            val ffpmReportDataCombine3 = FfpmReportFactory.newReportWithReason(
                "10094_8",
                "10094_8_4"
            )
            ffpmReportDataCombine3.setData(
                1,
                "generateExcelFile failed, code:" + uploadWordOfPdfResult.code + ", message:" + uploadWordOfPdfResult.msg
            )
            ffpmReportDataCombine3.postReport()
            return
        }
        // Both a missing result object and a missing docx_b64 field lead to the same failure
        // report.
        val base64File = if (uploadWordOfPdfResult.result == null || uploadWordOfPdfResult.result.docx_b64 == null) {
            ScanFileListViewModel.reportExcelFailure(
                vm,
                "generateExcelFile failed, can not get base64File"
            )
            val ffpmReportDataCombine4 = FfpmReportFactory.newReportWithReason(
                "10094_8",
                "10094_8_5"
            )
            ffpmReportDataCombine4.setData(1, "generateExcelFile failed, can not get base64File")
            ffpmReportDataCombine4.postReport()
            return
        } else {
            uploadWordOfPdfResult.result.docx_b64
        }
        // The file goes into ScanOfficer/excel under external storage, named from extra with an
        // .xls suffix, so extra report gives report.xls there. The directory is created before the
        // file.
        val dir = Environment.getExternalStorageDirectory().toString() + "/ScanOfficer/excel/"
        AppUtils2.createDirectory(dir)
        val fileName = extra as String?
        val path = AppUtils2.createFileWithDirs(dir, "/$fileName.xls")!!.path
        // decodeBase64ToFile is given its own reason codes, 10094_8 and 10094_8_6.
        AppUtils2.decodeBase64ToFile(base64File, path, "10094_8", "10094_8_6")
        val from = Uri.fromFile(File(path))
        // The media scanner broadcast asks the system to index the new file. exportLive then
        // receives its path.
        val intent = Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", from)
        ModuleApplication.getApplication().sendBroadcast(intent)
        vm.exportLive.postValue(path)
    }
}
