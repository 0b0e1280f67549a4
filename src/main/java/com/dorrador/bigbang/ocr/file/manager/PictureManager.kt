package com.dorrador.bigbang.ocr.file.manager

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
import filedao.DeleteByIdStatement
import filedao.DeleteByKeyStatement
import app.file.dao.MultiEntityDeleteUpdateAdapter
import app.file.dao.MultiEntityInsertAdapter
import app.file.dao.PictureDao
import app.file.dao.PictureDaoImpl
import app.file.dao.ResultVisitor
import userdao.UserDaoImpl
import java.lang.reflect.InvocationTargetException

class PictureManager @Throws(
    NoSuchMethodException::class,
    InvocationTargetException::class
) constructor() : BaseHttpLogicManager(), IPictureManager {
    private val TAG = "PictureManager"
    /**
     * Both DAOs are resolved once, at construction, from the shared database instance.
     */
    private val mPictureDao: PictureDao =
        FilesDatabase.getDatabase(ModuleApplication.getApplication()).scanFileDao()
    private val mUserDao: ResultVisitor =
        FilesDatabase.getDatabase(ModuleApplication.getApplication()).signatureInfoDao()

    override fun insertPicture(file: ScanFile): Long {
        file.user = uid
        return (mPictureDao as PictureDaoImpl).insertSingle(file)
    }

    override fun insertPictures(vararg files: ScanFile) {
        for (file in files) {
            // The uid getter queries the user table on every access, once per file here.
            file.user = uid
        }
        val pictureDao = mPictureDao as PictureDaoImpl
        val database: RoomDatabase = pictureDao.database as FilesDatabase_Impl
        // Room throws here if a suspending transaction is active; checking before beginTransaction
        // means no transaction is left open when it fails.
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            (pictureDao.insertionAdapter as MultiEntityInsertAdapter).insert(files)
            database.setTransactionSuccessful()
        } finally {
            // Runs even if the insert throws; without setTransactionSuccessful the batch is rolled
            // back, so either all files are stored or none.
            database.endTransaction()
        }
    }

    override fun deletePicture(file: ScanFile) {
        val pictureDao = mPictureDao as PictureDaoImpl
        val database: RoomDatabase = pictureDao.database as FilesDatabase_Impl
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            (pictureDao.deletionAdapter as MultiEntityDeleteUpdateAdapter).handle(file)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
        // Observers get the deleted file's createTime only after the transaction has ended, so
        // they never see a half-applied delete.
        notifyPictureDataChange(file.createTime)
    }

    override fun updatePictures(vararg files: ScanFile) {
        // The default marks every file for sync by resetting its syncStatus.
        updatePictures(true, *files)
    }

    override fun updatePictures(shouldSync: Boolean, vararg files: ScanFile) {
        if (files != null) {
            for (file in files) {
                if (file == null) {
                    continue
                }
                // Every non-null file gets a fresh updateTime; syncStatus is reset to 0 only when
                // shouldSync is true.
                file.updateTime = System.currentTimeMillis()
                if (shouldSync) {
                    file.syncStatus = 0
                }
            }
        }
        val pictureDao = mPictureDao as PictureDaoImpl
        val database: RoomDatabase = pictureDao.database as FilesDatabase_Impl
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            (pictureDao.updateAdapter as MultiEntityDeleteUpdateAdapter).handleMultiple(files)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    override fun deletePicture(fileMd5: String?) {
        val pictureDao = mPictureDao as PictureDaoImpl
        val database: RoomDatabase = pictureDao.database as FilesDatabase_Impl
        database.assertNotSuspendingTransaction()
        val deleteStatement: SharedSQLiteStatement =
            pictureDao.deleteByIdStatement as DeleteByIdStatement
        val statement: SupportSQLiteStatement = deleteStatement.acquire()
        // The argument is bound before the transaction opens; a null key is bound as SQL NULL
        // rather than as a string.
        if (fileMd5 == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, fileMd5)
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
            // The outer finally returns the shared statement even when the transaction throws, so
            // later calls can acquire it again.
            deleteStatement.release(statement)
        }
    }

    override fun deletePictures(vararg files: ScanFile) {
        val pictureDao = mPictureDao as PictureDaoImpl
        val database: RoomDatabase = pictureDao.database as FilesDatabase_Impl
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            (pictureDao.deletionAdapter as MultiEntityDeleteUpdateAdapter).handleMultiple(files)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    // Uid of the first stored user, or an empty string when no user is stored.
    private val uid: String?
        private get() {
            val userList = (mUserDao as UserDaoImpl).queryLoggedInUsers()
            return if (userList.isEmpty()) "" else (userList[0] as User).uid
        }

    @Suppress("UNCHECKED_CAST")
    private fun notifyPictureDataChange(createTime: Long) {
        val listeners = getObservers(KEY_PICTURE_OBSERVER)
        if (listeners != null) {
            // In this class the key is used only by addPictureObserver, which adds
            // IPictureObserver instances, so the unchecked cast holds for what this class
            // registers.
            for (listener in listeners as List<IPictureObserver>) {
                listener.notifyPictureDataChange(createTime)
            }
        }
    }

    override fun addPictureObserver(pictureObserver: IPictureObserver) {
        addObserver(KEY_PICTURE_OBSERVER, pictureObserver)
    }

    override fun clearCurUserScanFile() {
        // Read once, before the statement is acquired, so the user query does not run while the
        // statement is held.
        val userId = uid
        val pictureDao = mPictureDao as PictureDaoImpl
        val database: RoomDatabase = pictureDao.database as FilesDatabase_Impl
        database.assertNotSuspendingTransaction()
        val clearStatement: SharedSQLiteStatement =
            pictureDao.deleteByUserStatement as DeleteByKeyStatement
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

    override fun deletePictureByPid(pid: String?) {
        val pictureDao = mPictureDao as PictureDaoImpl
        val database: RoomDatabase = pictureDao.database as FilesDatabase_Impl
        database.assertNotSuspendingTransaction()
        val deleteStatement: SharedSQLiteStatement =
            pictureDao.deleteByPidStatement as DeleteByKeyStatement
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

    override fun init() {}

    companion object {
        private const val KEY_PICTURE_OBSERVER = "KEY_PICTURE_OBSERVER"
    }

    /**
     * This block is declared after the properties, so the DAOs are already set when init runs.
     */
    init {
        init()
    }
}
