/*
 * Stores and queries folder rows in the app's Room database for the current user. Most writes take
 * a shared prepared statement from the DAO implementation, bind its parameters, and run it inside
 * a transaction; the statement is released in a finally block. Reads either call DAO query methods
 * while holding the class-level lock, or run a RoomSQLiteQuery directly and read the cursor by
 * hand. Many queries are scoped to the uid from getUid, which reads the stored user list. The two
 * sorting methods read the sort field and direction from MMKV under the keys file_sort_type and
 * file_sort_asc.
 */
package com.dorrador.bigbang.ocr.file.manager;

import android.database.Cursor;
import android.text.TextUtils;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tencent.mmkv.MMKV;
import com.dorrador.bigbang.ocr.common.base.framework.logicmanager.http.BaseHttpLogicManager;
import com.dorrador.bigbang.ocr.file.ModuleApplication;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;
import com.dorrador.bigbang.ocr.file.db.FilesDatabase;
import com.dorrador.bigbang.ocr.login.bean.User;

import app.file.dao.FolderDao;
import app.file.dao.FolderDaoImpl;
import app.file.dao.ResultVisitor;
import app.settings.MultiTargetHandler;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import grid.GridManager;
import util.NameUtils;

/**
 * Every method casts the FolderDao to FolderDaoImpl and uses its database handle and prepared
 * statements directly, so getFolderDao must return that class or each call throws
 * ClassCastException.
 */
public class FolderManager extends BaseHttpLogicManager implements IFolderManager {

    private static final String KEY_FOLDER_OBSERVER = "KEY_FOLDER_OBSERVER";
    /**
     * Only queryFoldersByUidCount locks this per-instance monitor; the other synchronized reads
     * lock FolderManager.class, so the two groups do not block each other.
     */
    private final Object lock = new Object();
    /**
     * Assigned once in the constructor from FilesDatabase and never reassigned, so all methods
     * share one DAO and the database behind it.
     */
    private final FolderDao mFolderDao;
    /**
     * Read only by getUid, which casts it to GridManager to list the logged-in users whose first
     * uid scopes most queries.
     */
    private final ResultVisitor mUserDao;

    @Override
    public void deleteFolder(Folder folder) {
        FolderDaoImpl folderDao = (FolderDaoImpl) mFolderDao;
        RoomDatabase roomDatabase = folderDao.__db;
        // Room's guard that makes this blocking call fail fast instead of running inside a
        // suspending transaction on another thread.
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();

        try {
            folderDao.__deletionAdapterOfFolder.handle(folder);
            // Marks the work to commit; if handle throws, this line is skipped and endTransaction
            // rolls the delete back.
            roomDatabase.setTransactionSuccessful();
        } finally {
            // Ends the transaction in finally so it is always closed, with a commit after success
            // and a rollback after an exception.
            roomDatabase.endTransaction();
        }

    }

    @Override
    public long moveFolder(String folderId, String parentFileId, int localStatus, int syncStatus, String updateTime, int softDelete, String coverPath) {
        // Captured once so the returned long and the bound string always agree; for example, 12345
        // is bound as "12345" and 12345 is returned.
        long timeStamp = System.currentTimeMillis();
        String s_update_time = String.valueOf(timeStamp);
        FolderDao folderDao = mFolderDao;
        FolderDaoImpl folderDaoImpl = (FolderDaoImpl) folderDao;
        RoomDatabase roomDatabase = folderDaoImpl.__db;
        roomDatabase.assertNotSuspendingTransaction();
        // The shared statement is compiled once and reused; acquire must be paired with the
        // release in the outer finally, or later callers cannot reuse it.
        SharedSQLiteStatement sharedSQLiteStatement = folderDaoImpl.__preparedStmtOfMoveFolder;
        SupportSQLiteStatement stmt = sharedSQLiteStatement.acquire();
        // Placeholder numbers follow the order of the statement's SQL. Null arguments are bound as
        // SQL NULL because Android's bindString rejects a null value.
        if (parentFileId == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, parentFileId);
        }

