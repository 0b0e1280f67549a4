package com.dorrador.bigbang.ocr.file.manager

import app.net.FolderBusiness
import com.dorrador.bigbang.ocr.common.base.framework.logicmanager.http.BaseHttpLogicManager
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils
import com.dorrador.bigbang.ocr.common.utils.DateUtils2
import com.dorrador.bigbang.ocr.file.bean.Folder
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.bean.ScanFileSortBean
import com.dorrador.bigbang.ocr.file.db.FilesDatabase
import com.dorrador.bigbang.ocr.file.manager.observer.IPictureObserver
import com.dorrador.bigbang.ocr.resource.R
import app.file.dao.PictureDao

open class PictureManager : BaseHttpLogicManager(), IPictureManager {
    private val mPictureDao: PictureDao = FilesDatabase.getInstance().getPictureDao()
    override fun unInit() {}

    override fun removePictureObserver(observer: IPictureObserver?) {
        removeObserver(KEY_PICTURE_OBSERVER, observer)
    }

    override fun querySyncCompleteByParentId(folderId: String?): Int {
        return mPictureDao.querySyncCompleteByParentId(folderId, 2)
    }

    /**
     * Stamps the current time and resets syncStatus to 0, so any local edit is treated as changed
     * again. A null file is passed to the DAO unchanged.
     */
    override fun updateFile(scanFile: ScanFile?): Int {
        if (scanFile != null) {
            scanFile.updateTime = System.currentTimeMillis()
            scanFile.syncStatus = 0
        }
        return mPictureDao.update(scanFile)
    }

    /**
     * Writes the file as given, so sync code can store its own time and status without this method
     * overwriting them.
     */
    override fun updateFileForSync(scanFile: ScanFile?): Int {
        return mPictureDao.update(scanFile)
    }

    override fun updateScanFile(fid: String?, newName: String?) {
        mPictureDao.updateScanFile(fid, newName, System.currentTimeMillis().toString());
    }

    override fun updateScanFileSize(fid: String?, size: Long, compressSize: Long) {
        mPictureDao.updateScanFileSize(fid, size.toString(), compressSize.toString())
    }

    /**
     * Returns the same timestamp that was written, so the caller can reuse it.
     */
    override fun updateFileParentIdById(fid: String?, targetFolderId: String?): Long {
        val time = System.currentTimeMillis()
        mPictureDao.updateFileParentIdById(fid, targetFolderId, time.toString(), 0)
        return time
    }

    override fun updateScanFileSyncStatus(fid: String?, syncStatus: Int): Int {
        return mPictureDao.updateScanFileSyncStatus(syncStatus, fid)
    }

    override fun updateScanFileVersion(fid: String?, version: Int): Int {
        return mPictureDao.updateVersion(version, fid)
    }

    /**
     * Works as an upsert: when no row matches the fid, a bare ScanFile with only id, parent and
     * seq is inserted. Null items are skipped.
     */
    override fun updateSort(data: List<ScanFileSortBean>?) {
        if (data.isNullOrEmpty()) {
            return
        }
        for (item in data) {
            if (null == item) {
                continue
            }
            val count = mPictureDao.updateSort(item.fid, item.sort)
            if (count == 0) {
                val newFile = ScanFile()
                newFile.fileId = item.fid
                newFile.parentFileId = item.pid
                newFile.seq = item.sort
                mPictureDao.insert(newFile)
            }
        }
    }

    override fun querySort(id: String?): Int {
        return mPictureDao.querySort(id)
    }

    /**
     * indexArray must not be empty, because the folder name takes the first photo's createTime.
     * Each value becomes a photo's createTime, updateTime and file name.
     */
    override fun saveFolderAndFinish(indexArray: List<Long>): Folder? {
        // 把所有选中的照片合成一个folder
        val folder = {
            val fileList: MutableList<ScanFile> = ArrayList()
            for (index in indexArray) {
                index.let {
                    val photo = ScanFile.createTempDefault("")
                    photo.type = "doc_scan"
                    photo.createTime = it
                    photo.updateTime  = it
                    photo.fileName = it.toString() + ".jpg"
                    photo.color = 0
                    photo.applyColorStatus = 1
                    photo.repairFlag = -1
                    photo.user = getUid()
                    photo.angle = 0
                    photo.haveA4Image = false
                    //  图片id生成
                    val tempPhotoPath = "${cn.peldevo.commons.b.b_2.f("getRootDir(...)")}/${photo.createTime}/tempPhoto/${photo.fileName}"
                    val data = BitmapUtils.readFileBytes(tempPhotoPath)
                    // An unreadable temp file leaves imageId as an empty string instead of
                    // failing.
                    val imageId = data?.hashCode()?.toString() ?: ""
                    photo.imageId = imageId

                    fileList.add(photo)
                }
            }
            val folderName = AppUtils2.getStringRes(R.string.puzzle) + DateUtils2.formatDate(fileList[0].createTime)
            FolderBusiness.createOrUpdateFolder(fileList, folderName, null, false, -1)
        }.invoke()
        return folder
    }

    companion object {
        private const val KEY_PICTURE_OBSERVER = "KEY_PICTURE_OBSERVER"
    }
}
