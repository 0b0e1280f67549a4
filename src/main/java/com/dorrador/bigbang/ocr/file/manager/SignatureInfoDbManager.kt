/*
 * Reads and writes signature_info rows through the Room DAO of FilesDatabase, calling the
 * generated DAO's adapters and prepared statement directly. The constructor fetches the DAO once.
 * Each method casts it to SignatureInfoDaoImpl, takes its database and checks that the call is not
 * inside a suspending transaction. Each write wraps its single operation in begin, setSuccessful
 * and end calls, so the change commits only if the call returns. queryAll maps a cursor to
 * SignatureInfo objects, and observeAll returns LiveData that reloads when the table changes.
 */
package com.dorrador.bigbang.ocr.file.manager

import android.database.Cursor
import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import app.file.dao.MultiEntityDeleteUpdateAdapter
import app.file.dao.MultiEntityInsertAdapter
import app.file.dao.ScanFileUpdateStatement
import app.file.dao.SignatureDao
import com.dorrador.bigbang.ocr.file.ModuleApplication
import com.dorrador.bigbang.ocr.file.bean.SignatureInfo
import com.dorrador.bigbang.ocr.file.db.FilesDatabase
import com.dorrador.bigbang.ocr.file.db.FilesDatabase_Impl
import app.file.dao.SignatureInfoDaoImpl
import app.file.dao.SignatureInfoQuery
import java.lang.reflect.InvocationTargetException

/**
 * @Description：签名内容manager
 */
