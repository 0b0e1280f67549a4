/*
 * A Runnable whose run method chooses its work by taskType and reads its inputs from the untyped
 * target, context and extra fields, whose roles change with each type. Types 0 and 5 put scan
 * files into a folder, delete the originals unless flag is set, and open the result in
 * SplitScanFileActivity. Types 1 and 2 continue a crop and then start table or text recognition.
 * Type 3 saves a view snapshot to the gallery and then runs a type 4 task on the UI thread, which
 * the else branch handles.
 */
package com.dorrador.bigbang.ocr.file.ui.presenter

import com.dorrador.bigbang.ocr.file.BusinessFileManager
import handler.MainHandler
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.fileview.MoveView
import app.helpers.ScanFileHelper
import app.log2.Logger
import app.net.FolderBusiness
import app.share.ImageShare
import com.dorrador.bigbang.ocr.algoLibs.manager.RecognitionNetUtils
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils
import com.dorrador.bigbang.ocr.file.ModuleApplication
import com.dorrador.bigbang.ocr.file.bean.Folder
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile
import com.dorrador.bigbang.ocr.file.ui.activity.SafeBackgroundTask
import com.dorrador.bigbang.ocr.file.ui.activity.SplitScanFileActivity
import com.dorrador.bigbang.ocr.file.ui.activity.TextRecognitionResultEditActivity
import com.dorrador.bigbang.ocr.file.ui.callback.TableRecognizeListener
import com.dorrador.bigbang.ocr.file.ui.callback.TextRecognizeListener
import com.dorrador.bigbang.ocr.file.utils.ScanFileUtils
import com.dorrador.bigbang.ocr.resource.R
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList

class PresenterTaskRunnable2 : Runnable {

    /**
     * Selects the branch of run; the third constructor always sets it to 4.
     */
    val taskType: Int
    val target: Any?
    val context: Any?
    val extra: Any?
    val text: String?
    val flag: Boolean

    /**
     * Stores the arguments in order: owner to target, arg1 to context, arg2 to extra.
     */
    constructor(owner: Any?, arg1: Any?, arg2: Any?, text: String?, flag: Boolean, requestId: Int) {
        taskType = requestId
        target = owner
        context = arg1
        extra = arg2
        this.text = text
        this.flag = flag
    }

    /**
     * Swaps the first two roles: comments go to target and owner goes to context. Under Kotlin
     * overload resolution, a call whose second and third arguments are typed as ArrayList picks
     * this constructor over the first.
     */
    constructor(owner: Any?, comments: ArrayList<*>?, scanFiles: ArrayList<*>?, text: String?, flag: Boolean, requestId: Int) {
        taskType = requestId
        target = comments
        context = owner
        extra = scanFiles
        this.text = text
        this.flag = flag
    }

    /**
     * Always builds a type 4 task. The activity goes to context and the file path to extra, which
     * is what the else branch of run casts them to.
     */
    constructor(imageShare: ImageShare?, text: String?, flag: Boolean, activity: FragmentActivity?, filePath: String?) {
        taskType = 4
        target = imageShare
        this.text = text
        this.flag = flag
        context = activity
        extra = filePath
    }

