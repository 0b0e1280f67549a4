/*
 * Runs one of many small jobs, chosen by taskId, each reading its two inputs from the untyped
 * slots obj and obj1 and casting them to the types that job expects. Several ids form pairs: one
 * job queries the file managers and posts a new TaskRunnable with the follow-up id to a handler,
 * and that follow-up updates the presenter's activity (2 then 3, 4 then 6, 11 then 12, 25 then
 * 26). Other ids drive a ShareHandler's text, zip and image sharing, move the ScannerPresenter's
 * detected border, or forward touch events and fragment strict-mode violations. A caller must put
 * objects of the right type in the slot the chosen branch reads, or the cast throws
 * ClassCastException.
 */
package com.dorrador.bigbang.ocr.file.ui.presenter

import app.common2.AppUtils2 as FilePaths2
import android.animation.ValueAnimator
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.tencent.mmkv.MMKV
import com.dorrador.bigbang.ocr.OnClickDispatcher
import com.dorrador.bigbang.ocr.cloud_api.ICloudApi
import com.dorrador.bigbang.ocr.common.ui.widget.MultiTouchLayout
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.file.BusinessFileManager
import com.dorrador.bigbang.ocr.file.bean.Folder
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile
import com.dorrador.bigbang.ocr.file.bean.ShareBean
import com.dorrador.bigbang.ocr.file.bean.ShareType
import com.dorrador.bigbang.ocr.file.bean.SpecificationBean
import com.dorrador.bigbang.ocr.file.ui.activity.ScanCompleteActivity
import com.dorrador.bigbang.ocr.file.ui.activity.SearchActivity
import com.dorrador.bigbang.ocr.file.ui.activity.SplitScanFileActivity
import com.dorrador.bigbang.ocr.file.ui.activity.SplitScanFileUpdater
import com.dorrador.bigbang.ocr.file.ui.activity.TextRecognitionResultEditActivity
import com.dorrador.bigbang.ocr.file.ui.activity.WordCompleteActivity
import com.dorrador.bigbang.ocr.file.ui.controller.CropCoordsConverter
import com.dorrador.bigbang.ocr.file.utils.ScanFileUtils
import com.dorrador.bigbang.ocr.file.utils.ShareHandler
import com.dorrador.bigbang.ocr.file.utils.ShareHelper
import com.dorrador.bigbang.ocr.file.utils.WordUploadCallback
import com.dorrador.bigbang.ocr.file.views.MoveFolderDialog
import com.dorrador.bigbang.ocr.file.views.oralcorrection.CorrectionCardView
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi
import com.dorrador.bigbang.ocr.login.ui.fragment.LoginOtherDialogFragment
import com.dorrador.bigbang.ocr.person.ui.activity.AccountActivity
import com.dorrador.bigbang.ocr.person.ui.activity.DeviceListActivity
import com.dorrador.bigbang.ocr.resource.R
import com.dorrador.bigbang.ocr.scan.presenter.AnimatorEndListener
import com.dorrador.bigbang.ocr.scan.presenter.BorderAnimatorUpdater
import com.dorrador.bigbang.ocr.scan.presenter.ScanPresenterHolder
import com.dorrador.bigbang.ocr.scan.presenter.ScannerPresenter
import com.dorrador.bigbang.ocr.scan.ui.ScannerActivity
import com.dorrador.bigbang.ocr.scan.ui.SpecificationActivity
import com.dorrador.doc.jni.DocPoint
import com.xiaojinzi.component.impl.service.ServiceManager
import handler.MainHandler
import app.person.crop.PersonCropRunnable
import app.helpers.ScanFileHelper
import cover.CoverModel
import app.model.ScanList
import app.scan2.ScanBitmapUtils as AspectRatioUtils
import app.scanutil.CacheKeyProvider
import app.scanutil.ScanUtils
import app.settings.MultiTargetHandler
import app.transform.ImageSlot
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.util.Arrays
import java.util.Objects
import java.util.concurrent.atomic.AtomicInteger
import java.util.zip.CRC32
import java.util.zip.CheckedOutputStream
import java.util.zip.ZipOutputStream

/**
 * obj and obj1 carry the task's inputs and mean something different for each taskId. Which slot
 * holds which value depends on the constructor the caller used.
 */
class TaskRunnable(val obj: Any?, val obj1: Any?, val taskId: Int) : Runnable {

    // The list overload stores its arguments in swapped order.
    constructor(obj1: Any?, list: ArrayList<*>?, taskId: Int) : this(list, obj1, taskId)

