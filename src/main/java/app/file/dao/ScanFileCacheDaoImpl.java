package app.file.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorrador.bigbang.ocr.file.bean.ScanFileCache;

import java.util.ArrayList;
import java.util.List;

import dao.ScannerPresenter;

/**
 * The scanFileCache DAO that FilesDatabase_Impl.getOperationFlowDao() builds, in the form Room
 * generates: the insert adapter (kind 4), the delete adapter (kind 8) and the cache statements
 * (FileSqlStatement kinds 21 to 25). Each write runs in its own transaction.
 */
public final class ScanFileCacheDaoImpl implements ScannerPresenter {
    public final RoomDatabase __db;
    public final MultiEntityInsertAdapter __insertionAdapterOfScanFileCache;
    public final MultiEntityDeleteUpdateAdapter __deletionAdapterOfScanFileCache;
    public final FileSqlStatement __preparedStmtOfUpdateContent;
    public final FileSqlStatement __preparedStmtOfUpdateContentAndTime;
    public final FileSqlStatement __preparedStmtOfDeleteByFileId;
    public final FileSqlStatement __preparedStmtOfDeleteByParent;
    public final FileSqlStatement __preparedStmtOfDeleteByUser;

    public ScanFileCacheDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfScanFileCache = new MultiEntityInsertAdapter(database, 4);
        this.__deletionAdapterOfScanFileCache = new MultiEntityDeleteUpdateAdapter(database, 8);
        this.__preparedStmtOfUpdateContent = new FileSqlStatement(database, 21);
        this.__preparedStmtOfUpdateContentAndTime = new FileSqlStatement(database, 22);
        this.__preparedStmtOfDeleteByFileId = new FileSqlStatement(database, 23);
        this.__preparedStmtOfDeleteByParent = new FileSqlStatement(database, 24);
        this.__preparedStmtOfDeleteByUser = new FileSqlStatement(database, 25);
    }

    @Override
    public ArrayList<ScanFileCache> queryAll(String user) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM scanFileCache WHERE user = ?", 1);
        if (user == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, user);
        }
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, statement, false, null);
        try {
            int fileIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileId");
            int parentFileIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "parentFileId");
            int userIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user");
            int createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            int updateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
            int contentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content");
            ArrayList<ScanFileCache> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                ScanFileCache item = new ScanFileCache();
                item.setFileId(cursor.isNull(fileIdIndex) ? null : cursor.getString(fileIdIndex));
                item.setParentFileId(cursor.isNull(parentFileIdIndex) ? null : cursor.getString(parentFileIdIndex));
                item.setUser(cursor.isNull(userIndex) ? null : cursor.getString(userIndex));
                item.setCreateTime(cursor.getLong(createTimeIndex));
                item.setUpdateTime(cursor.getLong(updateTimeIndex));
                item.setContent(cursor.isNull(contentIndex) ? null : cursor.getString(contentIndex));
                result.add(item);
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public long insert(ScanFileCache cache) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long id = __insertionAdapterOfScanFileCache.insertAndReturnId(cache);
            __db.setTransactionSuccessful();
            return id;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insert(List<ScanFileCache> caches) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfScanFileCache.insert(caches);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(List<ScanFileCache> caches) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfScanFileCache.handleMultiple(caches);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteRecord(String fileId) {
        execute(__preparedStmtOfDeleteByFileId, fileId);
    }

    @Override
    public void deleteRecordByPid(String parentFileId) {
        execute(__preparedStmtOfDeleteByParent, parentFileId);
    }

    @Override
    public void deleteRecordAll(String user) {
        execute(__preparedStmtOfDeleteByUser, user);
    }

    @Override
    public void updateFileRecord(String fileId, String content) {
        execute(__preparedStmtOfUpdateContent, content, fileId);
    }

    @Override
    public void updateFileRecord(String fileId, String content, long updateTime) {
        __db.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = __preparedStmtOfUpdateContentAndTime.acquire();
        bind(stmt, 1, content);
        stmt.bindLong(2, updateTime);
        bind(stmt, 3, fileId);
        __db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateContentAndTime.release(stmt);
        }
    }

    // Binds the string arguments in order and runs the statement in a transaction.
    private void execute(SharedSQLiteStatement statement, String... args) {
        __db.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = statement.acquire();
        for (int i = 0; i < args.length; i++) {
            bind(stmt, i + 1, args[i]);
        }
        __db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            statement.release(stmt);
        }
    }

    private static void bind(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }
}
