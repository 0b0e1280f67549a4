/*
 * Runs one of two deferred folder actions as a Runnable. The public constructor used decides
 * which, by fixing the private mode. Mode 0 comes from a PaperErasurePresenter and saves the
 * erased pictures: it either updates the existing scan list and queues sync operations, or creates
 * a new folder. It then hides loading and finishes the activity or forwards to the completion
 * screen. Mode 1 comes from a MoveFolderDialog.Builder and only hands its stored values to
 * newCreateFolder. The fields are loosely typed so both modes fit one class, and run casts them
 * back according to mode.
 */
package com.dorrador.bigbang.ocr.file.ui.presenter

import android.content.Intent
import app.net.FolderBusiness
import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs
import com.dorrador.bigbang.ocr.file.BusinessFileManager
import com.dorrador.bigbang.ocr.file.ModuleApplication
import com.dorrador.bigbang.ocr.file.bean.Folder
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.ui.activity.ActivityCallbacks
import com.dorrador.bigbang.ocr.file.ui.activity.PaperErasureActivity
import com.dorrador.bigbang.ocr.file.views.MoveFolderDialog
import com.xiaojinzi.component.impl.Router
import java.io.Serializable
import kotlin.jvm.internal.Ref

/**
 * The meaning of files, folder and result depends on mode, so instances are built only through the
 * two public constructors below.
 */
class FolderActionTask private constructor(
    val mode: Int,
    val owner: Any?,
    val files: Serializable?,
    val folder: Serializable?,
    val result: Serializable?,
    val extra: Int
) : Runnable {
    /**
     * Mode 0: the non-list branch fills result with the created folder, and the navigation step
     * reads it back; folder may be null.
     */
    constructor(owner: PaperErasurePresenter, files: ArrayList<ScanFile>, folder: Folder?, result: Ref.ObjectRef<Folder?>, extra: Int) : this(0, owner, files, folder, result, extra)

    /**
     * Mode 1: parameters arrive as extra then result and are reordered into the primary
     * constructor's order.
     */
    constructor(owner: MoveFolderDialog.Builder, files: String?, folder: String?, extra: Int, result: String?) : this(1, owner, files, folder, result, extra)

    override fun run() {
        when (mode) {
            0 -> {
                val presenter = owner as PaperErasurePresenter
                val ref = result as Ref.ObjectRef<Folder?>
                // Chooses between updating files already in a scan list and creating a folder for
                // them.
                val isFromList = (presenter.view as PaperErasureActivity).isFromScanList()
                val blockFiles = files as ArrayList<ScanFile>
                if (isFromList) {
                    // With no selected ids nothing is written, but loading is still hidden and the
                    // exit below still runs.
                    if (presenter.selectedFileIds.isNotEmpty()) {
                        val blockFiles2 = ArrayList<ScanFile>()
                        for (item in blockFiles) {
                            item.updateTime = System.currentTimeMillis()
                            // Files whose ids are in requestingFileIds are inserted as new; all
                            // files, these included, then get the same fresh timestamp through
                            // updatePictures.
                            if (presenter.requestingFileIds.contains(item.fileId)) {
                                blockFiles2.add(item)
                            }
                        }
                        if (blockFiles2.size > 0) {
                            BusinessFileManager.pictureManager().insertPictures(*blockFiles2.toTypedArray())
                        }
                        BusinessFileManager.pictureManager().updatePictures(*blockFiles.toTypedArray())
                        var blockFolder = folder as Folder?
                        blockFolder = blockFolder
                                ?: BusinessFileManager.folderManager().queryFoldersById(blockFiles[0].parentFileId)
                        blockFolder?.let {
                            it.updateTime = System.currentTimeMillis()
                            BusinessFileManager.folderManager().updateFolder(it)
                            val folders = ArrayList<Folder>()
                            folders.add(it)
                            // Retake operations cover only the inserted files, while the update
                            // operation covers every file.
                            if (presenter.hasPendingFiles()) {
                                BusinessFileManager.fileSyncManager().batchCreateRetakeOperation(folders, blockFiles2, true)
                            }
                            BusinessFileManager.fileSyncManager().batchCreateOperation(folders, "update", blockFiles, "update")
                            BusinessFileManager.fileSyncManager().createSortOperation(it)
                        }
                    }
                } else {
                    ModuleApplication.getApplication().let {
                        // Stored in the shared ref so the navigation step can pass the new folder
                        // on.
                        val createOrUpdateFolder = FolderBusiness.createOrUpdateFolder(blockFiles, null, null, false, extra)
                        ref.element = createOrUpdateFolder
                    }
                }
                presenter.view?.hideLoading()
                presenter.view?.let { imageView ->
                    imageView as PaperErasureActivity
                    val folder = ref.element as Folder?
                    VCodePrefs.sendingTrace = true
                    // A pending upload wins over both other exits and simply closes the screen.
                    if (VCodePrefs.pendingUpload) {
                        imageView.finish()
                    } else if (imageView.isFromScanList()) {
                        imageView.setResultFolder()
                        imageView.finish()
                    } else {
                        // Not opened from the scan list: opens the completion screen with the
                        // folder from the ref and clears the activities above it.
                        Router.with(imageView).host("file")
                                .path("scan_file_complete_activity")
                                .putSerializable("folder", folder)
                                .putInt("key_is_show_free_count", 6)
                                .addIntentFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .afterAction(ActivityCallbacks(imageView))
                                .forward()
                    }
                }
            }
            else -> {
                // files is the folder name, extra the tab type, folder the parent id, result the label.
                (owner as MoveFolderDialog.Builder).newCreateFolder(files as String?, extra, folder as String?, result as String?)
            }
        }

    }

}
