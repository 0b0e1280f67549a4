package app.file.dao;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;

import java.util.ArrayList;
import java.util.List;

// Queries that read the non-normal folders holding files under a parent folder for a user,
// ordered by create time or by name.
public final class FolderDaoImpl implements OcrResultDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<Folder> __insertionAdapterOfFolder;
    public final SharedSQLiteStatement __preparedStmtOfUpdate;
    public final SharedSQLiteStatement __preparedStmtOfDeleteAllFolder;

    /**
     * Returns the non-'normal' folders directly under fileId that belong to uid or have an empty
     * uid, have the given localStatus and hold at least one counted scan file, newest createTime
     * first. A null fileId or uid gives an empty list.
     */
    @Override
    public List<ScanFolderFile> queryFoldersByCreateTime(String fileId, String uid,int localStatus) {
        // SQLite lets the WHERE clause use the fileCount alias from the select list, so the
        // correlated count runs per candidate folder and folders with zero counted files are
        // dropped. A file counts when its groupId is '' or when it is grouped and haveA4Image is
        // 1; a NULL groupId matches neither branch. folderCount counts every child folder with no
        // user or status filter. A NULL type also fails type != 'normal'.
        final String _sql = "SELECT *,(SELECT COUNT(*) as count FROM scanFile as c WHERE c.parentFileId =b.folderId and user = ?  and ((haveA4Image = 1 and groupId != '') or ( groupId = '')) ) as fileCount, (SELECT COUNT(*) as count FROM folder as a WHERE a.parentFileId =b.folderId ) as folderCount FROM folder as b where fileCount > 0 and parentFileId=? and (uid = ?  or uid = '') and type !='normal' and localStatus =?  ORDER by createTime desc ";
        // The 4 must equal the number of ? placeholders in _sql. The statement comes from a shared
        // pool and is handed back in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        // Placeholder 1 is the user filter inside the fileCount subquery. Binding NULL makes user
        // = ? never true, so every fileCount is 0 and no row survives.
        if (uid == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, uid);
        }
        // Placeholder 2 is the parent folder id. parentFileId = NULL is never true, so a null
        // fileId also yields an empty list.
        if (fileId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, fileId);
        }
        // uid is bound a second time because the SQL names it in two places. Placeholder 3 is the
        // folder owner, and rows with uid '' match any caller.
        if (uid == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, uid);
        }
        // Placeholder 4 is bound as a long. It must stay last to match the order of the ? marks in
        // the SQL.
        _statement.bindLong(4, localStatus);
        // Room throws here if a suspending transaction is active. This blocking query must not run
        // inside one.
        __db.assertNotSuspendingTransaction();
        // false keeps the cursor unwrapped rather than copied into memory. null means the query
        // cannot be cancelled.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Each lookup throws if the column is absent from the result. A schema rename breaks
            // these lookups at run time, not at compile time.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "folderId");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
            final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
            final int _cursorIndexOfLocalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "localStatus");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            final int _cursorIndexOfCoverURL = CursorUtil.getColumnIndexOrThrow(_cursor, "coverURL");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
            // The "count" aliases inside the subqueries do not reach the outer result. This index
            // therefore reads a count column of the folder table itself, and it throws if that
            // column is missing.
            final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
            final int _cursorIndexOfParentFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentFileId");
            final int _cursorIndexOfTabType = CursorUtil.getColumnIndexOrThrow(_cursor, "tabType");
            final int _cursorIndexOfFileDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fileDownloadUrl");
            final int _cursorIndexOfVer = CursorUtil.getColumnIndexOrThrow(_cursor, "ver");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final int _cursorIndexOfCoverPath = CursorUtil.getColumnIndexOrThrow(_cursor, "coverPath");
            final int _cursorIndexOfOperatingType = CursorUtil.getColumnIndexOrThrow(_cursor, "operatingType");
            // The folder column is named priority but is stored as folderPriority on the item.
            final int _cursorIndexOfFolderPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
            final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "cardType");
            final int _cursorIndexOfOldParentFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "oldParentFileId");
            // fileCount and folderCount are not folder columns. They exist only because the SQL
            // computes them, and dropping either alias from the query makes these lookups throw.
            final int _cursorIndexOfFileCount = CursorUtil.getColumnIndexOrThrow(_cursor, "fileCount");
            final int _cursorIndexOfFolderCount = CursorUtil.getColumnIndexOrThrow(_cursor, "folderCount");
            // The list is presized to the row count. Asking for the count makes the cursor walk
            // every matching row before the loop starts.
            final List<ScanFolderFile> _result = new ArrayList<ScanFolderFile>(_cursor.getCount());
            // Rows are added in cursor order, so the list keeps the ORDER BY of the SQL.
            while (_cursor.moveToNext()) {
                final ScanFolderFile _item;
                _item = new ScanFolderFile();
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpUid;
                _tmpUid = _cursor.getString(_cursorIndexOfUid);
                _item.setUid(_tmpUid);
                // A NULL in an integer column reads as 0 through getInt and getLong. String
                // columns read NULL as null.
                final int _tmpSyncStatus;
                _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
                _item.syncStatus = _tmpSyncStatus;
                final long _tmpSyncTime;
                _tmpSyncTime = _cursor.getLong(_cursorIndexOfSyncTime);
                _item.setSyncTime(_tmpSyncTime);
                final int _tmpLocalStatus;
                _tmpLocalStatus = _cursor.getInt(_cursorIndexOfLocalStatus);
                _item.setLocalStatus(_tmpLocalStatus);
                final int _tmpSize;
                _tmpSize = _cursor.getInt(_cursorIndexOfSize);
                _item.setSize(_tmpSize);
                final String _tmpCoverURL;
                _tmpCoverURL = _cursor.getString(_cursorIndexOfCoverURL);
                _item.setCoverURL(_tmpCoverURL);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _item.setCreateTime(_tmpCreateTime);
                final long _tmpUpdateTime;
                _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                _item.setUpdateTime(_tmpUpdateTime);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item.setName(_tmpName);
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfType);
                _item.setType(_tmpType);
                final String _tmpLabel;
                _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                _item.setLabel(_tmpLabel);
                final int _tmpCount;
                _tmpCount = _cursor.getInt(_cursorIndexOfCount);
                _item.setCount(_tmpCount);
                final String _tmpParentFileId;
                _tmpParentFileId = _cursor.getString(_cursorIndexOfParentFileId);
                _item.setParentFileId(_tmpParentFileId);
                final int _tmpTabType;
                _tmpTabType = _cursor.getInt(_cursorIndexOfTabType);
                _item.setTabType(_tmpTabType);
                final String _tmpFileDownloadUrl;
                _tmpFileDownloadUrl = _cursor.getString(_cursorIndexOfFileDownloadUrl);
                _item.setFileDownloadUrl(_tmpFileDownloadUrl);
                final String _tmpVer;
                _tmpVer = _cursor.getString(_cursorIndexOfVer);
                _item.setVer(_tmpVer);
                final int _tmpVersion;
                _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
                _item.setVersion(_tmpVersion);
                final String _tmpCoverPath;
                _tmpCoverPath = _cursor.getString(_cursorIndexOfCoverPath);
                _item.setCoverPath(_tmpCoverPath);
                final int _tmpOperatingType;
                _tmpOperatingType = _cursor.getInt(_cursorIndexOfOperatingType);
                _item.setOperatingType(_tmpOperatingType);
                final int _tmpFolderPriority;
                _tmpFolderPriority = _cursor.getInt(_cursorIndexOfFolderPriority);
                _item.setFolderPriority(_tmpFolderPriority);
                final int _tmpCardType;
                _tmpCardType = _cursor.getInt(_cursorIndexOfCardType);
                _item.setCardType(_tmpCardType);
                final String _tmpOldParentFileId;
                _tmpOldParentFileId = _cursor.getString(_cursorIndexOfOldParentFileId);
                _item.setOldParentFileId(_tmpOldParentFileId);
                // This is always at least 1, because the WHERE clause drops folders whose
                // fileCount is 0.
                final int _tmpFileCount;
                _tmpFileCount = _cursor.getInt(_cursorIndexOfFileCount);
                _item.fileCount = _tmpFileCount;
                // This can be 0, and it counts child folders of any user, type or status.
                final int _tmpFolderCount;
                _tmpFolderCount = _cursor.getInt(_cursorIndexOfFolderCount);
                _item.folderCount = _tmpFolderCount;
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the statement is returned to the pool even when a lookup or
            // mapping throws. Returning it earlier would let another query reuse it while still
            // bound.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * This has the same filters and bindings as queryFoldersByCreateTime, but the result is sorted
     * by name in ascending order under the localized collation.
     */
    @Override
    public List<ScanFolderFile> queryFoldersByNameAsc(String fileId, String uid,int localStatus) {
        // The only difference from the create-time query is the ORDER BY clause. The placeholder
        // order is unchanged, and the bindings below depend on it. Rows with equal names come back
        // in no fixed order.
        final String _sql = "SELECT *,(SELECT COUNT(*) as count FROM scanFile as c WHERE c.parentFileId =b.folderId and user = ? and ((haveA4Image = 1 and groupId != '') or (groupId = ''))) as fileCount," +
                " (SELECT COUNT(*) as count FROM folder as a WHERE a.parentFileId =b.folderId ) as folderCount FROM folder as b where fileCount > 0 and parentFileId=? and " +
                "(uid = ?  or uid = '') and type !='normal' and localStatus =? " +
                "ORDER by name collate localized  ";
        // The 4 must still match the placeholders, because uid fills both position 1 and position
        // 3.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        if (uid == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, uid);
        }
        if (fileId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, fileId);
        }
        // This is the same uid again, for the folder-owner test. A null uid still gives an empty
        // list through the fileCount filter.
        if (uid == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, uid);
        }
        _statement.bindLong(4, localStatus);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // The column set must match the create-time query. fileCount and folderCount come only
            // from the SQL aliases.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "folderId");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
            final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
            final int _cursorIndexOfLocalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "localStatus");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            final int _cursorIndexOfCoverURL = CursorUtil.getColumnIndexOrThrow(_cursor, "coverURL");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
            final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
            final int _cursorIndexOfParentFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentFileId");
            final int _cursorIndexOfTabType = CursorUtil.getColumnIndexOrThrow(_cursor, "tabType");
            final int _cursorIndexOfFileDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fileDownloadUrl");
            final int _cursorIndexOfVer = CursorUtil.getColumnIndexOrThrow(_cursor, "ver");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final int _cursorIndexOfCoverPath = CursorUtil.getColumnIndexOrThrow(_cursor, "coverPath");
            final int _cursorIndexOfOperatingType = CursorUtil.getColumnIndexOrThrow(_cursor, "operatingType");
            final int _cursorIndexOfFolderPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
            final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "cardType");
            final int _cursorIndexOfOldParentFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "oldParentFileId");
            final int _cursorIndexOfFileCount = CursorUtil.getColumnIndexOrThrow(_cursor, "fileCount");
            final int _cursorIndexOfFolderCount = CursorUtil.getColumnIndexOrThrow(_cursor, "folderCount");
            // The presized list is filled in the collated name order produced by the query.
            final List<ScanFolderFile> _result = new ArrayList<ScanFolderFile>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ScanFolderFile _item;
                _item = new ScanFolderFile();
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpUid;
                _tmpUid = _cursor.getString(_cursorIndexOfUid);
                _item.setUid(_tmpUid);
                final int _tmpSyncStatus;
                _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
                _item.syncStatus = _tmpSyncStatus;
                final long _tmpSyncTime;
                _tmpSyncTime = _cursor.getLong(_cursorIndexOfSyncTime);
                _item.setSyncTime(_tmpSyncTime);
                final int _tmpLocalStatus;
                _tmpLocalStatus = _cursor.getInt(_cursorIndexOfLocalStatus);
                _item.setLocalStatus(_tmpLocalStatus);
                final int _tmpSize;
                _tmpSize = _cursor.getInt(_cursorIndexOfSize);
                _item.setSize(_tmpSize);
                final String _tmpCoverURL;
                _tmpCoverURL = _cursor.getString(_cursorIndexOfCoverURL);
                _item.setCoverURL(_tmpCoverURL);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _item.setCreateTime(_tmpCreateTime);
                final long _tmpUpdateTime;
                _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                _item.setUpdateTime(_tmpUpdateTime);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item.setName(_tmpName);
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfType);
                _item.setType(_tmpType);
                final String _tmpLabel;
                _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                _item.setLabel(_tmpLabel);
                final int _tmpCount;
                _tmpCount = _cursor.getInt(_cursorIndexOfCount);
                _item.setCount(_tmpCount);
                final String _tmpParentFileId;
                _tmpParentFileId = _cursor.getString(_cursorIndexOfParentFileId);
                _item.setParentFileId(_tmpParentFileId);
                final int _tmpTabType;
                _tmpTabType = _cursor.getInt(_cursorIndexOfTabType);
                _item.setTabType(_tmpTabType);
                final String _tmpFileDownloadUrl;
                _tmpFileDownloadUrl = _cursor.getString(_cursorIndexOfFileDownloadUrl);
                _item.setFileDownloadUrl(_tmpFileDownloadUrl);
                final String _tmpVer;
                _tmpVer = _cursor.getString(_cursorIndexOfVer);
                _item.setVer(_tmpVer);
                final int _tmpVersion;
                _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
                _item.setVersion(_tmpVersion);
                final String _tmpCoverPath;
                _tmpCoverPath = _cursor.getString(_cursorIndexOfCoverPath);
                _item.setCoverPath(_tmpCoverPath);
                final int _tmpOperatingType;
                _tmpOperatingType = _cursor.getInt(_cursorIndexOfOperatingType);
                _item.setOperatingType(_tmpOperatingType);
                final int _tmpFolderPriority;
                _tmpFolderPriority = _cursor.getInt(_cursorIndexOfFolderPriority);
                _item.setFolderPriority(_tmpFolderPriority);
                final int _tmpCardType;
                _tmpCardType = _cursor.getInt(_cursorIndexOfCardType);
                _item.setCardType(_tmpCardType);
                final String _tmpOldParentFileId;
                _tmpOldParentFileId = _cursor.getString(_cursorIndexOfOldParentFileId);
                _item.setOldParentFileId(_tmpOldParentFileId);
                final int _tmpFileCount;
                _tmpFileCount = _cursor.getInt(_cursorIndexOfFileCount);
                _item.fileCount = _tmpFileCount;
                final int _tmpFolderCount;
                _tmpFolderCount = _cursor.getInt(_cursorIndexOfFolderCount);
                _item.folderCount = _tmpFolderCount;
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is released before the pooled statement, on both the normal and the
            // exception path.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * This is the mirror of queryFoldersByNameAsc with the name order reversed. The filters,
     * bindings and empty-list cases are identical.
     */
    @Override
    public List<ScanFolderFile> queryFoldersByNameDesc(String fileId, String uid,int localStatus) {
        // desc reverses only the localized name order. Filtering, the fileCount > 0 rule and the
        // four placeholders stay the same as in the other two queries.
        final String _sql = "SELECT *,(SELECT COUNT(*) as count FROM scanFile as c WHERE c.parentFileId =b.folderId and user = ?   and ((haveA4Image = 1 and groupId != '') or ( groupId = ''))) as fileCount, (SELECT COUNT(*) as count FROM folder as a WHERE a.parentFileId =b.folderId ) as folderCount FROM folder as b where fileCount > 0 and parentFileId=? and (uid = ?  or uid = '') and type !='normal' and localStatus =? ORDER by name collate localized desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        if (uid == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, uid);
        }
        if (fileId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, fileId);
        }
        // Placeholder 3 repeats uid. Removing either uid binding would shift fileId and
        // localStatus into the wrong placeholders.
        if (uid == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, uid);
        }
        _statement.bindLong(4, localStatus);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Every column listed here must exist in the folder table or as a SQL alias, or the
            // lookup throws before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "folderId");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
            final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
            final int _cursorIndexOfLocalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "localStatus");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            final int _cursorIndexOfCoverURL = CursorUtil.getColumnIndexOrThrow(_cursor, "coverURL");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
            final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
            final int _cursorIndexOfParentFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentFileId");
            final int _cursorIndexOfTabType = CursorUtil.getColumnIndexOrThrow(_cursor, "tabType");
            final int _cursorIndexOfFileDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fileDownloadUrl");
            final int _cursorIndexOfVer = CursorUtil.getColumnIndexOrThrow(_cursor, "ver");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final int _cursorIndexOfCoverPath = CursorUtil.getColumnIndexOrThrow(_cursor, "coverPath");
            final int _cursorIndexOfOperatingType = CursorUtil.getColumnIndexOrThrow(_cursor, "operatingType");
            final int _cursorIndexOfFolderPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
            final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "cardType");
            final int _cursorIndexOfOldParentFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "oldParentFileId");
            final int _cursorIndexOfFileCount = CursorUtil.getColumnIndexOrThrow(_cursor, "fileCount");
            final int _cursorIndexOfFolderCount = CursorUtil.getColumnIndexOrThrow(_cursor, "folderCount");
            // The list holds one item per surviving folder. It is empty, never null, when nothing
            // matches.
            final List<ScanFolderFile> _result = new ArrayList<ScanFolderFile>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ScanFolderFile _item;
                _item = new ScanFolderFile();
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpUid;
                _tmpUid = _cursor.getString(_cursorIndexOfUid);
                _item.setUid(_tmpUid);
                final int _tmpSyncStatus;
                _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
                _item.syncStatus = _tmpSyncStatus;
                final long _tmpSyncTime;
                _tmpSyncTime = _cursor.getLong(_cursorIndexOfSyncTime);
                _item.setSyncTime(_tmpSyncTime);
                final int _tmpLocalStatus;
                _tmpLocalStatus = _cursor.getInt(_cursorIndexOfLocalStatus);
                _item.setLocalStatus(_tmpLocalStatus);
                final int _tmpSize;
                _tmpSize = _cursor.getInt(_cursorIndexOfSize);
                _item.setSize(_tmpSize);
                final String _tmpCoverURL;
                _tmpCoverURL = _cursor.getString(_cursorIndexOfCoverURL);
                _item.setCoverURL(_tmpCoverURL);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _item.setCreateTime(_tmpCreateTime);
                final long _tmpUpdateTime;
                _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                _item.setUpdateTime(_tmpUpdateTime);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item.setName(_tmpName);
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfType);
                _item.setType(_tmpType);
                final String _tmpLabel;
                _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                _item.setLabel(_tmpLabel);
                final int _tmpCount;
                _tmpCount = _cursor.getInt(_cursorIndexOfCount);
                _item.setCount(_tmpCount);
                final String _tmpParentFileId;
                _tmpParentFileId = _cursor.getString(_cursorIndexOfParentFileId);
                _item.setParentFileId(_tmpParentFileId);
                final int _tmpTabType;
                _tmpTabType = _cursor.getInt(_cursorIndexOfTabType);
                _item.setTabType(_tmpTabType);
                final String _tmpFileDownloadUrl;
                _tmpFileDownloadUrl = _cursor.getString(_cursorIndexOfFileDownloadUrl);
                _item.setFileDownloadUrl(_tmpFileDownloadUrl);
                final String _tmpVer;
                _tmpVer = _cursor.getString(_cursorIndexOfVer);
                _item.setVer(_tmpVer);
                final int _tmpVersion;
                _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
                _item.setVersion(_tmpVersion);
                final String _tmpCoverPath;
                _tmpCoverPath = _cursor.getString(_cursorIndexOfCoverPath);
                _item.setCoverPath(_tmpCoverPath);
                final int _tmpOperatingType;
                _tmpOperatingType = _cursor.getInt(_cursorIndexOfOperatingType);
                _item.setOperatingType(_tmpOperatingType);
                final int _tmpFolderPriority;
                _tmpFolderPriority = _cursor.getInt(_cursorIndexOfFolderPriority);
                _item.setFolderPriority(_tmpFolderPriority);
                final int _tmpCardType;
                _tmpCardType = _cursor.getInt(_cursorIndexOfCardType);
                _item.setCardType(_tmpCardType);
                final String _tmpOldParentFileId;
                _tmpOldParentFileId = _cursor.getString(_cursorIndexOfOldParentFileId);
                _item.setOldParentFileId(_tmpOldParentFileId);
                final int _tmpFileCount;
                _tmpFileCount = _cursor.getInt(_cursorIndexOfFileCount);
                _item.fileCount = _tmpFileCount;
                final int _tmpFolderCount;
                _tmpFolderCount = _cursor.getInt(_cursorIndexOfFolderCount);
                _item.folderCount = _tmpFolderCount;
                _result.add(_item);
            }
            return _result;
        } finally {
            // Both resources are freed here whether the mapping finishes or throws.
            _cursor.close();
            _statement.release();
        }
    }

}
