/*
 * Serves and changes folder records in the local Room database for the account found through the
 * storage DAO. Most reads pass to the folder DAO with the uid from getCurrentUid added. The two
 * list readers that follow the user's sort choice pick one of several DAO queries from two
 * key-value preferences. The other methods run their own SQL or the DAO implementation's pooled
 * statements directly, in one shape: bind parameters (usually NULL for null strings), query or
 * execute inside a transaction, then close the cursor and release the statement in finally.
 * getCurrentUid and most delegating calls synchronize on the class object, so one lock is shared
 * by every instance; the direct SQL methods hold it only during their getCurrentUid call, if they
 * make one.
 */
package app.file.dao2;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.file.dao.FolderDaoImpl;
import app.file.dao.OcrResultDao;
import app.file.dao.StorageDao;
import app.http.HttpDispatcher;
import app.storage.KeyValueStore;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.ModuleApplication;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;
import com.dorrador.bigbang.ocr.file.db.FilesDatabase;
import com.dorrador.bigbang.ocr.login.bean.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements FolderDao by forwarding to the folder DAO or by querying its database handle
 * directly; nothing inherited from HttpDispatcher is called in this class.
 */
public class FolderDataSource extends HttpDispatcher implements FolderDao {
    /**
     * Folder DAO from FilesDatabase. The direct SQL methods cast it to FolderDaoImpl to reach its
     * db handle and pooled statements, so those methods throw ClassCastException if a different
     * implementation is returned.
     */
    public final OcrResultDao folderDao;
    /**
     * Source of the current account: only getCurrentUid reads it, through findLoggedIn.
     */
    public final StorageDao userDao;

    /**
     * Both DAOs are fetched once here and kept for the object's lifetime.
     */
    public FolderDataSource() {
        this.folderDao = FilesDatabase.getDatabase(ModuleApplication.getApplication()).getFolderDao();
        this.userDao = FilesDatabase.getDatabase(ModuleApplication.getApplication()).getSignatureInfoDao();
    }

    // Uid of the first stored user, or an empty string when there is none.
    public final String getCurrentUid() {
        // Class-level monitor shared with the other synchronized methods. Java monitors are
        // reentrant, so those methods can call this one while already holding the lock.
        synchronized (FolderDataSource.class) {
            String uid = "";
            List<User> list = userDao.findLoggedIn();
            // Only the first row counts; any further users in the list are ignored. A null uid
            // from that row is returned as is, and the SQL methods below bind it as NULL.
            if (!list.isEmpty()) {
                uid = list.get(0).getUid();
            }
            LogUtils.log("queryFoldersByParentId UID =" + uid);
            return uid;
        }
    }

    @Override
    public List<Folder> queryFoldersByName(String folderName) {
        synchronized (FolderDataSource.class) {
            // The outer lock is held while getCurrentUid takes it again reentrantly, so the uid
            // and the query run under one lock.
            return folderDao.queryFoldersByName(folderName, getCurrentUid());
        }
    }

