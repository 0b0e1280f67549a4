/*
 * Reads the operationFlow table of one Room database and returns whole OperationFlow records,
 * lists of pid strings, or row counts. Every query method takes the same path: it acquires a
 * pooled RoomSQLiteQuery, binds arguments by position, with null strings bound as SQL NULL, and
 * checks that no suspending transaction is active. It then runs the query without copying the
 * cursor, maps the rows, and closes the cursor and releases the query in a finally block. The
 * methods that return entities all map the same eighteen columns by name, so a change to the
 * table's columns affects each of them at once. The methods share no state beyond the db field and
 * the helper objects the constructor builds on it.
 */
package app.file.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.dorrador.bigbang.ocr.file.bean.OperationFlow;
import com.dorrador.bigbang.ocr.file.db.FilesDatabase_Impl;

import java.util.ArrayList;

/**
 * Implements OperationFlowDao2 as blocking reads against the db field. No call keeps state between
 * invocations: each one takes its own pooled query object and gives it back. Because Room's
 * assertNotSuspendingTransaction runs before every query, these methods are rejected when called
 * from a suspending-transaction context, so callers in coroutine transactions need another route.
 */
public final class OperationFlowDaoImpl implements OperationFlowDao2 {

    /**
     * The one database handle behind every query. Each method copies it into a local RoomDatabase
     * before asserting and querying, and the constructor passes this same instance to every helper
     * field below.
     */
    public final FilesDatabase_Impl db;

    /**
     * Built in the constructor from db and the integer 3. The two MultiEntityDeleteUpdateAdapter
     * fields follow the same pattern with 7 and 6, and all three are final, so they are bound to
     * this DAO's database for its whole life.
     */
    public final MultiEntityInsertAdapter insertionAdapter;

    /**
     * Seven FileSqlStatement fields are each built from db and a different integer from 14 to 20.
     * All of them are final and set exactly once, in the constructor.
     */
    public final FileSqlStatement deleteByIdStatement;

    public final MultiEntityDeleteUpdateAdapter updateAdapter;

    public final FileSqlStatement deleteByFidStatement;

    public final FileSqlStatement deleteByFidAndOptTypeStatement;

    public final FileSqlStatement deleteWaitUploadByFidStatement;

    public final FileSqlStatement deleteByUidStatement;

    public final FileSqlStatement updateStatusByIdStatement;

    public final MultiEntityDeleteUpdateAdapter deleteAdapter;

    public final FileSqlStatement updateStatusByIdWithOrStatement;

    /**
     * Wires every helper to the single database passed in. The integers given to the helpers are
     * fixed per field and are not interpreted in this class. Each helper receives only the
     * database and its integer, so the integer is what tells otherwise identical helpers apart,
     * and a field's pairing should not be changed casually.
     */
    public OperationFlowDaoImpl(FilesDatabase_Impl database) {
        this.db = database;
        this.insertionAdapter = new MultiEntityInsertAdapter(database, 3);
        this.updateAdapter = new MultiEntityDeleteUpdateAdapter(database, 7);
        this.deleteAdapter = new MultiEntityDeleteUpdateAdapter(database, 6);
        this.deleteByIdStatement = new FileSqlStatement(database, 15);
        this.deleteByFidStatement = new FileSqlStatement(database, 16);
        this.deleteByFidAndOptTypeStatement = new FileSqlStatement(database, 17);
        this.deleteWaitUploadByFidStatement = new FileSqlStatement(database, 18);
        this.deleteByUidStatement = new FileSqlStatement(database, 19);
        this.updateStatusByIdStatement = new FileSqlStatement(database, 20);
        this.updateStatusByIdWithOrStatement = new FileSqlStatement(database, 14);
    }

