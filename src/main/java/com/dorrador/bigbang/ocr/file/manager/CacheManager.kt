/*
 * Keeps scanned pages in a local database table by serializing each ScanFile to JSON inside a
 * ScanFileCache row, and parses that JSON back when reading. Rows carry the page's id, parent id,
 * times and user next to the JSON, so a page can be deleted by id, by parent or as a whole entity.
 * Updates work on a clone of the page and strip some editing state before storing it, while
 * inserts store the page exactly as given. Clearing the cache also resets a stored setting and
 * posts CacheClearedEvent on the EventBus.
 */
package com.dorrador.bigbang.ocr.file.manager

import android.text.TextUtils

import app.settings.MultiTargetHandler
import org.greenrobot.eventbus.EventBus
import events.CacheClearedEvent

import com.dorrador.bigbang.ocr.common.base.framework.logicmanager.http.BaseHttpLogicManager
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.JsonUtils
import com.dorrador.bigbang.ocr.file.ModuleApplication
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.bean.ScanFileCache
import com.dorrador.bigbang.ocr.file.db.FilesDatabase

/**
 * 缓存管理者
 */
class CacheManager : BaseHttpLogicManager(), ICacheManager {

    companion object {
        private const val KEY_CACHE_OBSERVER = "KEY_CACHE_OBSERVER"
    }

    /**
     * Resolved once when the manager is constructed, with the module application as context; every
     * read and write below goes through mCacheDao.
     */
    private val mCacheDao = FilesDatabase.getDatabase(ModuleApplication.getApplication()).operationFlowDao
    private val mUserDao = FilesDatabase.getDatabase(ModuleApplication.getApplication()).signatureInfoDao

    /**
     * Runs when the manager is constructed; init and unInit have empty bodies, so construction
     * needs no further setup.
     */
    init {
        init()
    }

    override fun init() {

    }

    override fun unInit() {
    }

    /**
     * Returns null, not an empty list, when the DAO yields no rows; otherwise the list may be
     * shorter than the row count, since rows that fail to produce a page are skipped.
     */
    override fun queryAllPictures(): List<ScanFile>? {
        val list: ArrayList<ScanFile> = ArrayList<ScanFile>()
        val all: ArrayList<ScanFileCache> = mCacheDao.queryAll("")
        if (AppUtils2.isListEmpty(all)) {
            return null
        } else {
            for (scanFileCache in all) {
                var scanFile: ScanFile? = null
                // Rows with empty content are skipped, so three rows with one blank content give
                // two pages.
                if (!TextUtils.isEmpty(scanFileCache.content)) {
                    scanFile = JsonUtils.gson.fromJson(scanFileCache.content, ScanFile::class.java)
                }
                // Gson yields null for a JSON null literal, so such rows are dropped as well.
                if (scanFile != null) {
                    list.add(scanFile)
                }
            }
            return list
        }
    }

    override fun insertPicture(page: ScanFile): Long {
        return insertPicturePrivate(page)
    }

    override fun insertPictures(vararg pages: ScanFile) {
        insertPicturesPrivate(*pages)
    }

    /**
     * Only fileId is used; the other fields of the page play no part in the delete.
     */
    override fun deletePicture(page: ScanFile) {

        mCacheDao.deleteRecord(page.fileId)

    }


    override fun deletePicture(fileId: String) {
        mCacheDao.deleteRecord(fileId)
    }

    /**
     * Removes every row whose parent id matches, in a single DAO call.
     */
    override fun deletePictureByPid(parent: String) {
        mCacheDao.deleteRecordByPid(parent)
    }


    override fun deletePictures(vararg pages: ScanFile) {
        deletePicturesPrivate(*pages)
    }

    /**
     * Resets the image_cache_create_time setting to 0 before the rows are wiped, then notifies
     * subscribers; the return value is always 0 whatever number of rows was removed.
     */
    override fun deleteAllPictures(): Int {
        MultiTargetHandler.sInstance.putInt("image_cache_create_time", 0)
        mCacheDao.deleteRecordAll("")


        EventBus.getDefault().post(CacheClearedEvent())
        return 0
    }


