/*
 * Stores, changes and reads scan-file rows for the current user in a Room database, and tells
 * registered picture observers about deletions. Transactional writes cast the DAO to
 * ScanFileDaoImpl to reach its database, adapters and shared statements, and wrap each change in a
 * transaction that is rolled back when setTransactionSuccessful is not reached. Simple updates and
 * sort lookups go through the ScanFileDao interface instead. Most reads go through queryColumn,
 * which fetches ids or one value; queryFiles then loads each id in full through
 * queryScanFileByFileId, the one place that maps a row column by column. The current user is
 * looked up afresh on every use of uid, and observers live in the base class under one shared key.
 */
package com.dorrador.bigbang.ocr.file.manager

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import com.dorrador.bigbang.ocr.common.base.framework.logicmanager.http.BaseHttpLogicManager
import com.dorrador.bigbang.ocr.file.ModuleApplication
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.db.FilesDatabase
import com.dorrador.bigbang.ocr.file.db.FilesDatabase_Impl
import com.dorrador.bigbang.ocr.file.manager.observer.IPictureObserver
import com.dorrador.bigbang.ocr.login.bean.User
import app.file.dao.ScanFileDao
import app.file.dao.ScanFileDaoImpl
import app.file.dao.ResultVisitor
import grid.GridManager
import app.file.api.FilePaths
import java.lang.reflect.InvocationTargetException
import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import app.net.FolderBusiness
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils
import app.common.DateUtils2
import com.dorrador.bigbang.ocr.file.bean.Folder
import com.dorrador.bigbang.ocr.file.bean.ScanFileSortBean
import com.dorrador.bigbang.ocr.resource.R

/**
 * Property initializers run in declaration order before the trailing init block, so both DAO
 * fields are set by the time init() is called.
 */