        stmt.bindLong(2, localStatus);
        stmt.bindLong(3, syncStatus);
        if (s_update_time == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, s_update_time);
        }

        // The caller's updateTime goes to placeholder 5, separate from the generated timestamp at
        // placeholder 4.
        if (updateTime == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, updateTime);
        }

        stmt.bindLong(6, softDelete);
        if (coverPath == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindString(7, coverPath);
        }

        if (folderId == null) {
            stmt.bindNull(8);
        } else {
            stmt.bindString(8, folderId);
        }

        // The outer try releases the statement even if beginTransaction or the update throws.
        try {
            roomDatabase.beginTransaction();

            try {
                // The affected-row count is discarded here, so an unknown folderId updates nothing
                // and still returns the timestamp.
                stmt.executeUpdateDelete();
                roomDatabase.setTransactionSuccessful();
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            sharedSQLiteStatement.release(stmt);
        }
        return timeStamp;
    }

    @Override
    public List<String> queryFoldersByName(String s_name, String parentId) {
        synchronized (FolderManager.class) {
            FolderDao dao = mFolderDao;
            // getUid locks FolderManager.class again while this method already holds it; Java
            // monitors are reentrant, so the nested lock does not deadlock.
            String uid = getUid();
            return ((FolderDaoImpl) dao).getFolderNamesByKeyword(s_name, parentId, uid);
        }
    }

    @Override
    public List<Folder> queryPageFoldersByUid(String uid) {
        synchronized (FolderManager.class) {
            return ((FolderDaoImpl) mFolderDao).getFoldersByUid(uid);
        }
    }

    @Override
    public List<String> queryWithoutWordFoldersByName(String s_name, String parentId) {
        synchronized (FolderManager.class) {
            FolderDao dao = mFolderDao;
            String uid = getUid();
            return ((FolderDaoImpl) dao).searchFolderNames(s_name, parentId, uid);
        }
    }

    @Override
    public List<String> queryWordFoldersByName(String s_name, String parentId) {
        synchronized (FolderManager.class) {
            FolderDao dao = mFolderDao;
            String uid = getUid();
            return ((FolderDaoImpl) dao).searchTransformWordNames(s_name, parentId, uid);
        }
    }

    @Override
    public void rename(Folder folder) {
        ((FolderDaoImpl) mFolderDao).updateFolder(folder);
    }


    @Override
    public void updateFolder(Folder folder) {
        // A null folder skips the stamping but is still passed to the DAO update.
        if (null != folder) {
            folder.setUpdateTime(System.currentTimeMillis());
            folder.setSyncStatus(0);
        }
        ((FolderDaoImpl) mFolderDao).updateFolder(folder);
    }

    @Override
    public void rename(String fileId, String name, long updateTime) {
        FolderDaoImpl folderDao = (FolderDaoImpl) mFolderDao;
        RoomDatabase roomDatabase = folderDao.__db;
        roomDatabase.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedSQLiteStatement = folderDao.__preparedStmtOfUpdateName;
        androidx.sqlite.db.SupportSQLiteStatement stmt = sharedSQLiteStatement.acquire();
        if (name == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, name);
        }

        stmt.bindLong(2, updateTime);
        if (fileId == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, fileId);
        }

        try {
            roomDatabase.beginTransaction();

            try {
                stmt.executeUpdateDelete();
                roomDatabase.setTransactionSuccessful();
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            sharedSQLiteStatement.release(stmt);
        }

    }

    @Override
    public List<String> queryFoldersByName(String s_name, String parentId, String fileId) {
        synchronized (FolderManager.class) {
            FolderDao dao = mFolderDao;
            String uid = getUid();
            return ((FolderDaoImpl) dao).getFolderNamesByKeywordExcludingId(s_name, parentId, fileId, uid);
        }
    }

    @Override
    public List<Folder> queryPageFoldersByUid(String uid, int type, int pageNum, int pageSize) {
        synchronized (FolderManager.class) {
            // pageNum starts at 1
            return ((FolderDaoImpl) mFolderDao).getFolderPage(type, pageSize, (pageNum - 1) * pageSize, uid);
        }
    }

    @Override
    public List<String> queryWithoutWordFoldersByName(String s_name, String parentId, String excludeFileId) {
        synchronized (FolderManager.class) {
            FolderDao dao = mFolderDao;
            String uid = getUid();
            return ((FolderDaoImpl) dao).searchFolderNamesExcluding(s_name, parentId, excludeFileId, uid);
        }
    }

    @Override
    public List<String> queryWordFoldersByName(String s_name, String parentId, String excludeFileId) {
        synchronized (FolderManager.class) {
            FolderDao dao = mFolderDao;
            String uid = getUid();
            return ((FolderDaoImpl) dao).searchTransformWordNamesExcluding(s_name, parentId, excludeFileId, uid);
        }
    }

    @Override
    public void updateFolder(String s_folderId, String s_name) {
        FolderDao dao = mFolderDao;
        String timeStamp = String.valueOf(System.currentTimeMillis());
        FolderDaoImpl folderDao = (FolderDaoImpl) dao;
        RoomDatabase roomDatabase = folderDao.__db;
        roomDatabase.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedSQLiteStatement = folderDao.__preparedStmtOfUpdateFolder;
        SupportSQLiteStatement stmt = sharedSQLiteStatement.acquire();
        if (s_name == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, s_name);
        }

        if (timeStamp == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, timeStamp);
        }

        if (s_folderId == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, s_folderId);
        }

        try {
            roomDatabase.beginTransaction();

            try {
                stmt.executeUpdateDelete();
                roomDatabase.setTransactionSuccessful();
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            sharedSQLiteStatement.release(stmt);
        }

    }

    @Override
    public void deleteFolder(Folder... folder) {
        FolderDaoImpl folderDao = (FolderDaoImpl) mFolderDao;
        RoomDatabase roomDatabase = folderDao.__db;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();

        try {
            folderDao.__deletionAdapterOfFolder.handleMultiple(folder);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }

    }

    @Override
    public void deleteFolder(String pid) {
        FolderDaoImpl folderDao = (FolderDaoImpl) mFolderDao;
        RoomDatabase roomDatabase = folderDao.__db;
        roomDatabase.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedSQLiteStatement = folderDao.__preparedStmtOfDeleteById;
        SupportSQLiteStatement stmt = sharedSQLiteStatement.acquire();
        if (pid == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, pid);
        }

        try {
            roomDatabase.beginTransaction();

            try {
                stmt.executeUpdateDelete();
                roomDatabase.setTransactionSuccessful();
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            sharedSQLiteStatement.release(stmt);
        }

    }

    @Override
    public void rename(String fileId, String name, long updateTime, int syncStatus) {
        FolderDaoImpl folderDao = (FolderDaoImpl) mFolderDao;
        RoomDatabase roomDatabase = folderDao.__db;
        roomDatabase.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedSQLiteStatement = folderDao.__preparedStmtOfUpdateNameAndSyncStatus;
        SupportSQLiteStatement stmt = sharedSQLiteStatement.acquire();
        if (name == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, name);
        }

        stmt.bindLong(2, updateTime);
        stmt.bindLong(3, syncStatus);
        if (fileId == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, fileId);
        }

        try {
            roomDatabase.beginTransaction();

            try {
                stmt.executeUpdateDelete();
                roomDatabase.setTransactionSuccessful();
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            sharedSQLiteStatement.release(stmt);
        }

    }

    @Override
    public void updateFolder(String s_folderId, String s_name, String s_path) {
        FolderDao dao = mFolderDao;
        String timeStamp = String.valueOf(System.currentTimeMillis());
        FolderDaoImpl folderDao = (FolderDaoImpl) dao;
        RoomDatabase roomDatabase = folderDao.__db;
        roomDatabase.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedSQLiteStatement = folderDao.__preparedStmtOfUpdateNameAndLabel;
        SupportSQLiteStatement stmt = sharedSQLiteStatement.acquire();
        if (s_name == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, s_name);
        }

        if (s_path == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, s_path);
        }

        if (timeStamp == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, timeStamp);
        }

        if (s_folderId == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, s_folderId);
        }

        try {
            roomDatabase.beginTransaction();

            try {
                stmt.executeUpdateDelete();
                roomDatabase.setTransactionSuccessful();
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            sharedSQLiteStatement.release(stmt);
        }

    }

    @Override
    public void moveFolder(String s_folderId, String s_parentId, long updateTime) {
        FolderDao dao = mFolderDao;
        String uid = getUid();
        FolderDaoImpl folderDao = (FolderDaoImpl) dao;
        RoomDatabase roomDatabase = folderDao.__db;
        roomDatabase.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedSQLiteStatement = folderDao.__preparedStmtOfUpdateParentFileId;
        SupportSQLiteStatement stmt = sharedSQLiteStatement.acquire();
        if (s_parentId == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, s_parentId);
        }

        stmt.bindLong(2, updateTime);
        if (s_folderId == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, s_folderId);
        }

        // With no stored user, getUid returns the empty string, never null, so this null branch is
        // not reached from getUid.
        if (uid == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, uid);
        }

        try {
            roomDatabase.beginTransaction();

            try {
                stmt.executeUpdateDelete();
                roomDatabase.setTransactionSuccessful();
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            sharedSQLiteStatement.release(stmt);
        }

    }

    /**
     * Comparator used by queryFoldersByParentIdAndSort to re-sort name-ordered rows, ignoring case
     * after toSortableName.
     */
    public static int compareNamesAscending(ScanFolderFile ff1, ScanFolderFile ff2) {
        return compareNamesAscendingLowerCase(ff1, ff2);
    }

    /**
     * Reverse-order counterpart of compareNamesAscending, used for descending name sorts.
     */
    public static int compareNamesDescending(ScanFolderFile ff1, ScanFolderFile ff2) {
        return compareNamesDescendingLowerCase(ff1, ff2);
    }

    // Uid of the first stored user, or "" when there is none.
    private String getUid() {
        // Locks the same class monitor as the read methods that call it; reentry from those
        // methods does not block.
        synchronized (FolderManager.class) {
            // The list order from queryLoggedInUsers decides which uid is used when more than one
            // user is stored.
            ArrayList<User> users = ((GridManager) mUserDao).queryLoggedInUsers();
            if (users.isEmpty()) return "";
            return users.get(0).getUid();
        }
    }

    private static int compareNamesAscendingLowerCase(ScanFolderFile ff1, ScanFolderFile ff2) {
        // Lower-cases both sortable names, then compares UTF-16 code units; for example "Beta" vs
        // "alpha" becomes "beta" vs "alpha", so alpha sorts first, although 'B' (66) is below 'a'
        // (97).
        return NameUtils.toSortableName(ff1.getName())
                .toLowerCase().compareTo(NameUtils.toSortableName(ff2.getName()).toLowerCase());
    }

    private static int compareNamesDescendingLowerCase(ScanFolderFile ff1, ScanFolderFile ff2) {
        // Negates the ascending result; String.compareTo returns a character or length difference,
        // so the negation cannot overflow.
        return (-NameUtils.toSortableName(ff1.getName())
                .toLowerCase().compareTo(NameUtils.toSortableName(ff2.getName()).toLowerCase()));
    }

    @Override
    public void clearCurUserFolder() {
        FolderDao dao = mFolderDao;
        String uid = getUid();
        FolderDaoImpl folderDao = (FolderDaoImpl) dao;
        RoomDatabase roomDatabase = folderDao.__db;
        roomDatabase.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedSQLiteStatement = folderDao.__preparedStmtOfDeleteByUid;
        SupportSQLiteStatement stmt = sharedSQLiteStatement.acquire();
        if (uid == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, uid);
        }

        try {
            roomDatabase.beginTransaction();

            try {
                stmt.executeUpdateDelete();
                roomDatabase.setTransactionSuccessful();
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            sharedSQLiteStatement.release(stmt);
        }

    }

    @Override
    public void deleteFolderByPid(String folderId) {
        FolderDaoImpl folderDao = (FolderDaoImpl) mFolderDao;
        RoomDatabase roomDatabase = folderDao.__db;
        roomDatabase.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedSQLiteStatement = folderDao.__preparedStmtOfDeleteByParentId;
        SupportSQLiteStatement stmt = sharedSQLiteStatement.acquire();
        if (folderId == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, folderId);
        }

        try {
            roomDatabase.beginTransaction();

            try {
                stmt.executeUpdateDelete();
                roomDatabase.setTransactionSuccessful();
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            sharedSQLiteStatement.release(stmt);
        }

    }

    @Override
    public void init() {
    }

    @Override
    public long insertCloudFolder(Folder folder) {
        try {
            return ((FolderDaoImpl) mFolderDao).insertFolder(folder);
        } catch (Exception e) {
            e.printStackTrace();
            return 0L;
        }
    }

    @Override
    public long insertFolder(Folder folder) {
        try {
            String uid = getUid();
            folder.setUid(uid);
            return ((FolderDaoImpl) mFolderDao).insertFolder(folder);
        } catch (Exception e) {
            e.printStackTrace();
            return 0L;
        }
    }

    @Override
    public boolean isExistsFolder(String folderId) {
        FolderDaoImpl folderDao = (FolderDaoImpl) mFolderDao;
        boolean exists = false;
        // Takes a query from Room's pool with one argument slot; it must be released in finally so
        // the pool can reuse it.
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT count(*) FROM folder where folderId = ?", 1);
        if (folderId == null) {
            roomSQLiteQuery.bindNull(1);
        } else {
            roomSQLiteQuery.bindString(1, folderId);
        }

        RoomDatabase roomDatabase = folderDao.__db;
        roomDatabase.assertNotSuspendingTransaction();
        // Runs the query with maybeCopy false and no cancellation signal, returning a live cursor
        // that the finally block closes.
        Cursor cursor = DBUtil.query(roomDatabase, roomSQLiteQuery, false, null);

        int result;
        try {
            // count(*) always yields one row; the fallback to 0 only covers a cursor with no rows.
            if (cursor.moveToFirst()) {
                result = cursor.getInt(0);
            } else {
                result = 0;
            }
        } finally {
            cursor.close();
            roomSQLiteQuery.release();
        }

        if (result > 0) {
            exists = true;
        }

        return exists;
    }

    @Override
    public List<ScanFolderFile> queryAllFilesSort() {
        synchronized (FolderManager.class) {
            String sortBy = ((MMKV) MultiTargetHandler.sInstance.target).decodeString("file_sort_type", "create_time");
            boolean ascending = ((MMKV) MultiTargetHandler.sInstance.target).decodeBool("file_sort_asc", false);
            List<ScanFolderFile> su;
            // Any sort type other than name or create_time, including unknown strings, falls
            // through to the queryNonEmptyFolders pair.
            if (!"name".equals(sortBy)) {
                if ("create_time".equals(sortBy)) {
                    if (ascending) {
                        su = ((FolderDaoImpl) mFolderDao).queryScanFolders(getUid());
                    } else {
                        su = ((FolderDaoImpl) mFolderDao).queryFoldersByUidSortedByCreateTimeDesc(getUid());
                    }
                } else {
                    if (ascending) {
                        su = ((FolderDaoImpl) mFolderDao).queryNonEmptyFolders(getUid());
                    } else {
                        su = ((FolderDaoImpl) mFolderDao).queryNonEmptyFoldersDesc(getUid());
                    }
                }
                // Returns from the non-name branch; the name branch reaches the return at the end
                // of the method.
                return su;
            } else {
                if (!ascending) {
                    su = ((FolderDaoImpl) mFolderDao).queryFoldersByUidSortedByNameDesc(getUid());
                } else {
                    su = ((FolderDaoImpl) mFolderDao).queryFoldersByUserSortedByName(getUid());
                }
            }
            return su;
        }
    }


    @Override
    public List<Folder> queryChildFolders(String folderId) {
        synchronized (FolderManager.class) {
            FolderDao dao = mFolderDao;
            String uid = getUid();
            return ((FolderDaoImpl) dao).queryFoldersByParent(folderId, uid);
        }

    }

    @Override
    public int queryCountByPid(String pid) {
        synchronized (FolderManager.class) {
            FolderDao dao = mFolderDao;
            String uid = getUid();
            return ((FolderDaoImpl) dao).countChildFolders(pid, uid);
        }

    }

    @Override
    public List<Folder> queryFilesBySearch(String s_name) {
        synchronized (FolderManager.class) {
            FolderDao dao = mFolderDao;
            String uid = getUid();
            return ((FolderDaoImpl) dao).searchFolders2(s_name, uid);
        }
    }

    @Override
    public List<Folder> queryFolderByLocalStatus(String parentId, int localStatus) {
        synchronized (FolderManager.class) {
            FolderDao dao = mFolderDao;
            String uid = getUid();
            return ((FolderDaoImpl) dao).getFoldersByLocalStatusAndParent(parentId, localStatus, uid);
        }
    }

    @Override
    public Folder queryFolderByTimeStamp(long timeStamp) {
        synchronized (FolderManager.class) {
            FolderDao dao = mFolderDao;
            String uid = getUid();
            return ((FolderDaoImpl) dao).findFolderByCreateTime(timeStamp, uid);
        }
    }

    @Override
    public int queryFolderCountOnlyDoc() {
        FolderDao dao = mFolderDao;
        String uid = getUid();
        FolderDaoImpl folderDao = (FolderDaoImpl) dao;
        // GROUP BY yields one row per folder that passes HAVING, so the result is the number of
        // rows, not count(*). Example: folders A with 3 files, B with 0 and C with 1 produce rows
        // A and C, so the result is 2.
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT count(*) FROM folder as b LEFT OUTER JOIN scanFile AS c ON c.parentFileId = b.folderId AND c.fileName != '' AND ((c.haveA4Image = 1 AND c.groupId != '') OR (c.groupId = '')) WHERE b.uid = ? AND b.type != 'normal' and b.type !='type_transform_office' GROUP BY b.folderId HAVING COUNT(DISTINCT c.fileId) > 0 ", 1);
        if (uid == null) {
            roomSQLiteQuery.bindNull(1);
        } else {
            roomSQLiteQuery.bindString(1, uid);
        }

        RoomDatabase roomDatabase = folderDao.__db;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(roomDatabase, roomSQLiteQuery, false, null);

        int result;
        try {
            if (cursor.moveToFirst()) {
                // getCount is the number of grouped rows; reading getInt(0) would return only the
                // first folder's file count.
                result = cursor.getCount();
            } else {
                result = 0;
            }
        } finally {
            cursor.close();
            roomSQLiteQuery.release();
        }

        return result;
    }

    @Override
    public int queryFolderCountOnlyFolder() {
        FolderDao dao = mFolderDao;
        String uid = getUid();
        FolderDaoImpl folderDao = (FolderDaoImpl) dao;
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT count(*) FROM folder where ( type ='type_transform_office' or type = 'normal' ) and uid =?", 1);
        if (uid == null) {
            roomSQLiteQuery.bindNull(1);
        } else {
            roomSQLiteQuery.bindString(1, uid);
        }

        RoomDatabase roomDatabase = folderDao.__db;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(roomDatabase, roomSQLiteQuery, false, null);

        int result;
        try {
            if (cursor.moveToFirst()) {
                result = cursor.getInt(0);
            } else {
                result = 0;
            }
        } finally {
            cursor.close();
            roomSQLiteQuery.release();
        }

        return result;
    }

    @Override
    public int queryFolderLocalStatus(String folderId) {
        FolderDaoImpl folderDao = (FolderDaoImpl) mFolderDao;
        int defaultValue = 0;
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT localStatus FROM folder where folderId = ?", 1);
        if (folderId == null) {
            roomSQLiteQuery.bindNull(1);
        } else {
            roomSQLiteQuery.bindString(1, folderId);
        }

        RoomDatabase roomDatabase = folderDao.__db;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(roomDatabase, roomSQLiteQuery, false, null);

        int result;
        try {
            if (cursor.moveToFirst()) {
                result = cursor.getInt(0);
            } else {
                result = defaultValue;
            }
        } finally {
            cursor.close();
            roomSQLiteQuery.release();
        }

        return result;
    }

    @Override
    public String queryFolderOldParentId(String folderId) {
        FolderDaoImpl folderDao = (FolderDaoImpl) mFolderDao;
        String oldParentId = null;
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT oldParentFileId FROM folder where folderId = ?", 1);
        if (folderId == null) {
            roomSQLiteQuery.bindNull(1);
        } else {
            roomSQLiteQuery.bindString(1, folderId);
        }

        RoomDatabase roomDatabase = folderDao.__db;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(roomDatabase, roomSQLiteQuery, false, null);

        String result;
        try {
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                oldParentId = cursor.getString(0);
            }

            result = oldParentId;
        } finally {
            cursor.close();
            roomSQLiteQuery.release();
        }

        return result;
    }

    @Override
    public int queryFolderSyncStatus(String folderId) {
        FolderDaoImpl folderDao = (FolderDaoImpl) mFolderDao;
        int defaultValue = 0;
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT syncStatus FROM folder where folderId = ?", 1);
        if (folderId == null) {
            roomSQLiteQuery.bindNull(1);
        } else {
            roomSQLiteQuery.bindString(1, folderId);
        }

        RoomDatabase roomDatabase = folderDao.__db;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(roomDatabase, roomSQLiteQuery, false, null);

        int result;
        try {
            if (cursor.moveToFirst()) {
                result = cursor.getInt(0);
            } else {
                result = defaultValue;
            }
        } finally {
            cursor.close();
            roomSQLiteQuery.release();
        }

        return result;
    }

    @Override
    public int queryFolderVersion(String fileId) {
        synchronized (FolderManager.class) {
            return ((FolderDaoImpl) mFolderDao).getFolderVersion(fileId);
        }
    }

    @Override
    public List<Folder> queryFolders() {
        synchronized (FolderManager.class) {
            FolderDao dao = mFolderDao;
            String uid = getUid();
            return ((FolderDaoImpl) dao).getFoldersByUid(uid);
        }
    }

    @Override
    public Folder queryFoldersById(String folderId) {
        synchronized (FolderManager.class) {
            FolderDao dao = mFolderDao;
            String uid = getUid();
            return ((FolderDaoImpl) dao).findFolder(folderId, uid);
        }
    }

    @Override
    public List<Folder> queryFoldersByParentId(String parentId) {
        synchronized (FolderManager.class) {
            FolderDao dao = mFolderDao;
            String uid = getUid();
            return ((FolderDaoImpl) dao).listFoldersByParent(parentId, uid);
        }
    }

    @Override
    public List<ScanFolderFile> queryFoldersByParentIdAndSort(String parentId, boolean gid, int localStatus) {
        synchronized (FolderManager.class) {
            String sortBy = ((MMKV) MultiTargetHandler.sInstance.target).decodeString("file_sort_type", "create_time");
            boolean ascending = ((MMKV) MultiTargetHandler.sInstance.target).decodeBool("file_sort_asc", false);
            List<ScanFolderFile> su = null;
            // As in queryAllFilesSort, any sort type other than name or create_time uses the
            // Asc/Desc query pairs in the inner else branch.
            if (!"name".equals(sortBy)) {
                if ("create_time".equals(sortBy)) {
                    if (ascending) {
                        if (gid) {
                            su = ((FolderDaoImpl) this.mFolderDao).getScanFolderFilesByParent(parentId, getUid(), localStatus);
                        } else {
                            su = ((FolderDaoImpl) this.mFolderDao).listScanFolderFiles(parentId, this.getUid(), localStatus);
                        }
                    } else if (gid) {
                        su = ((FolderDaoImpl) this.mFolderDao).queryByParentOrderByCreateTimeDesc(parentId, this.getUid(), localStatus);
                    } else {
                        su = ((FolderDaoImpl) this.mFolderDao).queryFoldersByCreateTime(parentId, this.getUid(), localStatus);
                    }
                } else if (ascending) {
                    if (gid) {
                        su = ((FolderDaoImpl) this.mFolderDao).listSubFoldersAsc(parentId, this.getUid(), localStatus);
                    } else {
                        su = ((FolderDaoImpl) this.mFolderDao).loadScanFoldersAsc(parentId, this.getUid(), localStatus);
                    }
                } else if (gid) {
                    su = ((FolderDaoImpl) this.mFolderDao).listSubFoldersDesc(parentId, this.getUid(), localStatus);
                } else {
                    su = ((FolderDaoImpl) this.mFolderDao).loadScanFoldersDesc(parentId, this.getUid(), localStatus);
                }
            } else if (ascending) {
                if (gid) {
                    su = ((FolderDaoImpl) this.mFolderDao).queryByParentOrderByNameAsc(parentId, this.getUid(), localStatus);
                } else {
                    su = ((FolderDaoImpl) this.mFolderDao).queryFoldersByNameAsc(parentId, this.getUid(), localStatus);
                }
                // Only name order is re-sorted in Java, so the final order is case-insensitive on
                // toSortableName; Collections.sort is stable, so equal keys keep the DAO order.
                Collections.sort(su, FolderManager::compareNamesAscending);
            } else {
                if (gid) {
                    su = ((FolderDaoImpl) this.mFolderDao).queryByParentOrderByNameDesc(parentId, this.getUid(), localStatus);
                } else {
                    su = ((FolderDaoImpl) this.mFolderDao).queryFoldersByNameDesc(parentId, this.getUid(), localStatus);
                }
                Collections.sort(su, FolderManager::compareNamesDescending);
            }
            return su;
        }
    }

    @Override
    public List<Folder> queryFoldersBySearch(String s_name) {
        synchronized (FolderManager.class) {
            FolderDao dao = mFolderDao;
            String uid = getUid();
            return ((FolderDaoImpl) dao).searchFolders(s_name, uid);
        }
    }

    @Override
    public int queryFoldersByUidCount(String uid, int type) {
        synchronized (lock) {
            return ((FolderDaoImpl) mFolderDao).countByUidAndLocalStatus(uid, type);
        }
    }

    @Override
    public int queryLargeWordFolderCount() {
        FolderDao dao = mFolderDao;
        String uid = getUid();
        FolderDaoImpl folderDao = (FolderDaoImpl) dao;
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT count(*) FROM folder where type ='transform_word' and syncStatus == 8 and uid =?", 1);
        if (uid == null) {
            roomSQLiteQuery.bindNull(1);
        } else {
            roomSQLiteQuery.bindString(1, uid);
        }

        RoomDatabase roomDatabase = folderDao.__db;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(roomDatabase, roomSQLiteQuery, false, null);

        int result;
        try {
            if (cursor.moveToFirst()) {
                result = cursor.getInt(0);
            } else {
                result = 0;
            }
        } finally {
            cursor.close();
            roomSQLiteQuery.release();
        }

        return result;
    }

    @Override
    public void queryOpenScanFolderById(String folderId, ArrayList<ScanFolderFile> list) {
        // Stops the recursion at an empty or null id, which is what a top-level folder's parent id
        // gives.
        if (TextUtils.isEmpty(folderId)) {
            return;
        }
        // Stops the recursion if the folder is not found for the current user, leaving the
        // ancestors collected so far.
        Folder f = queryScanFolderById(folderId);
        if(f != null){
            ScanFolderFile ff = new ScanFolderFile(f);
            list.add(0,ff);
            if(!TextUtils.isEmpty(ff.getParentFileId())){
                queryOpenScanFolderById(ff.getParentFileId(), list);
            }
        }
    }

    @Override
    public List<ScanFolderFile> queryPrivateFolders(String parentId) {
        FolderDao dao = mFolderDao;
        String uid = getUid();
        FolderDaoImpl folderDao = (FolderDaoImpl) dao;
        // The two LEFT JOINs multiply rows, so DISTINCT is needed in the counts. Example: a folder
        // with 3 files and 2 subfolders joins into 6 rows, but COUNT(DISTINCT) gives fileCount 3
        // and folderCount 2.
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT b.*,COUNT(DISTINCT c.fileId) AS fileCount,COUNT(DISTINCT a.folderId) AS folderCount FROM folder AS b LEFT OUTER JOIN scanFile AS c ON c.parentFileId = b.folderId AND c.fileName != '' AND ((c.haveA4Image = 1 AND c.groupId != '') OR (c.groupId = '')) LEFT OUTER JOIN folder AS a ON a.parentFileId = b.folderId WHERE b.parentFileId=? and (b.uid = ? OR b.uid = '') AND b.type = 'normal' AND b.localStatus = 1 GROUP BY b.folderId ", 2);
        if (parentId == null) {
            roomSQLiteQuery.bindNull(1);
        } else {
            roomSQLiteQuery.bindString(1, parentId);
        }

        if (uid == null) {
            roomSQLiteQuery.bindNull(2);
        } else {
            roomSQLiteQuery.bindString(2, uid);
        }

        RoomDatabase roomDatabase = folderDao.__db;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(roomDatabase, roomSQLiteQuery, false, null);

        List<ScanFolderFile> result;
        try {
            // Column indexes are looked up once, before the loop; each lookup throws
            // IllegalArgumentException if b.* or the aliases do not provide that column.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "folderId");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "syncStatus");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "syncTime");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "localStatus");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "size");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "coverURL");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "label");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "count");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "parentFileId");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "tabType");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor, "fileDownloadUrl");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursor, "ver");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursor, "version");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursor, "coverPath");
            int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursor, "operatingType");
            int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursor, "priority");
            int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(cursor, "cardType");
            int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(cursor, "oldParentFileId");
            int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(cursor, "fileCount");
            int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(cursor, "folderCount");
            // Capacity is the grouped row count, so the list does not grow while it is filled.
            List<ScanFolderFile> arrayList = new ArrayList<>(cursor.getCount());

            while (cursor.moveToNext()) {
                ScanFolderFile scanFolderFile = new ScanFolderFile();
                String value;
                // Text columns are checked with isNull before reading; numeric columns are read
                // directly with getInt or getLong.
                if (cursor.isNull(columnIndexOrThrow)) {
                    value = null;
                } else {
                    value = cursor.getString(columnIndexOrThrow);
                }
                scanFolderFile.setId(value);

                if (cursor.isNull(columnIndexOrThrow2)) {
                    value = null;
                } else {
                    value = cursor.getString(columnIndexOrThrow2);
                }

                scanFolderFile.setUid(value);

                // syncStatus is set on the field directly, while the other columns go through
                // setters.
                scanFolderFile.syncStatus = cursor.getInt(columnIndexOrThrow3);
                scanFolderFile.setSyncTime(cursor.getLong(columnIndexOrThrow4));

                scanFolderFile.setLocalStatus(cursor.getInt(columnIndexOrThrow5));
                scanFolderFile.setSize(cursor.getInt(columnIndexOrThrow6));

                if (cursor.isNull(columnIndexOrThrow7)) {
                    value = null;
                } else {
                    value = cursor.getString(columnIndexOrThrow7);
                }

                scanFolderFile.setCoverURL(value);
                scanFolderFile.setCreateTime(cursor.getLong(columnIndexOrThrow8));

                scanFolderFile.setUpdateTime(cursor.getLong(columnIndexOrThrow9));

                if (cursor.isNull(columnIndexOrThrow10)) {
                    value = null;
                } else {
                    value = cursor.getString(columnIndexOrThrow10);
                }

                scanFolderFile.setName(value);
                if (cursor.isNull(columnIndexOrThrow11)) {
                    value = null;
                } else {
                    value = cursor.getString(columnIndexOrThrow11);
                }

                scanFolderFile.setType(value);
                if (cursor.isNull(columnIndexOrThrow12)) {
                    value = null;
                } else {
                    value = cursor.getString(columnIndexOrThrow12);
                }

                scanFolderFile.setLabel(value);
                scanFolderFile.setCount(cursor.getInt(columnIndexOrThrow13));

                if (cursor.isNull(columnIndexOrThrow14)) {
                    value = null;
                } else {
                    value = cursor.getString(columnIndexOrThrow14);
                }

                scanFolderFile.setParentFileId(value);

                scanFolderFile.setTabType(cursor.getInt(columnIndexOrThrow15));
                if (cursor.isNull(columnIndexOrThrow16)) {
                    value = null;
                } else {
                    value = cursor.getString(columnIndexOrThrow16);
                }

                scanFolderFile.setFileDownloadUrl(value);

                if (cursor.isNull(columnIndexOrThrow17)) {
                    value = null;
                } else {
                    value = cursor.getString(columnIndexOrThrow17);
                }

                scanFolderFile.setVer(value);
                scanFolderFile.setVersion(cursor.getInt(columnIndexOrThrow18));

                if (cursor.isNull(columnIndexOrThrow19)) {
                    value = null;
                } else {
                    value = cursor.getString(columnIndexOrThrow19);
                }

                scanFolderFile.setCoverPath(value);

                scanFolderFile.setOperatingType(cursor.getInt(columnIndexOrThrow20));
                scanFolderFile.setFolderPriority(cursor.getInt(columnIndexOrThrow21));
                scanFolderFile.setCardType(cursor.getInt(columnIndexOrThrow22));
                if (cursor.isNull(columnIndexOrThrow23)) {
                    value = null;
                } else {
                    value = cursor.getString(columnIndexOrThrow23);
                }

                scanFolderFile.setOldParentFileId(value);

                // These two values come from the aggregate aliases in the SELECT, not from folder
                // columns.
                scanFolderFile.fileCount = cursor.getInt(columnIndexOrThrow24);
                scanFolderFile.folderCount = cursor.getInt(columnIndexOrThrow25);
                arrayList.add(scanFolderFile);
            }

            result = arrayList;
        } finally {
            cursor.close();
            roomSQLiteQuery.release();
        }

        return result;
    }

    @Override
    public Folder queryScanFolderById(String folderId) {
        synchronized (FolderManager.class) {
            FolderDao dao = mFolderDao;
            String uid = getUid();
            return ((FolderDaoImpl) dao).findFolder(folderId, uid);
        }
    }

    @Override
    public List<Folder> queryVisitorFolderByLocalStatus(String parentId, int localStatus) {
        synchronized (FolderManager.class) {
            return ((FolderDaoImpl) mFolderDao).findByLocalStatusAndParent(parentId, localStatus);
        }
    }

    @Override
    public void unInit() {
    }

    @Override
    public int updateFolderSyncStatusWithOrOperation(String folderId, int newSyncStatus) {
        FolderDaoImpl folderDao = (FolderDaoImpl) mFolderDao;
        RoomDatabase roomDatabase = folderDao.__db;
        roomDatabase.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedSQLiteStatement = folderDao.__preparedStmtOfAddSyncStatus;
        androidx.sqlite.db.SupportSQLiteStatement stmt = sharedSQLiteStatement.acquire();
        stmt.bindLong(1, newSyncStatus);
        if (folderId == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, folderId);
        }

        int updated;
        try {
            roomDatabase.beginTransaction();

            try {
                int result = stmt.executeUpdateDelete();
                roomDatabase.setTransactionSuccessful();
                // Assigned only after the update succeeds; on an exception the transaction rolls
                // back and the exception propagates instead of a count being returned.
                updated = result;
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            sharedSQLiteStatement.release(stmt);
        }

        return updated;
    }

    @Override
    public int updateFolderVersion(String fileId, int version) {
        FolderDaoImpl folderDao = (FolderDaoImpl) mFolderDao;
        RoomDatabase roomDatabase = folderDao.__db;
        roomDatabase.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedSQLiteStatement = folderDao.__preparedStmtOfUpdateVersion;
        androidx.sqlite.db.SupportSQLiteStatement stmt = sharedSQLiteStatement.acquire();
        stmt.bindLong(1, version);
        if (fileId == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, fileId);
        }

        int updated;
        try {
            roomDatabase.beginTransaction();

            try {
                int result = stmt.executeUpdateDelete();
                roomDatabase.setTransactionSuccessful();
                updated = result;
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            sharedSQLiteStatement.release(stmt);
        }

        return updated;
    }

    /**
     * Gets both DAOs from the FilesDatabase of the module application before calling init, so
     * every method can rely on the final fields being set.
     */
    public FolderManager() throws NoSuchMethodException, InvocationTargetException {
        this.mFolderDao = FilesDatabase.getDatabase(ModuleApplication.getApplication()).getFolderDao();
        this.mUserDao = FilesDatabase.getDatabase(ModuleApplication.getApplication()).getSignatureInfoDao();
        this.init();
    }

}