    override fun run() {
        val z = flag
        val str = text
        when (taskType) {
            0 -> {
                val folder = context as Folder
                val presenter = extra as ScanFilePresenter
                val scanFiles = ArrayList<ScanFile>()
                val comments = target as ArrayList<ScanFile>?
                var bytes: ArrayList<ScanFile>?
                bytes = if (comments == null) {
                    null
                } else {
                    // Clones of the non-null entries; these clones, not the originals, less those
                    // left out below, are passed to deleteScanFiles when flag is false.
                    val copies = ArrayList<ScanFile>()
                    for (scanFile in comments) {
                        scanFile?.also { scanFile2 ->
                            val clone = scanFile2.clone()
                            copies.add(clone)
                        }
                    }
                    copies
                }
                // The new folder record is derived from the given folder, but gets a fresh random
                // id and the current time as createTime.
                val scanFolderFile = ScanFileUtils.toScanFolderFile(folder)
                scanFolderFile.id = ToastUtils.randomUuid()
                scanFolderFile.createTime = System.currentTimeMillis()
                // target must be non-null here, and the type comparison is case-sensitive.
                // Example: with folder type "doc", a file of type "certificate" with cardType 3
                // and haveA4Image 0 is left out and removed from bytes, so it is never deleted.
                // The same file with haveA4Image 1 is filled into the new folder instead.
                for (scanFile in comments!!) {
                    // Certificates of another type are left out unless they are of card type 20 or have an A4 image
                    if (!folder.type.equals(scanFile.type, false) && scanFile.type.equals("certificate")
                        && scanFile.cardType != 20 && scanFile.haveA4Image == 0
                    ) {
                        bytes?.removeAll { it.fileId == scanFile.fileId }
                        continue
                    }
                    ScanFilePresenter.fillScanFile(scanFolderFile, scanFile)
                    scanFiles.add(scanFile)
                }
                ModuleApplication.getApplication()
                // Passes text and only the kept files. The result is asserted non-null when it is
                // opened below.
                val createFolderFromScanFiles = FolderBusiness.createFolderFromScanFiles(str, scanFiles)
                // With flag false, the clones of the kept files are deleted; with flag true,
                // nothing is deleted.
                if (!z) {
                    ScanFileHelper.deleteScanFiles(bytes)
                }
                // The view must be a SplitScanFileActivity for the open call, and its loading
                // indicator is hidden first.
                val baseView = presenter.view as MoveView?
                baseView?.hideLoading()
                val splitView = presenter.view as MoveView?
                if (splitView != null) {
                    (splitView as SplitScanFileActivity).openFolder(createFolderFromScanFiles!!)
                }
            }

            1 -> {
                // context is the CropSyncRunnable that queued this task. Nothing happens if its
                // presenter has no view, and that view must be a
                // TextRecognitionResultEditActivity.
                val unKownTypePresenter = (context as CropSyncRunnable).presenter
                unKownTypePresenter.view?.let { presenter ->
                    (presenter as TextRecognitionResultEditActivity).onImageChanged()

                    val comments = target as ArrayList<ScanFile>
                    // An empty list is only logged. Otherwise a new type 1 CropSyncRunnable with
                    // the same lists, text and flag is stored on the presenter, replacing any
                    // earlier one, and posted to MainHandler.
                    if (comments.size == 0) {
                        Logger.logError(
                            unKownTypePresenter.simpleName,
                            "cropBitmaps: cropBitmaps fail scanPictures == null || scanPictures.size() == 0"
                        )
                    } else {
                        unKownTypePresenter.cropSyncTask = CropSyncRunnable(
                            unKownTypePresenter, comments,
                            extra as ArrayList<ScanFile?>?, text, z, 1
                        )
                        MainHandler.getHandler().post(unKownTypePresenter.cropSyncTask!!)
                    }
                }
            }

            2 -> {
                // context is a SafeBackgroundTask wrapping a CropSyncRunnable. Its presenter's
                // startTime is reset here, just before the upload starts.
                val content = ((context as SafeBackgroundTask).task as CropSyncRunnable).presenter
                content.startTime = System.currentTimeMillis()
                val comments = target as ArrayList<ScanFile>?
                val userParams = extra as ArrayList<*>?
                if (z) {
                    RecognitionNetUtils.getInstance().setOnUploadImgAndRecognizeListener(
                        TableRecognizeListener(
                            comments,
                            RecognizeCallbacks(content, userParams, 1),
                            "RecognitionResultActivity",
                            "tablev2"
                        )
                    )
                    RecognitionNetUtils.getInstance().uploadImgAndRecognize("tablev2", comments, str)
                    return
                }
                RecognitionNetUtils.getInstance().setOnUploadImgAndRecognizeListener(
                    TextRecognizeListener(
                        comments, RecognizeCallbacks(content, userParams, 0),
                        "RecognitionResultActivity"
                    )
                )
                RecognitionNetUtils.getInstance().uploadImgAndRecognize("text", comments, str)
            }

            3 -> {
                val imageShare = target as ImageShare
                // The file name is the current millisecond count plus ".jpg", placed by
                // ImageShare.buildCachePath.
                val file = ImageShare.buildCachePath(System.currentTimeMillis().toString() + ".jpg")
                val view = context as View?
                val bitmap = view?.let {
                    Bitmap.createBitmap(
                        it.measuredWidth, view.measuredHeight,
                        Bitmap.Config.ARGB_8888
                    )
                }
                if (view != null && bitmap != null) {
                    Canvas(bitmap).run {
                        view.draw(this)
                        save()
                    }
                }
                if (bitmap == null) {
                    ToastUtils.showToast(AppUtils2.getStringRes(R.string.share_app_save_album_fail))
                } else {
                    var fileOutputStream: FileOutputStream? = null
                    try {
                        fileOutputStream = FileOutputStream(file)
                        // Quality 100. On a FileNotFoundException the failure toast is shown and
                        // nothing is inserted or shared.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                        BitmapUtils.recycleBitmap(bitmap)
                        ToastUtils.showToast(AppUtils2.getStringRes(R.string.share_app_save_album_fail))
                        return
                    } finally {
                        if (fileOutputStream != null) {
                            try {
                                fileOutputStream.close()
                            } catch (e2: IOException) {
                                e2.printStackTrace()
                            }
                        }
                    }
                    // The stream has already been closed in finally by the time the bitmap is
                    // recycled and the file is registered.
                    BitmapUtils.recycleBitmap(bitmap)
                    val contentValues = ContentValues()
                    // The file path goes in the _data column with a JPEG MIME type. The Uri
                    // returned by the insert is then sent in a media scanner broadcast.
                    contentValues.put("_data", file)
                    contentValues.put("mime_type", "image/jpeg")
                    val fragmentActivity = extra as FragmentActivity
                    val insert = fragmentActivity.contentResolver.insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        contentValues
                    )
                    fragmentActivity.sendBroadcast(Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", insert))
                    Logger.logInfoArgs("a", "share images, save to gallery")
                    // Hands off to a type 4 task that has the same text and flag plus the saved
                    // file's path, run on the UI thread.
                    ThreadUtils.runOnUiThread(PresenterTaskRunnable2(imageShare, str, z, fragmentActivity, file))
                }
            }

            5 -> {
                // Type 5: target holds the chosen files, context the ScanFolderFile they go into,
                // extra the ScanFilePresenter. The files are copied into the folder after its last
                // page; unless flag (copy) is set the originals are deleted, as in type 0.
                val toFolder = context as ScanFolderFile?
                val presenter = extra as ScanFilePresenter
                val files = target as ArrayList<ScanFile>
                val originals = ArrayList<ScanFile>()
                for (scanFile in files) {
                    // Each clone is taken before fillScanFile changes the file, so the deletion
                    // below works on the records as they were before the change.
                    originals.add(scanFile.clone())
                    ScanFilePresenter.fillScanFile(toFolder, scanFile)
                }
                val folder = FolderBusiness.createOrUpdateFolder(files, null, null, false, -1)
                // An existing document is only touched there: its count takes in the pages added.
                if (folder != null) {
                    // count becomes the number of scan files stored under the folder id, so 3
                    // existing pages plus 2 added give 5, and the folder is then saved.
                    folder.count = BusinessFileManager.pictureManager().queryScanFileByParentId(folder.id).size
                    BusinessFileManager.folderManager().updateFolder(folder)
                }
                if (!z) {
                    ScanFileHelper.deleteScanFiles(originals)
                }
                val baseView = presenter.view as MoveView?
                baseView?.hideLoading()
                // Unlike type 0, a null folder here skips the open call instead of asserting
                // non-null.
                if (baseView != null && folder != null) {
                    (baseView as SplitScanFileActivity).openFolder(folder)
                }
            }

            else -> {
                // Reached by type 4 and any other unlisted type. Non-empty text is shown as a
                // toast, and when flag is set, the file at extra is shared through the activity in
                // context.
                if (!TextUtils.isEmpty(str)) {
                    ToastUtils.showToast(str)
                }
                if (z) {
                    ImageShare.shareImageToWx(context as FragmentActivity, extra as String, z)
                }
            }
        }
    }
}