class PictureManager @Throws(
    NoSuchMethodException::class,
    InvocationTargetException::class
) constructor() : BaseHttpLogicManager(), IPictureManager {
    private val TAG = "PictureManager"
    /**
     * Declared as the ScanFileDao interface, but most methods cast it to ScanFileDaoImpl to reach
     * its database and its prepared adapters and statements. The cast throws ClassCastException if
     * any other implementation is supplied.
     */
    private val mPictureDao: ScanFileDao =
        FilesDatabase.getDatabase(ModuleApplication.getApplication()).scanFileDao
    /**
     * Only used by the uid getter, which casts it to GridManager to list the stored users.
     */
    private val mUserDao: ResultVisitor =
        FilesDatabase.getDatabase(ModuleApplication.getApplication()).signatureInfoDao

    /**
     * Stamps the current uid on the file before inserting it, so later per-user queries (WHERE
     * user = ?) find it. Returns the id from insertAndReturnId and does not notify observers.
     */
    override fun insertPicture(file: ScanFile): Long {
        file.user = uid
        return (mPictureDao as ScanFileDaoImpl).insertAndReturnId(file)
    }

    /**
     * Every file is stamped with the current uid first, then all of them are inserted in one
     * transaction. If any insert throws, nothing is committed.
     */
    override fun insertPictures(vararg files: ScanFile) {
        for (file in files) {
            file.user = uid
        }
        val pictureDao = mPictureDao as ScanFileDaoImpl
        val database: RoomDatabase = pictureDao.database as FilesDatabase_Impl
        // This Room check throws if the blocking call is made from within a suspending
        // transaction. Each transactional method here makes it before touching the database.
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            pictureDao.insertAdapter.insert(files)
            // Reached only when the insert returned normally. If the insert throws, this is
            // skipped and endTransaction in the finally block rolls the whole batch back.
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Deletes by the entity's key inside a transaction, then notifies observers with the file's
     * createTime. The notification only runs after the transaction has ended, and is skipped if
     * the delete throws.
     */
    override fun deletePicture(file: ScanFile) {
        val pictureDao = mPictureDao as ScanFileDaoImpl
        val database: RoomDatabase = pictureDao.database as FilesDatabase_Impl
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            pictureDao.deleteAdapter.handle(file)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
        notifyPictureDataChange(file.createTime)
    }

    /**
     * Uses shouldSync = true, so every file also gets syncStatus 0.
     */
    override fun updatePictures(vararg files: ScanFile) {
        updatePictures(true, *files)
    }

    /**
     * Each non-null file gets updateTime set to the current time. When shouldSync is true its
     * syncStatus is also reset to 0; when false, the caller's syncStatus is written unchanged. All
     * rows are then updated by key in one transaction.
     */
    override fun updatePictures(shouldSync: Boolean, vararg files: ScanFile) {
        if (files != null) {
            for (file in files) {
                if (file == null) {
                    continue
                }
                file.updateTime = System.currentTimeMillis()
                if (shouldSync) {
                    file.syncStatus = 0
                }
            }
        }
        val pictureDao = mPictureDao as ScanFileDaoImpl
        val database: RoomDatabase = pictureDao.database as FilesDatabase_Impl
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            // Updates every row in the array within the single transaction, so a failure partway
            // leaves none of them changed.
            pictureDao.updateAdapter.handleMultiple(files)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Binds the given value to the single parameter of the DAO's deleteByIdStatement and runs it
     * in a transaction. Unlike deletePicture(ScanFile), it does not notify observers.
     */
    override fun deletePicture(fileMd5: String?) {
        val pictureDao = mPictureDao as ScanFileDaoImpl
        val database: RoomDatabase = pictureDao.database as FilesDatabase_Impl
        database.assertNotSuspendingTransaction()
        val deleteStatement: SharedSQLiteStatement =
            pictureDao.deleteByIdStatement
        // The shared statement is acquired and bound before the transaction starts. The outer
        // finally returns it to the DAO even if the delete or commit throws, so later callers can
        // acquire it again.
        val statement: SupportSQLiteStatement = deleteStatement.acquire()
        if (fileMd5 == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, fileMd5)
        }
        try {
            database.beginTransaction()
            try {
                // The number of rows affected is not checked, so deleting a value that matches
                // nothing completes silently.
                statement.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        } finally {
            deleteStatement.release(statement)
        }
    }

    /**
     * Deletes all the given files by key in one transaction. No observer is notified.
     */
    override fun deletePictures(vararg files: ScanFile) {
        val pictureDao = mPictureDao as ScanFileDaoImpl
        val database: RoomDatabase = pictureDao.database as FilesDatabase_Impl
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            pictureDao.deleteAdapter.handleMultiple(files)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    // Uid of the first stored user, or an empty string when no user is stored.
    private val uid: String?
        private get() {
            // The user list is queried on every access, so a change of stored user takes effect on
            // the next insert or per-user query. The first entry is cast to User.
            val userList = (mUserDao as GridManager).queryLoggedInUsers()
            return if (userList.isEmpty()) "" else (userList[0] as User).uid
        }

    /**
     * The cast of the base-class observer list to List<IPictureObserver> is unchecked. It holds as
     * long as only IPictureObserver instances are added under KEY_PICTURE_OBSERVER.
     */
    @Suppress("UNCHECKED_CAST")
    private fun notifyPictureDataChange(createTime: Long) {
        // A null result means nothing is registered under the key, and notification is skipped.
        val listeners = getObservers(KEY_PICTURE_OBSERVER)
        if (listeners != null) {
            for (listener in listeners as List<IPictureObserver>) {
                listener.notifyPictureDataChange(createTime)
            }
        }
    }

    /**
     * Uses the same key that notifyPictureDataChange reads and removePictureObserver clears.
     */
    override fun addPictureObserver(pictureObserver: IPictureObserver) {
        addObserver(KEY_PICTURE_OBSERVER, pictureObserver)
    }

    /**
     * Reads uid once up front, binds it to the DAO's deleteByUserStatement, and runs that
     * statement in a transaction. The statement is released in the outer finally.
     */
    override fun clearCurUserScanFile() {
        val userId = uid
        val pictureDao = mPictureDao as ScanFileDaoImpl
        val database: RoomDatabase = pictureDao.database as FilesDatabase_Impl
        database.assertNotSuspendingTransaction()
        val clearStatement: SharedSQLiteStatement =
            pictureDao.deleteByUserStatement
        val statement: SupportSQLiteStatement = clearStatement.acquire()
        if (userId == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, userId)
        }
        try {
            database.beginTransaction()
            try {
                statement.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        } finally {
            clearStatement.release(statement)
        }
    }

    /**
     * Same acquire, bind, transaction and release sequence as the other statement deletes, using
     * deleteByParentStatement and the given pid.
     */
    override fun deletePictureByPid(pid: String?) {
        val pictureDao = mPictureDao as ScanFileDaoImpl
        val database: RoomDatabase = pictureDao.database as FilesDatabase_Impl
        database.assertNotSuspendingTransaction()
        val deleteStatement: SharedSQLiteStatement =
            pictureDao.deleteByParentStatement
        val statement: SupportSQLiteStatement = deleteStatement.acquire()
        if (pid == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, pid)
        }
        try {
            database.beginTransaction()
            try {
                statement.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        } finally {
            deleteStatement.release(statement)
        }
    }

    /**
     * Does nothing; it is called from the init block during construction.
     */
    override fun init() {}

    /**
     * Returns the first row whose fileId matches, fully mapped into a new ScanFile, or null when
     * no row matches. Column indexes are resolved by name before reading, so a renamed or missing
     * column throws IllegalArgumentException rather than silently misreading a field.
     */
    override fun queryScanFileByFileId(fileId: String?): ScanFile? {
        // The cast always succeeds because the database only hands out a ScanFileDaoImpl. The query
        // needs that concrete type to reach its database field, so swapping in another ScanFileDao
        // implementation would throw ClassCastException here.
        val mPictureDao = mPictureDao as ScanFileDaoImpl
        // The statement is acquired with an argument count of 1 to match this single placeholder.
        val sql = "SELECT * FROM scanFile where fileId=?"
        var scanFile: ScanFile? = null
        // RoomSQLiteQuery comes from Room's shared pool. The release in the finally block below
        // hands it back.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(sql, 1)
        val _argIndex = 1
        if (fileId == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, fileId)
        }
        val db: RoomDatabase = mPictureDao.database as FilesDatabase_Impl
        db.assertNotSuspendingTransaction()
        // false asks Room not to copy the cursor into memory, and null passes no cancellation
        // signal.
        val _cursor: Cursor = query(db, _statement, false, null)
        try {
            val _cursorIndexOfFileId: Int =
                getColumnIndexOrThrow(_cursor, "fileId")
            val _cursorIndexOfOrgCardType: Int =
                getColumnIndexOrThrow(_cursor, "orgCardType")
            val _cursorIndexOfFileName: Int =
                getColumnIndexOrThrow(_cursor, "fileName")
            val _cursorIndexOfUser: Int = getColumnIndexOrThrow(_cursor, "user")
            val _cursorIndexOfSyncStatus: Int =
                getColumnIndexOrThrow(_cursor, "syncStatus")
            val _cursorIndexOfSeq: Int = getColumnIndexOrThrow(_cursor, "seq")
            val _cursorIndexOfSyncTime: Int =
                getColumnIndexOrThrow(_cursor, "syncTime")
            val _cursorIndexOfCreateTime: Int =
                getColumnIndexOrThrow(_cursor, "createTime")
            val _cursorIndexOfUpdateTime: Int =
                getColumnIndexOrThrow(_cursor, "updateTime")
            val _cursorIndexOfFileSize: Int =
                getColumnIndexOrThrow(_cursor, "fileSize")
            val _cursorIndexOfCoverURL: Int =
                getColumnIndexOrThrow(_cursor, "coverURL")
            val _cursorIndexOfFileDownloadUrl: Int =
                getColumnIndexOrThrow(_cursor, "fileDownloadUrl")
            val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
            val _cursorIndexOfLabel: Int = getColumnIndexOrThrow(_cursor, "label")
            val _cursorIndexOfCount: Int = getColumnIndexOrThrow(_cursor, "count")
            val _cursorIndexOfTabType: Int =
                getColumnIndexOrThrow(_cursor, "tabType")
            val _cursorIndexOfParentFileId: Int =
                getColumnIndexOrThrow(_cursor, "parentFileId")
            val _cursorIndexOfOriginPictureUrl: Int =
                getColumnIndexOrThrow(_cursor, "originPictureUrl")
            val _cursorIndexOfOcrPictureUrl: Int =
                getColumnIndexOrThrow(_cursor, "ocrPictureUrl")
            val _cursorIndexOfCropPhotoPath: Int =
                getColumnIndexOrThrow(_cursor, "cropPhotoPath")
            val _cursorIndexOfOcrResult: Int =
                getColumnIndexOrThrow(_cursor, "ocrResult")
            val _cursorIndexOfFormatOcrResult: Int =
                getColumnIndexOrThrow(_cursor, "formatOcrResult")
            val _cursorIndexOfExcelResult: Int =
                getColumnIndexOrThrow(_cursor, "excelResult")
            val _cursorIndexOfExcelUrl: Int =
                getColumnIndexOrThrow(_cursor, "excelUrl")
            val _cursorIndexOfCoords: Int = getColumnIndexOrThrow(_cursor, "coords")
            val _cursorIndexOfCropCoords: Int =
                getColumnIndexOrThrow(_cursor, "cropCoords")
            val _cursorIndexOfColor: Int = getColumnIndexOrThrow(_cursor, "color")
            val _cursorIndexOfApplyColorStatus: Int =
                getColumnIndexOrThrow(_cursor, "applyColorStatus")
            val _cursorIndexOfFilterColorFailMsg: Int =
                getColumnIndexOrThrow(_cursor, "filterColorFailMsg")
            val _cursorIndexOfAngle: Int = getColumnIndexOrThrow(_cursor, "angle")
            val _cursorIndexOfInitAngle: Int =
                getColumnIndexOrThrow(_cursor, "initAngle")
            val _cursorIndexOfWatermark: Int =
                getColumnIndexOrThrow(_cursor, "watermark")
            val _cursorIndexOfVersion: Int = getColumnIndexOrThrow(_cursor, "version")
            val _cursorIndexOfVer: Int = getColumnIndexOrThrow(_cursor, "ver")
            val _cursorIndexOfTempPath: Int =
                getColumnIndexOrThrow(_cursor, "tempPath")
            val _cursorIndexOfImageId: Int =
                getColumnIndexOrThrow(_cursor, "imageId")
            val _cursorIndexOfPath: Int = getColumnIndexOrThrow(_cursor, "path")
            val _cursorIndexOfOcrFilePath: Int =
                getColumnIndexOrThrow(_cursor, "ocrFilePath")
            val _cursorIndexOfRecognize: Int =
                getColumnIndexOrThrow(_cursor, "recognize")
            val _cursorIndexOfWords: Int = getColumnIndexOrThrow(_cursor, "words")
            val _cursorIndexOfExcelPath: Int =
                getColumnIndexOrThrow(_cursor, "excelPath")
            val _cursorIndexOfTempAngle: Int =
                getColumnIndexOrThrow(_cursor, "tempAngle")
            val _cursorIndexOfRequest: Int = getColumnIndexOrThrow(_cursor, "request")
            val _cursorIndexOfErrorMsg: Int =
                getColumnIndexOrThrow(_cursor, "errorMsg")
            val _cursorIndexOfLocalStatus: Int =
                getColumnIndexOrThrow(_cursor, "localStatus")
            val _cursorIndexOfShareImgSize: Int =
                getColumnIndexOrThrow(_cursor, "shareImgSize")
            val _cursorIndexOfShareCompressImgSize: Int =
                getColumnIndexOrThrow(_cursor, "shareCompressImgSize")
            val _cursorIndexOfIsCropEdit: Int =
                getColumnIndexOrThrow(_cursor, "isCropEdit")
            val _cursorIndexOfOperatingType: Int =
                getColumnIndexOrThrow(_cursor, "operatingType")
            val _cursorIndexOfCardType: Int =
                getColumnIndexOrThrow(_cursor, "cardType")
            val _cursorIndexOfA4ImgPath: Int =
                getColumnIndexOrThrow(_cursor, "a4ImgPath")
            val _cursorIndexOfGroupId: Int =
                getColumnIndexOrThrow(_cursor, "groupId")
            val _cursorIndexOfHaveA4Image: Int =
                getColumnIndexOrThrow(_cursor, "haveA4Image")
            val _cursorIndexOfRepairFlag: Int =
                getColumnIndexOrThrow(_cursor, "repairFlag")
            val _cursorIndexOfSignatures: Int =
                getColumnIndexOrThrow(_cursor, "signatures")
            val _cursorIndexOfWordPath: Int =
                getColumnIndexOrThrow(_cursor, "wordPath")
            val _cursorIndexOfRelateWordFlag: Int =
                getColumnIndexOrThrow(_cursor, "relateWordFlag")
            val _cursorIndexOfHasErase: Int =
                getColumnIndexOrThrow(_cursor, "hasErase")
            val _cursorIndexOfHasCutWater: Int =
                getColumnIndexOrThrow(_cursor, "hasCutWater")
            val _cursorIndexOfCutWaterStatus: Int =
                getColumnIndexOrThrow(_cursor, "cutWaterStatus")
            val _cursorIndexOfCutWaterFailMsg: Int =
                getColumnIndexOrThrow(_cursor, "cutWaterFailMsg")
            val _cursorIndexOfInsertText: Int =
                getColumnIndexOrThrow(_cursor, "insertText")
            // moveToFirst returns false for an empty result, which leads to null. Only the first
            // row is mapped when several share the fileId.
            if (_cursor.moveToFirst()) {
                val _tmpScanFile: ScanFile = ScanFile()
                // Text columns are checked with isNull so that SQL NULL becomes a Kotlin null.
                // Integer columns below are read with getInt and getLong without a null check.
                if (_cursor.isNull(_cursorIndexOfFileId)) {
                    _tmpScanFile.fileId = null
                } else {
                    _tmpScanFile.fileId = _cursor.getString(_cursorIndexOfFileId)
                }
                _tmpScanFile.orgCardType = _cursor.getInt(_cursorIndexOfOrgCardType)
                if (_cursor.isNull(_cursorIndexOfFileName)) {
                    _tmpScanFile.fileName = null
                } else {
                    _tmpScanFile.fileName = _cursor.getString(_cursorIndexOfFileName)
                }
                if (_cursor.isNull(_cursorIndexOfUser)) {
                    _tmpScanFile.user = null
                } else {
                    _tmpScanFile.user = _cursor.getString(_cursorIndexOfUser)
                }
                _tmpScanFile.syncStatus = _cursor.getInt(_cursorIndexOfSyncStatus)
                _tmpScanFile.seq = _cursor.getInt(_cursorIndexOfSeq)
                _tmpScanFile.syncTime = _cursor.getLong(_cursorIndexOfSyncTime)
                _tmpScanFile.createTime = _cursor.getLong(_cursorIndexOfCreateTime)
                _tmpScanFile.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime)
                _tmpScanFile.fileSize = _cursor.getLong(_cursorIndexOfFileSize)
                if (_cursor.isNull(_cursorIndexOfCoverURL)) {
                    _tmpScanFile.coverURL = null
                } else {
                    _tmpScanFile.coverURL = _cursor.getString(_cursorIndexOfCoverURL)
                }
                if (_cursor.isNull(_cursorIndexOfFileDownloadUrl)) {
                    _tmpScanFile.fileDownloadUrl = null
                } else {
                    _tmpScanFile.fileDownloadUrl = _cursor.getString(_cursorIndexOfFileDownloadUrl)
                }
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpScanFile.type = null
                } else {
                    _tmpScanFile.type = _cursor.getString(_cursorIndexOfType)
                }
                if (_cursor.isNull(_cursorIndexOfLabel)) {
                    _tmpScanFile.label = null
                } else {
                    _tmpScanFile.label = _cursor.getString(_cursorIndexOfLabel)
                }
                _tmpScanFile.count = _cursor.getInt(_cursorIndexOfCount)
                _tmpScanFile.tabType = _cursor.getInt(_cursorIndexOfTabType)
                if (_cursor.isNull(_cursorIndexOfParentFileId)) {
                    _tmpScanFile.parentFileId = null
                } else {
                    _tmpScanFile.parentFileId = _cursor.getString(_cursorIndexOfParentFileId)
                }
                if (_cursor.isNull(_cursorIndexOfOriginPictureUrl)) {
                    _tmpScanFile.originPictureUrl = null
                } else {
                    _tmpScanFile.originPictureUrl = _cursor.getString(_cursorIndexOfOriginPictureUrl)
                }
                if (_cursor.isNull(_cursorIndexOfOcrPictureUrl)) {
                    _tmpScanFile.ocrPictureUrl = null
                } else {
                    _tmpScanFile.ocrPictureUrl = _cursor.getString(_cursorIndexOfOcrPictureUrl)
                }
                if (_cursor.isNull(_cursorIndexOfCropPhotoPath)) {
                    _tmpScanFile.cropPhotoPath = null
                } else {
                    _tmpScanFile.cropPhotoPath = _cursor.getString(_cursorIndexOfCropPhotoPath)
                }
                if (_cursor.isNull(_cursorIndexOfOcrResult)) {
                    _tmpScanFile.ocrResult = null
                } else {
                    _tmpScanFile.ocrResult = _cursor.getString(_cursorIndexOfOcrResult)
                }
                if (_cursor.isNull(_cursorIndexOfFormatOcrResult)) {
                    _tmpScanFile.formatOcrResult = null
                } else {
                    _tmpScanFile.formatOcrResult = _cursor.getString(_cursorIndexOfFormatOcrResult)
                }
                if (_cursor.isNull(_cursorIndexOfExcelResult)) {
                    _tmpScanFile.excelResult = null
                } else {
                    _tmpScanFile.excelResult = _cursor.getString(_cursorIndexOfExcelResult)
                }
                if (_cursor.isNull(_cursorIndexOfExcelUrl)) {
                    _tmpScanFile.excelUrl = null
                } else {
                    _tmpScanFile.excelUrl = _cursor.getString(_cursorIndexOfExcelUrl)
                }
                if (_cursor.isNull(_cursorIndexOfCoords)) {
                    _tmpScanFile.coords = null
                } else {
                    _tmpScanFile.coords = _cursor.getString(_cursorIndexOfCoords)
                }
                if (_cursor.isNull(_cursorIndexOfCropCoords)) {
                    _tmpScanFile.cropCoords = null
                } else {
                    _tmpScanFile.cropCoords = _cursor.getString(_cursorIndexOfCropCoords)
                }
                _tmpScanFile.color = _cursor.getInt(_cursorIndexOfColor)
                _tmpScanFile.applyColorStatus = _cursor.getInt(_cursorIndexOfApplyColorStatus)
                if (_cursor.isNull(_cursorIndexOfFilterColorFailMsg)) {
                    _tmpScanFile.filterColorFailMsg = null
                } else {
                    _tmpScanFile.filterColorFailMsg = _cursor.getString(_cursorIndexOfFilterColorFailMsg)
                }
                _tmpScanFile.angle = _cursor.getInt(_cursorIndexOfAngle)
                _tmpScanFile.initAngle = _cursor.getInt(_cursorIndexOfInitAngle)
                if (_cursor.isNull(_cursorIndexOfWatermark)) {
                    _tmpScanFile.watermark = null
                } else {
                    _tmpScanFile.watermark = _cursor.getString(_cursorIndexOfWatermark)
                }
                _tmpScanFile.version = _cursor.getInt(_cursorIndexOfVersion)
                if (_cursor.isNull(_cursorIndexOfVer)) {
                    _tmpScanFile.ver = null
                } else {
                    _tmpScanFile.ver = _cursor.getString(_cursorIndexOfVer)
                }
                if (_cursor.isNull(_cursorIndexOfTempPath)) {
                    _tmpScanFile.tempPath = null
                } else {
                    _tmpScanFile.tempPath = _cursor.getString(_cursorIndexOfTempPath)
                }
                if (_cursor.isNull(_cursorIndexOfImageId)) {
                    _tmpScanFile.imageId = null
                } else {
                    _tmpScanFile.imageId = _cursor.getString(_cursorIndexOfImageId)
                }
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpScanFile.path = null
                } else {
                    _tmpScanFile.path = _cursor.getString(_cursorIndexOfPath)
                }
                if (_cursor.isNull(_cursorIndexOfOcrFilePath)) {
                    _tmpScanFile.ocrFilePath = null
                } else {
                    _tmpScanFile.ocrFilePath = _cursor.getString(_cursorIndexOfOcrFilePath)
                }
                if (_cursor.isNull(_cursorIndexOfRecognize)) {
                    _tmpScanFile.recognize = null
                } else {
                    _tmpScanFile.recognize = _cursor.getString(_cursorIndexOfRecognize)
                }
                if (_cursor.isNull(_cursorIndexOfWords)) {
                    _tmpScanFile.words = null
                } else {
                    _tmpScanFile.words = _cursor.getString(_cursorIndexOfWords)
                }
                if (_cursor.isNull(_cursorIndexOfExcelPath)) {
                    _tmpScanFile.excelPath = null
                } else {
                    _tmpScanFile.excelPath = _cursor.getString(_cursorIndexOfExcelPath)
                }
                _tmpScanFile.tempAngle = _cursor.getInt(_cursorIndexOfTempAngle)
                _tmpScanFile.request = _cursor.getInt(_cursorIndexOfRequest)
                if (_cursor.isNull(_cursorIndexOfErrorMsg)) {
                    _tmpScanFile.errorMsg = null
                } else {
                    _tmpScanFile.errorMsg = _cursor.getString(_cursorIndexOfErrorMsg)
                }
                _tmpScanFile.localStatus = _cursor.getInt(_cursorIndexOfLocalStatus)
                _tmpScanFile.shareImgSize = _cursor.getLong(_cursorIndexOfShareImgSize)
                _tmpScanFile.shareCompressImgSize = _cursor.getLong(_cursorIndexOfShareCompressImgSize)
                _tmpScanFile.setIsCropEdit(_cursor.getInt(_cursorIndexOfIsCropEdit))
                _tmpScanFile.operatingType = _cursor.getInt(_cursorIndexOfOperatingType)
                _tmpScanFile.cardType = _cursor.getInt(_cursorIndexOfCardType)
                if (_cursor.isNull(_cursorIndexOfA4ImgPath)) {
                    _tmpScanFile.a4ImgPath = null
                } else {
                    _tmpScanFile.a4ImgPath = _cursor.getString(_cursorIndexOfA4ImgPath)
                }
                if (_cursor.isNull(_cursorIndexOfGroupId)) {
                    _tmpScanFile.groupId = null
                } else {
                    _tmpScanFile.groupId = _cursor.getString(_cursorIndexOfGroupId)
                }
                _tmpScanFile.haveA4Image = _cursor.getInt(_cursorIndexOfHaveA4Image)
                _tmpScanFile.repairFlag = _cursor.getInt(_cursorIndexOfRepairFlag)
                if (_cursor.isNull(_cursorIndexOfSignatures)) {
                    _tmpScanFile.signatures = null
                } else {
                    _tmpScanFile.signatures = _cursor.getString(_cursorIndexOfSignatures)
                }
                if (_cursor.isNull(_cursorIndexOfWordPath)) {
                    _tmpScanFile.wordPath = null
                } else {
                    _tmpScanFile.wordPath = _cursor.getString(_cursorIndexOfWordPath)
                }
                _tmpScanFile.relateWordFlag = _cursor.getInt(_cursorIndexOfRelateWordFlag)
                _tmpScanFile.hasErase = _cursor.getInt(_cursorIndexOfHasErase)
                _tmpScanFile.hasCutWater = _cursor.getInt(_cursorIndexOfHasCutWater)
                _tmpScanFile.cutWaterStatus = _cursor.getInt(_cursorIndexOfCutWaterStatus)
                if (_cursor.isNull(_cursorIndexOfCutWaterFailMsg)) {
                    _tmpScanFile.cutWaterFailMsg = null
                } else {
                    _tmpScanFile.cutWaterFailMsg = _cursor.getString(_cursorIndexOfCutWaterFailMsg)
                }
                if (_cursor.isNull(_cursorIndexOfInsertText)) {
                    _tmpScanFile.insertText = null
                } else {
                    _tmpScanFile.insertText = _cursor.getString(_cursorIndexOfInsertText)
                }
                scanFile = _tmpScanFile
            } else {
                scanFile = null
            }
        } finally {
            // Both run in finally, so a failure while mapping any column still closes the cursor
            // and returns the pooled statement.
            _cursor.close()
            _statement.release()
        }
        return scanFile
    }

    /**
     * Does nothing here.
     */
    override fun unInit() {}

    /**
     * Removes the observer from the same key used by addPictureObserver.
     */
    override fun removePictureObserver(observer: IPictureObserver?) {
        removeObserver(KEY_PICTURE_OBSERVER, observer)
    }

    /**
     * Passes the folder id with the fixed value 2 to the DAO query and returns its count
     * unchanged.
     */
    override fun querySyncCompleteByParentId(folderId: String?): Int {
        return mPictureDao.querySyncCompleteByParentId(folderId, 2)
    }

    /**
     * Stamps updateTime with the current time and resets syncStatus to 0, matching updatePictures
     * with shouldSync. A null file is passed to the DAO unchanged. Returns the DAO's update count.
     */
    override fun updateFile(scanFile: ScanFile?): Int {
        if (scanFile != null) {
            scanFile.updateTime = System.currentTimeMillis()
            scanFile.syncStatus = 0
        }
        return mPictureDao.update(scanFile)
    }

    /**
     * Writes the file exactly as the caller set it: no updateTime stamp and no syncStatus reset.
     */
    override fun updateFileForSync(scanFile: ScanFile?): Int {
        return mPictureDao.update(scanFile)
    }

    override fun updateScanFile(fid: String?, newName: String?) {
        // Passes the current time to the DAO as a decimal string together with the new name.
        mPictureDao.updateScanFile(fid, newName, System.currentTimeMillis().toString());
    }

    override fun updateScanFileSize(fid: String?, size: Long, compressSize: Long) {
        // Both sizes are handed to the DAO as decimal strings, for example 2048 becomes "2048".
        mPictureDao.updateScanFileSize(fid, size.toString(), compressSize.toString())
    }

    /**
     * Reads the clock once and uses that value both for the DAO update and as the return value, so
     * the caller gets exactly the stored time. It also passes 0 as the DAO's last argument.
     */
    override fun updateFileParentIdById(fid: String?, targetFolderId: String?): Long {
        val time = System.currentTimeMillis()
        mPictureDao.updateFileParentIdById(fid, targetFolderId, time.toString(), 0)
        return time
    }

    override fun updateScanFileSyncStatus(fid: String?, syncStatus: Int): Int {
        // The DAO takes the status first and the id second, the reverse of this method's
        // parameters.
        return mPictureDao.updateScanFileSyncStatus(syncStatus, fid)
    }

    override fun updateScanFileVersion(fid: String?, version: Int): Int {
        // The DAO takes the version first and the id second, the reverse of this method's
        // parameters.
        return mPictureDao.updateVersion(version, fid)
    }

    /**
     * Acts as an upsert on sort order. Each non-null item's seq is updated by fid, and when no row
     * was changed a bare ScanFile is inserted carrying only fid, pid and seq. Other fields keep
     * ScanFile's defaults, and user is not stamped. A null or empty list does nothing.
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
            // A count of 0 means no row has this fid yet; any positive count means the update
            // already took effect.
            if (count == 0) {
                val newFile = ScanFile()
                newFile.fileId = item.fid
                newFile.parentFileId = item.pid
                newFile.seq = item.sort
                mPictureDao.insert(newFile)
            }
        }
    }

    /**
     * Returns the DAO's stored sort value for the id.
     */
    override fun querySort(id: String?): Int {
        return mPictureDao.querySort(id)
    }

    /**
     * Each index is a timestamp that becomes the new photo's createTime, updateTime and file name.
     * All the built photos are handed to FolderBusiness as one folder, whose result is returned.
     * The block is a lambda invoked immediately, so its last expression is the return value.
     */
    override fun saveFolderAndFinish(indexArray: List<Long>): Folder? {
        // 把所有选中的照片合成一个folder
        val folder = {
            val fileList: MutableList<ScanFile> = ArrayList()
            for (index in indexArray) {
                index.let {
                    // Starts from ScanFile.createTempDefault("") and overrides fields afterwards.
                    // Example: index 1700000000123 gives fileName "1700000000123.jpg".
                    val photo = ScanFile.createTempDefault("")
                    photo.type = "doc_scan"
                    photo.createTime = it
                    photo.updateTime  = it
                    photo.fileName = it.toString() + ".jpg"
                    photo.color = 0
                    photo.applyColorStatus = 1
                    photo.repairFlag = -1
                    // uid is re-read for every photo, so each lookup hits the user table.
                    photo.user = uid
                    photo.angle = 0
                    photo.setHaveA4Image(false)
                    //  图片id生成
                    val tempPhotoPath = "${FilePaths.rootDir}/${photo.createTime}/tempPhoto/${photo.fileName}"
                    val data = BitmapUtils.readFileBytes(tempPhotoPath)
                    // When readFileBytes returns null, imageId becomes "".
                    val imageId = data?.hashCode()?.toString() ?: ""
                    photo.imageId = imageId

                    fileList.add(photo)
                }
            }
            val folderName = AppUtils2.getStringRes(R.string.puzzle) + DateUtils2.formatDate(fileList[0].createTime)
            FolderBusiness.createOrUpdateFolder(fileList, folderName, null, false, -1)
        }.invoke()
        // An empty indexArray never reaches this line: reading fileList[0] for the folder name
        // throws IndexOutOfBoundsException first.
        return folder
    }

    /**
     * Runs sql against the scanFile table with the arguments bound in order (null binds SQL NULL,
     * Int and Long bind as integers, anything else as text) and returns the first column of each
     * row as a string.
     */
    private fun queryColumn(sql: String, vararg args: Any?): List<String> {
        // The cast is needed to reach the database, as in the transactional methods.
        val db: RoomDatabase = (mPictureDao as ScanFileDaoImpl).database
        // The pooled statement is sized to args.size, so the number of placeholders in sql must
        // equal the number of arguments passed.
        val statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(sql, args.size)
        // SQLite parameters are numbered from 1, hence i + 1. Example: args ("u1", 0) bind "u1" to
        // ?1 and 0 to ?2.
        args.forEachIndexed { i, arg ->
            when (arg) {
                null -> statement.bindNull(i + 1)
                is Int -> statement.bindLong(i + 1, arg.toLong())
                is Long -> statement.bindLong(i + 1, arg)
                else -> statement.bindString(i + 1, arg.toString())
            }
        }
        db.assertNotSuspendingTransaction()
        val cursor: Cursor = query(db, statement, false, null)
        val result = ArrayList<String>()
        try {
            while (cursor.moveToNext()) {
                // A NULL first column is added as "", so the list still has one entry per row.
                result.add(if (cursor.isNull(0)) "" else cursor.getString(0))
            }
        } finally {
            cursor.close()
            statement.release()
        }
        return result
    }

    /**
     * The files whose ids the query selects, in the query's order, each read through
     * queryScanFileByFileId.
     */
    private fun queryFiles(sql: String, vararg args: Any?): MutableList<ScanFile> {
        // Costs one query for the ids plus one more per id. Ids whose lookup returns null are
        // dropped, so the list can be shorter than the id query.
        val files = ArrayList<ScanFile>()
        for (fileId in queryColumn(sql, *args)) {
            queryScanFileByFileId(fileId)?.let { files.add(it) }
        }
        return files
    }

    /**
     * Parses the first row's first column as an Int. No rows, a NULL value (read as "") or
     * non-numeric text all give 0. Example: COUNT(*) of 42 arrives as "42" and returns 42.
     */
    private fun queryCount(sql: String, vararg args: Any?): Int {
        return queryColumn(sql, *args).firstOrNull()?.toIntOrNull() ?: 0
    }

    /** All files of the current user, oldest first. */
    override fun queryAllPictures(): MutableList<ScanFile> {
        // uid is read once here and bound as text.
        return queryFiles("SELECT fileId FROM scanFile WHERE user = ? ORDER BY createTime", uid)
    }

    /**
     * The count uses the same user filter as queryAllPictures, so the two agree on which rows
     * belong to the user.
     */
    override fun queryAllPicturesSize(): Int {
        return queryCount("SELECT COUNT(*) FROM scanFile WHERE user = ?", uid)
    }

    /** The files taken at saveTime (their createTime). */
    override fun queryPictureByTime(saveTime: Long): MutableList<ScanFile> {
        // saveTime binds as an integer through the Long branch of queryColumn.
        return queryFiles("SELECT fileId FROM scanFile WHERE createTime = ? ORDER BY seq", saveTime)
    }

    /**
     * Same query as queryAllPictures, but for the given uid instead of the current user.
     */
    override fun queryScanFileByUid(uid: String?): MutableList<ScanFile> {
        return queryFiles("SELECT fileId FROM scanFile WHERE user = ? ORDER BY createTime", uid)
    }

    /**
     * One page of a user's files with the given localStatus, oldest first. Pages are numbered from
     * 1: page 2 with pageSize 100 gives rows 101 to 200.
     */
    override fun queryPageScanFileByUid(uid: String?, localStatus: Int, page: Int, pageSize: Int): MutableList<ScanFile> {
        // The offset is (page - 1) * pageSize: page 1 gives offset 0. pageSize and the offset both
        // bind as integers through the Int branch.
        return queryFiles(
            "SELECT fileId FROM scanFile WHERE user = ? AND localStatus = ? ORDER BY createTime LIMIT ? OFFSET ?",
            uid, localStatus, pageSize, (page - 1) * pageSize
        )
    }

    /**
     * Counts the same rows that queryPageScanFileByUid pages through, so it can be used to work
     * out the number of pages.
     */
    override fun queryScanFileCountByUidAndStatus(uid: String?, localStatus: Int): Int {
        return queryCount("SELECT COUNT(*) FROM scanFile WHERE user = ? AND localStatus = ?", uid, localStatus)
    }

    /** The folder's files in their sort order. */
    override fun queryScanFileByParentId(id: String?): MutableList<ScanFile> {
        return queryFiles("SELECT fileId FROM scanFile WHERE parentFileId = ? ORDER BY seq", id)
    }

    /** The folder's files in their sort order, without hidden rows (those with no file name). */
    override fun queryScanFileNotIncludeHideFileByParentId(parentId: String?): MutableList<ScanFile> {
        // Rows whose fileName is NULL are also left out, because NULL != '' is not true in SQL.
        return queryFiles("SELECT fileId FROM scanFile WHERE parentFileId = ? AND fileName != '' ORDER BY seq", parentId)
    }

    /** The folder's cover: its first visible file in sort order, or an empty list. */
    override fun queryCoverScanFileByParentId(parentId: String?): MutableList<ScanFile> {
        // LIMIT 1 keeps at most one entry, so callers get a list of size 0 or 1.
        return queryFiles(
            "SELECT fileId FROM scanFile WHERE parentFileId = ? AND fileName != '' ORDER BY seq LIMIT 1", parentId
        )
    }

    /**
     * Concatenates each parent's files in the order the ids are given. A duplicate id repeats its
     * files, and a null list gives an empty result.
     */
    override fun queryScanFileByParentIds(parentIds: List<String>?): MutableList<ScanFile> {
        val files = ArrayList<ScanFile>()
        parentIds?.forEach { files.addAll(queryScanFileByParentId(it)) }
        return files
    }

    override fun queryCountParentId(parentId: String?): Int {
        // Counts every row under the parent, including the hidden rows with no file name.
        return queryCount("SELECT COUNT(*) FROM scanFile WHERE parentFileId = ?", parentId)
    }

    override fun queryScanFileVersion(fileId: String?): Int {
        // A missing file or a NULL version returns 0 through queryCount, the same as a stored
        // version of 0.
        return queryCount("SELECT version FROM scanFile WHERE fileId = ?", fileId)
    }

    companion object {
        /**
         * The one key under which picture observers are added, read and removed in the base class.
         */
        private const val KEY_PICTURE_OBSERVER = "KEY_PICTURE_OBSERVER"
    }

    /**
     * Runs after both DAO fields are initialized. It calls the empty init().
     */
    init {
        init()
    }
}
