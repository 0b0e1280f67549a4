package app.file.dao;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO implementation that reads folder rows, together with their file and
 * sub-folder counts, into ScanFolderFile lists.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FolderDaoImpl implements OcrResultDao {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<Folder> __insertionAdapterOfFolder;

    // Returns the folders of type 'normal' that sit directly under parentId, belong to uid or have
    // an empty uid, and have the given localStatus, newest createTime first. Each item also
    // carries fileCount and folderCount from the subqueries. Folders with equal createTime come
    // back in no defined order.
    @Override
    public List<ScanFolderFile> queryByParentOrderByCreateTimeDesc(String parentId, String uid,
            int localStatus) {
        // The fileCount subquery counts files directly under each folder that are either ungrouped
        // (groupId = '') or grouped with haveA4Image equal to 1. A file whose groupId is NULL
        // matches neither branch, because SQL comparisons with NULL are never true, so it is left
        // out. Example: four files with groupId '', 'g1' and haveA4Image 1, 'g1' and haveA4Image
        // 0, and NULL give fileCount 2. The folderCount subquery has no filter. It counts every
        // direct child folder whatever its uid, type or localStatus, so it can exceed the number
        // of rows this query would return with that folder as parent.
        final String _sql =
                "SELECT *,(SELECT COUNT(*) as count FROM scanFile as c WHERE c.parentFileId =b.folderId and ((haveA4Image == 1 and groupId != '') or ( groupId = '')) ) as fileCount, (SELECT COUNT(*) as count FROM folder as a WHERE a.parentFileId =b.folderId ) as folderCount FROM folder as b where parentFileId=? and (uid = ?  or uid = '') and type ='normal' and localStatus =?  ORDER by createTime desc ";
        // The argument count 3 must match the number of ? placeholders in _sql. The statement
        // comes from Room's shared pool and is handed back by release() in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // A null parentId binds NULL, and parentFileId = NULL is never true in SQL. The query then
        // returns an empty list rather than folders with a NULL parent.
        if (parentId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, parentId);
        }
        _argIndex = 2;
        // With a null uid, only rows whose uid is '' match. Otherwise, rows of that uid and rows
        // with an empty uid are both returned.
        if (uid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uid);
        }
        _argIndex = 3;
        _statement.bindLong(_argIndex, localStatus);
        // Room throws here if this blocking call is made inside a suspending transaction. The
        // query must also run off the main thread unless the database allows main-thread queries.
        __db.assertNotSuspendingTransaction();
        // Passing false means the rows are not copied into memory first, so the cursor reads the
        // database as it moves and must stay open until the loop ends. The null passes no
        // cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // getColumnIndexOrThrow throws IllegalArgumentException when a name is absent.
            // Renaming a column in the folder table or an alias in _sql therefore breaks this
            // method at runtime, not at compile time.
            final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folderId");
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
            // This "count" comes from the folder table's own column via SELECT *. The "as count"
            // aliases sit inside the subqueries and never reach the outer result, whose derived
            // columns are only fileCount and folderCount.
            final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
            final int _cursorIndexOfParentFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentFileId");
            final int _cursorIndexOfTabType = CursorUtil.getColumnIndexOrThrow(_cursor, "tabType");
            final int _cursorIndexOfFileDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fileDownloadUrl");
            final int _cursorIndexOfVer = CursorUtil.getColumnIndexOrThrow(_cursor, "ver");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final int _cursorIndexOfCoverPath = CursorUtil.getColumnIndexOrThrow(_cursor, "coverPath");
            final int _cursorIndexOfOperatingType = CursorUtil.getColumnIndexOrThrow(_cursor, "operatingType");
            // The table column is named priority, but it is stored as folderPriority on the item.
            final int _cursorIndexOfFolderPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
            final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "cardType");
            final int _cursorIndexOfOldParentFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "oldParentFileId");
            final int _cursorIndexOfFileCount = CursorUtil.getColumnIndexOrThrow(_cursor, "fileCount");
            final int _cursorIndexOfFolderCount = CursorUtil.getColumnIndexOrThrow(_cursor, "folderCount");
            // getCount() sizes the list to the row count up front. When no row matches, the method
            // returns an empty list, never null.
            final List<ScanFolderFile> _result = new ArrayList<ScanFolderFile>(_cursor.getCount());
            // Cursor getters turn SQL NULL into null for string columns and 0 for numeric ones. A
            // missing time, status, count or size therefore arrives as 0.
            while(_cursor.moveToNext()) {
                final ScanFolderFile _item;
                _item = new ScanFolderFile();
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfFolderId);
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
                // fileCount, folderCount and syncStatus are assigned as fields directly, while
                // every other value goes through a setter.
                _item.fileCount = _tmpFileCount;
                final int _tmpFolderCount;
                _tmpFolderCount = _cursor.getInt(_cursorIndexOfFolderCount);
                _item.folderCount = _tmpFolderCount;
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Same filters, subqueries and column mapping as queryByParentOrderByCreateTimeDesc, ordered
    // by name ascending under the localized collation. A change to the SQL or to the mapping has
    // to be made in all three methods to keep them returning the same fields.
    @Override
    public List<ScanFolderFile> queryByParentOrderByNameAsc(String parentId, String uid,
            int localStatus) {
        // LOCALIZED is an Android-provided collation that follows the device's current locale, so
        // the same names can sort differently after a locale change. In SQLite, haveA4Image = 1
        // here means the same as the == 1 in the createTime query.
        final String _sql =
                "SELECT *,(SELECT COUNT(*) as count FROM scanFile as c WHERE c.parentFileId =b.folderId and ((haveA4Image = 1 and groupId != '') or ( groupId = '')) ) as fileCount, (SELECT COUNT(*) as count FROM folder as a WHERE a.parentFileId =b.folderId ) as folderCount FROM folder as b where parentFileId=? and (uid = ?  or uid = '') and type = 'normal' and localStatus =?  ORDER by name collate localized  ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (parentId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, parentId);
        }
        _argIndex = 2;
        if (uid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uid);
        }
        _argIndex = 3;
        _statement.bindLong(_argIndex, localStatus);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folderId");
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
            final List<ScanFolderFile> _result = new ArrayList<ScanFolderFile>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ScanFolderFile _item;
                _item = new ScanFolderFile();
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfFolderId);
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
            _cursor.close();
            _statement.release();
        }
    }

    // Same filters and mapping as queryByParentOrderByNameAsc, with names in descending localized
    // order.
    @Override
    public List<ScanFolderFile> queryByParentOrderByNameDesc(String parentId, String uid,
            int localStatus) {
        // Only the trailing desc differs from the ascending query. Folders with equal names come
        // back in no defined order.
        final String _sql =
                "SELECT *,(SELECT COUNT(*) as count FROM scanFile as c WHERE c.parentFileId =b.folderId and ((haveA4Image = 1 and groupId != '') or ( groupId = '')) ) as fileCount, (SELECT COUNT(*) as count FROM folder as a WHERE a.parentFileId =b.folderId ) as folderCount FROM folder as b where parentFileId=? and (uid = ?  or uid = '') and type ='normal' and localStatus =? ORDER by name collate localized desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (parentId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, parentId);
        }
        _argIndex = 2;
        if (uid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uid);
        }
        _argIndex = 3;
        _statement.bindLong(_argIndex, localStatus);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folderId");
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
            final List<ScanFolderFile> _result = new ArrayList<ScanFolderFile>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ScanFolderFile _item;
                _item = new ScanFolderFile();
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfFolderId);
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
            _cursor.close();
            _statement.release();
        }
    }
}
