/*
 * Stores and reads User objects in the SQLite `user` table through Room, implementing StorageDao.
 * The constructor builds four reusable statements over the given RoomDatabase. One inserts or
 * replaces all 21 columns, one deletes by `uid`, one updates by `uid`, and one deletes every row
 * whose loginStatus is 1. findByUid and findLoggedIn each take a pooled query from Room, run it on
 * the calling thread, and copy each result row field by field into a new User. Both then close the
 * cursor and release the query in a finally block. All statements and queries work against the
 * single database held in __db.
 */
package app.file.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorrador.bigbang.ocr.login.bean.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one database reference and one prebuilt adapter or statement per write operation, so their
 * SQL text is built once per instance and reused by every call on it.
 */
public final class UserDaoImpl implements StorageDao {
    /**
     * The database every adapter, shared statement and query in this class runs against; the two
     * find methods also ask it to check the transaction state before they query.
     */
    public final RoomDatabase __db;

    /**
     * Writes a whole User; with INSERT OR REPLACE, a row that breaks a uniqueness constraint on
     * the table is deleted and replaced by the new one instead of the insert failing.
     */
    public final EntityInsertionAdapter<User> __insertionAdapterOfUser;

    /**
     * Removes the row whose `uid` equals the given user's uid; none of the user's other fields
     * take part.
     */
    public final EntityDeletionOrUpdateAdapter<User> __deletionAdapterOfUser;

    /**
     * Rewrites every column of the row matched by the user's uid; OR ABORT makes a constraint
     * violation cancel this statement and undo its changes.
     */
    public final EntityDeletionOrUpdateAdapter<User> __updateAdapterOfUser;

