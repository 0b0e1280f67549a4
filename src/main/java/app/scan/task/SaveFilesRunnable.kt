/*
 * Performs the save that saveFiles posts to the heavy-work thread. While the view reports cropping
 * and something is selected, it stamps every file with the current time and updates the rows of
 * erasing files. It then inserts all files, refreshes the folder's update time and queues sync
 * operations. Outside cropping, it creates or updates a folder from the files and stores it in the
 * shared ref. Either way, it ends by showing the view and passing it the ref's folder.
 */
package app.scan.task

import com.dorrador.bigbang.ocr.file.ModuleApplication
import com.dorrador.bigbang.ocr.file.bean.Folder
import com.dorrador.bigbang.ocr.file.bean.ScanFile

import kotlin.jvm.internal.Ref

import app.scan.file.business.ScanFileUtils

class SaveFilesRunnable(
    private val presenter: PaperErasurePresenter,
    private val scanFiles: ArrayList<ScanFile>,
    private val currentFolder: Folder?,
    private val currentFolderRef: Ref.ObjectRef<Folder?>,
    private val mode: Int
) : Runnable {

    override fun run() {
        // A local copy so the folder can be looked up when none was passed in.
        var currentFolder = this.currentFolder

        // Requires a non-null view. When cropping with nothing selected, no database writes are
        // made, but the view is still shown.
        if (presenter.view!!.isCropping()) {
            if (presenter.hasSelected()) {
                val updateList: MutableList<ScanFile> = ArrayList()
                for (cloudFile in scanFiles) {
                    cloudFile.updateTime = System.currentTimeMillis()
                    // Only files whose ids were recorded by addErasing are collected for the
                    // update call and the retake operation.
                    if (presenter.erasingIds.contains(cloudFile.fileId)) {
                        updateList.add(cloudFile)
                    }
                }
                if (updateList.size > 0) {
                    ScanFileUtils.getScanFileDao()
                        .updatePictures(*updateList.toTypedArray())
                }
                ScanFileUtils.getScanFileDao()
                    .insertPictures(*scanFiles.toTypedArray())
                if (currentFolder == null) {
                    // Needs a non-empty list when no folder was passed, since the folder comes
                    // from the first file's parentFileId.
                    val scanFile = scanFiles[0]
                    currentFolder = ScanFileUtils.getFolderDao()
                        .queryFoldersById(scanFile.parentFileId)
                }
                if (currentFolder != null) {
                    currentFolder.updateTime = System.currentTimeMillis()
                    ScanFileUtils.getFolderDao().updateFolder(currentFolder)
                }
                if (currentFolder != null) {
                    val folders: MutableList<Folder> = ArrayList()
                    folders.add(currentFolder)
                    // The retake operation is queued only while some file is marked as erasing,
                    // and it covers just those files.
                    if (presenter.hasErasing()) {
                        ScanFileUtils.getSyncDao()
                            .batchCreateRetakeOperation(ArrayList(folders), ArrayList(updateList), true)
                    }

                    // Every file, erasing or not, plus the folder, gets an "update" sync
                    // operation, followed by a sort operation for the folder.
                    ScanFileUtils.getSyncDao().batchCreateOperation(
                        ArrayList(folders), "update", ArrayList(scanFiles), "update"
                    )

                    ScanFileUtils.getSyncDao()
                        .createSortOperation(currentFolder)
                }
            }
        } else {
            ModuleApplication.getApplication()
            // The folder returned here is what the view receives below. In the cropping branch the
            // ref is not changed, so the view gets the folder passed to saveFiles.
            currentFolderRef.element = ScanFileUtils.createOrUpdateFolder(
                scanFiles,
                null,
                null,
                false,
                mode
            )
        }

        presenter.view?.show2()
        presenter.view?.apply {
            setCurrentFolder(currentFolderRef.element)
        }
    }
}