    /**
     * Does no thread switching of its own, so each branch runs on whatever thread executes this
     * Runnable; the follow-up tasks are handed to handlers explicitly.
     */
    override fun run() {
        when(taskId) {
            // Makes each file's temporary crop its final crop, clears its recognition text and
            // temporary rotation, copies its temp photo to its temp path, and marks it as selected
            // rather than pending.
            0 -> {
                val files = obj as ArrayList<ScanFile>
                val presenter = obj1 as PaperErasurePresenter
                BitmapUtils.updateGlideCacheKey()
                for (file in files) {
                    // getOrCreateFileTask may return null; the crop and apply calls are then
                    // skipped, but the file's own fields are still reset and copied below.
                    val task = presenter.getOrCreateFileTask(file)
                    task?.setCropCorners(CropCoordsConverter.toPoints(file.tempCropCoords))
                    // Runs after the task has received the corners, so cropCoords and the task
                    // hold the same temporary crop.
                    file.cropCoords = file.tempCropCoords
                    file.recognize = ""
                    file.recognize = ""
                    if (file.tempAngle != 0) {
                        file.tempAngle = 0
                    }
                    // applyChange(4, file) comes before applyFinal, so the final step sees the
                    // reset crop and angle.
                    task?.applyChange(4, file)
                    task?.applyFinal(file)
                    val fromPath = FilePaths2.getTempPhotoPath(file)
                    val copyPath = FilePaths2.getTempPath(file)
                    AppUtils2.copyFileOrDir(fromPath, copyPath)
                    // Adding to selectedFileIds and removing from pendingFileIds keeps a processed
                    // file out of the pending set.
                    presenter.selectedFileIds.add(file.fileId)
                    if (presenter.pendingFileIds.contains(file.fileId)) {
                        presenter.pendingFileIds.remove(file.fileId)
                    }
                    file.request = 0
                }
                // Posted once for the whole batch, after every file is done; if mainHandler is
                // null, no refresh is posted.
                presenter.mainHandler?.post(PaperErasureRefreshTask(presenter, 1))
            }
            // Deletes the folder directory keyed by the ScanFile's createTime; obj is not read.
            1 -> {
                val path = app.util3.CommonUtils2.getFileContentsManager().getFolderDir((obj1 as ScanFile).createTime)
                AppUtils2.deleteFileByPath(path)
            }
            // Queries the pages whose parent id is the string in obj1, then hands them to case 3
            // through the presenter's mainHandler.
            2 -> {
                val presenter = obj as ShareFilePresenter
                val scanFiles = BusinessFileManager.pictureManager().queryScanFileByParentId(obj1 as String)
                presenter.mainHandler.post(TaskRunnable(presenter, scanFiles, 3))

            }
            // Reads the presenter from obj and the page list from obj1, and does nothing once the
            // presenter has lost its view.
            3 -> {
                val presenter = obj as ShareFilePresenter
                if (presenter.view != null) {
                    val list = ArrayList<ScanFile>(obj1 as List<ScanFile>)
                    val scanList = ScanList.create(list)
                    val activity = presenter.view as ScanCompleteActivity
                    activity.pictures = scanList
                    // Counts pages whose first file is not a card page. For example, three pages
                    // with one of cardType 20 give count 2, so the label shows "2"; a single page
                    // hides the label.
                    if (scanList != null && scanList.size2() > 0) {
                        // Card pages (cardType 20) are not counted.
                        var count = 0
                        for (i in 0 until scanList.size2()) {
                            if (activity.pictures.getFirstFile(i).cardType != 20) count++
                        }
                        activity.photoCount = count
                        activity.picNumView.text = count.toString()
                        activity.picNumView.visibility = if (activity.photoCount > 1) View.VISIBLE else View.GONE
                        val pageCount = activity.photoCount
                        if (pageCount > 1) {
                            activity.picNumView.text = pageCount.toString()
                        }
                        val model: Any?
                        val path: String
                        // The cover prefers the first page's A4 image and falls back to its plain
                        // image path when the A4 path is empty.
                        if (!TextUtils.isEmpty(FilePaths2.getA4ImagePath(activity.pictures.getFirstFile(0)))) {
                            path = FilePaths2.getA4ImagePath(activity.pictures.getFirstFile(0))!!
                            model = path
                        } else {
                            path = app.util2.AppUtils2.getImagePath(activity.pictures.getFirstFile(0))
                            model = path
                        }
                        // A vsc file is wrapped in CoverModel; the ObjectKey signature ties
                        // Glide's cached cover to the current CacheKeyProvider key.
                        Glide.with(activity)
                            .load(if (BitmapUtils.isVscFile(path)) CoverModel(path) else model)
                            .signature(ObjectKey(CacheKeyProvider.getCacheKey(MultiTargetHandler.sInstance)))
                            .into(activity.resultCoverView)
                    } else {
                        // With no pages only photoCount is reset; the label and cover keep their
                        // previous content.
                        activity.photoCount = 0
                    }
                }

            }
            // Searches folders and then files with the same escaped keyword and merges them into
            // one list, folders first, before posting the list to case 6.
            4 -> {
                val presenter = obj as SearchHistoryPresenter
                val manager = BusinessFileManager.folderManager()
                val keyword = obj1 as String
                val folders = manager.
                queryFoldersBySearch(SearchHistoryPresenter.escapeSearchKeyword(keyword))
                folders.addAll(BusinessFileManager.folderManager().
                queryFilesBySearch(SearchHistoryPresenter.escapeSearchKeyword(keyword)))
                presenter.mainHandler.post(TaskRunnable(presenter, folders, 6))
            }
            // Reads the folder list from obj and the presenter from obj1. Logged-out users and
            // empty lists both end in downloadFiles(null, 3).
            5 -> {
                val presenter = obj1 as SearchHistoryPresenter
                val iLoginModuleApi = ServiceManager.get(ILoginModuleApi::class.java)
                if (iLoginModuleApi != null && iLoginModuleApi.hasLogin()) {
                    val list = obj as ArrayList<Folder>
                    if (list.isEmpty()) {
                        val view = presenter.view
                        if (view != null) {
                            (view as SearchActivity).downloadFiles(null, 3)
                        }
                    } else {
                        // The loading indicator is shown only for more than one folder, because
                        // the missing-file check below runs once per folder.
                        if (presenter.view != null && list.size > 1) {
                            presenter.view.showLoading()
                        }
                        // Only folders with missing files are passed on. For example, three
                        // folders of which one has missing files show and hide the loading
                        // indicator and then call downloadFiles with that one folder.
                        val needDownloadFolders = ArrayList<Folder>()
                        for (after in list) {
                            if (ScanFileUtils.hasMissingFiles(3, after.id)) {
                                needDownloadFolders.add(after)
                            }
                        }
                        if (presenter.view != null) {
                            if (list.size > 1) {
                                presenter.view.hideLoading()
                            }
                            (presenter.view as SearchActivity).downloadFiles(needDownloadFolders, 3)
                        }
                    }
                } else {
                    val view = presenter.view
                    if (view != null) {
                        (view as SearchActivity).downloadFiles(null, 3)
                    }
                }
            }
            // Shows the search result: it hides the history view and any loading dialog, then
            // switches between the result list with its count and the no-result view.
            6 -> {
                val view = (obj as SearchHistoryPresenter).view
                if (view != null) {
                    val activity = view as SearchActivity
                    activity.historyView.visibility = View.GONE
                    val dialog = activity.loadingDialog
                    if (dialog != null) {
                        dialog.hide()
                    }
                    val list = obj1 as List<Folder>
                    if (list.size > 0) {
                        activity.searchResultRecycler.visibility = View.VISIBLE
                        // The plural form and the number both come from list.size, so one result
                        // and many results get their own wording.
                        val quantityString = activity.resources
                            .getQuantityString(R.plurals.search_count, list.size, list.size)
                        activity.searchCountView.text = quantityString
                        activity.searchCountView.visibility = View.VISIBLE
                        activity.noResultView.visibility = View.GONE
                    } else {
                        activity.searchResultRecycler.visibility = View.GONE
                        activity.searchCountView.visibility = View.GONE
                        activity.noResultView.visibility = View.VISIBLE
                    }
                    // The adapter always gets the list and the activity's current keyword, even
                    // when empty, so old results are cleared; notifyDataSetChanged redraws the
                    // whole list.
                    val adapter = activity.folderAdapter
                    val keyword = activity.keyword
                    adapter.folders = list
                    adapter.searchKeyword = keyword
                    adapter.notifyDataSetChanged()
                }

            }
            // Builds the list of target folders for a split: all sorted folders except null
            // entries, folders of type "transform_word" in any letter case, and the folder whose
            // id is in obj.
            7 -> {
                val folderId = obj as String
                val presenter = obj1 as ScanFilePresenter
                val folderList = BusinessFileManager.folderManager().queryAllFilesSort()
                val fileList = ArrayList<ScanFolderFile>()
                for (folder in folderList) {
                    if (folder == null || "transform_word".equals(folder.type, ignoreCase = true) || folder.id.equals(folderId)) {
                        continue
                    }
                    fileList.add(folder)
                }
                // The list goes to SplitScanFileUpdater in mode 0 through runOnUiThread;
                // hideLoading is then called from the current thread.
                if (presenter.view != null) {
                    val activity = presenter.view as SplitScanFileActivity
                    activity.runOnUiThread(
                        SplitScanFileUpdater(activity, fileList, 0)
                    )
                }
                if (presenter.view != null) {
                    presenter.view.hideLoading()
                }

            }
            // Passes an already built folder list (obj) to SplitScanFileUpdater in mode 1 on the
            // UI thread, with no query.
            8 -> {
                val folderList = obj as ArrayList<ScanFolderFile>
                val presenter = obj1 as ScanFilePresenter
                if (presenter.view != null) {
                    val activity = presenter.view as SplitScanFileActivity
                    activity.runOnUiThread(
                        SplitScanFileUpdater(activity, folderList, 1)
                    )
                }
            }
            // Ends loading, and redraws the image adapter only when the activity already holds
            // scanFiles.
            9 -> {
                val presenter = obj as RecognitionPresenter
                if (presenter.view != null) {
                    presenter.view.hideLoading()
                    val view = presenter.view as TextRecognitionResultEditActivity
                    if (view.scanFiles != null) {
                        view.imageAdapter.notifyDataSetChanged()
                    }
                }

            }
            // Loading is always cancelled; onImageChanged runs only when the ImageSlot in obj1
            // reports done.
            10 -> {
                val presenter = obj as RecognitionPresenter
                if (presenter.view != null) {
                    (presenter.view as TextRecognitionResultEditActivity).cancelLoading()
                    val done = (obj1 as ImageSlot).done
                    if (done) {
                        (presenter.view as TextRecognitionResultEditActivity).onImageChanged()
                    }
                }

            }
            // Queries the folder's pages by the id in obj1 and posts case 12 to the global
            // MainHandler.
            11 -> {
                val presenter = obj as WordExportPresenter
                val folderId1 = obj1 as String
                val pictures = BusinessFileManager.pictureManager().queryScanFileByParentId(folderId1)
                MainHandler.getHandler().post(TaskRunnable(presenter, pictures, 12))
            }
            // Fills the Word export screen: page list, storage-limit warning text and the size of
            // the exported Word file.
            12 -> {
                val presenter = obj as WordExportPresenter
                if (presenter.view != null) {
                    val list = ArrayList<ScanFile>(obj1 as List<ScanFile>)
                    val scanList = ScanList.create(list)
                    val activity = presenter.view as WordCompleteActivity
                    activity.pictureList = scanList
                    if (scanList != null && scanList.size2() > 0) {
                        activity.getNonCardFiles().size
                        if (!TextUtils.isEmpty(FilePaths2.getA4ImagePath(activity.pictureList.getFirstFile(0)))) {
                            FilePaths2.getA4ImagePath(activity.pictureList.getFirstFile(0))
                        } else {
                            FilePaths2.getTempPhotoPath(activity.pictureList.getFirstFile(0))
                        }
                    }
                    // The limit is read from MMKV as a string in megabytes, with "50" as the
                    // default.
                    val storageLimit = (MultiTargetHandler.sInstance.target as MMKV).decodeString("key_upload_storage_limit", "50")
                    activity.maxSizeWarningText.text =
                        activity.getString(R.string.word_max_size_waring, storageLimit)
                    val pictureList = activity.pictureList
                    if (pictureList != null) {
                        val firstFile = pictureList.getFirstFile(0)
                        if (firstFile != null) {
                            val createTime = firstFile.createTime
                            val fileName = firstFile.fileName
                            // The Word file is expected at rootDir/createTime/word/fileName, built
                            // from the first page.
                            val fileLength = AppUtils2.getFileLength(
                                StringBuilder(app.util3.CommonUtils2.getFileContentsManager().getRootDir()).append("/").append(createTime).append("/word/")
                                    .append(fileName).toString()
                            )
                            activity.fileSizeLabel.text =
                                activity.getString(R.string.file_size_tip, ToastUtils.formatFileSize(fileLength))
                            // Converts megabytes to bytes; "50" gives 52,428,800. Long.valueOf
                            // throws NumberFormatException if the stored value is not a whole
                            // number.
                            val remindSize = java.lang.Long.valueOf(storageLimit) * 1048576L
                            val onlyWifiSync = ServiceManager.get(ICloudApi::class.java).isOnlyWifiSync()
                            // The warning shows when the file is larger than the limit and
                            // isOnlyWifiSync() is not -1; for example, a 60 MB file with the
                            // default limit and any other sync setting shows it.
                            if (remindSize < fileLength && onlyWifiSync != -1) {
                                activity.maxSizeWarningLayout.visibility = View.VISIBLE
                                // key_large_word_remind holds an empty string when the warning
                                // shows and the folder id when it does not.
                                MultiTargetHandler.sInstance.putString("key_large_word_remind", "")
                            } else {
                                activity.maxSizeWarningLayout.visibility = View.GONE
                                MultiTargetHandler.sInstance.putString(
                                    "key_large_word_remind",
                                    activity.folder.id
                                )
                            }
                        }
                    }
                }

            }
            // Deletes the ScanFile in obj1 with false as the second argument, then posts
            // WordTransformRunnable(presenter, 3) to the presenter's mainHandler.
            13 -> {
                val presenter = obj as ColorFilterPresenter
                ScanFileHelper.deleteScanFile(obj1 as ScanFile, false)
                presenter.mainHandler.post(WordTransformRunnable(presenter, 3))
            }
            // Shares text as a .txt file. With no shareText, no file is written and a null path
            // goes to shareFileToTarget2.
            14 -> {
                val shareHandler = obj as ShareHandler
                val shareType = ShareType.TEXT
                var updatedShareContent: String? = null
                val shareText = shareHandler.shareText
                if (shareText != null) {
                    var calculatedShareContent = shareText
                    val pictures = shareHandler.selectedFiles
                    // Without sharePictures the original shareText is used. With pictures, a
                    // textType of "1" or "2" also keeps shareText, and any other value joins the
                    // recognized text of the selected files.
                    if (shareHandler.sharePictures != null) {
                        if (TextUtils.isEmpty(shareHandler.textType) ||
                            (shareHandler.textType != "1" && shareHandler.textType != "2")) {
                            val calculatedBuilder = StringBuilder()
                            if (pictures != null) {
                                for (i in 0 until pictures.size) {
                                    val shareRecognize = (pictures[i] as ScanFile).shareRecognize
                                    // Entries that are blank after trimming spaces and control
                                    // characters are skipped; kept ones are appended untrimmed and
                                    // with no separator.
                                    if (!TextUtils.isEmpty(shareRecognize.trim { it <= ' ' })) {
                                        calculatedBuilder.append(shareRecognize)
                                    }
                                }
                                calculatedShareContent = calculatedBuilder.toString()
                            } else {
                                calculatedShareContent = calculatedBuilder.toString()
                            }
                        } else {
                            calculatedShareContent = shareHandler.shareText
                        }
                    }
                    // Empty content becomes a single space, so the written file always has
                    // content.
                    if (calculatedShareContent == null || TextUtils.isEmpty(calculatedShareContent)) {
                        calculatedShareContent = " "
                    }
                    val tempDir = app.util3.CommonUtils2.getFileContentsManager().getExternalZipDir()
                    AppUtils2.createDirectory(tempDir)
                    // Spaces and colons in the name become underscores, so "Scan 10:30" becomes
                    // "Scan_10_30". fileName must not be null, because of the !! operator.
                    val tempFileName = AppUtils2.getUniqueFileName(
                        tempDir, shareHandler.fileName!!.replace(" ", "_").replace(":", "_"), ".txt"
                    )
                    AppUtils2.appendToFile(
                        calculatedShareContent, tempFileName
                    )
                    updatedShareContent = tempFileName
                }
                shareHandler.shareFileToTarget2(shareType, obj1 as ShareBean?, updatedShareContent)
            }
            // Shares a zip of PDFs, one per selected position. A null or empty positions list does
            // nothing, and nothing is shared.
            15 -> {
                val shareHandler = obj as ShareHandler
                val positions = obj1 as List<Int>?
                if (positions != null && positions.size >= 1) {
                    val progressCallback = shareHandler.progressCallback
                    progressCallback?.onFinish()
                    val files = ArrayList<ScanFile>()
                    // Positions that are out of range for sharePictures are skipped, so the file
                    // count can be smaller than the position count.
                    for (pos in positions) {
                        val sharePictures = shareHandler.sharePictures
                        if (sharePictures != null &&
                            !sharePictures.isEmpty() &&
                            AppUtils2.isValidIndex(pos, sharePictures)) {
                            files.add(sharePictures[pos] as ScanFile)
                        }
                    }
                    val finishCallback = shareHandler.progressCallback
                    if (finishCallback != null) {
                        finishCallback.onFinish()
                        // Progress restarts at 0 out of the number of files collected.
                        finishCallback.onProgress(0, files.size)
                    }
                    val outpath = app.util3.CommonUtils2.getFileContentsManager().getExternalZipDir()
                    AppUtils2.createDirectory(outpath)
                    val formatedFileName = shareHandler.fileName!!.replace(" ", "_").replace(":", "_")
                    // The zip takes the formatted file name as given, with no extension added
                    // here; an older file with that name is deleted first.
                    val outfile = File(ScanUtils.concat(outpath, formatedFileName))
                    if (outfile.exists()) {
                        AppUtils2.deleteFile(outfile)
                    }
                    val dir = File(outpath)
                    if (!dir.exists() || !dir.isDirectory) {
                        dir.mkdirs()
                    }
                    var csum: CheckedOutputStream? = null
                    var zos: ZipOutputStream? = null
                    // The zip stream writes through a CRC32 CheckedOutputStream. If the file
                    // cannot be opened, zos stays null, and the callbacks below get a null zip
                    // stream.
                    try {
                        val zipFile = File(outpath + File.separator + formatedFileName)
                        csum = CheckedOutputStream(FileOutputStream(zipFile), CRC32())
                        zos = ZipOutputStream(csum)
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                        zos = null
                    }
                    // One counter is shared by every callback, so each asynchronous createPdf
                    // result can count finished PDFs across the whole batch.
                    val taskCount = AtomicInteger(0)
                    var index = 1
                    for (file in files) {
                        if (file == null) {
                            continue
                        }
                        val scanFileList = ArrayList<ScanFile>()
                        scanFileList.add(file)
                        // PDFs are numbered from 1 in list order: defaultName_1, defaultName_2,
                        // and so on.
                        val pdfName = shareHandler.getDefaultFileName() + "_" + index.toString()
                        index++
                        val shareHelper = ShareHelper.getInstance()
                        // Each PDF gets its own ZipPdfCallback carrying the shared stream,
                        // counter, full file list and zip name, so any callback can add its entry
                        // and recognize the last one.
                        val callback = ZipPdfCallback()
                        callback.shareHandler = shareHandler
                        callback.zipStream = zos
                        callback.taskCount = taskCount
                        callback.files = files
                        callback.checksumStream = csum
                        callback.outPath = outpath
                        callback.zipName = formatedFileName
                        shareHelper.createPdf(
                            scanFileList, pdfName, callback, "DocumentEditActivity"
                        )
                    }
                    // With no files no callback exists, so the checksum stream is closed here.
                    if (files.isEmpty()) {
                        csum?.close()
                    }

                }
            }
            // Runs after a ZipPdfCallback finishes: the path in obj1 is shared with the handler's
            // current shareType and shareBean.
            16 -> {
                val downloadRunnable = obj as ZipPdfCallback
                val handler = downloadRunnable.shareHandler
                handler.shareFileToTarget2(handler.shareType, handler.shareBean, obj1 as String?)
            }
            // Same hand-off for a finished Word upload: the presenter in the WordUploadCallback
            // shares the path in obj1.
            17 -> {
                val wordUploadCallback = obj as WordUploadCallback
                val shareHandler = wordUploadCallback.presenter
                shareHandler.shareFileToTarget2(shareHandler.shareType, shareHandler.shareBean, obj1 as String?)
            }
            // Builds one long image from the pages in obj and shares it as ShareType.IMG, using
            // the ShareHandler held by the click dispatcher.
            18 -> {
                val listener = obj1 as OnClickDispatcher
                val shareHandler = listener.target as ShareHandler
                val pictures = obj as ArrayList<ScanFile>
                shareHandler.shareFileToTarget2(
                    ShareType.IMG, shareHandler.shareBean, shareHandler.generateLongImage(pictures)
                )
            }
            // Passes a possibly null folder id in obj1 to the builder's folder query.
            19 -> {
                val builder = obj as MoveFolderDialog.Builder
                val folderId = obj1 as String?
                builder.queryFoldersById(folderId)
            }
            // Forwards a possibly null Int from obj1 to changeCard.
            20 -> {
                val correctionCardView = obj as CorrectionCardView
                val event = obj1 as Int?
                correctionCardView.changeCard(event)
            }
            // Shows the balloon above the view at offset (0, 40). Nothing happens if balloon is
            // null; a null view throws because of the !! operator.
            21 -> {
                val dialogFragment = obj as LoginOtherDialogFragment
                val view = obj1 as View?
                dialogFragment.balloon?.showAlignTop(view!!, 0, 40)

            }
            // Opens the avatar crop view on the image at the path in obj1, with scale reset to 1
            // and the decoded bitmap shown.
            22 -> {
                val accountActivity = obj as AccountActivity
                val path = obj1 as String
                accountActivity.cropView?.visibility = View.VISIBLE
                accountActivity.cropView?.run {
                    defaultScale = 1f
                    sourceImagePath = path
                    val bitmap = BitmapUtils.decodeBitmapFile(path)
                    sourceImage = bitmap
                    cropImageView?.setImageBitmap(bitmap)
                    val imageView = cropImageView
                    (imageView as? com.dorrador.bigbang.ocr.common.ui.views.CropImageView)?.defaultScale = defaultScale
                    // PersonCropRunnable(this, 2) is posted to the image view, so it runs later on
                    // that view's thread, after the bitmap and scale set above.
                    imageView?.post(PersonCropRunnable(this, 2))
                }


            }
            // The tip text is set only when it is non-empty; the loading dialog is shown in both
            // cases.
            23 -> {
                val dialogActivity = obj1 as DeviceListActivity
                val tipText = obj as String?
                if (!TextUtils.isEmpty(tipText)) {
                    dialogActivity.loadingDialog.showTip(tipText)
                }
                dialogActivity.loadingDialog.show()
            }
            // Maps detected document corners from camera-image coordinates to surface-view pixels,
            // then draws or animates the border.
            24 -> {
                val presenter = obj as ScannerPresenter
                val view = presenter.view
                if (view != null) {
                    val activity = view as ScannerActivity
                    if (activity.surfaceHolder != null && activity.viewFinder != null) {
                        val corners = obj1 as Array<DocPoint>?
                        if (corners != null) {
                            val length = corners.size
                            val xs = IntArray(length)
                            val ys = IntArray(corners.size)
                            for (i in corners.indices) {
                                xs[i] = corners[i].x.toInt()
                                ys[i] = corners[i].y.toInt()
                            }
                            // The previous-corner arrays are created once, sized by the first
                            // corner array; later arrays are read by index against them, so they
                            // must not have more corners.
                            if (presenter.xCoords == null) {
                                presenter.xCoords = IntArray(corners.size)
                            }
                            if (presenter.yCoords == null) {
                                presenter.yCoords = IntArray(corners.size)
                            }
                            val width: Int
                            val height: Int
                            if ((presenter.view as ScannerActivity).surfaceview != null) {
                                width = (presenter.view as ScannerActivity).surfaceview!!.width
                                height = (presenter.view as ScannerActivity).surfaceview!!.height
                            } else {
                                width = 0
                                height = 0
                            }
                            val floatHeight = height.toFloat()
                            // The image's width is scaled against the view's height, and its
                            // height against the view's width.
                            val heightCoefficient = floatHeight * 1.0f / presenter.imageWidth
                            val widthCoefficient = width * 1.0f / presenter.imageHeight
                            if (AspectRatioUtils.getAspectType(
                                    presenter.previewSize.width, presenter.previewSize.height
                                ) == 1) {
                                // For aspect type 1, both axes are scaled by widthCoefficient and
                                // y is shifted to centre the crop. For example, width 1080 and
                                // imageHeight 1080 give factor 1.0; imageWidth 1920 and view
                                // height 1800 give bottom 60, so y 500 becomes 440.
                                val bottom = ((widthCoefficient * presenter.imageWidth.toFloat() - floatHeight) / 2.0f).toInt()
                                for (i in 0 until length) {
                                    xs[i] = (xs[i] * widthCoefficient).toInt()
                                    ys[i] = ((ys[i] - bottom) * widthCoefficient).toInt()
                                }
                            } else {
                                // Otherwise, only rotations 90 and 270 are remapped: x is shifted
                                // by (height*3/4 - width)/2 and both axes are scaled by
                                // heightCoefficient. For example, height 1600 and width 1080 give
                                // a shift of 60, so with a factor of 1.0 x 300 becomes 240. Other
                                // rotations keep the unscaled image coordinates.
                                val v = height * 3 / 4
                                val rotation = presenter.rotation
                                if (rotation == 90 || rotation == 270) {
                                    for (i in 0 until length) {
                                        xs[i] = ((xs[i] - (v - width) / 2) * heightCoefficient).toInt()
                                        ys[i] = (ys[i] * heightCoefficient).toInt()
                                    }
                                }
                            }
                            // Corners whose x values equal defaultPoints are not drawn.
                            if (!Arrays.equals(xs, presenter.defaultPoints)) {
                                val cropOffsets = presenter.cropOffsets
                                // If both axes equal cropOffsets, the border becomes the whole
                                // view inset by 5 px: (5,5), (w-5,5), (w-5,h-5), (5,h-5). This
                                // step needs at least four corners.
                                if (Arrays.equals(
                                        xs, cropOffsets
                                    ) && Arrays.equals(ys, cropOffsets)) {
                                    xs[0] = 5
                                    xs[1] = width - 5
                                    xs[2] = xs[1]
                                    xs[3] = 5
                                    ys[0] = 5
                                    ys[1] = 5
                                    ys[2] = height - 5
                                    ys[3] = ys[2]
                                }
                                // While runTime is 0, any coordinate within 20 px of the previous
                                // one keeps the old value, so a jittery detector does not move the
                                // border. For example, a previous x of 400 stays 400 for a new x
                                // of 412 but becomes 425 for 425.
                                if (presenter.regionManager.runTime == 0) {
                                    for (i in 0 until length) {
                                        if (Math.abs(xs[i] - presenter.xCoords!![i]) < 20) {
                                            xs[i] = presenter.xCoords!![i]
                                        }
                                        if (Math.abs(ys[i] - presenter.yCoords!![i]) < 20) {
                                            ys[i] = presenter.yCoords!![i]
                                        }
                                    }
                                }
                                // Auto capture draws at once, clears the flag and stores these
                                // corners as the previous ones.
                                if (presenter.autoCapture) {
                                    presenter.drawPolygon(xs, ys)
                                    presenter.autoCapture = false
                                    ScannerPresenter.copyArray(presenter.xCoords!!, xs)
                                    ScannerPresenter.copyArray(presenter.yCoords!!, ys)
                                } else {
                                    // While an earlier animation is still running, this frame's
                                    // corners are dropped.
                                    val animator = presenter.animator
                                    if (animator != null && animator.isRunning) {
                                        // The previous border animation is still running.
                                    } else {
                                        // A 50 ms decelerating animation from 0 to 1 hands xs and
                                        // ys to its update and end listeners; the start is posted
                                        // to the presenter's handler.
                                        val newAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)
                                        presenter.animator = newAnimator
                                        newAnimator.interpolator = DecelerateInterpolator()
                                        presenter.animator.addUpdateListener(BorderAnimatorUpdater(presenter, xs, ys))
                                        presenter.animator.addListener(AnimatorEndListener(presenter, xs, ys))
                                        presenter.animator.duration = 50L
                                        val startAnimator = presenter.animator
                                        Objects.requireNonNull(startAnimator)
                                        presenter.handler.post { startAnimator.start() }
                                    }
                                }
                            }
                        }
                    }
                }

            }
            // Filters the specification list by the keyword in obj1. Each match is cloned with
            // isSelected false, so the originals keep their selection state.
            25 -> {
                val presenter = obj as ScanPresenterHolder
                val matchedResults = ArrayList<SpecificationBean>()
                if (!AppUtils2.isListEmpty(presenter.specificationList)) {
                    for (bean in presenter.specificationList as ArrayList<SpecificationBean>) {
                        if (bean.specificationContent.contains(obj1 as String)) {
                            val newBean = bean.clone()
                            newBean.isSelected = false
                            matchedResults.add(newBean)
                        }
                    }
                }
                // matchedResults is an ArrayList, so the list overload is chosen, which puts the
                // results in obj and the holder in obj1; case 26 reads them that way.
                presenter.handler.post(TaskRunnable(presenter, matchedResults, 26))

            }
            // Shows the filtered results only while the holder still has a view.
            26 -> {
                val presenter = obj1 as ScanPresenterHolder
                val view = presenter.view
                if (view != null) {
                    val matchedResults = obj as ArrayList<SpecificationBean>
                    (view as SpecificationActivity).showSearchResults(matchedResults)
                }

            }
            // Both strict-mode ids forward only the Violation in obj1 to
            // FragmentStrictMode.onPolicyViolation.
            27 -> {
                val policy = obj as FragmentStrictMode.Policy
                val violation = obj1 as Violation
                FragmentStrictMode.onPolicyViolation(violation)
            }
            28 -> {
                val str = obj as String?
                val violation = obj1 as Violation
                FragmentStrictMode.onPolicyViolation(violation)
            }
            else -> {
                // Every id not listed above ends here and needs a MultiTouchLayout in obj and a
                // non-null MotionEvent in obj1, or the cast or the !! operator throws.
                val multiTouchLayout = obj as MultiTouchLayout
                val motionEvent = obj1 as MotionEvent?
                MultiTouchLayout.dispatchTouchEventAndReset(multiTouchLayout, motionEvent!!)
            }
        }
    }
}
