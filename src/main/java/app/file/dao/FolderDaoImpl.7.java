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
 * Runs the read queries for the folder table and maps rows to Folder, String or ScanFolderFile.
 * Every query acquires a pooled statement, binds the arguments, reads the cursor, and closes and
 * releases both in finally, even when mapping throws.
 */
public final class FolderDaoImpl implements OcrResultDao {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<Folder> __insertionAdapterOfFolder;

    @Override
    public List<Folder> getFoldersByUid(String uid) {
        // A row with an empty uid matches every caller, so such folders are returned for any
        // account. If uid is null, "uid = NULL" is never true in SQL, so only the empty-uid rows
        // come back. Newest folders come first.
        final String _sql = "SELECT * FROM folder WHERE (uid = ?  or uid = '') ORDER BY createTime desc";
        // The argument count must equal the number of '?' in the SQL; binding past it fails.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (uid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uid);
        }
        // Room throws here if this blocking query runs inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are resolved by name once, before the loop. getColumnIndexOrThrow
            // throws if a column is missing, so a renamed column fails here instead of reading the
            // wrong data.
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
            final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
            final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "cardType");
            final int _cursorIndexOfOldParentFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "oldParentFileId");
            // Sized from the row count. With no matching rows the list is empty, never null.
            final List<Folder> _result = new ArrayList<Folder>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Folder _item;
                final String _tmpCoverURL;
                _tmpCoverURL = _cursor.getString(_cursorIndexOfCoverURL);
                final long _tmpCreateTime;
                // With the Android SQLite cursor, getLong and getInt return 0 for a NULL column,
                // while getString returns null. A missing time or count therefore reads as 0.
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                final long _tmpUpdateTime;
                _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfType);
                final String _tmpLabel;
                _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                final int _tmpCount;
                _tmpCount = _cursor.getInt(_cursorIndexOfCount);
                final int _tmpCardType;
                _tmpCardType = _cursor.getInt(_cursorIndexOfCardType);
                // The constructor order (coverURL, label, type, name, createTime, updateTime,
                // count, cardType) differs from the column order. Swapping two String or two long
                // arguments still compiles but silently puts values in the wrong fields.
                _item = new Folder(_tmpCoverURL,_tmpLabel,_tmpType,_tmpName,_tmpCreateTime,_tmpUpdateTime,_tmpCount,_tmpCardType);
                final String _tmpId;
                // The folderId column feeds setId. The entity's id property and the column name
                // differ.
                _tmpId = _cursor.getString(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpUid;
                _tmpUid = _cursor.getString(_cursorIndexOfUid);
                _item.setUid(_tmpUid);
                final int _tmpSyncStatus;
                _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
                _item.setSyncStatus(_tmpSyncStatus);
                final long _tmpSyncTime;
                _tmpSyncTime = _cursor.getLong(_cursorIndexOfSyncTime);
                _item.setSyncTime(_tmpSyncTime);
                final int _tmpLocalStatus;
                _tmpLocalStatus = _cursor.getInt(_cursorIndexOfLocalStatus);
                _item.setLocalStatus(_tmpLocalStatus);
                final int _tmpSize;
                _tmpSize = _cursor.getInt(_cursorIndexOfSize);
                _item.setSize(_tmpSize);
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
                final int _tmpPriority;
                _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
                _item.setPriority(_tmpPriority);
                final String _tmpOldParentFileId;
                _tmpOldParentFileId = _cursor.getString(_cursorIndexOfOldParentFileId);
                _item.setOldParentFileId(_tmpOldParentFileId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the statement is released back to the shared pool. The
            // statement must not be touched after release, because another query may reuse it.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Folder> getFoldersByLocalStatusAndParent(String parentFileId, int localStatus,
                                                         String uid) {
        // There is no ORDER BY, so callers must not rely on row order. A null parentFileId matches
        // no row, because "= NULL" is never true. That means folders whose parentFileId column is
        // NULL cannot be fetched here.
        final String _sql = "SELECT * FROM folder where localStatus=? and parentFileId =? and (uid = ?  or uid = '')";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // The int status is widened to long for binding; SQLite stores it as an integer either
        // way.
        _statement.bindLong(_argIndex, localStatus);
        _argIndex = 2;
        if (parentFileId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, parentFileId);
        }
        _argIndex = 3;
        if (uid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uid);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
            final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
            final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "cardType");
            final int _cursorIndexOfOldParentFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "oldParentFileId");
            final List<Folder> _result = new ArrayList<Folder>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Folder _item;
                final String _tmpCoverURL;
                _tmpCoverURL = _cursor.getString(_cursorIndexOfCoverURL);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                final long _tmpUpdateTime;
                _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfType);
                final String _tmpLabel;
                _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                final int _tmpCount;
                _tmpCount = _cursor.getInt(_cursorIndexOfCount);
                final int _tmpCardType;
                _tmpCardType = _cursor.getInt(_cursorIndexOfCardType);
                _item = new Folder(_tmpCoverURL,_tmpLabel,_tmpType,_tmpName,_tmpCreateTime,_tmpUpdateTime,_tmpCount,_tmpCardType);
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpUid;
                _tmpUid = _cursor.getString(_cursorIndexOfUid);
                _item.setUid(_tmpUid);
                final int _tmpSyncStatus;
                _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
                _item.setSyncStatus(_tmpSyncStatus);
                final long _tmpSyncTime;
                _tmpSyncTime = _cursor.getLong(_cursorIndexOfSyncTime);
                _item.setSyncTime(_tmpSyncTime);
                final int _tmpLocalStatus;
                _tmpLocalStatus = _cursor.getInt(_cursorIndexOfLocalStatus);
                _item.setLocalStatus(_tmpLocalStatus);
                final int _tmpSize;
                _tmpSize = _cursor.getInt(_cursorIndexOfSize);
                _item.setSize(_tmpSize);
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
                final int _tmpPriority;
                _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
                _item.setPriority(_tmpPriority);
                final String _tmpOldParentFileId;
                _tmpOldParentFileId = _cursor.getString(_cursorIndexOfOldParentFileId);
                _item.setOldParentFileId(_tmpOldParentFileId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<String> getFolderNamesByKeyword(String keyword, String parentFileId, String uid) {
        // The keyword is wrapped in '%' on both sides, so it matches anywhere in the name. Any %
        // or _ inside the keyword also acts as a wildcard. SQLite's LIKE ignores ASCII case by
        // default. An empty keyword matches every name under the parent. A null keyword makes the
        // whole pattern NULL, so no rows match.
        final String _sql = "SELECT name FROM folder where name like '%' || ? || '%' and parentFileId =? and (uid = ?  or uid = '')";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (keyword == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, keyword);
        }
        _argIndex = 2;
        if (parentFileId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, parentFileId);
        }
        _argIndex = 3;
        if (uid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uid);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Only the name column is selected, so it is always at index 0.
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final String _item;
                _item = _cursor.getString(0);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<String> getFolderNamesByKeywordExcludingId(String keyword, String parentFileId,
                                                           String folderId, String uid) {
        // Same match as getFolderNamesByKeyword, but one folder is left out by its id. A null
        // folderId makes "folderId != NULL" unknown for every row, so the result is empty rather
        // than unfiltered.
        final String _sql = "SELECT name FROM folder where name like '%' || ? || '%' and parentFileId =? and folderId != ? and (uid = ?  or uid = '')";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        if (keyword == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, keyword);
        }
        _argIndex = 2;
        if (parentFileId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, parentFileId);
        }
        _argIndex = 3;
        if (folderId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, folderId);
        }
        _argIndex = 4;
        if (uid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uid);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final String _item;
                _item = _cursor.getString(0);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ScanFolderFile> getScanFolderFilesByParent(String parentFileId, String uid,
                                                           int localStatus) {
        // Returns only 'normal' folders, oldest first (ascending, unlike getFoldersByUid).
        // fileCount counts scanFile rows in the folder that are ungrouped (groupId = '') or
        // grouped with haveA4Image == 1; a row with a NULL groupId counts in neither branch. For
        // example, three files with groupId '', 'g' with haveA4Image 1, and 'g' with haveA4Image 0
        // give fileCount 2. folderCount counts every direct child folder, whatever its uid, type
        // or localStatus.
        final String _sql = "SELECT *,(SELECT COUNT(*) as count FROM scanFile as c WHERE c.parentFileId =b.folderId and ((haveA4Image == 1 and groupId != '') or ( groupId = '')) ) as fileCount, (SELECT COUNT(*) as count FROM folder as a WHERE a.parentFileId =b.folderId ) as folderCount FROM folder as b where parentFileId=? and (uid = ?  or uid = '') and type ='normal' and localStatus =?  ORDER by createTime ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (parentFileId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, parentFileId);
        }
        _argIndex = 2;
        if (uid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uid);
        }
        _argIndex = 3;
        // Placeholders are bound in SQL order, not parameter order. localStatus is the last method
        // argument but fills the third '?'. Reordering the WHERE clause means re-checking every
        // index here.
        _statement.bindLong(_argIndex, localStatus);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
            final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
            final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "cardType");
            final int _cursorIndexOfOldParentFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "oldParentFileId");
            // These names must match the "as fileCount" and "as folderCount" aliases in the query.
            // If an alias is renamed only on one side, this lookup throws.
            final int _cursorIndexOfFileCount = CursorUtil.getColumnIndexOrThrow(_cursor, "fileCount");
            final int _cursorIndexOfFolderCount = CursorUtil.getColumnIndexOrThrow(_cursor, "folderCount");
            final List<ScanFolderFile> _result = new ArrayList<ScanFolderFile>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ScanFolderFile _item;
                // This type is filled through a no-arg constructor and setters. Unlike Folder, no
                // field has to go through a constructor.
                _item = new ScanFolderFile();
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpUid;
                _tmpUid = _cursor.getString(_cursorIndexOfUid);
                _item.setUid(_tmpUid);
                final int _tmpSyncStatus;
                _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
                // syncStatus is assigned as a field, while every other column uses a setter.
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
                final int _tmpPriority;
                _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
                // The priority column is stored through setFolderPriority on this type, not
                // setPriority as on Folder.
                _item.setFolderPriority(_tmpPriority);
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