    /**
     * Returns every row for the given uid and fid whose updateTime is at or after the cutoff,
     * leaving out rows with status 32. The Java parameters come as (updateTime, uid, fid), but the
     * placeholders take uid, fid, updateTime, so the bind indexes do not follow the parameter
     * list. Example: with a cutoff of 1000, rows at 1000 and 1500 are kept and a row at 999 is
     * dropped. A row whose status is NULL also drops out, because NULL != 32 is not true in SQL.
     */
    @Override 
    public ArrayList findByFidUidUpdatedSince(long updateTime, String uid, String fid) {
        // acquire hands out a pooled query with room for three arguments, matching the three ?
        // marks. The release call in finally returns it to the pool, so this object must not be
        // used after the method ends.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM operationFlow WHERE uid =? AND fid =? AND updateTime >=? AND status != 32", 3);
        // A null uid is bound as SQL NULL. Since uid = NULL is never true, the method then returns
        // an empty list rather than the rows whose uid column is NULL. The same holds for a null
        // fid just below.
        if (uid == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, uid);
        }
        if (fid == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, fid);
        }
        // Bound at position 3 because updateTime is the last placeholder in the SQL, even though
        // it is the first Java parameter.
        _statement.bindLong(3, updateTime);
        final RoomDatabase roomDatabase = this.db;
        // Room rejects this blocking read when it is called from a suspending-transaction context.
        // The check runs before DBUtil.query, so no cursor is open if it throws.
        roomDatabase.assertNotSuspendingTransaction();
        // false tells DBUtil not to copy the cursor into memory, and null passes no cancellation
        // signal. Rows are therefore read straight from the live cursor, which is why the finally
        // block must close it.
        final Cursor cursor = DBUtil.query(roomDatabase, _statement, false, null);
        // The try begins only after the cursor exists. A failure while resolving columns or
        // mapping any row still reaches the cleanup in finally.
        try {
            // Column positions are resolved by name once, before the loop. This makes the order of
            // the SELECT * columns irrelevant, and each row then costs only indexed reads.
            // getColumnIndexOrThrow throws if a name is missing from the result, and it does so
            // before any row is mapped.
            final int _columnIndexOpId = CursorUtil.getColumnIndexOrThrow(cursor, "opId");
            final int _columnIndexFid = CursorUtil.getColumnIndexOrThrow(cursor, "fid");
            final int _columnIndexPid = CursorUtil.getColumnIndexOrThrow(cursor, "pid");
            final int _columnIndexUid = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            final int _columnIndexTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int _columnIndexOpType = CursorUtil.getColumnIndexOrThrow(cursor, "opType");
            final int _columnIndexContent = CursorUtil.getColumnIndexOrThrow(cursor, "content");
            final int _columnIndexFType = CursorUtil.getColumnIndexOrThrow(cursor, "fType");
            final int _columnIndexType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            final int _columnIndexCardType = CursorUtil.getColumnIndexOrThrow(cursor, "cardType");
            final int _columnIndexStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            final int _columnIndexCreateTime = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            final int _columnIndexUpdateTime = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
            final int _columnIndexSyncTime = CursorUtil.getColumnIndexOrThrow(cursor, "syncTime");
            final int _columnIndexVersion = CursorUtil.getColumnIndexOrThrow(cursor, "version");
            final int _columnIndexSize = CursorUtil.getColumnIndexOrThrow(cursor, "size");
            final int _columnIndexRecognizeContent = CursorUtil.getColumnIndexOrThrow(cursor, "recognizeContent");
            final int _columnIndexSort = CursorUtil.getColumnIndexOrThrow(cursor, "sort");
            // The list is sized to the row count the cursor reports, so it does not grow while
            // rows are added. A query that matches nothing returns an empty list, never null.
            final ArrayList<OperationFlow> _result = new ArrayList<OperationFlow>(cursor.getCount());
            // The cursor starts before the first row. moveToNext therefore visits each row exactly
            // once and returns false after the last.
            while (cursor.moveToNext()) {
                final OperationFlow _item = new OperationFlow();
                final String _tmpId;
                // Text columns are checked with isNull first, so a SQL NULL reaches the entity as
                // a Java null. Note that the opId column is stored through setId rather than a
                // setter named after the column.
                if (cursor.isNull(_columnIndexOpId)) {
                    _tmpId = null;
                } else {
                    _tmpId = cursor.getString(_columnIndexOpId);
                }
                _item.setId(_tmpId);
                final String _tmpFid;
                if (cursor.isNull(_columnIndexFid)) {
                    _tmpFid = null;
                } else {
                    _tmpFid = cursor.getString(_columnIndexFid);
                }
                _item.setFid(_tmpFid);
                final String _tmpPid;
                if (cursor.isNull(_columnIndexPid)) {
                    _tmpPid = null;
                } else {
                    _tmpPid = cursor.getString(_columnIndexPid);
                }
                _item.setPid(_tmpPid);
                final String _tmpUid;
                if (cursor.isNull(_columnIndexUid)) {
                    _tmpUid = null;
                } else {
                    _tmpUid = cursor.getString(_columnIndexUid);
                }
                _item.setUid(_tmpUid);
                final String _tmpTitle;
                if (cursor.isNull(_columnIndexTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = cursor.getString(_columnIndexTitle);
                }
                _item.setTitle(_tmpTitle);
                final String _tmpOpType;
                if (cursor.isNull(_columnIndexOpType)) {
                    _tmpOpType = null;
                } else {
                    _tmpOpType = cursor.getString(_columnIndexOpType);
                }
                _item.setOpType(_tmpOpType);
                final String _tmpContent;
                if (cursor.isNull(_columnIndexContent)) {
                    _tmpContent = null;
                } else {
                    _tmpContent = cursor.getString(_columnIndexContent);
                }
                _item.setContent(_tmpContent);
                // The integer and long columns are read without a null check. An Android cursor
                // returns 0 from getInt or getLong for a NULL value, so a NULL fType, type,
                // cardType, status, time, version, size or sort reaches the entity as 0.
                _item.setFType(cursor.getInt(_columnIndexFType));
                _item.setType(cursor.getInt(_columnIndexType));
                _item.setCardType(cursor.getInt(_columnIndexCardType));
                _item.setStatus(cursor.getInt(_columnIndexStatus));
                // The three time columns are read with getLong. A value such as 1,700,000,000,000
                // is far above the int maximum of 2,147,483,647 and would wrap if it were read
                // with getInt.
                _item.setCreateTime(cursor.getLong(_columnIndexCreateTime));
                _item.setUpdateTime(cursor.getLong(_columnIndexUpdateTime));
                _item.setSyncTime(cursor.getLong(_columnIndexSyncTime));
                _item.setVersion(cursor.getInt(_columnIndexVersion));
                _item.setSize(cursor.getInt(_columnIndexSize));
                final String _tmpRecognizeContent;
                if (cursor.isNull(_columnIndexRecognizeContent)) {
                    _tmpRecognizeContent = null;
                } else {
                    _tmpRecognizeContent = cursor.getString(_columnIndexRecognizeContent);
                }
                // recognizeContent gets the same null handling as the other text columns. The
                // entity is added to the list only after all eighteen columns are set, so no
                // half-filled item ever appears in the result.
                _item.setRecognizeContent(_tmpRecognizeContent);
                _item.setSort(cursor.getInt(_columnIndexSort));
                _result.add(_item);
            }
            // Returning from inside the try still runs the finally block before the list reaches
            // the caller.
            return _result;
        } finally {
            // The cursor is closed first, then the query object is released back to Room's pool.
            // After release, a later acquire may hand the same object to another call.
            cursor.close();
            _statement.release();
        }
    }

    /**
     * Counts rows under the given pid that have the given status, fType equal to 3, and an opType
     * that is none of delete, move or rename. It uses count(opId), which skips rows whose opId is
     * NULL, unlike the count(*) used by the other counts here. A row with a NULL opType is not
     * counted either, because NULL != 'delete' is not true. Example: for rows with opType add,
     * delete and NULL, all otherwise matching, the result is 1.
     */
    @Override 
    public int countPendingByPid(String pid, int status) {
        // There are six placeholders: the caller's pid and status, then four fixed values bound
        // below. The acquire size must change together with the SQL if a condition is added or
        // removed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(opId) FROM operationFlow WHERE pid =? AND status =? AND fType =? AND opType !=? AND opType !=? AND opType !=?", 6);
        if (pid == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, pid);
        }
        _statement.bindLong(2, status);
        // fType is pinned to the literal 3 rather than taken from a parameter, so callers cannot
        // widen or change this filter.
        _statement.bindLong(3, 3);
        // The three excluded opType values are bound as parameters, not written into the SQL, and
        // they are compared as exact strings against the column.
        _statement.bindString(4, "delete");
        _statement.bindString(5, "move");
        _statement.bindString(6, "rename");
        final RoomDatabase roomDatabase = this.db;
        roomDatabase.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(roomDatabase, _statement, false, null);
        try {
            final int _result;
            // An aggregate query without GROUP BY always yields exactly one row, so moveToFirst
            // succeeds here. When nothing matches, the count in that row is simply 0. The else
            // branch is a fallback that gives the same answer.
            if (cursor.moveToFirst()) {
                _result = cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            cursor.close();
            _statement.release();
        }
    }

    /**
     * Counts every row for the uid, regardless of status, type or opType. count(*) counts a row
     * even when every column in it is NULL. The SQL differs from countAllByUid only in spacing, so
     * both return the same number for the same data. A null uid gives 0.
     */
    @Override 
    public int countFlowsByUid(String uid) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(*) FROM operationFlow WHERE uid =?", 1);
        if (uid == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, uid);
        }
        final RoomDatabase roomDatabase = this.db;
        roomDatabase.assertNotSuspendingTransaction();
        // No ORDER BY or LIMIT applies, since the single aggregate row is all that gets read.
        final Cursor cursor = DBUtil.query(roomDatabase, _statement, false, null);
        try {
            final int _result;
            if (cursor.moveToFirst()) {
                _result = cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns rows for the uid whose syncTime is strictly below the cutoff, in whatever order
     * SQLite produces. A row exactly at the cutoff is left out, and findBySyncTimeAfter uses a
     * strict > as well, so with the same cutoff such a row appears in neither list. Example: with
     * a cutoff of 500, a row at 499 comes back here, one at 501 comes back there, and one at 500
     * is in neither.
     */
    @Override 
    public ArrayList findBySyncTimeBefore(long syncTime, String uid) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM operationFlow WHERE syncTime <? AND uid=?", 2);
        // Here the long goes first and the uid second, which matches both the SQL and the
        // parameter order.
        _statement.bindLong(1, syncTime);
        if (uid == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, uid);
        }
        final RoomDatabase roomDatabase = this.db;
        roomDatabase.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(roomDatabase, _statement, false, null);
        try {
            final int _columnIndexOpId = CursorUtil.getColumnIndexOrThrow(cursor, "opId");
            final int _columnIndexFid = CursorUtil.getColumnIndexOrThrow(cursor, "fid");
            final int _columnIndexPid = CursorUtil.getColumnIndexOrThrow(cursor, "pid");
            final int _columnIndexUid = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            final int _columnIndexTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int _columnIndexOpType = CursorUtil.getColumnIndexOrThrow(cursor, "opType");
            final int _columnIndexContent = CursorUtil.getColumnIndexOrThrow(cursor, "content");
            final int _columnIndexFType = CursorUtil.getColumnIndexOrThrow(cursor, "fType");
            final int _columnIndexType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            final int _columnIndexCardType = CursorUtil.getColumnIndexOrThrow(cursor, "cardType");
            final int _columnIndexStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            final int _columnIndexCreateTime = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            final int _columnIndexUpdateTime = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
            final int _columnIndexSyncTime = CursorUtil.getColumnIndexOrThrow(cursor, "syncTime");
            final int _columnIndexVersion = CursorUtil.getColumnIndexOrThrow(cursor, "version");
            final int _columnIndexSize = CursorUtil.getColumnIndexOrThrow(cursor, "size");
            final int _columnIndexRecognizeContent = CursorUtil.getColumnIndexOrThrow(cursor, "recognizeContent");
            final int _columnIndexSort = CursorUtil.getColumnIndexOrThrow(cursor, "sort");
            // A new OperationFlow is built for each row and no instance is reused across
            // iterations, so the items in the returned list are independent objects.
            final ArrayList<OperationFlow> _result = new ArrayList<OperationFlow>(cursor.getCount());
            while (cursor.moveToNext()) {
                final OperationFlow _item = new OperationFlow();
                final String _tmpId;
                if (cursor.isNull(_columnIndexOpId)) {
                    _tmpId = null;
                } else {
                    _tmpId = cursor.getString(_columnIndexOpId);
                }
                _item.setId(_tmpId);
                final String _tmpFid;
                if (cursor.isNull(_columnIndexFid)) {
                    _tmpFid = null;
                } else {
                    _tmpFid = cursor.getString(_columnIndexFid);
                }
                _item.setFid(_tmpFid);
                final String _tmpPid;
                if (cursor.isNull(_columnIndexPid)) {
                    _tmpPid = null;
                } else {
                    _tmpPid = cursor.getString(_columnIndexPid);
                }
                _item.setPid(_tmpPid);
                final String _tmpUid;
                if (cursor.isNull(_columnIndexUid)) {
                    _tmpUid = null;
                } else {
                    _tmpUid = cursor.getString(_columnIndexUid);
                }
                _item.setUid(_tmpUid);
                final String _tmpTitle;
                if (cursor.isNull(_columnIndexTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = cursor.getString(_columnIndexTitle);
                }
                _item.setTitle(_tmpTitle);
                final String _tmpOpType;
                if (cursor.isNull(_columnIndexOpType)) {
                    _tmpOpType = null;
                } else {
                    _tmpOpType = cursor.getString(_columnIndexOpType);
                }
                _item.setOpType(_tmpOpType);
                final String _tmpContent;
                if (cursor.isNull(_columnIndexContent)) {
                    _tmpContent = null;
                } else {
                    _tmpContent = cursor.getString(_columnIndexContent);
                }
                _item.setContent(_tmpContent);
                _item.setFType(cursor.getInt(_columnIndexFType));
                _item.setType(cursor.getInt(_columnIndexType));
                _item.setCardType(cursor.getInt(_columnIndexCardType));
                _item.setStatus(cursor.getInt(_columnIndexStatus));
                _item.setCreateTime(cursor.getLong(_columnIndexCreateTime));
                _item.setUpdateTime(cursor.getLong(_columnIndexUpdateTime));
                // Rows with a NULL syncTime never pass the < comparison, so every returned item
                // carries a real syncTime value. None of them reaches this point as a NULL turned
                // into 0.
                _item.setSyncTime(cursor.getLong(_columnIndexSyncTime));
                _item.setVersion(cursor.getInt(_columnIndexVersion));
                _item.setSize(cursor.getInt(_columnIndexSize));
                final String _tmpRecognizeContent;
                if (cursor.isNull(_columnIndexRecognizeContent)) {
                    _tmpRecognizeContent = null;
                } else {
                    _tmpRecognizeContent = cursor.getString(_columnIndexRecognizeContent);
                }
                _item.setRecognizeContent(_tmpRecognizeContent);
                _item.setSort(cursor.getInt(_columnIndexSort));
                _result.add(_item);
            }
            return _result;
        } finally {
            cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every row for the uid with no status, type or time filter and no ORDER BY. listByUid
     * runs identical SQL and mapping, so the two return equal lists for the same data. A null uid
     * returns an empty list.
     */
    @Override 
    public ArrayList findAllByUid(String uid) {
        // There is no LIMIT, so every matching row is loaded into memory at once, and the list
        // size equals the number of rows stored for that uid.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM operationFlow WHERE uid =?", 1);
        if (uid == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, uid);
        }
        final RoomDatabase roomDatabase = this.db;
        roomDatabase.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(roomDatabase, _statement, false, null);
        try {
            final int _columnIndexOpId = CursorUtil.getColumnIndexOrThrow(cursor, "opId");
            final int _columnIndexFid = CursorUtil.getColumnIndexOrThrow(cursor, "fid");
            final int _columnIndexPid = CursorUtil.getColumnIndexOrThrow(cursor, "pid");
            final int _columnIndexUid = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            final int _columnIndexTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int _columnIndexOpType = CursorUtil.getColumnIndexOrThrow(cursor, "opType");
            final int _columnIndexContent = CursorUtil.getColumnIndexOrThrow(cursor, "content");
            final int _columnIndexFType = CursorUtil.getColumnIndexOrThrow(cursor, "fType");
            final int _columnIndexType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            final int _columnIndexCardType = CursorUtil.getColumnIndexOrThrow(cursor, "cardType");
            final int _columnIndexStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            final int _columnIndexCreateTime = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            final int _columnIndexUpdateTime = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
            final int _columnIndexSyncTime = CursorUtil.getColumnIndexOrThrow(cursor, "syncTime");
            final int _columnIndexVersion = CursorUtil.getColumnIndexOrThrow(cursor, "version");
            final int _columnIndexSize = CursorUtil.getColumnIndexOrThrow(cursor, "size");
            final int _columnIndexRecognizeContent = CursorUtil.getColumnIndexOrThrow(cursor, "recognizeContent");
            final int _columnIndexSort = CursorUtil.getColumnIndexOrThrow(cursor, "sort");
            // The capacity comes from cursor.getCount(), which makes the cursor count the whole
            // result before the first row is mapped.
            final ArrayList<OperationFlow> _result = new ArrayList<OperationFlow>(cursor.getCount());
            while (cursor.moveToNext()) {
                final OperationFlow _item = new OperationFlow();
                final String _tmpId;
                if (cursor.isNull(_columnIndexOpId)) {
                    _tmpId = null;
                } else {
                    _tmpId = cursor.getString(_columnIndexOpId);
                }
                _item.setId(_tmpId);
                final String _tmpFid;
                if (cursor.isNull(_columnIndexFid)) {
                    _tmpFid = null;
                } else {
                    _tmpFid = cursor.getString(_columnIndexFid);
                }
                _item.setFid(_tmpFid);
                final String _tmpPid;
                if (cursor.isNull(_columnIndexPid)) {
                    _tmpPid = null;
                } else {
                    _tmpPid = cursor.getString(_columnIndexPid);
                }
                _item.setPid(_tmpPid);
                final String _tmpUid;
                if (cursor.isNull(_columnIndexUid)) {
                    _tmpUid = null;
                } else {
                    _tmpUid = cursor.getString(_columnIndexUid);
                }
                _item.setUid(_tmpUid);
                final String _tmpTitle;
                if (cursor.isNull(_columnIndexTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = cursor.getString(_columnIndexTitle);
                }
                _item.setTitle(_tmpTitle);
                final String _tmpOpType;
                if (cursor.isNull(_columnIndexOpType)) {
                    _tmpOpType = null;
                } else {
                    _tmpOpType = cursor.getString(_columnIndexOpType);
                }
                _item.setOpType(_tmpOpType);
                final String _tmpContent;
                if (cursor.isNull(_columnIndexContent)) {
                    _tmpContent = null;
                } else {
                    _tmpContent = cursor.getString(_columnIndexContent);
                }
                _item.setContent(_tmpContent);
                _item.setFType(cursor.getInt(_columnIndexFType));
                _item.setType(cursor.getInt(_columnIndexType));
                _item.setCardType(cursor.getInt(_columnIndexCardType));
                _item.setStatus(cursor.getInt(_columnIndexStatus));
                _item.setCreateTime(cursor.getLong(_columnIndexCreateTime));
                _item.setUpdateTime(cursor.getLong(_columnIndexUpdateTime));
                _item.setSyncTime(cursor.getLong(_columnIndexSyncTime));
                _item.setVersion(cursor.getInt(_columnIndexVersion));
                _item.setSize(cursor.getInt(_columnIndexSize));
                final String _tmpRecognizeContent;
                if (cursor.isNull(_columnIndexRecognizeContent)) {
                    _tmpRecognizeContent = null;
                } else {
                    _tmpRecognizeContent = cursor.getString(_columnIndexRecognizeContent);
                }
                _item.setRecognizeContent(_tmpRecognizeContent);
                _item.setSort(cursor.getInt(_columnIndexSort));
                _result.add(_item);
            }
            return _result;
        } finally {
            cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns rows for the uid whose syncTime is strictly greater than the cutoff, in whatever
     * order SQLite produces. With the same cutoff, this list and the one from findBySyncTimeBefore
     * never share a row.
     */
    @Override 
    public ArrayList findBySyncTimeAfter(long syncTime, String uid) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM operationFlow WHERE syncTime >? AND uid=?", 2);
        // Example: a cutoff of 0 returns every row with a positive syncTime. It leaves out rows
        // stored with 0, negative values and NULL.
        _statement.bindLong(1, syncTime);
        if (uid == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, uid);
        }
        final RoomDatabase roomDatabase = this.db;
        roomDatabase.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(roomDatabase, _statement, false, null);
        try {
            final int _columnIndexOpId = CursorUtil.getColumnIndexOrThrow(cursor, "opId");
            final int _columnIndexFid = CursorUtil.getColumnIndexOrThrow(cursor, "fid");
            final int _columnIndexPid = CursorUtil.getColumnIndexOrThrow(cursor, "pid");
            final int _columnIndexUid = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            final int _columnIndexTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int _columnIndexOpType = CursorUtil.getColumnIndexOrThrow(cursor, "opType");
            final int _columnIndexContent = CursorUtil.getColumnIndexOrThrow(cursor, "content");
            final int _columnIndexFType = CursorUtil.getColumnIndexOrThrow(cursor, "fType");
            final int _columnIndexType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            final int _columnIndexCardType = CursorUtil.getColumnIndexOrThrow(cursor, "cardType");
            final int _columnIndexStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            final int _columnIndexCreateTime = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            final int _columnIndexUpdateTime = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
            final int _columnIndexSyncTime = CursorUtil.getColumnIndexOrThrow(cursor, "syncTime");
            final int _columnIndexVersion = CursorUtil.getColumnIndexOrThrow(cursor, "version");
            final int _columnIndexSize = CursorUtil.getColumnIndexOrThrow(cursor, "size");
            final int _columnIndexRecognizeContent = CursorUtil.getColumnIndexOrThrow(cursor, "recognizeContent");
            final int _columnIndexSort = CursorUtil.getColumnIndexOrThrow(cursor, "sort");
            final ArrayList<OperationFlow> _result = new ArrayList<OperationFlow>(cursor.getCount());
            while (cursor.moveToNext()) {
                final OperationFlow _item = new OperationFlow();
                final String _tmpId;
                if (cursor.isNull(_columnIndexOpId)) {
                    _tmpId = null;
                } else {
                    _tmpId = cursor.getString(_columnIndexOpId);
                }
                _item.setId(_tmpId);
                final String _tmpFid;
                if (cursor.isNull(_columnIndexFid)) {
                    _tmpFid = null;
                } else {
                    _tmpFid = cursor.getString(_columnIndexFid);
                }
                _item.setFid(_tmpFid);
                final String _tmpPid;
                if (cursor.isNull(_columnIndexPid)) {
                    _tmpPid = null;
                } else {
                    _tmpPid = cursor.getString(_columnIndexPid);
                }
                _item.setPid(_tmpPid);
                final String _tmpUid;
                if (cursor.isNull(_columnIndexUid)) {
                    _tmpUid = null;
                } else {
                    _tmpUid = cursor.getString(_columnIndexUid);
                }
                _item.setUid(_tmpUid);
                final String _tmpTitle;
                if (cursor.isNull(_columnIndexTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = cursor.getString(_columnIndexTitle);
                }
                _item.setTitle(_tmpTitle);
                final String _tmpOpType;
                if (cursor.isNull(_columnIndexOpType)) {
                    _tmpOpType = null;
                } else {
                    _tmpOpType = cursor.getString(_columnIndexOpType);
                }
                _item.setOpType(_tmpOpType);
                final String _tmpContent;
                if (cursor.isNull(_columnIndexContent)) {
                    _tmpContent = null;
                } else {
                    _tmpContent = cursor.getString(_columnIndexContent);
                }
                _item.setContent(_tmpContent);
                _item.setFType(cursor.getInt(_columnIndexFType));
                _item.setType(cursor.getInt(_columnIndexType));
                _item.setCardType(cursor.getInt(_columnIndexCardType));
                _item.setStatus(cursor.getInt(_columnIndexStatus));
                _item.setCreateTime(cursor.getLong(_columnIndexCreateTime));
                _item.setUpdateTime(cursor.getLong(_columnIndexUpdateTime));
                // This can be read without a null check. Any row that passed the > filter has a
                // non-NULL syncTime, so the value here is never a NULL read back as 0.
                _item.setSyncTime(cursor.getLong(_columnIndexSyncTime));
                _item.setVersion(cursor.getInt(_columnIndexVersion));
                _item.setSize(cursor.getInt(_columnIndexSize));
                final String _tmpRecognizeContent;
                if (cursor.isNull(_columnIndexRecognizeContent)) {
                    _tmpRecognizeContent = null;
                } else {
                    _tmpRecognizeContent = cursor.getString(_columnIndexRecognizeContent);
                }
                _item.setRecognizeContent(_tmpRecognizeContent);
                _item.setSort(cursor.getInt(_columnIndexSort));
                _result.add(_item);
            }
            return _result;
        } finally {
            cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns rows for one uid and fid whose status equals the given value exactly, in no set
     * order. The parameters arrive as (status, uid, fid) but bind as uid, fid, status, following
     * the SQL. A status value that no row holds returns an empty list; the method never falls back
     * to other statuses.
     */
    @Override 
    public ArrayList findByFidAndStatus(int status, String uid, String fid) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM operationFlow WHERE uid =? and fid=? and status =?", 3);
        if (uid == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, uid);
        }
        if (fid == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, fid);
        }
        // bindLong widens the int without changing its value, so negative and zero statuses are
        // matched exactly as passed.
        _statement.bindLong(3, status);
        final RoomDatabase roomDatabase = this.db;
        roomDatabase.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(roomDatabase, _statement, false, null);
        try {
            final int _columnIndexOpId = CursorUtil.getColumnIndexOrThrow(cursor, "opId");
            final int _columnIndexFid = CursorUtil.getColumnIndexOrThrow(cursor, "fid");
            final int _columnIndexPid = CursorUtil.getColumnIndexOrThrow(cursor, "pid");
            final int _columnIndexUid = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            final int _columnIndexTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int _columnIndexOpType = CursorUtil.getColumnIndexOrThrow(cursor, "opType");
            final int _columnIndexContent = CursorUtil.getColumnIndexOrThrow(cursor, "content");
            final int _columnIndexFType = CursorUtil.getColumnIndexOrThrow(cursor, "fType");
            final int _columnIndexType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            final int _columnIndexCardType = CursorUtil.getColumnIndexOrThrow(cursor, "cardType");
            final int _columnIndexStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            final int _columnIndexCreateTime = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            final int _columnIndexUpdateTime = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
            final int _columnIndexSyncTime = CursorUtil.getColumnIndexOrThrow(cursor, "syncTime");
            final int _columnIndexVersion = CursorUtil.getColumnIndexOrThrow(cursor, "version");
            final int _columnIndexSize = CursorUtil.getColumnIndexOrThrow(cursor, "size");
            final int _columnIndexRecognizeContent = CursorUtil.getColumnIndexOrThrow(cursor, "recognizeContent");
            final int _columnIndexSort = CursorUtil.getColumnIndexOrThrow(cursor, "sort");
            final ArrayList<OperationFlow> _result = new ArrayList<OperationFlow>(cursor.getCount());
            while (cursor.moveToNext()) {
                final OperationFlow _item = new OperationFlow();
                final String _tmpId;
                if (cursor.isNull(_columnIndexOpId)) {
                    _tmpId = null;
                } else {
                    _tmpId = cursor.getString(_columnIndexOpId);
                }
                _item.setId(_tmpId);
                final String _tmpFid;
                if (cursor.isNull(_columnIndexFid)) {
                    _tmpFid = null;
                } else {
                    _tmpFid = cursor.getString(_columnIndexFid);
                }
                _item.setFid(_tmpFid);
                final String _tmpPid;
                if (cursor.isNull(_columnIndexPid)) {
                    _tmpPid = null;
                } else {
                    _tmpPid = cursor.getString(_columnIndexPid);
                }
                _item.setPid(_tmpPid);
                final String _tmpUid;
                if (cursor.isNull(_columnIndexUid)) {
                    _tmpUid = null;
                } else {
                    _tmpUid = cursor.getString(_columnIndexUid);
                }
                _item.setUid(_tmpUid);
                final String _tmpTitle;
                if (cursor.isNull(_columnIndexTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = cursor.getString(_columnIndexTitle);
                }
                _item.setTitle(_tmpTitle);
                final String _tmpOpType;
                if (cursor.isNull(_columnIndexOpType)) {
                    _tmpOpType = null;
                } else {
                    _tmpOpType = cursor.getString(_columnIndexOpType);
                }
                _item.setOpType(_tmpOpType);
                final String _tmpContent;
                if (cursor.isNull(_columnIndexContent)) {
                    _tmpContent = null;
                } else {
                    _tmpContent = cursor.getString(_columnIndexContent);
                }
                _item.setContent(_tmpContent);
                _item.setFType(cursor.getInt(_columnIndexFType));
                _item.setType(cursor.getInt(_columnIndexType));
                _item.setCardType(cursor.getInt(_columnIndexCardType));
                // The status is read back from the column, so every item in this result carries
                // the requested status.
                _item.setStatus(cursor.getInt(_columnIndexStatus));
                _item.setCreateTime(cursor.getLong(_columnIndexCreateTime));
                _item.setUpdateTime(cursor.getLong(_columnIndexUpdateTime));
                _item.setSyncTime(cursor.getLong(_columnIndexSyncTime));
                _item.setVersion(cursor.getInt(_columnIndexVersion));
                _item.setSize(cursor.getInt(_columnIndexSize));
                final String _tmpRecognizeContent;
                if (cursor.isNull(_columnIndexRecognizeContent)) {
                    _tmpRecognizeContent = null;
                } else {
                    _tmpRecognizeContent = cursor.getString(_columnIndexRecognizeContent);
                }
                _item.setRecognizeContent(_tmpRecognizeContent);
                _item.setSort(cursor.getInt(_columnIndexSort));
                _result.add(_item);
            }
            return _result;
        } finally {
            cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns rows for the uid whose parent pid equals the argument, with any status and in no set
     * order. The test is pid = ?, not IS NULL, so a null pid cannot select rows whose pid column
     * is NULL and yields an empty list.
     */
    @Override 
    public ArrayList findByUidAndPid(String uid, String pid) {
        // Both placeholders take strings, and they bind in the same order as the parameters: uid
        // at 1, pid at 2.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM operationFlow WHERE uid =? and pid = ?", 2);
        if (uid == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, uid);
        }
        if (pid == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, pid);
        }
        final RoomDatabase roomDatabase = this.db;
        roomDatabase.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(roomDatabase, _statement, false, null);
        try {
            final int _columnIndexOpId = CursorUtil.getColumnIndexOrThrow(cursor, "opId");
            final int _columnIndexFid = CursorUtil.getColumnIndexOrThrow(cursor, "fid");
            final int _columnIndexPid = CursorUtil.getColumnIndexOrThrow(cursor, "pid");
            final int _columnIndexUid = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            final int _columnIndexTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int _columnIndexOpType = CursorUtil.getColumnIndexOrThrow(cursor, "opType");
            final int _columnIndexContent = CursorUtil.getColumnIndexOrThrow(cursor, "content");
            final int _columnIndexFType = CursorUtil.getColumnIndexOrThrow(cursor, "fType");
            final int _columnIndexType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            final int _columnIndexCardType = CursorUtil.getColumnIndexOrThrow(cursor, "cardType");
            final int _columnIndexStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            final int _columnIndexCreateTime = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            final int _columnIndexUpdateTime = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
            final int _columnIndexSyncTime = CursorUtil.getColumnIndexOrThrow(cursor, "syncTime");
            final int _columnIndexVersion = CursorUtil.getColumnIndexOrThrow(cursor, "version");
            final int _columnIndexSize = CursorUtil.getColumnIndexOrThrow(cursor, "size");
            final int _columnIndexRecognizeContent = CursorUtil.getColumnIndexOrThrow(cursor, "recognizeContent");
            final int _columnIndexSort = CursorUtil.getColumnIndexOrThrow(cursor, "sort");
            final ArrayList<OperationFlow> _result = new ArrayList<OperationFlow>(cursor.getCount());
            while (cursor.moveToNext()) {
                final OperationFlow _item = new OperationFlow();
                final String _tmpId;
                if (cursor.isNull(_columnIndexOpId)) {
                    _tmpId = null;
                } else {
                    _tmpId = cursor.getString(_columnIndexOpId);
                }
                _item.setId(_tmpId);
                final String _tmpFid;
                if (cursor.isNull(_columnIndexFid)) {
                    _tmpFid = null;
                } else {
                    _tmpFid = cursor.getString(_columnIndexFid);
                }
                _item.setFid(_tmpFid);
                final String _tmpPid;
                if (cursor.isNull(_columnIndexPid)) {
                    _tmpPid = null;
                } else {
                    _tmpPid = cursor.getString(_columnIndexPid);
                }
                // pid is mapped onto each item even though it was a filter, so every returned item
                // carries the pid that was asked for.
                _item.setPid(_tmpPid);
                final String _tmpUid;
                if (cursor.isNull(_columnIndexUid)) {
                    _tmpUid = null;
                } else {
                    _tmpUid = cursor.getString(_columnIndexUid);
                }
                _item.setUid(_tmpUid);
                final String _tmpTitle;
                if (cursor.isNull(_columnIndexTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = cursor.getString(_columnIndexTitle);
                }
                _item.setTitle(_tmpTitle);
                final String _tmpOpType;
                if (cursor.isNull(_columnIndexOpType)) {
                    _tmpOpType = null;
                } else {
                    _tmpOpType = cursor.getString(_columnIndexOpType);
                }
                _item.setOpType(_tmpOpType);
                final String _tmpContent;
                if (cursor.isNull(_columnIndexContent)) {
                    _tmpContent = null;
                } else {
                    _tmpContent = cursor.getString(_columnIndexContent);
                }
                _item.setContent(_tmpContent);
                _item.setFType(cursor.getInt(_columnIndexFType));
                _item.setType(cursor.getInt(_columnIndexType));
                _item.setCardType(cursor.getInt(_columnIndexCardType));
                _item.setStatus(cursor.getInt(_columnIndexStatus));
                _item.setCreateTime(cursor.getLong(_columnIndexCreateTime));
                _item.setUpdateTime(cursor.getLong(_columnIndexUpdateTime));
                _item.setSyncTime(cursor.getLong(_columnIndexSyncTime));
                _item.setVersion(cursor.getInt(_columnIndexVersion));
                _item.setSize(cursor.getInt(_columnIndexSize));
                final String _tmpRecognizeContent;
                if (cursor.isNull(_columnIndexRecognizeContent)) {
                    _tmpRecognizeContent = null;
                } else {
                    _tmpRecognizeContent = cursor.getString(_columnIndexRecognizeContent);
                }
                _item.setRecognizeContent(_tmpRecognizeContent);
                _item.setSort(cursor.getInt(_columnIndexSort));
                _result.add(_item);
            }
            return _result;
        } finally {
            cursor.close();
            _statement.release();
        }
    }

    /**
     * Uses the same SQL, bindings and mapping as findAllByUid, but as a separate copy. An edit to
     * one of the two methods does not carry over to the other.
     */
    @Override 
    public ArrayList listByUid(String uid) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM operationFlow WHERE uid =?", 1);
        if (uid == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, uid);
        }
        final RoomDatabase roomDatabase = this.db;
        roomDatabase.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(roomDatabase, _statement, false, null);
        try {
            final int _columnIndexOpId = CursorUtil.getColumnIndexOrThrow(cursor, "opId");
            final int _columnIndexFid = CursorUtil.getColumnIndexOrThrow(cursor, "fid");
            final int _columnIndexPid = CursorUtil.getColumnIndexOrThrow(cursor, "pid");
            final int _columnIndexUid = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            final int _columnIndexTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int _columnIndexOpType = CursorUtil.getColumnIndexOrThrow(cursor, "opType");
            final int _columnIndexContent = CursorUtil.getColumnIndexOrThrow(cursor, "content");
            final int _columnIndexFType = CursorUtil.getColumnIndexOrThrow(cursor, "fType");
            final int _columnIndexType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            final int _columnIndexCardType = CursorUtil.getColumnIndexOrThrow(cursor, "cardType");
            final int _columnIndexStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            final int _columnIndexCreateTime = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            final int _columnIndexUpdateTime = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
            final int _columnIndexSyncTime = CursorUtil.getColumnIndexOrThrow(cursor, "syncTime");
            final int _columnIndexVersion = CursorUtil.getColumnIndexOrThrow(cursor, "version");
            final int _columnIndexSize = CursorUtil.getColumnIndexOrThrow(cursor, "size");
            final int _columnIndexRecognizeContent = CursorUtil.getColumnIndexOrThrow(cursor, "recognizeContent");
            final int _columnIndexSort = CursorUtil.getColumnIndexOrThrow(cursor, "sort");
            // Example: for a uid with no rows, the count is 0, the loop body never runs, and an
            // empty list with zero capacity is returned.
            final ArrayList<OperationFlow> _result = new ArrayList<OperationFlow>(cursor.getCount());
            while (cursor.moveToNext()) {
                final OperationFlow _item = new OperationFlow();
                final String _tmpId;
                if (cursor.isNull(_columnIndexOpId)) {
                    _tmpId = null;
                } else {
                    _tmpId = cursor.getString(_columnIndexOpId);
                }
                _item.setId(_tmpId);
                final String _tmpFid;
                if (cursor.isNull(_columnIndexFid)) {
                    _tmpFid = null;
                } else {
                    _tmpFid = cursor.getString(_columnIndexFid);
                }
                _item.setFid(_tmpFid);
                final String _tmpPid;
                if (cursor.isNull(_columnIndexPid)) {
                    _tmpPid = null;
                } else {
                    _tmpPid = cursor.getString(_columnIndexPid);
                }
                _item.setPid(_tmpPid);
                final String _tmpUid;
                if (cursor.isNull(_columnIndexUid)) {
                    _tmpUid = null;
                } else {
                    _tmpUid = cursor.getString(_columnIndexUid);
                }
                _item.setUid(_tmpUid);
                final String _tmpTitle;
                if (cursor.isNull(_columnIndexTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = cursor.getString(_columnIndexTitle);
                }
                _item.setTitle(_tmpTitle);
                final String _tmpOpType;
                if (cursor.isNull(_columnIndexOpType)) {
                    _tmpOpType = null;
                } else {
                    _tmpOpType = cursor.getString(_columnIndexOpType);
                }
                _item.setOpType(_tmpOpType);
                final String _tmpContent;
                if (cursor.isNull(_columnIndexContent)) {
                    _tmpContent = null;
                } else {
                    _tmpContent = cursor.getString(_columnIndexContent);
                }
                _item.setContent(_tmpContent);
                _item.setFType(cursor.getInt(_columnIndexFType));
                _item.setType(cursor.getInt(_columnIndexType));
                _item.setCardType(cursor.getInt(_columnIndexCardType));
                _item.setStatus(cursor.getInt(_columnIndexStatus));
                _item.setCreateTime(cursor.getLong(_columnIndexCreateTime));
                _item.setUpdateTime(cursor.getLong(_columnIndexUpdateTime));
                _item.setSyncTime(cursor.getLong(_columnIndexSyncTime));
                // version is copied as stored. This read path neither compares it nor changes it.
                _item.setVersion(cursor.getInt(_columnIndexVersion));
                _item.setSize(cursor.getInt(_columnIndexSize));
                final String _tmpRecognizeContent;
                if (cursor.isNull(_columnIndexRecognizeContent)) {
                    _tmpRecognizeContent = null;
                } else {
                    _tmpRecognizeContent = cursor.getString(_columnIndexRecognizeContent);
                }
                _item.setRecognizeContent(_tmpRecognizeContent);
                _item.setSort(cursor.getInt(_columnIndexSort));
                _result.add(_item);
            }
            return _result;
        } finally {
            cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns rows for the uid whose status differs from the given value, sorted by fid and then
     * by updateTime. All rows of one fid therefore sit together, in time order. Example: (B, 5),
     * (A, 9), (A, 2) come back as A/2, A/9, B/5. SQLite places NULL before other values in
     * ascending order, so rows with a NULL fid come first. Rows with a NULL status are excluded,
     * since NULL != x is not true.
     */
    @Override 
    public ArrayList findNotStatusByUidOrdered(int status, String uid) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM operationFlow WHERE status !=? AND uid=? ORDER BY fid, updateTime", 2);
        // status binds first because the SQL tests status before uid.
        _statement.bindLong(1, status);
        if (uid == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, uid);
        }
        final RoomDatabase roomDatabase = this.db;
        roomDatabase.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(roomDatabase, _statement, false, null);
        try {
            final int _columnIndexOpId = CursorUtil.getColumnIndexOrThrow(cursor, "opId");
            final int _columnIndexFid = CursorUtil.getColumnIndexOrThrow(cursor, "fid");
            final int _columnIndexPid = CursorUtil.getColumnIndexOrThrow(cursor, "pid");
            final int _columnIndexUid = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            final int _columnIndexTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int _columnIndexOpType = CursorUtil.getColumnIndexOrThrow(cursor, "opType");
            final int _columnIndexContent = CursorUtil.getColumnIndexOrThrow(cursor, "content");
            final int _columnIndexFType = CursorUtil.getColumnIndexOrThrow(cursor, "fType");
            final int _columnIndexType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            final int _columnIndexCardType = CursorUtil.getColumnIndexOrThrow(cursor, "cardType");
            final int _columnIndexStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            final int _columnIndexCreateTime = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            final int _columnIndexUpdateTime = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
            final int _columnIndexSyncTime = CursorUtil.getColumnIndexOrThrow(cursor, "syncTime");
            final int _columnIndexVersion = CursorUtil.getColumnIndexOrThrow(cursor, "version");
            final int _columnIndexSize = CursorUtil.getColumnIndexOrThrow(cursor, "size");
            final int _columnIndexRecognizeContent = CursorUtil.getColumnIndexOrThrow(cursor, "recognizeContent");
            final int _columnIndexSort = CursorUtil.getColumnIndexOrThrow(cursor, "sort");
            final ArrayList<OperationFlow> _result = new ArrayList<OperationFlow>(cursor.getCount());
            // The loop keeps the order of the SQL result and nothing re-sorts the list in Java, so
            // the grouping by fid depends entirely on the ORDER BY clause.
            while (cursor.moveToNext()) {
                final OperationFlow _item = new OperationFlow();
                final String _tmpId;
                if (cursor.isNull(_columnIndexOpId)) {
                    _tmpId = null;
                } else {
                    _tmpId = cursor.getString(_columnIndexOpId);
                }
                _item.setId(_tmpId);
                final String _tmpFid;
                if (cursor.isNull(_columnIndexFid)) {
                    _tmpFid = null;
                } else {
                    _tmpFid = cursor.getString(_columnIndexFid);
                }
                _item.setFid(_tmpFid);
                final String _tmpPid;
                if (cursor.isNull(_columnIndexPid)) {
                    _tmpPid = null;
                } else {
                    _tmpPid = cursor.getString(_columnIndexPid);
                }
                _item.setPid(_tmpPid);
                final String _tmpUid;
                if (cursor.isNull(_columnIndexUid)) {
                    _tmpUid = null;
                } else {
                    _tmpUid = cursor.getString(_columnIndexUid);
                }
                _item.setUid(_tmpUid);
                final String _tmpTitle;
                if (cursor.isNull(_columnIndexTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = cursor.getString(_columnIndexTitle);
                }
                _item.setTitle(_tmpTitle);
                final String _tmpOpType;
                if (cursor.isNull(_columnIndexOpType)) {
                    _tmpOpType = null;
                } else {
                    _tmpOpType = cursor.getString(_columnIndexOpType);
                }
                _item.setOpType(_tmpOpType);
                final String _tmpContent;
                if (cursor.isNull(_columnIndexContent)) {
                    _tmpContent = null;
                } else {
                    _tmpContent = cursor.getString(_columnIndexContent);
                }
                _item.setContent(_tmpContent);
                _item.setFType(cursor.getInt(_columnIndexFType));
                _item.setType(cursor.getInt(_columnIndexType));
                _item.setCardType(cursor.getInt(_columnIndexCardType));
                _item.setStatus(cursor.getInt(_columnIndexStatus));
                _item.setCreateTime(cursor.getLong(_columnIndexCreateTime));
                _item.setUpdateTime(cursor.getLong(_columnIndexUpdateTime));
                _item.setSyncTime(cursor.getLong(_columnIndexSyncTime));
                _item.setVersion(cursor.getInt(_columnIndexVersion));
                _item.setSize(cursor.getInt(_columnIndexSize));
                final String _tmpRecognizeContent;
                if (cursor.isNull(_columnIndexRecognizeContent)) {
                    _tmpRecognizeContent = null;
                } else {
                    _tmpRecognizeContent = cursor.getString(_columnIndexRecognizeContent);
                }
                _item.setRecognizeContent(_tmpRecognizeContent);
                _item.setSort(cursor.getInt(_columnIndexSort));
                _result.add(_item);
            }
            return _result;
        } finally {
            cursor.close();
            _statement.release();
        }
    }

    /**
     * Narrows the same status filter and fid, updateTime order to a single opType. The parameters
     * arrive as (status, uid, opType) but bind as opType, status, uid, which is the SQL order. A
     * null opType returns an empty list.
     */
    @Override 
    public ArrayList findByOpTypeNotStatus(int status, String uid, String opType) {
        // There are three placeholders, taken in the SQL order opType, status, uid. The bind
        // indexes below follow that order, not the order of the Java parameters.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM operationFlow WHERE opType =? AND status !=? AND uid=? ORDER BY fid, updateTime", 3);
        if (opType == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, opType);
        }
        _statement.bindLong(2, status);
        if (uid == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, uid);
        }
        final RoomDatabase roomDatabase = this.db;
        roomDatabase.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(roomDatabase, _statement, false, null);
        try {
            final int _columnIndexOpId = CursorUtil.getColumnIndexOrThrow(cursor, "opId");
            final int _columnIndexFid = CursorUtil.getColumnIndexOrThrow(cursor, "fid");
            final int _columnIndexPid = CursorUtil.getColumnIndexOrThrow(cursor, "pid");
            final int _columnIndexUid = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            final int _columnIndexTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int _columnIndexOpType = CursorUtil.getColumnIndexOrThrow(cursor, "opType");
            final int _columnIndexContent = CursorUtil.getColumnIndexOrThrow(cursor, "content");
            final int _columnIndexFType = CursorUtil.getColumnIndexOrThrow(cursor, "fType");
            final int _columnIndexType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            final int _columnIndexCardType = CursorUtil.getColumnIndexOrThrow(cursor, "cardType");
            final int _columnIndexStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            final int _columnIndexCreateTime = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            final int _columnIndexUpdateTime = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
            final int _columnIndexSyncTime = CursorUtil.getColumnIndexOrThrow(cursor, "syncTime");
            final int _columnIndexVersion = CursorUtil.getColumnIndexOrThrow(cursor, "version");
            final int _columnIndexSize = CursorUtil.getColumnIndexOrThrow(cursor, "size");
            final int _columnIndexRecognizeContent = CursorUtil.getColumnIndexOrThrow(cursor, "recognizeContent");
            final int _columnIndexSort = CursorUtil.getColumnIndexOrThrow(cursor, "sort");
            final ArrayList<OperationFlow> _result = new ArrayList<OperationFlow>(cursor.getCount());
            while (cursor.moveToNext()) {
                final OperationFlow _item = new OperationFlow();
                final String _tmpId;
                if (cursor.isNull(_columnIndexOpId)) {
                    _tmpId = null;
                } else {
                    _tmpId = cursor.getString(_columnIndexOpId);
                }
                _item.setId(_tmpId);
                final String _tmpFid;
                if (cursor.isNull(_columnIndexFid)) {
                    _tmpFid = null;
                } else {
                    _tmpFid = cursor.getString(_columnIndexFid);
                }
                _item.setFid(_tmpFid);
                final String _tmpPid;
                if (cursor.isNull(_columnIndexPid)) {
                    _tmpPid = null;
                } else {
                    _tmpPid = cursor.getString(_columnIndexPid);
                }
                _item.setPid(_tmpPid);
                final String _tmpUid;
                if (cursor.isNull(_columnIndexUid)) {
                    _tmpUid = null;
                } else {
                    _tmpUid = cursor.getString(_columnIndexUid);
                }
                _item.setUid(_tmpUid);
                final String _tmpTitle;
                if (cursor.isNull(_columnIndexTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = cursor.getString(_columnIndexTitle);
                }
                _item.setTitle(_tmpTitle);
                final String _tmpOpType;
                if (cursor.isNull(_columnIndexOpType)) {
                    _tmpOpType = null;
                } else {
                    _tmpOpType = cursor.getString(_columnIndexOpType);
                }
                // Equality was required in the WHERE clause, so every item's opType equals the
                // string that was passed in.
                _item.setOpType(_tmpOpType);
                final String _tmpContent;
                if (cursor.isNull(_columnIndexContent)) {
                    _tmpContent = null;
                } else {
                    _tmpContent = cursor.getString(_columnIndexContent);
                }
                _item.setContent(_tmpContent);
                _item.setFType(cursor.getInt(_columnIndexFType));
                _item.setType(cursor.getInt(_columnIndexType));
                _item.setCardType(cursor.getInt(_columnIndexCardType));
                _item.setStatus(cursor.getInt(_columnIndexStatus));
                _item.setCreateTime(cursor.getLong(_columnIndexCreateTime));
                _item.setUpdateTime(cursor.getLong(_columnIndexUpdateTime));
                _item.setSyncTime(cursor.getLong(_columnIndexSyncTime));
                _item.setVersion(cursor.getInt(_columnIndexVersion));
                _item.setSize(cursor.getInt(_columnIndexSize));
                final String _tmpRecognizeContent;
                if (cursor.isNull(_columnIndexRecognizeContent)) {
                    _tmpRecognizeContent = null;
                } else {
                    _tmpRecognizeContent = cursor.getString(_columnIndexRecognizeContent);
                }
                _item.setRecognizeContent(_tmpRecognizeContent);
                _item.setSort(cursor.getInt(_columnIndexSort));
                _result.add(_item);
            }
            return _result;
        } finally {
            cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns up to limit rows for the uid whose status is not the given value and whose fType is
     * not 3. There is no ORDER BY, so once more than limit rows qualify, SQLite decides which ones
     * fill the result, and repeated calls can return different subsets. Example: 10 qualifying
     * rows with limit 4 give a list of 4. SQLite treats a negative LIMIT as no cap and LIMIT 0 as
     * no rows.
     */
    @Override 
    public ArrayList findNotStatusLimited(int status, int limit, String uid) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM operationFlow WHERE status !=? AND uid=? AND fType !=? LIMIT ?", 4);
        _statement.bindLong(1, status);
        if (uid == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, uid);
        }
        // The fixed value 3 excludes that fType. A row with a NULL fType is left out too, since
        // NULL != 3 is not true.
        _statement.bindLong(3, 3);
        // The limit is bound like any other value, at position 4, the last placeholder in the SQL.
        _statement.bindLong(4, limit);
        final RoomDatabase roomDatabase = this.db;
        roomDatabase.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(roomDatabase, _statement, false, null);
        try {
            final int _columnIndexOpId = CursorUtil.getColumnIndexOrThrow(cursor, "opId");
            final int _columnIndexFid = CursorUtil.getColumnIndexOrThrow(cursor, "fid");
            final int _columnIndexPid = CursorUtil.getColumnIndexOrThrow(cursor, "pid");
            final int _columnIndexUid = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            final int _columnIndexTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int _columnIndexOpType = CursorUtil.getColumnIndexOrThrow(cursor, "opType");
            final int _columnIndexContent = CursorUtil.getColumnIndexOrThrow(cursor, "content");
            final int _columnIndexFType = CursorUtil.getColumnIndexOrThrow(cursor, "fType");
            final int _columnIndexType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            final int _columnIndexCardType = CursorUtil.getColumnIndexOrThrow(cursor, "cardType");
            final int _columnIndexStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            final int _columnIndexCreateTime = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            final int _columnIndexUpdateTime = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
            final int _columnIndexSyncTime = CursorUtil.getColumnIndexOrThrow(cursor, "syncTime");
            final int _columnIndexVersion = CursorUtil.getColumnIndexOrThrow(cursor, "version");
            final int _columnIndexSize = CursorUtil.getColumnIndexOrThrow(cursor, "size");
            final int _columnIndexRecognizeContent = CursorUtil.getColumnIndexOrThrow(cursor, "recognizeContent");
            final int _columnIndexSort = CursorUtil.getColumnIndexOrThrow(cursor, "sort");
            // When limit is zero or more, getCount never exceeds it, so the list is never sized
            // larger than limit.
            final ArrayList<OperationFlow> _result = new ArrayList<OperationFlow>(cursor.getCount());
            while (cursor.moveToNext()) {
                final OperationFlow _item = new OperationFlow();
                final String _tmpId;
                if (cursor.isNull(_columnIndexOpId)) {
                    _tmpId = null;
                } else {
                    _tmpId = cursor.getString(_columnIndexOpId);
                }
                _item.setId(_tmpId);
                final String _tmpFid;
                if (cursor.isNull(_columnIndexFid)) {
                    _tmpFid = null;
                } else {
                    _tmpFid = cursor.getString(_columnIndexFid);
                }
                _item.setFid(_tmpFid);
                final String _tmpPid;
                if (cursor.isNull(_columnIndexPid)) {
                    _tmpPid = null;
                } else {
                    _tmpPid = cursor.getString(_columnIndexPid);
                }
                _item.setPid(_tmpPid);
                final String _tmpUid;
                if (cursor.isNull(_columnIndexUid)) {
                    _tmpUid = null;
                } else {
                    _tmpUid = cursor.getString(_columnIndexUid);
                }
                _item.setUid(_tmpUid);
                final String _tmpTitle;
                if (cursor.isNull(_columnIndexTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = cursor.getString(_columnIndexTitle);
                }
                _item.setTitle(_tmpTitle);
                final String _tmpOpType;
                if (cursor.isNull(_columnIndexOpType)) {
                    _tmpOpType = null;
                } else {
                    _tmpOpType = cursor.getString(_columnIndexOpType);
                }
                _item.setOpType(_tmpOpType);
                final String _tmpContent;
                if (cursor.isNull(_columnIndexContent)) {
                    _tmpContent = null;
                } else {
                    _tmpContent = cursor.getString(_columnIndexContent);
                }
                _item.setContent(_tmpContent);
                _item.setFType(cursor.getInt(_columnIndexFType));
                _item.setType(cursor.getInt(_columnIndexType));
                _item.setCardType(cursor.getInt(_columnIndexCardType));
                _item.setStatus(cursor.getInt(_columnIndexStatus));
                _item.setCreateTime(cursor.getLong(_columnIndexCreateTime));
                _item.setUpdateTime(cursor.getLong(_columnIndexUpdateTime));
                _item.setSyncTime(cursor.getLong(_columnIndexSyncTime));
                _item.setVersion(cursor.getInt(_columnIndexVersion));
                _item.setSize(cursor.getInt(_columnIndexSize));
                final String _tmpRecognizeContent;
                if (cursor.isNull(_columnIndexRecognizeContent)) {
                    _tmpRecognizeContent = null;
                } else {
                    _tmpRecognizeContent = cursor.getString(_columnIndexRecognizeContent);
                }
                _item.setRecognizeContent(_tmpRecognizeContent);
                _item.setSort(cursor.getInt(_columnIndexSort));
                _result.add(_item);
            }
            return _result;
        } finally {
            cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns a page of the oldest rows for the uid: status not equal to the given value, fType
     * equal to 3, sorted by createTime ascending and cut to limit. Its fType test is the opposite
     * of findNotStatusLimited's, so for the same status and uid the two methods return disjoint
     * rows. Example: createTimes 30, 10 and 20 with limit 2 give the rows at 10 and 20.
     */
    @Override 
    public ArrayList findNotStatusPageByCreateTime(int status, int limit, String uid) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM operationFlow WHERE status !=? AND uid=? AND fType =? ORDER BY createTime LIMIT ?", 4);
        _statement.bindLong(1, status);
        if (uid == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, uid);
        }
        // fType must equal 3 here, the reverse of the != test in findNotStatusLimited.
        _statement.bindLong(3, 3);
        _statement.bindLong(4, limit);
        final RoomDatabase roomDatabase = this.db;
        roomDatabase.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(roomDatabase, _statement, false, null);
        try {
            final int _columnIndexOpId = CursorUtil.getColumnIndexOrThrow(cursor, "opId");
            final int _columnIndexFid = CursorUtil.getColumnIndexOrThrow(cursor, "fid");
            final int _columnIndexPid = CursorUtil.getColumnIndexOrThrow(cursor, "pid");
            final int _columnIndexUid = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            final int _columnIndexTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int _columnIndexOpType = CursorUtil.getColumnIndexOrThrow(cursor, "opType");
            final int _columnIndexContent = CursorUtil.getColumnIndexOrThrow(cursor, "content");
            final int _columnIndexFType = CursorUtil.getColumnIndexOrThrow(cursor, "fType");
            final int _columnIndexType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            final int _columnIndexCardType = CursorUtil.getColumnIndexOrThrow(cursor, "cardType");
            final int _columnIndexStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            final int _columnIndexCreateTime = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            final int _columnIndexUpdateTime = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
            final int _columnIndexSyncTime = CursorUtil.getColumnIndexOrThrow(cursor, "syncTime");
            final int _columnIndexVersion = CursorUtil.getColumnIndexOrThrow(cursor, "version");
            final int _columnIndexSize = CursorUtil.getColumnIndexOrThrow(cursor, "size");
            final int _columnIndexRecognizeContent = CursorUtil.getColumnIndexOrThrow(cursor, "recognizeContent");
            final int _columnIndexSort = CursorUtil.getColumnIndexOrThrow(cursor, "sort");
            final ArrayList<OperationFlow> _result = new ArrayList<OperationFlow>(cursor.getCount());
            while (cursor.moveToNext()) {
                final OperationFlow _item = new OperationFlow();
                final String _tmpId;
                if (cursor.isNull(_columnIndexOpId)) {
                    _tmpId = null;
                } else {
                    _tmpId = cursor.getString(_columnIndexOpId);
                }
                _item.setId(_tmpId);
                final String _tmpFid;
                if (cursor.isNull(_columnIndexFid)) {
                    _tmpFid = null;
                } else {
                    _tmpFid = cursor.getString(_columnIndexFid);
                }
                _item.setFid(_tmpFid);
                final String _tmpPid;
                if (cursor.isNull(_columnIndexPid)) {
                    _tmpPid = null;
                } else {
                    _tmpPid = cursor.getString(_columnIndexPid);
                }
                _item.setPid(_tmpPid);
                final String _tmpUid;
                if (cursor.isNull(_columnIndexUid)) {
                    _tmpUid = null;
                } else {
                    _tmpUid = cursor.getString(_columnIndexUid);
                }
                _item.setUid(_tmpUid);
                final String _tmpTitle;
                if (cursor.isNull(_columnIndexTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = cursor.getString(_columnIndexTitle);
                }
                _item.setTitle(_tmpTitle);
                final String _tmpOpType;
                if (cursor.isNull(_columnIndexOpType)) {
                    _tmpOpType = null;
                } else {
                    _tmpOpType = cursor.getString(_columnIndexOpType);
                }
                _item.setOpType(_tmpOpType);
                final String _tmpContent;
                if (cursor.isNull(_columnIndexContent)) {
                    _tmpContent = null;
                } else {
                    _tmpContent = cursor.getString(_columnIndexContent);
                }
                _item.setContent(_tmpContent);
                _item.setFType(cursor.getInt(_columnIndexFType));
                _item.setType(cursor.getInt(_columnIndexType));
                _item.setCardType(cursor.getInt(_columnIndexCardType));
                _item.setStatus(cursor.getInt(_columnIndexStatus));
                // createTime is the sort key. Rows with equal createTimes come back in no defined
                // order, which matters when a page boundary falls among them.
                _item.setCreateTime(cursor.getLong(_columnIndexCreateTime));
                _item.setUpdateTime(cursor.getLong(_columnIndexUpdateTime));
                _item.setSyncTime(cursor.getLong(_columnIndexSyncTime));
                _item.setVersion(cursor.getInt(_columnIndexVersion));
                _item.setSize(cursor.getInt(_columnIndexSize));
                final String _tmpRecognizeContent;
                if (cursor.isNull(_columnIndexRecognizeContent)) {
                    _tmpRecognizeContent = null;
                } else {
                    _tmpRecognizeContent = cursor.getString(_columnIndexRecognizeContent);
                }
                _item.setRecognizeContent(_tmpRecognizeContent);
                _item.setSort(cursor.getInt(_columnIndexSort));
                _result.add(_item);
            }
            return _result;
        } finally {
            cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns all rows for the uid whose status equals the given value, oldest updateTime first,
     * with no limit and no fType filter. Example: updateTimes 7, 3 and 5 come back as 3, 5, 7.
     */
    @Override 
    public ArrayList findByStatusOrderedByUpdateTime(int status, String uid) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM operationFlow WHERE status =? AND uid=? ORDER BY updateTime", 2);
        // The test is status = ? here, unlike the != filters in the neighbouring queries, so the
        // status argument selects rows instead of excluding them.
        _statement.bindLong(1, status);
        if (uid == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, uid);
        }
        final RoomDatabase roomDatabase = this.db;
        roomDatabase.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(roomDatabase, _statement, false, null);
        try {
            final int _columnIndexOpId = CursorUtil.getColumnIndexOrThrow(cursor, "opId");
            final int _columnIndexFid = CursorUtil.getColumnIndexOrThrow(cursor, "fid");
            final int _columnIndexPid = CursorUtil.getColumnIndexOrThrow(cursor, "pid");
            final int _columnIndexUid = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            final int _columnIndexTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int _columnIndexOpType = CursorUtil.getColumnIndexOrThrow(cursor, "opType");
            final int _columnIndexContent = CursorUtil.getColumnIndexOrThrow(cursor, "content");
            final int _columnIndexFType = CursorUtil.getColumnIndexOrThrow(cursor, "fType");
            final int _columnIndexType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            final int _columnIndexCardType = CursorUtil.getColumnIndexOrThrow(cursor, "cardType");
            final int _columnIndexStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            final int _columnIndexCreateTime = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            final int _columnIndexUpdateTime = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
            final int _columnIndexSyncTime = CursorUtil.getColumnIndexOrThrow(cursor, "syncTime");
            final int _columnIndexVersion = CursorUtil.getColumnIndexOrThrow(cursor, "version");
            final int _columnIndexSize = CursorUtil.getColumnIndexOrThrow(cursor, "size");
            final int _columnIndexRecognizeContent = CursorUtil.getColumnIndexOrThrow(cursor, "recognizeContent");
            final int _columnIndexSort = CursorUtil.getColumnIndexOrThrow(cursor, "sort");
            final ArrayList<OperationFlow> _result = new ArrayList<OperationFlow>(cursor.getCount());
            // Rows arrive already in updateTime order, and each pass maps only the current row, so
            // the list keeps that order.
            while (cursor.moveToNext()) {
                final OperationFlow _item = new OperationFlow();
                final String _tmpId;
                if (cursor.isNull(_columnIndexOpId)) {
                    _tmpId = null;
                } else {
                    _tmpId = cursor.getString(_columnIndexOpId);
                }
                _item.setId(_tmpId);
                final String _tmpFid;
                if (cursor.isNull(_columnIndexFid)) {
                    _tmpFid = null;
                } else {
                    _tmpFid = cursor.getString(_columnIndexFid);
                }
                _item.setFid(_tmpFid);
                final String _tmpPid;
                if (cursor.isNull(_columnIndexPid)) {
                    _tmpPid = null;
                } else {
                    _tmpPid = cursor.getString(_columnIndexPid);
                }
                _item.setPid(_tmpPid);
                final String _tmpUid;
                if (cursor.isNull(_columnIndexUid)) {
                    _tmpUid = null;
                } else {
                    _tmpUid = cursor.getString(_columnIndexUid);
                }
                _item.setUid(_tmpUid);
                final String _tmpTitle;
                if (cursor.isNull(_columnIndexTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = cursor.getString(_columnIndexTitle);
                }
                _item.setTitle(_tmpTitle);
                final String _tmpOpType;
                if (cursor.isNull(_columnIndexOpType)) {
                    _tmpOpType = null;
                } else {
                    _tmpOpType = cursor.getString(_columnIndexOpType);
                }
                _item.setOpType(_tmpOpType);
                final String _tmpContent;
                if (cursor.isNull(_columnIndexContent)) {
                    _tmpContent = null;
                } else {
                    _tmpContent = cursor.getString(_columnIndexContent);
                }
                _item.setContent(_tmpContent);
                _item.setFType(cursor.getInt(_columnIndexFType));
                _item.setType(cursor.getInt(_columnIndexType));
                _item.setCardType(cursor.getInt(_columnIndexCardType));
                _item.setStatus(cursor.getInt(_columnIndexStatus));
                _item.setCreateTime(cursor.getLong(_columnIndexCreateTime));
                _item.setUpdateTime(cursor.getLong(_columnIndexUpdateTime));
                _item.setSyncTime(cursor.getLong(_columnIndexSyncTime));
                _item.setVersion(cursor.getInt(_columnIndexVersion));
                _item.setSize(cursor.getInt(_columnIndexSize));
                final String _tmpRecognizeContent;
                if (cursor.isNull(_columnIndexRecognizeContent)) {
                    _tmpRecognizeContent = null;
                } else {
                    _tmpRecognizeContent = cursor.getString(_columnIndexRecognizeContent);
                }
                _item.setRecognizeContent(_tmpRecognizeContent);
                _item.setSort(cursor.getInt(_columnIndexSort));
                _result.add(_item);
            }
            return _result;
        } finally {
            cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns up to limit rows for the uid with exactly the given status and an fType other than
     * 3, in no set order. It is the status = counterpart of findNotStatusLimited and follows the
     * same LIMIT rules: a negative value means no cap and 0 means an empty list.
     */
    @Override 
    public ArrayList findByStatusLimited(int status, int limit, String uid) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM operationFlow WHERE status =? AND uid=? AND fType !=? LIMIT ?", 4);
        _statement.bindLong(1, status);
        if (uid == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, uid);
        }
        // Rows with fType 3 never come back from this method, whatever status is requested,
        // because that value is bound as a fixed exclusion.
        _statement.bindLong(3, 3);
        _statement.bindLong(4, limit);
        final RoomDatabase roomDatabase = this.db;
        roomDatabase.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(roomDatabase, _statement, false, null);
        try {
            final int _columnIndexOpId = CursorUtil.getColumnIndexOrThrow(cursor, "opId");
            final int _columnIndexFid = CursorUtil.getColumnIndexOrThrow(cursor, "fid");
            final int _columnIndexPid = CursorUtil.getColumnIndexOrThrow(cursor, "pid");
            final int _columnIndexUid = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            final int _columnIndexTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int _columnIndexOpType = CursorUtil.getColumnIndexOrThrow(cursor, "opType");
            final int _columnIndexContent = CursorUtil.getColumnIndexOrThrow(cursor, "content");
            final int _columnIndexFType = CursorUtil.getColumnIndexOrThrow(cursor, "fType");
            final int _columnIndexType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            final int _columnIndexCardType = CursorUtil.getColumnIndexOrThrow(cursor, "cardType");
            final int _columnIndexStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            final int _columnIndexCreateTime = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            final int _columnIndexUpdateTime = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
            final int _columnIndexSyncTime = CursorUtil.getColumnIndexOrThrow(cursor, "syncTime");
            final int _columnIndexVersion = CursorUtil.getColumnIndexOrThrow(cursor, "version");
            final int _columnIndexSize = CursorUtil.getColumnIndexOrThrow(cursor, "size");
            final int _columnIndexRecognizeContent = CursorUtil.getColumnIndexOrThrow(cursor, "recognizeContent");
            final int _columnIndexSort = CursorUtil.getColumnIndexOrThrow(cursor, "sort");
            // If limit is 1, the list holds at most one item even when many rows match. Which row
            // that is depends on SQLite, since the query has no ORDER BY.
            final ArrayList<OperationFlow> _result = new ArrayList<OperationFlow>(cursor.getCount());
            while (cursor.moveToNext()) {
                final OperationFlow _item = new OperationFlow();
                final String _tmpId;
                if (cursor.isNull(_columnIndexOpId)) {
                    _tmpId = null;
                } else {
                    _tmpId = cursor.getString(_columnIndexOpId);
                }
                _item.setId(_tmpId);
                final String _tmpFid;
                if (cursor.isNull(_columnIndexFid)) {
                    _tmpFid = null;
                } else {
                    _tmpFid = cursor.getString(_columnIndexFid);
                }
                _item.setFid(_tmpFid);
                final String _tmpPid;
                if (cursor.isNull(_columnIndexPid)) {
                    _tmpPid = null;
                } else {
                    _tmpPid = cursor.getString(_columnIndexPid);
                }
                _item.setPid(_tmpPid);
                final String _tmpUid;
                if (cursor.isNull(_columnIndexUid)) {
                    _tmpUid = null;
                } else {
                    _tmpUid = cursor.getString(_columnIndexUid);
                }
                _item.setUid(_tmpUid);
                final String _tmpTitle;
                if (cursor.isNull(_columnIndexTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = cursor.getString(_columnIndexTitle);
                }
                _item.setTitle(_tmpTitle);
                final String _tmpOpType;
                if (cursor.isNull(_columnIndexOpType)) {
                    _tmpOpType = null;
                } else {
                    _tmpOpType = cursor.getString(_columnIndexOpType);
                }
                _item.setOpType(_tmpOpType);
                final String _tmpContent;
                if (cursor.isNull(_columnIndexContent)) {
                    _tmpContent = null;
                } else {
                    _tmpContent = cursor.getString(_columnIndexContent);
                }
                _item.setContent(_tmpContent);
                _item.setFType(cursor.getInt(_columnIndexFType));
                _item.setType(cursor.getInt(_columnIndexType));
                _item.setCardType(cursor.getInt(_columnIndexCardType));
                _item.setStatus(cursor.getInt(_columnIndexStatus));
                _item.setCreateTime(cursor.getLong(_columnIndexCreateTime));
                _item.setUpdateTime(cursor.getLong(_columnIndexUpdateTime));
                _item.setSyncTime(cursor.getLong(_columnIndexSyncTime));
                _item.setVersion(cursor.getInt(_columnIndexVersion));
                _item.setSize(cursor.getInt(_columnIndexSize));
                final String _tmpRecognizeContent;
                if (cursor.isNull(_columnIndexRecognizeContent)) {
                    _tmpRecognizeContent = null;
                } else {
                    _tmpRecognizeContent = cursor.getString(_columnIndexRecognizeContent);
                }
                _item.setRecognizeContent(_tmpRecognizeContent);
                _item.setSort(cursor.getInt(_columnIndexSort));
                _result.add(_item);
            }
            return _result;
        } finally {
            cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns up to limit rows for the uid with the given status and fType 3, sorted by pid and
     * then by createTime, so each pid's rows come out together, oldest first. Example with limit
     * 3: (P2, 1), (P1, 5), (P1, 2), (P2, 0) sort to P1/2, P1/5, P2/0, P2/1, and the cap keeps the
     * first three. A page can therefore end partway through one pid's rows.
     */
    @Override 
    public ArrayList findByStatusPageByPid(int status, int limit, String uid) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM operationFlow WHERE status =? AND uid=? AND fType =? ORDER BY pid, createTime LIMIT ?", 4);
        _statement.bindLong(1, status);
        if (uid == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, uid);
        }
        // fType must equal 3, the same fixed value used by the other paged queries in this class.
        _statement.bindLong(3, 3);
        _statement.bindLong(4, limit);
        final RoomDatabase roomDatabase = this.db;
        roomDatabase.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(roomDatabase, _statement, false, null);
        try {
            final int _columnIndexOpId = CursorUtil.getColumnIndexOrThrow(cursor, "opId");
            final int _columnIndexFid = CursorUtil.getColumnIndexOrThrow(cursor, "fid");
            final int _columnIndexPid = CursorUtil.getColumnIndexOrThrow(cursor, "pid");
            final int _columnIndexUid = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            final int _columnIndexTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int _columnIndexOpType = CursorUtil.getColumnIndexOrThrow(cursor, "opType");
            final int _columnIndexContent = CursorUtil.getColumnIndexOrThrow(cursor, "content");
            final int _columnIndexFType = CursorUtil.getColumnIndexOrThrow(cursor, "fType");
            final int _columnIndexType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            final int _columnIndexCardType = CursorUtil.getColumnIndexOrThrow(cursor, "cardType");
            final int _columnIndexStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            final int _columnIndexCreateTime = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            final int _columnIndexUpdateTime = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
            final int _columnIndexSyncTime = CursorUtil.getColumnIndexOrThrow(cursor, "syncTime");
            final int _columnIndexVersion = CursorUtil.getColumnIndexOrThrow(cursor, "version");
            final int _columnIndexSize = CursorUtil.getColumnIndexOrThrow(cursor, "size");
            final int _columnIndexRecognizeContent = CursorUtil.getColumnIndexOrThrow(cursor, "recognizeContent");
            final int _columnIndexSort = CursorUtil.getColumnIndexOrThrow(cursor, "sort");
            final ArrayList<OperationFlow> _result = new ArrayList<OperationFlow>(cursor.getCount());
            while (cursor.moveToNext()) {
                final OperationFlow _item = new OperationFlow();
                final String _tmpId;
                if (cursor.isNull(_columnIndexOpId)) {
                    _tmpId = null;
                } else {
                    _tmpId = cursor.getString(_columnIndexOpId);
                }
                _item.setId(_tmpId);
                final String _tmpFid;
                if (cursor.isNull(_columnIndexFid)) {
                    _tmpFid = null;
                } else {
                    _tmpFid = cursor.getString(_columnIndexFid);
                }
                _item.setFid(_tmpFid);
                final String _tmpPid;
                if (cursor.isNull(_columnIndexPid)) {
                    _tmpPid = null;
                } else {
                    _tmpPid = cursor.getString(_columnIndexPid);
                }
                _item.setPid(_tmpPid);
                final String _tmpUid;
                if (cursor.isNull(_columnIndexUid)) {
                    _tmpUid = null;
                } else {
                    _tmpUid = cursor.getString(_columnIndexUid);
                }
                _item.setUid(_tmpUid);
                final String _tmpTitle;
                if (cursor.isNull(_columnIndexTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = cursor.getString(_columnIndexTitle);
                }
                _item.setTitle(_tmpTitle);
                final String _tmpOpType;
                if (cursor.isNull(_columnIndexOpType)) {
                    _tmpOpType = null;
                } else {
                    _tmpOpType = cursor.getString(_columnIndexOpType);
                }
                _item.setOpType(_tmpOpType);
                final String _tmpContent;
                if (cursor.isNull(_columnIndexContent)) {
                    _tmpContent = null;
                } else {
                    _tmpContent = cursor.getString(_columnIndexContent);
                }
                _item.setContent(_tmpContent);
                _item.setFType(cursor.getInt(_columnIndexFType));
                _item.setType(cursor.getInt(_columnIndexType));
                _item.setCardType(cursor.getInt(_columnIndexCardType));
                _item.setStatus(cursor.getInt(_columnIndexStatus));
                _item.setCreateTime(cursor.getLong(_columnIndexCreateTime));
                _item.setUpdateTime(cursor.getLong(_columnIndexUpdateTime));
                _item.setSyncTime(cursor.getLong(_columnIndexSyncTime));
                _item.setVersion(cursor.getInt(_columnIndexVersion));
                _item.setSize(cursor.getInt(_columnIndexSize));
                final String _tmpRecognizeContent;
                if (cursor.isNull(_columnIndexRecognizeContent)) {
                    _tmpRecognizeContent = null;
                } else {
                    _tmpRecognizeContent = cursor.getString(_columnIndexRecognizeContent);
                }
                _item.setRecognizeContent(_tmpRecognizeContent);
                _item.setSort(cursor.getInt(_columnIndexSort));
                _result.add(_item);
            }
            return _result;
        } finally {
            cursor.close();
            _statement.release();
        }
    }

    /**
     * Counts all rows for a fid and uid pair, with no status or opType filter. Here the bindings
     * follow the parameter order, fid then uid. A null for either argument gives 0, because =
     * never matches NULL.
     */
    @Override 
    public int countByFidAndUid(String fid, String uid) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(*) FROM operationFlow WHERE fid=? AND uid=?", 2);
        if (fid == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, fid);
        }
        if (uid == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, uid);
        }
        final RoomDatabase roomDatabase = this.db;
        roomDatabase.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(roomDatabase, _statement, false, null);
        try {
            final int _result;
            if (cursor.moveToFirst()) {
                // The count is in column 0 of the single aggregate row. An empty pair of fid and
                // uid still produces that row, with the value 0.
                _result = cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            cursor.close();
            _statement.release();
        }
    }

    /**
     * Counts every row for the uid. The SQL matches countFlowsByUid apart from spacing, so both
     * return the same number for the same state of the table.
     */
    @Override 
    public int countAllByUid(String uid) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(*) FROM operationFlow WHERE uid=?", 1);
        if (uid == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, uid);
        }
        final RoomDatabase roomDatabase = this.db;
        roomDatabase.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(roomDatabase, _statement, false, null);
        try {
            final int _result;
            if (cursor.moveToFirst()) {
                _result = cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            cursor.close();
            _statement.release();
        }
    }

    /**
     * Counts rows for the uid whose status is not the given value. Rows with a NULL status are not
     * counted. Example: statuses 1, 2, 2 and NULL with status 2 give 1. For any status, this count
     * plus countByStatusAndUid equals countAllByUid minus the number of NULL-status rows.
     */
    @Override 
    public int countNotStatusByUid(int status, String uid) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(*) FROM operationFlow WHERE status !=? AND uid=?", 2);
        _statement.bindLong(1, status);
        if (uid == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, uid);
        }
        final RoomDatabase roomDatabase = this.db;
        roomDatabase.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(roomDatabase, _statement, false, null);
        try {
            final int _result;
            if (cursor.moveToFirst()) {
                _result = cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            cursor.close();
            _statement.release();
        }
    }

    /**
     * Counts exactly the rows that findByOpTypeNotStatus returns. It uses the same WHERE clause
     * and the same bind order, opType, status, uid. It leaves out the ORDER BY, which cannot
     * change a count.
     */
    @Override 
    public int countByOpTypeNotStatus(int status, String uid, String opType) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(*) FROM operationFlow WHERE opType =? AND status !=? AND uid=?", 3);
        if (opType == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, opType);
        }
        // status binds second, between the two strings, matching its place in the SQL.
        _statement.bindLong(2, status);
        if (uid == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, uid);
        }
        final RoomDatabase roomDatabase = this.db;
        roomDatabase.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(roomDatabase, _statement, false, null);
        try {
            final int _result;
            if (cursor.moveToFirst()) {
                _result = cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            cursor.close();
            _statement.release();
        }
    }

    /**
     * Counts rows for the uid whose status equals the given value. Example: statuses 1, 2 and 2
     * with status 2 give 2 here, 1 from countNotStatusByUid and 3 from countAllByUid.
     */
    @Override 
    public int countByStatusAndUid(int status, String uid) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(*) FROM operationFlow WHERE status =? AND uid=?", 2);
        _statement.bindLong(1, status);
        if (uid == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, uid);
        }
        final RoomDatabase roomDatabase = this.db;
        roomDatabase.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(roomDatabase, _statement, false, null);
        try {
            final int _result;
            if (cursor.moveToFirst()) {
                _result = cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns each distinct pid among the rows for the uid whose status is not the given value and
     * whose fType is 3, one string per pid. GROUP BY merges rows that share a pid. ORDER BY then
     * sorts the groups by an updateTime that SQLite takes from one row of each group, which is
     * neither that group's minimum nor its maximum, so the order between pids is not tied to any
     * particular row.
     */
    @Override 
    public ArrayList findDistinctPids(int status, String uid) {
        // Only pid is selected, which is why the mapping below reads column 0 directly instead of
        // resolving column names.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT pid FROM operationFlow WHERE status !=? AND uid =? AND fType =? GROUP BY pid ORDER BY updateTime", 3);
        _statement.bindLong(1, status);
        if (uid == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, uid);
        }
        _statement.bindLong(3, 3);
        final RoomDatabase roomDatabase = this.db;
        roomDatabase.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(roomDatabase, _statement, false, null);
        try {
            // The list holds Strings, not OperationFlow items. Each group adds one entry, so the
            // size equals the number of distinct pids found, including a single entry for NULL if
            // any matching row has one.
            final ArrayList<String> _result = new ArrayList<String>(cursor.getCount());
            while (cursor.moveToNext()) {
                final String _item;
                // All rows with a NULL pid form one group, which is added as a null entry rather
                // than skipped, so the list may contain one null element. Every non-null pid
                // returned here, passed to findNotStatusByPidPage with the same status and uid and
                // a positive limit, yields at least one row, since both queries use the same
                // filters.
                if (cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = cursor.getString(0);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns a page of the oldest rows under one pid: status not equal to the given value, fType
     * 3, ordered by createTime and capped at limit. The parameters arrive as (status, limit, uid,
     * pid), but the bindings go status, uid, pid, then the fixed 3, then the limit. Example: five
     * matching rows with limit 2 give the two with the smallest createTime.
     */
    @Override 
    public ArrayList findNotStatusByPidPage(int status, int limit, String uid, String pid) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM operationFlow WHERE status !=? AND uid =? AND pid =? AND fType =? ORDER BY createTime LIMIT ?", 5);
        _statement.bindLong(1, status);
        if (uid == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, uid);
        }
        if (pid == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, pid);
        }
        // Position 4 carries the fixed fType 3 and position 5 the limit. A new placeholder added
        // before LIMIT would shift both of these indexes.
        _statement.bindLong(4, 3);
        _statement.bindLong(5, limit);
        final RoomDatabase roomDatabase = this.db;
        roomDatabase.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(roomDatabase, _statement, false, null);
        try {
            final int _columnIndexOpId = CursorUtil.getColumnIndexOrThrow(cursor, "opId");
            final int _columnIndexFid = CursorUtil.getColumnIndexOrThrow(cursor, "fid");
            final int _columnIndexPid = CursorUtil.getColumnIndexOrThrow(cursor, "pid");
            final int _columnIndexUid = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            final int _columnIndexTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int _columnIndexOpType = CursorUtil.getColumnIndexOrThrow(cursor, "opType");
            final int _columnIndexContent = CursorUtil.getColumnIndexOrThrow(cursor, "content");
            final int _columnIndexFType = CursorUtil.getColumnIndexOrThrow(cursor, "fType");
            final int _columnIndexType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            final int _columnIndexCardType = CursorUtil.getColumnIndexOrThrow(cursor, "cardType");
            final int _columnIndexStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            final int _columnIndexCreateTime = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            final int _columnIndexUpdateTime = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
            final int _columnIndexSyncTime = CursorUtil.getColumnIndexOrThrow(cursor, "syncTime");
            final int _columnIndexVersion = CursorUtil.getColumnIndexOrThrow(cursor, "version");
            final int _columnIndexSize = CursorUtil.getColumnIndexOrThrow(cursor, "size");
            final int _columnIndexRecognizeContent = CursorUtil.getColumnIndexOrThrow(cursor, "recognizeContent");
            final int _columnIndexSort = CursorUtil.getColumnIndexOrThrow(cursor, "sort");
            final ArrayList<OperationFlow> _result = new ArrayList<OperationFlow>(cursor.getCount());
            while (cursor.moveToNext()) {
                final OperationFlow _item = new OperationFlow();
                final String _tmpId;
                if (cursor.isNull(_columnIndexOpId)) {
                    _tmpId = null;
                } else {
                    _tmpId = cursor.getString(_columnIndexOpId);
                }
                _item.setId(_tmpId);
                final String _tmpFid;
                if (cursor.isNull(_columnIndexFid)) {
                    _tmpFid = null;
                } else {
                    _tmpFid = cursor.getString(_columnIndexFid);
                }
                _item.setFid(_tmpFid);
                final String _tmpPid;
                if (cursor.isNull(_columnIndexPid)) {
                    _tmpPid = null;
                } else {
                    _tmpPid = cursor.getString(_columnIndexPid);
                }
                _item.setPid(_tmpPid);
                final String _tmpUid;
                if (cursor.isNull(_columnIndexUid)) {
                    _tmpUid = null;
                } else {
                    _tmpUid = cursor.getString(_columnIndexUid);
                }
                _item.setUid(_tmpUid);
                final String _tmpTitle;
                if (cursor.isNull(_columnIndexTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = cursor.getString(_columnIndexTitle);
                }
                _item.setTitle(_tmpTitle);
                final String _tmpOpType;
                if (cursor.isNull(_columnIndexOpType)) {
                    _tmpOpType = null;
                } else {
                    _tmpOpType = cursor.getString(_columnIndexOpType);
                }
                _item.setOpType(_tmpOpType);
                final String _tmpContent;
                if (cursor.isNull(_columnIndexContent)) {
                    _tmpContent = null;
                } else {
                    _tmpContent = cursor.getString(_columnIndexContent);
                }
                _item.setContent(_tmpContent);
                _item.setFType(cursor.getInt(_columnIndexFType));
                _item.setType(cursor.getInt(_columnIndexType));
                _item.setCardType(cursor.getInt(_columnIndexCardType));
                _item.setStatus(cursor.getInt(_columnIndexStatus));
                _item.setCreateTime(cursor.getLong(_columnIndexCreateTime));
                _item.setUpdateTime(cursor.getLong(_columnIndexUpdateTime));
                _item.setSyncTime(cursor.getLong(_columnIndexSyncTime));
                _item.setVersion(cursor.getInt(_columnIndexVersion));
                _item.setSize(cursor.getInt(_columnIndexSize));
                final String _tmpRecognizeContent;
                if (cursor.isNull(_columnIndexRecognizeContent)) {
                    _tmpRecognizeContent = null;
                } else {
                    _tmpRecognizeContent = cursor.getString(_columnIndexRecognizeContent);
                }
                _item.setRecognizeContent(_tmpRecognizeContent);
                _item.setSort(cursor.getInt(_columnIndexSort));
                _result.add(_item);
            }
            return _result;
        } finally {
            cursor.close();
            _statement.release();
        }
    }

    /**
     * Works like findNotStatusByPidPage with an added exact match on opType. The signature order
     * is (status, uid, limit, pid, opType), which is not the same as the one-pid variant, where
     * limit comes before uid. The bindings follow the SQL: status, uid, pid, the fixed 3, opType,
     * then limit. A null pid or opType returns an empty list.
     */
    @Override 
    public ArrayList findNotStatusByPidAndOpTypePage(int status, String uid, int limit, String pid, String opType) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM operationFlow WHERE status !=? AND uid =? AND pid =? AND fType =? AND opType =? ORDER BY createTime LIMIT ?", 6);
        _statement.bindLong(1, status);
        if (uid == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, uid);
        }
        if (pid == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, pid);
        }
        // In the SQL the fixed fType sits between pid and opType, so opType binds at 5 and the
        // limit at 6.
        _statement.bindLong(4, 3);
        if (opType == null) {
            _statement.bindNull(5);
        } else {
            _statement.bindString(5, opType);
        }
        _statement.bindLong(6, limit);
        final RoomDatabase roomDatabase = this.db;
        roomDatabase.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(roomDatabase, _statement, false, null);
        try {
            final int _columnIndexOpId = CursorUtil.getColumnIndexOrThrow(cursor, "opId");
            final int _columnIndexFid = CursorUtil.getColumnIndexOrThrow(cursor, "fid");
            final int _columnIndexPid = CursorUtil.getColumnIndexOrThrow(cursor, "pid");
            final int _columnIndexUid = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            final int _columnIndexTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int _columnIndexOpType = CursorUtil.getColumnIndexOrThrow(cursor, "opType");
            final int _columnIndexContent = CursorUtil.getColumnIndexOrThrow(cursor, "content");
            final int _columnIndexFType = CursorUtil.getColumnIndexOrThrow(cursor, "fType");
            final int _columnIndexType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            final int _columnIndexCardType = CursorUtil.getColumnIndexOrThrow(cursor, "cardType");
            final int _columnIndexStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            final int _columnIndexCreateTime = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            final int _columnIndexUpdateTime = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
            final int _columnIndexSyncTime = CursorUtil.getColumnIndexOrThrow(cursor, "syncTime");
            final int _columnIndexVersion = CursorUtil.getColumnIndexOrThrow(cursor, "version");
            final int _columnIndexSize = CursorUtil.getColumnIndexOrThrow(cursor, "size");
            final int _columnIndexRecognizeContent = CursorUtil.getColumnIndexOrThrow(cursor, "recognizeContent");
            final int _columnIndexSort = CursorUtil.getColumnIndexOrThrow(cursor, "sort");
            final ArrayList<OperationFlow> _result = new ArrayList<OperationFlow>(cursor.getCount());
            while (cursor.moveToNext()) {
                final OperationFlow _item = new OperationFlow();
                final String _tmpId;
                if (cursor.isNull(_columnIndexOpId)) {
                    _tmpId = null;
                } else {
                    _tmpId = cursor.getString(_columnIndexOpId);
                }
                _item.setId(_tmpId);
                final String _tmpFid;
                if (cursor.isNull(_columnIndexFid)) {
                    _tmpFid = null;
                } else {
                    _tmpFid = cursor.getString(_columnIndexFid);
                }
                _item.setFid(_tmpFid);
                final String _tmpPid;
                if (cursor.isNull(_columnIndexPid)) {
                    _tmpPid = null;
                } else {
                    _tmpPid = cursor.getString(_columnIndexPid);
                }
                _item.setPid(_tmpPid);
                final String _tmpUid;
                if (cursor.isNull(_columnIndexUid)) {
                    _tmpUid = null;
                } else {
                    _tmpUid = cursor.getString(_columnIndexUid);
                }
                _item.setUid(_tmpUid);
                final String _tmpTitle;
                if (cursor.isNull(_columnIndexTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = cursor.getString(_columnIndexTitle);
                }
                _item.setTitle(_tmpTitle);
                final String _tmpOpType;
                if (cursor.isNull(_columnIndexOpType)) {
                    _tmpOpType = null;
                } else {
                    _tmpOpType = cursor.getString(_columnIndexOpType);
                }
                _item.setOpType(_tmpOpType);
                final String _tmpContent;
                if (cursor.isNull(_columnIndexContent)) {
                    _tmpContent = null;
                } else {
                    _tmpContent = cursor.getString(_columnIndexContent);
                }
                _item.setContent(_tmpContent);
                _item.setFType(cursor.getInt(_columnIndexFType));
                _item.setType(cursor.getInt(_columnIndexType));
                _item.setCardType(cursor.getInt(_columnIndexCardType));
                _item.setStatus(cursor.getInt(_columnIndexStatus));
                // Because of ORDER BY createTime, the first item has the smallest createTime among
                // the matches and the list rises from there.
                _item.setCreateTime(cursor.getLong(_columnIndexCreateTime));
                _item.setUpdateTime(cursor.getLong(_columnIndexUpdateTime));
                _item.setSyncTime(cursor.getLong(_columnIndexSyncTime));
                _item.setVersion(cursor.getInt(_columnIndexVersion));
                _item.setSize(cursor.getInt(_columnIndexSize));
                final String _tmpRecognizeContent;
                if (cursor.isNull(_columnIndexRecognizeContent)) {
                    _tmpRecognizeContent = null;
                } else {
                    _tmpRecognizeContent = cursor.getString(_columnIndexRecognizeContent);
                }
                _item.setRecognizeContent(_tmpRecognizeContent);
                _item.setSort(cursor.getInt(_columnIndexSort));
                _result.add(_item);
            }
            return _result;
        } finally {
            cursor.close();
            _statement.release();
        }
    }

    /**
     * Counts rows for a fid and uid whose updateTime equals the given value exactly, and returns a
     * long rather than the int the other counts use. The signature is (updateTime, fid, uid), but
     * updateTime binds last. Example: updateTimes 100, 100 and 101 queried with 100 give 2.
     */
    @Override 
    public long countByFidUidUpdateTime(long updateTime, String fid, String uid) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(*) FROM operationFlow WHERE fid =? AND uid =? AND updateTime =?", 3);
        if (fid == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, fid);
        }
        if (uid == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, uid);
        }
        _statement.bindLong(3, updateTime);
        final RoomDatabase roomDatabase = this.db;
        roomDatabase.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(roomDatabase, _statement, false, null);
        try {
            // The count is read with getLong, so it is never narrowed to an int. The 0 fallback
            // matches what the aggregate itself reports when nothing matches.
            final long _result;
            if (cursor.moveToFirst()) {
                _result = cursor.getLong(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            cursor.close();
            _statement.release();
        }
    }

    /**
     * Counts rows for a fid and uid whose opType is exactly 'delete'. The method declares (uid,
     * fid), yet fid binds to placeholder 1 and uid to 2 as the SQL requires. Swapping the two
     * arguments at a call site therefore changes which rows match, and usually gives 0.
     */
    @Override 
    public int countDeletesByFidUid(String uid, String fid) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(*) FROM operationFlow WHERE fid =? AND uid =? AND opType =?", 3);
        if (fid == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, fid);
        }
        if (uid == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, uid);
        }
        // The opType value is fixed here. countMovesByFidUid runs the same SQL and differs only in
        // this bound string.
        _statement.bindString(3, "delete");
        final RoomDatabase roomDatabase = this.db;
        roomDatabase.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(roomDatabase, _statement, false, null);
        try {
            final int _result;
            if (cursor.moveToFirst()) {
                _result = cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            cursor.close();
            _statement.release();
        }
    }

    /**
     * Counts rows for a fid and uid whose opType is exactly 'move'. It uses the same uid-then-fid
     * parameter order and fid-first binding as the delete count. Example: a fid with two move rows
     * and one delete row gives 2 here and 1 there.
     */
    @Override 
    public int countMovesByFidUid(String uid, String fid) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(*) FROM operationFlow WHERE fid =? AND uid =? AND opType =?", 3);
        if (fid == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, fid);
        }
        if (uid == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, uid);
        }
        // The opType is bound as a parameter, so this SQL text is the same as in the delete count
        // and only the argument differs.
        _statement.bindString(3, "move");
        final RoomDatabase roomDatabase = this.db;
        roomDatabase.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(roomDatabase, _statement, false, null);
        try {
            final int _result;
            if (cursor.moveToFirst()) {
                _result = cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the status of the row whose opId equals the argument. If no row matches, the result
     * is 0, the same value a row stored with status 0 or NULL produces, so 0 alone does not show
     * that the row exists. If several rows share the opId, the first row the cursor returns is
     * used, and with no ORDER BY which one that is is not fixed.
     */
    @Override 
    public int getStatusById(String opId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT status FROM operationFlow WHERE opId =?", 1);
        if (opId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, opId);
        }
        final RoomDatabase roomDatabase = this.db;
        roomDatabase.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(roomDatabase, _statement, false, null);
        try {
            final int _result;
            // moveToFirst is false for an empty result, which selects the 0 fallback. A null opId
            // always lands there.
            if (cursor.moveToFirst()) {
                _result = cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every row for a uid and fid except those with status 32, with no time filter and in
     * no set order. findByFidUidUpdatedSince uses the same conditions plus updateTime >= ?, so for
     * the same uid and fid its result is always a subset of this one. Rows whose status is NULL
     * are excluded here as well.
     */
    @Override 
    public ArrayList findByUidFidNotStatus32(String uid, String fid) {
        // 32 is written into the SQL as a literal, not bound, so callers cannot change it. Only
        // two placeholders remain, and acquire is sized 2 to match.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM operationFlow WHERE uid =? AND fid =? AND status != 32", 2);
        if (uid == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, uid);
        }
        if (fid == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, fid);
        }
        final RoomDatabase roomDatabase = this.db;
        roomDatabase.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(roomDatabase, _statement, false, null);
        try {
            final int _columnIndexOpId = CursorUtil.getColumnIndexOrThrow(cursor, "opId");
            final int _columnIndexFid = CursorUtil.getColumnIndexOrThrow(cursor, "fid");
            final int _columnIndexPid = CursorUtil.getColumnIndexOrThrow(cursor, "pid");
            final int _columnIndexUid = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            final int _columnIndexTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int _columnIndexOpType = CursorUtil.getColumnIndexOrThrow(cursor, "opType");
            final int _columnIndexContent = CursorUtil.getColumnIndexOrThrow(cursor, "content");
            final int _columnIndexFType = CursorUtil.getColumnIndexOrThrow(cursor, "fType");
            final int _columnIndexType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            final int _columnIndexCardType = CursorUtil.getColumnIndexOrThrow(cursor, "cardType");
            final int _columnIndexStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            final int _columnIndexCreateTime = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            final int _columnIndexUpdateTime = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
            final int _columnIndexSyncTime = CursorUtil.getColumnIndexOrThrow(cursor, "syncTime");
            final int _columnIndexVersion = CursorUtil.getColumnIndexOrThrow(cursor, "version");
            final int _columnIndexSize = CursorUtil.getColumnIndexOrThrow(cursor, "size");
            final int _columnIndexRecognizeContent = CursorUtil.getColumnIndexOrThrow(cursor, "recognizeContent");
            final int _columnIndexSort = CursorUtil.getColumnIndexOrThrow(cursor, "sort");
            // No ORDER BY applies, so the list follows the order in which SQLite returns the
            // matching rows.
            final ArrayList<OperationFlow> _result = new ArrayList<OperationFlow>(cursor.getCount());
            while (cursor.moveToNext()) {
                final OperationFlow _item = new OperationFlow();
                final String _tmpId;
                if (cursor.isNull(_columnIndexOpId)) {
                    _tmpId = null;
                } else {
                    _tmpId = cursor.getString(_columnIndexOpId);
                }
                _item.setId(_tmpId);
                final String _tmpFid;
                if (cursor.isNull(_columnIndexFid)) {
                    _tmpFid = null;
                } else {
                    _tmpFid = cursor.getString(_columnIndexFid);
                }
                _item.setFid(_tmpFid);
                final String _tmpPid;
                if (cursor.isNull(_columnIndexPid)) {
                    _tmpPid = null;
                } else {
                    _tmpPid = cursor.getString(_columnIndexPid);
                }
                _item.setPid(_tmpPid);
                final String _tmpUid;
                if (cursor.isNull(_columnIndexUid)) {
                    _tmpUid = null;
                } else {
                    _tmpUid = cursor.getString(_columnIndexUid);
                }
                _item.setUid(_tmpUid);
                final String _tmpTitle;
                if (cursor.isNull(_columnIndexTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = cursor.getString(_columnIndexTitle);
                }
                _item.setTitle(_tmpTitle);
                final String _tmpOpType;
                if (cursor.isNull(_columnIndexOpType)) {
                    _tmpOpType = null;
                } else {
                    _tmpOpType = cursor.getString(_columnIndexOpType);
                }
                _item.setOpType(_tmpOpType);
                final String _tmpContent;
                if (cursor.isNull(_columnIndexContent)) {
                    _tmpContent = null;
                } else {
                    _tmpContent = cursor.getString(_columnIndexContent);
                }
                _item.setContent(_tmpContent);
                _item.setFType(cursor.getInt(_columnIndexFType));
                _item.setType(cursor.getInt(_columnIndexType));
                _item.setCardType(cursor.getInt(_columnIndexCardType));
                _item.setStatus(cursor.getInt(_columnIndexStatus));
                _item.setCreateTime(cursor.getLong(_columnIndexCreateTime));
                _item.setUpdateTime(cursor.getLong(_columnIndexUpdateTime));
                _item.setSyncTime(cursor.getLong(_columnIndexSyncTime));
                _item.setVersion(cursor.getInt(_columnIndexVersion));
                _item.setSize(cursor.getInt(_columnIndexSize));
                final String _tmpRecognizeContent;
                if (cursor.isNull(_columnIndexRecognizeContent)) {
                    _tmpRecognizeContent = null;
                } else {
                    _tmpRecognizeContent = cursor.getString(_columnIndexRecognizeContent);
                }
                _item.setRecognizeContent(_tmpRecognizeContent);
                _item.setSort(cursor.getInt(_columnIndexSort));
                _result.add(_item);
            }
            return _result;
        } finally {
            // Both cleanup calls run whether the mapping finished or threw, so a failure on any
            // row neither leaves the cursor open nor holds on to the pooled query.
            cursor.close();
            _statement.release();
        }
    }
}