    /**
     * Deletes all rows with loginStatus 1 in one statement; SharedSQLiteStatement lets repeated
     * calls reuse one compiled statement rather than compiling it again each time.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteLoggedIn;

    /**
     * Only stores the database and builds the adapter objects; no SQL is executed here, so
     * building an instance does not touch the tables.
     */
    public UserDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // The column list below and the indexes used in bind must stay in step: uid is 1, avatar
        // 4, totalCloudSpace 5, icode 15, module 20 and lastNoticeTaskId 21.
        this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
            @Override
            public String createQuery() {
                // Adding a column means adding a name here, one more `?`, and a bind call at the
                // new index; a count mismatch would shift every later value into the wrong column.
                return "INSERT OR REPLACE INTO `user` (`uid`,`userName`,`nick`,`avatar`,`totalCloudSpace`,`usedCloudSpace`,`integral`,`loginStatus`,`loginTime`,`syncTime`,`onlyWifiSync`,`uploadTag`,`firstDonate`,`donateEverydayTime`,`icode`,`autoPost`,`admin`,`lastTaskId`,`prompt`,`module`,`lastNoticeTaskId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, User value) {
                if (value.getUid() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getUid());
                }
                if (value.getUserName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUserName());
                }
                if (value.getNick() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getNick());
                }
                if (value.getAvatar() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getAvatar());
                }
                // Numeric fields are bound without a null check through bindLong; int-valued
                // fields are widened, so a loginStatus of 1 is stored as the integer 1.
                stmt.bindLong(5, value.getTotalCloudSpace());
                stmt.bindLong(6, value.getUsedCloudSpace());
                stmt.bindLong(7, value.getIntegral());
                stmt.bindLong(8, value.getLoginStatus());
                stmt.bindLong(9, value.getLoginTime());
                stmt.bindLong(10, value.getSyncTime());
                stmt.bindLong(11, value.getOnlyWifiSync());
                stmt.bindLong(12, value.getUploadTag());
                stmt.bindLong(13, value.getFirstDonate());
                stmt.bindLong(14, value.getDonateEverydayTime());
                // icode sits between two runs of numeric columns, so its index 15 follows
                // donateEverydayTime at 14 and comes before autoPost at 16.
                if (value.getIcode() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getIcode());
                }
                stmt.bindLong(16, value.getAutoPost());
                stmt.bindLong(17, value.getAdmin());
                if (value.getLastTaskId() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getLastTaskId());
                }
                if (value.getPrompt() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getPrompt());
                }
                stmt.bindLong(20, value.getModule());
                if (value.getLastNoticeTaskId() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getLastNoticeTaskId());
                }
            }
        };
        // Only the key is needed to delete, so this adapter binds one parameter.
        this.__deletionAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
            @Override
            public String createQuery() {
                // Matches on `uid` alone; two User objects with the same uid delete the same row.
                return "DELETE FROM `user` WHERE `uid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, User value) {
                // A null uid binds SQL NULL, and `uid = NULL` is never true in SQL, so a user
                // whose uid is null deletes no row.
                if (value.getUid() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getUid());
                }
            }
        };
        // Binds the same 21 values as the insert, plus the key once more for the WHERE clause.
        this.__updateAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
            @Override
            public String createQuery() {
                // The SET list keeps the insert's column order, so placeholders 1 to 21 line up
                // with the same getters, and the WHERE placeholder is the 22nd.
                return "UPDATE OR ABORT `user` SET `uid` = ?,`userName` = ?,`nick` = ?,`avatar` = ?,`totalCloudSpace` = ?,`usedCloudSpace` = ?,`integral` = ?,`loginStatus` = ?,`loginTime` = ?,`syncTime` = ?,`onlyWifiSync` = ?,`uploadTag` = ?,`firstDonate` = ?,`donateEverydayTime` = ?,`icode` = ?,`autoPost` = ?,`admin` = ?,`lastTaskId` = ?,`prompt` = ?,`module` = ?,`lastNoticeTaskId` = ? WHERE `uid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, User value) {
                if (value.getUid() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getUid());
                }
                if (value.getUserName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUserName());
                }
                if (value.getNick() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getNick());
                }
                if (value.getAvatar() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getAvatar());
                }
                stmt.bindLong(5, value.getTotalCloudSpace());
                stmt.bindLong(6, value.getUsedCloudSpace());
                stmt.bindLong(7, value.getIntegral());
                stmt.bindLong(8, value.getLoginStatus());
                stmt.bindLong(9, value.getLoginTime());
                stmt.bindLong(10, value.getSyncTime());
                stmt.bindLong(11, value.getOnlyWifiSync());
                stmt.bindLong(12, value.getUploadTag());
                stmt.bindLong(13, value.getFirstDonate());
                stmt.bindLong(14, value.getDonateEverydayTime());
                if (value.getIcode() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getIcode());
                }
                stmt.bindLong(16, value.getAutoPost());
                stmt.bindLong(17, value.getAdmin());
                if (value.getLastTaskId() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getLastTaskId());
                }
                if (value.getPrompt() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getPrompt());
                }
                stmt.bindLong(20, value.getModule());
                if (value.getLastNoticeTaskId() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getLastNoticeTaskId());
                }
                // Index 22 binds the uid again for `WHERE uid = ?`; with a null uid no row matches
                // and the update changes nothing.
                if (value.getUid() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getUid());
                }
            }
        };
        // Has no bind method because its query takes no parameters.
        this.__preparedStmtOfDeleteLoggedIn = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Uses the same `loginStatus=1` condition as findLoggedIn, so it removes exactly
                // the rows that query would return.
                final String _query = "DELETE FROM user WHERE loginStatus=1";
                return _query;
            }
        };
    }

    /**
     * Returns a list rather than one User; the list is empty when no row has this uid.
     */
    @Override
    public List<User> findByUid(String uid) {
        final String _sql = "SELECT * FROM user WHERE uid= ?";
        // Takes a query object with one argument slot from Room's pool; the finally block hands it
        // back through release.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null uid binds SQL NULL, and `uid= NULL` matches nothing, so the result is an empty
        // list rather than an error.
        if (uid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uid);
        }
        // Guards against running this blocking read inside a suspending transaction, where the
        // call would be on the wrong connection or thread.
        __db.assertNotSuspendingTransaction();
        // false asks for the cursor as the database returns it, without copying it first, and null
        // means the read cannot be cancelled.
        Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop, because `SELECT *`
            // returns columns in table order; a missing column throws IllegalArgumentException
            // before any row is read.
            int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
            int _cursorIndexOfNick = CursorUtil.getColumnIndexOrThrow(_cursor, "nick");
            int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
            int _cursorIndexOfTotalCloudSpace = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCloudSpace");
            int _cursorIndexOfUsedCloudSpace = CursorUtil.getColumnIndexOrThrow(_cursor, "usedCloudSpace");
            int _cursorIndexOfIntegral = CursorUtil.getColumnIndexOrThrow(_cursor, "integral");
            int _cursorIndexOfLoginStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "loginStatus");
            int _cursorIndexOfLoginTime = CursorUtil.getColumnIndexOrThrow(_cursor, "loginTime");
            int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
            int _cursorIndexOfOnlyWifiSync = CursorUtil.getColumnIndexOrThrow(_cursor, "onlyWifiSync");
            int _cursorIndexOfUploadTag = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadTag");
            int _cursorIndexOfFirstDonate = CursorUtil.getColumnIndexOrThrow(_cursor, "firstDonate");
            int _cursorIndexOfDonateEverydayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "donateEverydayTime");
            int _cursorIndexOfIcode = CursorUtil.getColumnIndexOrThrow(_cursor, "icode");
            int _cursorIndexOfAutoPost = CursorUtil.getColumnIndexOrThrow(_cursor, "autoPost");
            int _cursorIndexOfAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "admin");
            int _cursorIndexOfLastTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTaskId");
            int _cursorIndexOfPrompt = CursorUtil.getColumnIndexOrThrow(_cursor, "prompt");
            int _cursorIndexOfModule = CursorUtil.getColumnIndexOrThrow(_cursor, "module");
            int _cursorIndexOfLastNoticeTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastNoticeTaskId");
            // The list is sized to the cursor's row count up front; a count of 0 gives an empty
            // list.
            final List<User> _result = new ArrayList<User>(_cursor.getCount());
            // The cursor starts before the first row, so each moveToNext call moves to the next
            // row, and an empty result skips the loop body.
            while (_cursor.moveToNext()) {
                // A fresh User is built for each row, so the returned objects do not share state
                // with each other.
                final User _item = new User();
                final String _tmpUid;
                // getString returns null for a SQL NULL, so a uid stored through bindNull comes
                // back as null.
                _tmpUid = _cursor.getString(_cursorIndexOfUid);
                _item.setUid(_tmpUid);
                final String _tmpUserName;
                _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
                _item.setUserName(_tmpUserName);
                final String _tmpNick;
                _tmpNick = _cursor.getString(_cursorIndexOfNick);
                _item.setNick(_tmpNick);
                final String _tmpAvatar;
                _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
                _item.setAvatar(_tmpAvatar);
                final long _tmpTotalCloudSpace;
                // The two cloud-space columns are read with getLong, matching the long type they
                // are bound with.
                _tmpTotalCloudSpace = _cursor.getLong(_cursorIndexOfTotalCloudSpace);
                _item.setTotalCloudSpace(_tmpTotalCloudSpace);
                final long _tmpUsedCloudSpace;
                _tmpUsedCloudSpace = _cursor.getLong(_cursorIndexOfUsedCloudSpace);
                _item.setUsedCloudSpace(_tmpUsedCloudSpace);
                final int _tmpIntegral;
                // integral, loginStatus and the other int fields are read with getInt, while the
                // time fields use getLong, matching their Java types.
                _tmpIntegral = _cursor.getInt(_cursorIndexOfIntegral);
                _item.setIntegral(_tmpIntegral);
                final int _tmpLoginStatus;
                _tmpLoginStatus = _cursor.getInt(_cursorIndexOfLoginStatus);
                _item.setLoginStatus(_tmpLoginStatus);
                final long _tmpLoginTime;
                _tmpLoginTime = _cursor.getLong(_cursorIndexOfLoginTime);
                _item.setLoginTime(_tmpLoginTime);
                final long _tmpSyncTime;
                _tmpSyncTime = _cursor.getLong(_cursorIndexOfSyncTime);
                _item.setSyncTime(_tmpSyncTime);
                final int _tmpOnlyWifiSync;
                _tmpOnlyWifiSync = _cursor.getInt(_cursorIndexOfOnlyWifiSync);
                _item.setOnlyWifiSync(_tmpOnlyWifiSync);
                final int _tmpUploadTag;
                _tmpUploadTag = _cursor.getInt(_cursorIndexOfUploadTag);
                _item.setUploadTag(_tmpUploadTag);
                final int _tmpFirstDonate;
                _tmpFirstDonate = _cursor.getInt(_cursorIndexOfFirstDonate);
                _item.setFirstDonate(_tmpFirstDonate);
                final long _tmpDonateEverydayTime;
                _tmpDonateEverydayTime = _cursor.getLong(_cursorIndexOfDonateEverydayTime);
                _item.setDonateEverydayTime(_tmpDonateEverydayTime);
                final String _tmpIcode;
                _tmpIcode = _cursor.getString(_cursorIndexOfIcode);
                _item.setIcode(_tmpIcode);
                final int _tmpAutoPost;
                _tmpAutoPost = _cursor.getInt(_cursorIndexOfAutoPost);
                _item.setAutoPost(_tmpAutoPost);
                final int _tmpAdmin;
                _tmpAdmin = _cursor.getInt(_cursorIndexOfAdmin);
                _item.setAdmin(_tmpAdmin);
                final String _tmpLastTaskId;
                _tmpLastTaskId = _cursor.getString(_cursorIndexOfLastTaskId);
                _item.setLastTaskId(_tmpLastTaskId);
                final String _tmpPrompt;
                _tmpPrompt = _cursor.getString(_cursorIndexOfPrompt);
                _item.setPrompt(_tmpPrompt);
                final int _tmpModule;
                _tmpModule = _cursor.getInt(_cursorIndexOfModule);
                _item.setModule(_tmpModule);
                final String _tmpLastNoticeTaskId;
                _tmpLastNoticeTaskId = _cursor.getString(_cursorIndexOfLastNoticeTaskId);
                _item.setLastNoticeTaskId(_tmpLastNoticeTaskId);
                // Items are added in cursor order; the query has no ORDER BY, so that order is
                // whatever SQLite returns.
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs on success and on any exception: the cursor is closed first, then the query
            // goes back to the pool, so neither is leaked when a column lookup throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Reads every row whose loginStatus is 1; the result may hold several users, one, or none.
     */
    @Override
    public List<User> findLoggedIn() {
        final String _sql = "SELECT * FROM user WHERE loginStatus=1";
        // Zero argument slots, because the condition is written into the SQL and nothing is bound.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The same transaction check as in findByUid, made before the query runs.
        __db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Same name-based lookups as findByUid, so both methods fail in the same way if the
            // table lacks a column.
            int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
            int _cursorIndexOfNick = CursorUtil.getColumnIndexOrThrow(_cursor, "nick");
            int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
            int _cursorIndexOfTotalCloudSpace = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCloudSpace");
            int _cursorIndexOfUsedCloudSpace = CursorUtil.getColumnIndexOrThrow(_cursor, "usedCloudSpace");
            int _cursorIndexOfIntegral = CursorUtil.getColumnIndexOrThrow(_cursor, "integral");
            int _cursorIndexOfLoginStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "loginStatus");
            int _cursorIndexOfLoginTime = CursorUtil.getColumnIndexOrThrow(_cursor, "loginTime");
            int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
            int _cursorIndexOfOnlyWifiSync = CursorUtil.getColumnIndexOrThrow(_cursor, "onlyWifiSync");
            int _cursorIndexOfUploadTag = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadTag");
            int _cursorIndexOfFirstDonate = CursorUtil.getColumnIndexOrThrow(_cursor, "firstDonate");
            int _cursorIndexOfDonateEverydayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "donateEverydayTime");
            int _cursorIndexOfIcode = CursorUtil.getColumnIndexOrThrow(_cursor, "icode");
            int _cursorIndexOfAutoPost = CursorUtil.getColumnIndexOrThrow(_cursor, "autoPost");
            int _cursorIndexOfAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "admin");
            int _cursorIndexOfLastTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTaskId");
            int _cursorIndexOfPrompt = CursorUtil.getColumnIndexOrThrow(_cursor, "prompt");
            int _cursorIndexOfModule = CursorUtil.getColumnIndexOrThrow(_cursor, "module");
            int _cursorIndexOfLastNoticeTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastNoticeTaskId");
            final List<User> _result = new ArrayList<User>(_cursor.getCount());
            // The mapping below repeats findByUid's mapping column by column; a change to User's
            // fields has to be made in both loops.
            while (_cursor.moveToNext()) {
                final User _item = new User();
                final String _tmpUid;
                _tmpUid = _cursor.getString(_cursorIndexOfUid);
                _item.setUid(_tmpUid);
                final String _tmpUserName;
                _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
                _item.setUserName(_tmpUserName);
                final String _tmpNick;
                _tmpNick = _cursor.getString(_cursorIndexOfNick);
                _item.setNick(_tmpNick);
                final String _tmpAvatar;
                _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
                _item.setAvatar(_tmpAvatar);
                final long _tmpTotalCloudSpace;
                _tmpTotalCloudSpace = _cursor.getLong(_cursorIndexOfTotalCloudSpace);
                _item.setTotalCloudSpace(_tmpTotalCloudSpace);
                final long _tmpUsedCloudSpace;
                _tmpUsedCloudSpace = _cursor.getLong(_cursorIndexOfUsedCloudSpace);
                _item.setUsedCloudSpace(_tmpUsedCloudSpace);
                final int _tmpIntegral;
                _tmpIntegral = _cursor.getInt(_cursorIndexOfIntegral);
                _item.setIntegral(_tmpIntegral);
                final int _tmpLoginStatus;
                // The stored status is copied back as read, so every user returned here carries
                // loginStatus 1.
                _tmpLoginStatus = _cursor.getInt(_cursorIndexOfLoginStatus);
                _item.setLoginStatus(_tmpLoginStatus);
                final long _tmpLoginTime;
                _tmpLoginTime = _cursor.getLong(_cursorIndexOfLoginTime);
                _item.setLoginTime(_tmpLoginTime);
                final long _tmpSyncTime;
                _tmpSyncTime = _cursor.getLong(_cursorIndexOfSyncTime);
                _item.setSyncTime(_tmpSyncTime);
                final int _tmpOnlyWifiSync;
                _tmpOnlyWifiSync = _cursor.getInt(_cursorIndexOfOnlyWifiSync);
                _item.setOnlyWifiSync(_tmpOnlyWifiSync);
                final int _tmpUploadTag;
                _tmpUploadTag = _cursor.getInt(_cursorIndexOfUploadTag);
                _item.setUploadTag(_tmpUploadTag);
                final int _tmpFirstDonate;
                _tmpFirstDonate = _cursor.getInt(_cursorIndexOfFirstDonate);
                _item.setFirstDonate(_tmpFirstDonate);
                final long _tmpDonateEverydayTime;
                _tmpDonateEverydayTime = _cursor.getLong(_cursorIndexOfDonateEverydayTime);
                _item.setDonateEverydayTime(_tmpDonateEverydayTime);
                final String _tmpIcode;
                _tmpIcode = _cursor.getString(_cursorIndexOfIcode);
                _item.setIcode(_tmpIcode);
                final int _tmpAutoPost;
                _tmpAutoPost = _cursor.getInt(_cursorIndexOfAutoPost);
                _item.setAutoPost(_tmpAutoPost);
                final int _tmpAdmin;
                _tmpAdmin = _cursor.getInt(_cursorIndexOfAdmin);
                _item.setAdmin(_tmpAdmin);
                final String _tmpLastTaskId;
                _tmpLastTaskId = _cursor.getString(_cursorIndexOfLastTaskId);
                _item.setLastTaskId(_tmpLastTaskId);
                final String _tmpPrompt;
                _tmpPrompt = _cursor.getString(_cursorIndexOfPrompt);
                _item.setPrompt(_tmpPrompt);
                final int _tmpModule;
                _tmpModule = _cursor.getInt(_cursorIndexOfModule);
                _item.setModule(_tmpModule);
                final String _tmpLastNoticeTaskId;
                _tmpLastNoticeTaskId = _cursor.getString(_cursorIndexOfLastNoticeTaskId);
                _item.setLastNoticeTaskId(_tmpLastNoticeTaskId);
                _result.add(_item);
            }
            // Returns the filled list; when no user has loginStatus 1, it is empty.
            return _result;
        } finally {
            // Closes the cursor and releases the pooled query even if a read throws, in the same
            // order as findByUid.
            _cursor.close();
            _statement.release();
        }
    }
}