class SignatureInfoDbManager @Throws(NoSuchMethodException::class, InvocationTargetException::class) constructor() :

    ISignatureInfoDbManager {
    /**
     * Used as a SignatureInfoDaoImpl: its database, insert adapter, update adapter and mark-deleted statement.
     */
    private val mSignatureDao: SignatureDao

    init {
        val filesDatabase: FilesDatabase =
            FilesDatabase.getDatabase(ModuleApplication.getApplication())
        // getImageRecordDao supplies the SignatureDao here; every method relies on it being a
        // SignatureInfoDaoImpl, or the cast throws ClassCastException.
        mSignatureDao = filesDatabase.getImageRecordDao()
    }

    override fun unInit() {

    }

    override fun init() {

    }

    /**
     * A null row returns -1 without touching the database; otherwise the method returns the row id
     * produced by the insert adapter.
     */
    override fun insert(goods: SignatureInfo?): Long {
        if (goods == null) {
            return -1
        }
        val signatureDao = mSignatureDao as SignatureInfoDaoImpl
        val database: RoomDatabase = signatureDao.__db as FilesDatabase_Impl
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            val insertAndReturnId = (signatureDao.__insertionAdapterOfSignatureInfo as MultiEntityInsertAdapter).insertAndReturnId(goods)
            // The transaction is marked successful only after the insert returns; if the insert
            // throws, endTransaction in finally ends it without that mark, so nothing commits.
            database.setTransactionSuccessful()
            return insertAndReturnId
        } finally {
            database.endTransaction()
        }
    }

    /**
     * A null row returns -1; otherwise the method returns the count produced by the update
     * adapter's handle call, inside its own transaction.
     */
    override fun update(good: SignatureInfo?): Int {
        if (good == null) {
            return -1
        }
        val signatureDao = mSignatureDao as SignatureInfoDaoImpl
        val database: RoomDatabase = signatureDao.__db as FilesDatabase_Impl
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            val handle = (signatureDao.__updateAdapterOfSignatureInfo as MultiEntityDeleteUpdateAdapter).handle(good)
            database.setTransactionSuccessful()
            return handle
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Runs the DAO's shared mark-deleted statement with the row id bound to parameter 1 and
     * returns the count that executeUpdateDelete reports; a null row returns -1.
     */
    override fun markDelete(good: SignatureInfo?): Int {
        if (good == null) {
            return -1
        }
        val id = good.id
        val signatureDao = mSignatureDao as SignatureInfoDaoImpl
        val database: RoomDatabase = signatureDao.__db as FilesDatabase_Impl
        database.assertNotSuspendingTransaction()
        val deleteStatement: SharedSQLiteStatement = signatureDao.__preparedStmtOfMarkDeleted as ScanFileUpdateStatement
        val statement: SupportSQLiteStatement = deleteStatement.acquire()
        statement.bindLong(1, id)
        try {
            database.beginTransaction()
            try {
                val executeUpdateDelete = statement.executeUpdateDelete()
                database.setTransactionSuccessful()
                return executeUpdateDelete
            } finally {
                database.endTransaction()
            }
        } finally {
            // The outer finally returns the statement to the shared pool even if the transaction
            // throws, so later calls can acquire it again.
            deleteStatement.release(statement)
        }
    }

    /**
     * Rows come newest id first. Columns are located by name once, before the loop, and a missing
     * column makes getColumnIndexOrThrow throw.
     */
    override fun queryAll(): MutableList<SignatureInfo> {
        val signatureDao = mSignatureDao as SignatureInfoDaoImpl
        val query = RoomSQLiteQuery.acquire("SELECT * FROM signature_info ORDER BY id DESC", 0)
        val database: RoomDatabase = signatureDao.__db as FilesDatabase_Impl
        database.assertNotSuspendingTransaction()
        val cursor: Cursor = query(database, query, false, null)
        try {
            val idIndex = getColumnIndexOrThrow(cursor, "id")
            val uuidIndex = getColumnIndexOrThrow(cursor, "uuid")
            val pathIndex = getColumnIndexOrThrow(cursor, "path")
            val deletedIndex = getColumnIndexOrThrow(cursor, "deleted")
            val dateIndex = getColumnIndexOrThrow(cursor, "date")
            val widthIndex = getColumnIndexOrThrow(cursor, "width")
            val heightIndex = getColumnIndexOrThrow(cursor, "height")
            val stickerInfoIndex = getColumnIndexOrThrow(cursor, "stickerInfo")
            val colorIndex = getColumnIndexOrThrow(cursor, "color")
            val typeIndex = getColumnIndexOrThrow(cursor, "type")
            val list = ArrayList<SignatureInfo>(cursor.count)
            while (cursor.moveToNext()) {
                val id = cursor.getLong(idIndex)
                val uuid = if (cursor.isNull(uuidIndex)) null else cursor.getString(uuidIndex)
                val path = if (cursor.isNull(pathIndex)) null else cursor.getString(pathIndex)
                val deleted = cursor.getInt(deletedIndex) != 0
                val date = cursor.getLong(dateIndex)
                val width = cursor.getInt(widthIndex)
                val height = cursor.getInt(heightIndex)
                val stickerInfo = if (cursor.isNull(stickerInfoIndex)) null else cursor.getString(stickerInfoIndex)
                val color = cursor.getInt(colorIndex)
                val type = if (cursor.isNull(typeIndex)) null else cursor.getString(typeIndex)
                // Null text columns become empty strings and a null type becomes "scan", so these
                // SignatureInfo fields are never null; deleted is true for any nonzero int.
                list.add(SignatureInfo(id, uuid ?: "", path ?: "", deleted, date, width, height, stickerInfo ?: "", color, type ?: "scan"))
            }
            return list
        } finally {
            // Both the cursor and the pooled query are released even if the mapping throws.
            cursor.close()
            query.release()
        }
    }

    override fun observeAll(): LiveData<MutableList<SignatureInfo>> {
        val signatureDao = mSignatureDao as SignatureInfoDaoImpl
        val query = RoomSQLiteQuery.acquire("SELECT * FROM signature_info ORDER BY id DESC", 0)
        // Room's invalidation tracker re-runs SignatureInfoQuery whenever signature_info changes
        // while the LiveData is observed; the false argument means the query is not run inside a
        // transaction.
        return (signatureDao.__db as FilesDatabase_Impl).invalidationTracker
            .createLiveData(arrayOf("signature_info"), false, SignatureInfoQuery(signatureDao, query))
    }

}
