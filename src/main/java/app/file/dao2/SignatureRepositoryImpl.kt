/*
 * Implements SignatureRepository by working directly on the generated DAO's internals. It casts
 * the DAO from FilesDatabase to SignatureInfoDaoImpl and uses that object's database, insertion
 * adapter and prepared statement. Reads list signature_info newest id first, either once through a
 * cursor or as LiveData that the invalidation tracker refreshes when the table changes. Writes run
 * in a transaction that is ended in a finally block, so an exception leaves no partial change
 * committed.
 */
package app.file.dao2

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import android.database.Cursor
import androidx.lifecycle.LiveData
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import app.file.dao.SignatureDao
import app.file.dao.SignatureInfoDaoImpl
import app.file.dao.SignatureInfoQuery
import com.dorrador.bigbang.ocr.file.ModuleApplication
import com.dorrador.bigbang.ocr.file.bean.SignatureInfo
import com.dorrador.bigbang.ocr.file.db.FilesDatabase
import java.util.concurrent.Callable

class SignatureRepositoryImpl : SignatureRepository {
    private val signatureDao: SignatureDao

    override fun getSignatureLiveData(): LiveData<List<SignatureInfo>> {
        // Every method depends on this cast; any other SignatureDao implementation would make it
        // throw ClassCastException.
        val _tmp_this = signatureDao as SignatureInfoDaoImpl
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM signature_info ORDER BY id DESC", 0)
        val _query = SignatureInfoQuery(_tmp_this, _statement)
        // Room re-runs SignatureInfoQuery whenever signature_info is invalidated and the LiveData
        // has active observers. The false argument means the query is not wrapped in a
        // transaction.
        return _tmp_this.__db.invalidationTracker.createLiveData(arrayOf("signature_info"), false, Callable<List<SignatureInfo>?> { _query.call() })
    }

    override fun insert(signatureInfo: SignatureInfo?): Long {
        val _tmp_this = signatureDao as SignatureInfoDaoImpl
        _tmp_this.__db.assertNotSuspendingTransaction()
        _tmp_this.__db.beginTransaction()
        return try {
            val _result: Long = _tmp_this.__insertionAdapterOfSignatureInfo.insertAndReturnId(signatureInfo)
            _tmp_this.__db.setTransactionSuccessful()
            _result
        } finally {
            _tmp_this.__db.endTransaction()
        }
    }

    override fun queryAll(): List<SignatureInfo> {
        val _tmp_this = signatureDao as SignatureInfoDaoImpl
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM signature_info ORDER BY id DESC", 0)
        _tmp_this.__db.assertNotSuspendingTransaction()
        // This query runs without a cancellation signal and blocks the calling thread until the
        // rows are read.
        val _cursor: Cursor = query(_tmp_this.__db, _statement, false, null)
        return try {
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfUuid: Int = getColumnIndexOrThrow(_cursor, "uuid")
            val _cursorIndexOfPath: Int = getColumnIndexOrThrow(_cursor, "path")
            val _cursorIndexOfDeleted: Int = getColumnIndexOrThrow(_cursor, "deleted")
            val _cursorIndexOfDate: Int = getColumnIndexOrThrow(_cursor, "date")
            val _cursorIndexOfWidth: Int = getColumnIndexOrThrow(_cursor, "width")
            val _cursorIndexOfHeight: Int = getColumnIndexOrThrow(_cursor, "height")
            val _result: MutableList<SignatureInfo> = ArrayList(_cursor.count)
            while (_cursor.moveToNext()) {
                val _item: SignatureInfo
                val _tmpId: Long = _cursor.getLong(_cursorIndexOfId)
                val _tmpUuid = _cursor.getString(_cursorIndexOfUuid)
                val _tmpPath = _cursor.getString(_cursorIndexOfPath)
                val _tmpDeleted: Boolean
                val _tmp: Int = _cursor.getInt(_cursorIndexOfDeleted)
                // deleted is stored as an integer: any nonzero value maps to true and zero maps to
                // false.
                _tmpDeleted = _tmp != 0
                val _tmpDate: Long = _cursor.getLong(_cursorIndexOfDate)
                val _tmpWidth: Int = _cursor.getInt(_cursorIndexOfWidth)
                val _tmpHeight: Int = _cursor.getInt(_cursorIndexOfHeight)
                _item = SignatureInfo(_tmpId, _tmpUuid, _tmpPath, _tmpDeleted, _tmpDate, _tmpWidth, _tmpHeight)
                _result.add(_item)
            }
            _result
        } finally {
            // The cursor is closed and the statement released on every path, so an exception from
            // a column lookup still frees both.
            _cursor.close()
            _statement.release()
        }
    }

    override fun delete(signatureInfo: SignatureInfo?): Int {
        // A null argument returns -1 without touching the database. Otherwise the result is the
        // number of rows changed by the prepared statement bound to the signature's id, for
        // example 1 when that id exists and 0 when it does not.
        return if (signatureInfo != null) {
            val _tmp_this = signatureDao as SignatureInfoDaoImpl
            val _argId: Long = signatureInfo.id
            _tmp_this.__db.assertNotSuspendingTransaction()
            val _stmt: SupportSQLiteStatement = _tmp_this.__preparedStmtOfMarkDeleted.acquire()
            _stmt.bindLong(1, _argId)
            _tmp_this.__db.beginTransaction()
            return try {
                val _result: Int = _stmt.executeUpdateDelete()
                _tmp_this.__db.setTransactionSuccessful()
                _result
            } finally {
                _tmp_this.__db.endTransaction()
                // The acquired statement is handed back only after the transaction ends, so the
                // next call can reuse it.
                _tmp_this.__preparedStmtOfMarkDeleted.release(_stmt)
            }
        } else {
            -1
        }
    }

    override fun release() {
        // Holds no resources of its own; the database outlives it.
    }

    init {
        val db = FilesDatabase.getDatabase(ModuleApplication.getApplication())
        signatureDao = db.getImageRecordDao()
    }
}