    @Override
    public List<ScanFolderFile> queryFolderFilesByParentId(String parentId) {
        // The uid is read before the query is built; unlike the delegating readers, this method
        // does not hold the class lock while the query runs.
        String uid = getCurrentUid();
        FolderDaoImpl folderDaoImpl = (FolderDaoImpl) folderDao;
        // Selects folders of type 'normal' with localStatus 1 under one parent for one uid, and
        // adds two correlated counts per row. fileCount counts scanFile rows in the folder that
        // either have an empty groupId or have a groupId and haveA4Image set to 1. folderCount
        // counts direct child folders. Example: one ungrouped file, one grouped file with
        // haveA4Image 0 and two subfolders give fileCount 1 and folderCount 2.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT *,(SELECT COUNT(*) as count FROM scanFile as c WHERE c.parentFileId =b.folderId and ((haveA4Image == 1 and groupId != '') or ( groupId = '')) ) as fileCount, (SELECT COUNT(*) as count FROM folder as a WHERE a.parentFileId =b.folderId ) as folderCount FROM folder as b where parentFileId=? and uid = ? and type ='normal' and localStatus == 1",
                2);
        // A null parentId binds SQL NULL, and parentFileId = NULL is never true in SQL, so this
        // path returns an empty list for folders whose parentFileId is NULL.
        if (parentId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, parentId);
        }
        if (uid == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, uid);
        }
        // Room's guard that throws if this blocking query is run inside a suspending transaction.
        folderDaoImpl.db.assertNotSuspendingTransaction();
        // Runs the query without copying the cursor and with no cancellation signal.
        Cursor cursor = DBUtil.query(folderDaoImpl.db, query, false, null);
        try {
            // Column positions are looked up once, before the loop. Each lookup throws if its
            // column is absent, so renaming a folder column breaks this method at run time, not at
            // compile time.
            int indexOfFolderId = CursorUtil.getColumnIndexOrThrow(cursor, "folderId");
            int indexOfUid = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            int indexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(cursor, "syncStatus");
            int indexOfSyncTime = CursorUtil.getColumnIndexOrThrow(cursor, "syncTime");
            int indexOfLocalStatus = CursorUtil.getColumnIndexOrThrow(cursor, "localStatus");
            int indexOfSize = CursorUtil.getColumnIndexOrThrow(cursor, "size");
            int indexOfCoverUrl = CursorUtil.getColumnIndexOrThrow(cursor, "coverURL");
            int indexOfCreateTime = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            int indexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
            int indexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int indexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int indexOfLabel = CursorUtil.getColumnIndexOrThrow(cursor, "label");
            // The subquery aliases named count do not reach the outer result, so this column must
            // come from the folder table through SELECT *.
            int indexOfCount = CursorUtil.getColumnIndexOrThrow(cursor, "count");
            int indexOfParentFileId = CursorUtil.getColumnIndexOrThrow(cursor, "parentFileId");
            int indexOfTabType = CursorUtil.getColumnIndexOrThrow(cursor, "tabType");
            int indexOfFileDownloadUrl = CursorUtil.getColumnIndexOrThrow(cursor, "fileDownloadUrl");
            int indexOfVer = CursorUtil.getColumnIndexOrThrow(cursor, "ver");
            int indexOfVersion = CursorUtil.getColumnIndexOrThrow(cursor, "version");
            int indexOfCoverPath = CursorUtil.getColumnIndexOrThrow(cursor, "coverPath");
            int indexOfOperatingType = CursorUtil.getColumnIndexOrThrow(cursor, "operatingType");
            int indexOfPriority = CursorUtil.getColumnIndexOrThrow(cursor, "priority");
            int indexOfCardType = CursorUtil.getColumnIndexOrThrow(cursor, "cardType");
            int indexOfOldParentFileId = CursorUtil.getColumnIndexOrThrow(cursor, "oldParentFileId");
            int indexOfFileCount = CursorUtil.getColumnIndexOrThrow(cursor, "fileCount");
            int indexOfFolderCount = CursorUtil.getColumnIndexOrThrow(cursor, "folderCount");
            // Capacity comes from the cursor's row count, so the list does not grow during the
            // loop.
            List<ScanFolderFile> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                ScanFolderFile file = new ScanFolderFile();
                file.setId(cursor.getString(indexOfFolderId));
                file.setUid(cursor.getString(indexOfUid));
                file.syncStatus = cursor.getInt(indexOfSyncStatus);
                file.setSyncTime(cursor.getLong(indexOfSyncTime));
                file.setLocalStatus(cursor.getInt(indexOfLocalStatus));
                file.setSize(cursor.getInt(indexOfSize));
                file.setCoverURL(cursor.getString(indexOfCoverUrl));
                file.setCreateTime(cursor.getLong(indexOfCreateTime));
                file.setUpdateTime(cursor.getLong(indexOfUpdateTime));
                file.setName(cursor.getString(indexOfName));
                file.setType(cursor.getString(indexOfType));
                file.setLabel(cursor.getString(indexOfLabel));
                file.setCount(cursor.getInt(indexOfCount));
                file.setParentFileId(cursor.getString(indexOfParentFileId));
                file.setTabType(cursor.getInt(indexOfTabType));
                file.setFileDownloadUrl(cursor.getString(indexOfFileDownloadUrl));
                file.setVer(cursor.getString(indexOfVer));
                file.setVersion(cursor.getInt(indexOfVersion));
                file.setCoverPath(cursor.getString(indexOfCoverPath));
                file.setOperatingType(cursor.getInt(indexOfOperatingType));
                file.setFolderPriority(cursor.getInt(indexOfPriority));
                file.setCardType(cursor.getInt(indexOfCardType));
                file.setOldParentFileId(cursor.getString(indexOfOldParentFileId));
                // COUNT(*) yields 0 when nothing matches, so both computed counts are always
                // integers here.
                file.fileCount = cursor.getInt(indexOfFileCount);
                file.folderCount = cursor.getInt(indexOfFolderCount);
                list.add(file);
            }
            return list;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public List<ScanFolderFile> queryAllFolders() {
        synchronized (FolderDataSource.class) {
            // The sort rule and direction come from the key-value store. With nothing stored, the
            // defaults select create-time descending. Any value other than name or create_time
            // falls through to the fallback-order queries.
            String sortRule = KeyValueStore.INSTANCE.getString("file_sort_type", "create_time");

            boolean ascending = KeyValueStore.INSTANCE.getBoolean("file_sort_asc", false);
            // Example: file_sort_type set to name with file_sort_asc true returns
            // queryAllFoldersByNameAsc; the same type with no stored direction returns the Desc
            // variant.
            if ("name".equals(sortRule)) {
                if (ascending) {
                    return folderDao.queryAllFoldersByNameAsc(getCurrentUid());
                } else {
                    return folderDao.queryAllFoldersByNameDesc(getCurrentUid());
                }
            } else if ("create_time".equals(sortRule)) {
                if (ascending) {
                    return folderDao.queryAllFoldersByCreateTimeAsc(getCurrentUid());
                } else {
                    return folderDao.queryAllFoldersByCreateTimeDesc(getCurrentUid());
                }
            } else {
                if (ascending) {
                    return folderDao.queryAllFoldersByFallbackOrderAsc(getCurrentUid());
                } else {
                    return folderDao.queryAllFoldersByFallbackOrderDesc(getCurrentUid());
                }
            }
        }
    }

    @Override
    public List<Folder> queryFolderChildren(String folderId) {
        synchronized (FolderDataSource.class) {
            return folderDao.queryFolderChildren(folderId, getCurrentUid());
        }
    }

    @Override
    public List<Folder> getFoldersByParent(String parentId) {
        synchronized (FolderDataSource.class) {
            return folderDao.getFoldersByParent(parentId, getCurrentUid());
        }
    }

    @Override
    public List<ScanFolderFile> queryFilesSorted(String folderId, boolean includeChildren, int matchMode) {
        synchronized (FolderDataSource.class) {
            // Same preference lookup as queryAllFolders. includeChildren picks the WithChildren
            // variant in each branch, so twelve DAO queries are reachable; folderId and matchMode
            // pass through unchanged.
            String sortRule = KeyValueStore.INSTANCE.getString("file_sort_type", "create_time");

            boolean ascending = KeyValueStore.INSTANCE.getBoolean("file_sort_asc", false);
            if ("name".equals(sortRule)) {
                if (ascending) {
                    if (includeChildren) {
                        return folderDao.queryFilesWithChildrenByNameAsc(folderId, getCurrentUid(), matchMode);
                    } else {
                        return folderDao.queryFilesByNameAsc(folderId, getCurrentUid(), matchMode);
                    }

                } else {
                    if (includeChildren) {
                        return folderDao.queryFilesWithChildrenByNameDesc(folderId, getCurrentUid(), matchMode);
                    } else {
                        return folderDao.queryFilesByNameDesc(folderId, getCurrentUid(), matchMode);
                    }
                }
            } else if ("create_time".equals(sortRule)) {
                if (ascending) {
                    if (includeChildren) {
                        return folderDao.queryFilesWithChildrenByCreateTimeAsc(folderId, getCurrentUid(), matchMode);
                    } else {
                        return folderDao.queryFilesByCreateTimeAsc(folderId, getCurrentUid(), matchMode);
                    }
                } else {
                    if (includeChildren) {
                        return folderDao.queryFilesWithChildrenByCreateTimeDesc(folderId, getCurrentUid(), matchMode);
                    } else {
                        return folderDao.queryFilesByCreateTimeDesc(folderId, getCurrentUid(), matchMode);
                    }
                }
            } else {
                // Example: an unrecognised sort type with ascending true and includeChildren false
                // ends at queryFilesByFallbackOrderAsc.
                if (ascending) {
                    if (includeChildren) {
                        return folderDao.queryFilesWithChildrenByFallbackOrderAsc(folderId, getCurrentUid(), matchMode);
                    } else {
                        return folderDao.queryFilesByFallbackOrderAsc(folderId, getCurrentUid(), matchMode);
                    }

                } else {
                    if (includeChildren) {
                        return folderDao.queryFilesWithChildrenByFallbackOrderDesc(folderId, getCurrentUid(), matchMode);
                    } else {
                        return folderDao.queryFilesByFallbackOrderDesc(folderId, getCurrentUid(), matchMode);
                    }

                }
            }
        }
    }

    @Override
    public List<Folder> queryChildFolders(String folderId) {
        synchronized (FolderDataSource.class) {
            return folderDao.queryChildFolders(folderId, getCurrentUid());
        }
    }

    @Override
    public List<Folder> getAllFolders() {
        synchronized (FolderDataSource.class) {
            return folderDao.getAllFolders(getCurrentUid());
        }
    }

    @Override
    public List<Folder> queryFoldersByType(String folderType, int localStatus) {
        synchronized (FolderDataSource.class) {
            // No uid is passed here, so any account filtering has to come from the DAO query
            // itself.
            return folderDao.queryFoldersByType(folderType, localStatus);
        }
    }

    @Override
    public List<String> queryFolderIds(String parentId, String keyword, String nameContains) {
        synchronized (FolderDataSource.class) {
            // keyword and nameContains are forwarded as given, with the current uid added last.
            return folderDao.queryFolderIds(parentId, keyword, nameContains, getCurrentUid());
        }
    }

    @Override
    public List<String> queryFolderIdsByParent(String parentId, String nameContains) {
        synchronized (FolderDataSource.class) {
            return folderDao.queryFolderIdsByParent(parentId, nameContains, getCurrentUid());
        }
    }

    @Override
    public List<Folder> queryFoldersByStatus(String localStatus, int includeAll) {
        synchronized (FolderDataSource.class) {
            return folderDao.queryFoldersByStatus(localStatus, includeAll, getCurrentUid());
        }
    }

    @Override
    public Folder getFolderById(String folderId) {
        synchronized (FolderDataSource.class) {
            return folderDao.getFolderById(folderId, getCurrentUid());
        }
    }

    @Override
    public int countFolders(String key) {
        synchronized (FolderDataSource.class) {
            // As with queryFoldersByType, only the key is passed and no uid.
            return folderDao.countFolders(key);
        }
    }

    @Override
    public void saveFolder(Folder folder) {
        // Not synchronized, unlike the readers; the folder is saved exactly as given, with no uid
        // or timestamp added.
        folderDao.saveFolder(folder);
    }

    @Override
    public void markFolderUpdated(Folder folder) {
        // A null folder skips the stamping but is still handed to saveFolder.
        if (folder != null) {
            folder.setUpdateTime(System.currentTimeMillis());
            // Each call writes sync status 0 together with the fresh millisecond update time
            // before saving.
            folder.setSyncStatus(0);
        }
        folderDao.saveFolder(folder);
    }

    @Override
    public int getLocalStatus(String folderId) {
        FolderDaoImpl folderDaoImpl = (FolderDaoImpl) folderDao;
        // Looks the folder up by folderId alone, without the uid filter the delegating readers
        // add.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT localStatus FROM folder where folderId = ?", 1);
        // There is no bindNull branch here, unlike the other lookups, so folderId is expected to
        // be non-null.
        query.bindString(1, folderId);
        folderDaoImpl.db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(folderDaoImpl.db, query, false, null);
        try {
            // Returns 0 when no row matches, which callers cannot tell apart from a stored
            // localStatus of 0.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public long insertFolder(Folder folder) {
        try {
            // The uid is overwritten with the current account before the insert, so any uid the
            // caller set is discarded.
            folder.setUid(getCurrentUid());
            FolderDaoImpl folderDaoImpl = (FolderDaoImpl) folderDao;
            folderDaoImpl.db.assertNotSuspendingTransaction();
            // The insert runs in its own transaction; if setTransactionSuccessful is not reached,
            // endTransaction rolls the insert back.
            folderDaoImpl.db.beginTransaction();
            try {
                long rowId = folderDaoImpl.insertionAdapterOfFolder.insertAndReturnId(folder);
                folderDaoImpl.db.setTransactionSuccessful();
                return rowId;
            } finally {
                folderDaoImpl.db.endTransaction();
            }
        } catch (Exception e){
            e.printStackTrace();
            return 0;
        }

    }

    @Override
    public int updateFolderStatus(String folderId, int localStatus) {
        synchronized (FolderDataSource.class) {
            return folderDao.updateFolderStatus(folderId, localStatus);
        }
    }

    @Override
    public int countLocalFolders() {
        String uid = getCurrentUid();
        FolderDaoImpl folderDaoImpl = (FolderDaoImpl) folderDao;
        // Counts this uid's folders of type 'normal' or 'type_transform_office' with no
        // localStatus filter, so folders of any local status are included; countNonEmptyFolders
        // counts the opposite set of types.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT count(*) FROM folder where ( type ='type_transform_office' or type = 'normal' ) and uid =?",
                1);
        if (uid == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, uid);
        }
        folderDaoImpl.db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(folderDaoImpl.db, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public void updateFolder(Folder folder) {
        FolderDaoImpl folderDaoImpl = (FolderDaoImpl) folderDao;
        folderDaoImpl.db.assertNotSuspendingTransaction();
        folderDaoImpl.db.beginTransaction();
        try {
            // The update adapter is applied inside a transaction. Unlike insertFolder, the uid is
            // left as the caller set it, and exceptions propagate.
            folderDaoImpl.updateAdapterOfFolder.handle(folder);
            folderDaoImpl.db.setTransactionSuccessful();
        } finally {
            folderDaoImpl.db.endTransaction();
        }
    }

    @Override
    public long insertFolderFile(String folderId, String name, int tabType, int localStatus, String time,
                                 int syncStatus, String parentFileId) {
        // One timestamp is both bound into the statement and returned, so the caller gets the
        // exact value written.
        long updateTime = System.currentTimeMillis();
        FolderDaoImpl folderDaoImpl = (FolderDaoImpl) folderDao;
        folderDaoImpl.db.assertNotSuspendingTransaction();
        // Pooled statement owned by the DAO implementation; the finally block below returns it
        // after the transaction ends, even on failure.
        SupportSQLiteStatement statement = folderDaoImpl.insertFolderFileStatement.acquire();
        if (name == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, name);
        }
        // Parameter order is name, tabType, localStatus, update time, time, syncStatus,
        // parentFileId, folderId, and must match the placeholders in the pooled statement's SQL.
        statement.bindLong(2, tabType);
        statement.bindLong(3, localStatus);
        // The millisecond stamp is bound as text, so 12345 is passed as the string "12345", not as
        // an integer.
        statement.bindString(4, String.valueOf(updateTime));
        if (time == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, time);
        }
        statement.bindLong(6, syncStatus);
        if (parentFileId == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, parentFileId);
        }
        if (folderId == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, folderId);
        }
        folderDaoImpl.db.beginTransaction();
        try {
            // The affected-row count is discarded; the method returns the timestamp whatever the
            // count.
            statement.executeUpdateDelete();
            folderDaoImpl.db.setTransactionSuccessful();
        } finally {
            folderDaoImpl.db.endTransaction();
            folderDaoImpl.insertFolderFileStatement.release(statement);
        }
        return updateTime;
    }

    @Override
    public void updateFolderSyncStatus(String folderId, String name, long updateTime, int localStatus) {
        FolderDaoImpl folderDaoImpl = (FolderDaoImpl) folderDao;
        folderDaoImpl.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = folderDaoImpl.updateFolderSyncStatusStatement.acquire();
        // Binds name, updateTime and localStatus, then folderId as the last parameter; a null name
        // or id becomes SQL NULL.
        if (name == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, name);
        }
        statement.bindLong(2, updateTime);
        statement.bindLong(3, localStatus);
        if (folderId == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, folderId);
        }
        folderDaoImpl.db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            folderDaoImpl.db.setTransactionSuccessful();
        } finally {
            folderDaoImpl.db.endTransaction();
            folderDaoImpl.updateFolderSyncStatusStatement.release(statement);
        }
    }

    @Override
    public void updateFolderSyncTime(String folderId, String name, long syncTime) {
        FolderDaoImpl folderDaoImpl = (FolderDaoImpl) folderDao;
        folderDaoImpl.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = folderDaoImpl.updateSyncTimeStatement.acquire();
        // No bindNull branches, unlike the sibling updates, so name and folderId are expected to
        // be non-null.
        statement.bindString(1, name);
        statement.bindLong(2, syncTime);
        statement.bindString(3, folderId);
        folderDaoImpl.db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            folderDaoImpl.db.setTransactionSuccessful();
        } finally {
            folderDaoImpl.db.endTransaction();
            folderDaoImpl.updateSyncTimeStatement.release(statement);
        }
    }

    @Override
    public void updateFolderUpdateTime(String folderId, String name, long updateTime) {
        // The current uid is fetched first because it is bound as the fourth parameter, after
        // name, updateTime and folderId.
        String uid = getCurrentUid();
        FolderDaoImpl folderDaoImpl = (FolderDaoImpl) folderDao;
        folderDaoImpl.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = folderDaoImpl.updateUpdateTimeStatement.acquire();
        if (name == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, name);
        }
        statement.bindLong(2, updateTime);
        if (folderId == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, folderId);
        }
        if (uid == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, uid);
        }
        folderDaoImpl.db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            folderDaoImpl.db.setTransactionSuccessful();
        } finally {
            folderDaoImpl.db.endTransaction();
            folderDaoImpl.updateUpdateTimeStatement.release(statement);
        }
    }

    @Override
    public int updateLocalStatus(String folderId, int localStatus) {
        FolderDaoImpl folderDaoImpl = (FolderDaoImpl) folderDao;
        folderDaoImpl.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = folderDaoImpl.updateLocalStatusStatement.acquire();
        statement.bindLong(1, localStatus);
        if (folderId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, folderId);
        }
        folderDaoImpl.db.beginTransaction();
        try {
            // The affected-row count is read before commit and returned after the transaction
            // ends; 0 means no row was changed.
            int updatedRows = statement.executeUpdateDelete();
            folderDaoImpl.db.setTransactionSuccessful();
            return updatedRows;
        } finally {
            folderDaoImpl.db.endTransaction();
            folderDaoImpl.updateLocalStatusStatement.release(statement);
        }
    }


    @Override
    public int countFoldersByParent(String folderId) {
        synchronized (FolderDataSource.class) {
            return folderDao.countFoldersByParent(folderId, getCurrentUid());
        }
    }

    @Override
    public int countNonEmptyFolders() {
        String uid = getCurrentUid();
        FolderDaoImpl folderDaoImpl = (FolderDaoImpl) folderDao;
        // SQLite allows the result alias fileCount in WHERE, so each folder's count of scanFile
        // rows with a non-empty fileName is worked out and only folders with at least one such
        // file are counted. Types 'normal' and 'type_transform_office' are excluded. Example:
        // three folders of another type for this uid, two of them holding named files, yield 2.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT count(*) ,(SELECT COUNT(*) as count FROM scanFile as c WHERE c.parentFileId =b.folderId and c.fileName != '') as fileCount FROM folder as b where fileCount > 0 and type !='type_transform_office' and type != 'normal' and uid =?",
                1);
        if (uid == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, uid);
        }
        folderDaoImpl.db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(folderDaoImpl.db, query, false, null);
        try {
            // Reads the outer count(*) in the first column; the fileCount column of the single
            // aggregate row is ignored.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Binds syncStatus first and folderId second, then returns the affected-row count after
     * commit.
     */
    @Override
    public int updateSyncStatus(String folderId, int syncStatus) {
        FolderDaoImpl folderDaoImpl = (FolderDaoImpl) folderDao;
        folderDaoImpl.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = folderDaoImpl.updateSyncStatusStatement.acquire();
        statement.bindLong(1, syncStatus);
        if (folderId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, folderId);
        }
        folderDaoImpl.db.beginTransaction();
        try {
            int updatedRows = statement.executeUpdateDelete();
            folderDaoImpl.db.setTransactionSuccessful();
            return updatedRows;
        } finally {
            folderDaoImpl.db.endTransaction();
            folderDaoImpl.updateSyncStatusStatement.release(statement);
        }
    }

    @Override
    public void clearFolders() {
        String uid = getCurrentUid();
        FolderDaoImpl folderDaoImpl = (FolderDaoImpl) folderDao;
        folderDaoImpl.db.assertNotSuspendingTransaction();
        // The current uid is the statement's only parameter, so whatever the statement removes or
        // changes is keyed by account.
        SupportSQLiteStatement statement = folderDaoImpl.clearFoldersStatement.acquire();
        if (uid == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, uid);
        }
        folderDaoImpl.db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            folderDaoImpl.db.setTransactionSuccessful();
        } finally {
            folderDaoImpl.db.endTransaction();
            folderDaoImpl.clearFoldersStatement.release(statement);
        }
    }

    @Override
    public void deleteFolderRecord(String folderId) {
        FolderDaoImpl folderDaoImpl = (FolderDaoImpl) folderDao;
        folderDaoImpl.db.assertNotSuspendingTransaction();
        // Keyed by folderId only; no uid is bound, so the match is not limited to the current
        // account.
        SupportSQLiteStatement statement = folderDaoImpl.deleteFolderStatement.acquire();
        if (folderId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, folderId);
        }
        folderDaoImpl.db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            folderDaoImpl.db.setTransactionSuccessful();
        } finally {
            folderDaoImpl.db.endTransaction();
            folderDaoImpl.deleteFolderStatement.release(statement);
        }
    }

    @Override
    public void executeFolderUpdate(String folderId) {
        FolderDaoImpl folderDaoImpl = (FolderDaoImpl) folderDao;
        folderDaoImpl.db.assertNotSuspendingTransaction();
        // Like deleteFolderRecord, the pooled statement takes folderId as its only parameter and
        // no uid.
        SupportSQLiteStatement statement = folderDaoImpl.folderUpdateStatement.acquire();
        if (folderId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, folderId);
        }
        folderDaoImpl.db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            folderDaoImpl.db.setTransactionSuccessful();
        } finally {
            folderDaoImpl.db.endTransaction();
            folderDaoImpl.folderUpdateStatement.release(statement);
        }
    }

    @Override
    public String getOldParentFileId(String folderId) {
        FolderDaoImpl folderDaoImpl = (FolderDaoImpl) folderDao;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT oldParentFileId FROM folder where folderId = ?", 1);
        if (folderId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, folderId);
        }
        folderDaoImpl.db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(folderDaoImpl.db, query, false, null);
        try {
            // Returns null both when no row matches and when the stored value is NULL, so callers
            // cannot tell the two apart.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public boolean hasFolder(String folderId) {
        FolderDaoImpl folderDaoImpl = (FolderDaoImpl) folderDao;
        // Counts matches by folderId across all accounts, since no uid is bound.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT count(*) FROM folder where folderId = ?", 1);
        if (folderId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, folderId);
        }
        folderDaoImpl.db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(folderDaoImpl.db, query, false, null);
        int count;
        try {
            count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
        // The count is read before the cursor closes and compared afterwards; two or more matching
        // rows give the same true as one.
        return count > 0;
    }

    /**
     * Does nothing: no resources are freed and the two DAO references stay as they are.
     */
    @Override
    public void release() {

    }
}