    /**
     * Works on a clone, so the caller's page keeps its values; before serializing,
     * applyColorStatus 100 becomes 0, hasErase 1 becomes 0, and signatures and insertText are
     * emptied, so a page with 100 and 1 is stored as 0 and 0. The updateTime argument is passed to
     * the DAO, not the page's own updateTime.
     */
    override fun updateFile(page: ScanFile, updateTime: Long): Int {
        var newPage = page.clone()

        if (newPage.applyColorStatus == 100) {
            newPage.applyColorStatus = 0
        }
        if (newPage.hasErase == 1) {
            newPage.hasErase = 0
        }
        if (!TextUtils.isEmpty(newPage.signatures)) {
            newPage.signatures = ""
        }
        if (!TextUtils.isEmpty(newPage.insertText)) {
            newPage.insertText = ""
        }

        // Only fileId and content from this object reach the DAO; the other fields set here are
        // not passed on.
        val cache = ScanFileCache()
        cache.fileId = newPage.fileId
        cache.parentFileId = newPage.parentFileId
        cache.createTime = newPage.createTime
        cache.updateTime = newPage.updateTime
        cache.user = newPage.user
        cache.content = JsonUtils.gson.toJson(newPage)
        mCacheDao.updateFileRecord(cache.fileId, cache.content, updateTime)
        return 0
    }

    /**
     * Same stripping as the overload above, but no update time is passed to the DAO.
     */
    override fun updateFile(page: ScanFile): Int {

        var newPage = page.clone()

        if (newPage.applyColorStatus == 100) {
            newPage.applyColorStatus = 0
        }
        if (newPage.hasErase == 1) {
            newPage.hasErase = 0
        }
        if (!TextUtils.isEmpty(newPage.signatures)) {
            newPage.signatures = ""
        }
        if (!TextUtils.isEmpty(newPage.insertText)) {
            newPage.insertText = ""
        }

        val cache = ScanFileCache()
        cache.fileId = newPage.fileId
        cache.parentFileId = newPage.parentFileId
        cache.createTime = newPage.createTime
        cache.updateTime = newPage.updateTime
        cache.user = newPage.user
        cache.content = JsonUtils.gson.toJson(newPage)
        mCacheDao.updateFileRecord(cache.fileId, cache.content)
        return 0

    }

    /**
     * Builds one row per page and inserts them in one DAO call; no pages means an empty list is
     * passed.
     */
    private fun insertPicturesPrivate(vararg pages: ScanFile) {
        var cacheList = ArrayList<ScanFileCache>()
        for (scanFile in pages) {
            val cache = ScanFileCache()
            cache.fileId = scanFile.fileId
            cache.parentFileId = scanFile.parentFileId
            cache.createTime = scanFile.createTime
            cache.updateTime = scanFile.updateTime
            cache.user = scanFile.user
            cache.content = JsonUtils.gson.toJson(scanFile)
            cacheList.add(cache)
        }
        mCacheDao.insert(cacheList)

    }


    /**
     * Builds the same full rows as insertion and passes them to the DAO's entity delete, unlike
     * deletePicture, which deletes by fileId alone.
     */
    private fun deletePicturesPrivate(vararg pages: ScanFile) {
        var cacheList = ArrayList<ScanFileCache>()
        for (scanFile in pages) {
            val cache = ScanFileCache()
            cache.fileId = scanFile.fileId
            cache.parentFileId = scanFile.parentFileId
            cache.createTime = scanFile.createTime
            cache.updateTime = scanFile.updateTime
            cache.user = scanFile.user
            cache.content = JsonUtils.gson.toJson(scanFile)
            cacheList.add(cache)
        }
        mCacheDao.delete(cacheList)

    }


    /**
     * Stores the page unchanged, keeping signatures and insertText that updateFile would clear,
     * and returns whatever the DAO's insert returns for the row.
     */
    private fun insertPicturePrivate(page: ScanFile): Long {
        val cache = ScanFileCache()
        cache.fileId = page.fileId
        cache.parentFileId = page.parentFileId
        cache.createTime = page.createTime
        cache.updateTime = page.updateTime
        cache.user = page.user
        cache.content = JsonUtils.gson.toJson(page)
        return mCacheDao.insert(cache)
    }

}
