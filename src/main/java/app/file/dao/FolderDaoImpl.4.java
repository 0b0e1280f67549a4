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

/**
 * Room-style DAO that runs raw SQL on __db and maps each cursor row by hand. Each query method
 * acquires a pooled statement and releases it in a finally block.
 */
public final class FolderDaoImpl implements FolderDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<Folder> __insertionAdapterOfFolder;
    public final SharedSQLiteStatement __firstFolderStatement;
    public final SharedSQLiteStatement __secondFolderStatement;
    public final SharedSQLiteStatement __thirdFolderStatement;
    public final SharedSQLiteStatement __fourthFolderStatement;

    @Override
    public List<ScanFolderFile> queryNonEmptyFolders(String uid) {
        // A scan file counts toward fileCount only if its fileName is not empty and it is either
        // ungrouped (groupId = '') or grouped with haveA4Image = 1. Rows whose groupId or fileName
        // is NULL satisfy neither branch, so they are never counted. The "as count" aliases sit
        // inside the scalar subqueries and add no result columns, so the "count" column read below
        // is the folder's own.
        final String _sql = "SELECT *,(SELECT COUNT(*) as count FROM scanFile as c WHERE c.parentFileId =b.folderId and fileName != '' and ((haveA4Image = 1 and groupId != '') or ( groupId = ''))) as fileCount, (SELECT COUNT(*) as count FROM folder as a WHERE a.parentFileId =b.folderId ) as folderCount FROM folder as b where fileCount > 0 and (uid = ?  or uid = '') and type !='normal' ORDER by updateTime ";
        // The argument count passed to acquire must equal the number of '?' placeholders in the
        // SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null uid binds NULL, and "uid = NULL" is never true in SQL, so only rows with uid = ''
        // come back. Rows with an empty uid are returned for every uid passed in.
        if (uid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uid);
        }
        // Room throws if this blocking query is called inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        // false means the cursor is not copied into memory, and null means no cancellation signal.
        // The cursor stays tied to the database until it is closed below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are looked up by name because "SELECT *" does not fix their positions. A
            // renamed or dropped folder column makes getColumnIndexOrThrow throw instead of
            // reading the wrong data.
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
            // The table column is "priority" while the bean property is folderPriority, so a
            // rename on either side must update this mapping.
            final int _cursorIndexOfFolderPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
            final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "cardType");
            final int _cursorIndexOfOldParentFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "oldParentFileId");
            // fileCount and folderCount exist only as computed columns of this query, not as
            // folder table columns. Renaming their SQL aliases makes this lookup throw.
            final int _cursorIndexOfFileCount = CursorUtil.getColumnIndexOrThrow(_cursor, "fileCount");
            final int _cursorIndexOfFolderCount = CursorUtil.getColumnIndexOrThrow(_cursor, "folderCount");

            // getCount forces the whole result to be counted, so the list is sized exactly before
            // the rows are read.
            final List<ScanFolderFile> _result = new ArrayList<ScanFolderFile>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ScanFolderFile _item;
                _item = new ScanFolderFile();

                _item.setId(_cursor.getString(_cursorIndexOfId));
                _item.setUid(_cursor.getString(_cursorIndexOfUid));
                // syncStatus is assigned directly as a field, while the other values go through
                // setters.
                _item.syncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
                _item.setSyncTime(_cursor.getLong(_cursorIndexOfSyncTime));
                _item.setLocalStatus(_cursor.getInt(_cursorIndexOfLocalStatus));
                _item.setSize(_cursor.getInt(_cursorIndexOfSize));
                _item.setCoverURL(_cursor.getString(_cursorIndexOfCoverURL));
                _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                _item.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
                _item.setName(_cursor.getString(_cursorIndexOfName));
                _item.setType(_cursor.getString(_cursorIndexOfType));
                _item.setLabel(_cursor.getString(_cursorIndexOfLabel));
                _item.setCount(_cursor.getInt(_cursorIndexOfCount));
                _item.setParentFileId(_cursor.getString(_cursorIndexOfParentFileId));
                _item.setTabType(_cursor.getInt(_cursorIndexOfTabType));
                _item.setFileDownloadUrl(_cursor.getString(_cursorIndexOfFileDownloadUrl));
                _item.setVer(_cursor.getString(_cursorIndexOfVer));
                _item.setVersion(_cursor.getInt(_cursorIndexOfVersion));
                _item.setCoverPath(_cursor.getString(_cursorIndexOfCoverPath));
                _item.setOperatingType(_cursor.getInt(_cursorIndexOfOperatingType));
                _item.setFolderPriority(_cursor.getInt(_cursorIndexOfFolderPriority));
                _item.setCardType(_cursor.getInt(_cursorIndexOfCardType));
                _item.setOldParentFileId(_cursor.getString(_cursorIndexOfOldParentFileId));
                // fileCount and folderCount are also plain fields, filled only by the two
                // non-empty queries.
                _item.fileCount = _cursor.getInt(_cursorIndexOfFileCount);
                _item.folderCount = _cursor.getInt(_cursorIndexOfFolderCount);

                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the statement is released. Both steps run even when the
            // column lookup throws, so neither is leaked.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ScanFolderFile> queryNonEmptyFoldersDesc(String uid) {
        // This is the same query as queryNonEmptyFolders except for the descending sort, so a
        // filter change must be made in both. Rows with equal updateTime come back in no defined
        // order.
        final String _sql = "SELECT *,(SELECT COUNT(*) as count FROM scanFile as c WHERE c.parentFileId =b.folderId and fileName != ''  and ((haveA4Image = 1 and groupId != '') or ( groupId = ''))) as fileCount, (SELECT COUNT(*) as count FROM folder as a WHERE a.parentFileId =b.folderId ) as folderCount FROM folder as b where fileCount > 0 and  (uid = ?  or uid = '') and type !='normal' ORDER by updateTime desc ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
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
            final int _cursorIndexOfFolderPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
            final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "cardType");
            final int _cursorIndexOfOldParentFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "oldParentFileId");
            final int _cursorIndexOfFileCount = CursorUtil.getColumnIndexOrThrow(_cursor, "fileCount");
            final int _cursorIndexOfFolderCount = CursorUtil.getColumnIndexOrThrow(_cursor, "folderCount");

            final List<ScanFolderFile> _result = new ArrayList<ScanFolderFile>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ScanFolderFile _item;

                _item = new ScanFolderFile();
                _item.setId(_cursor.getString(_cursorIndexOfId));
                _item.setUid(_cursor.getString(_cursorIndexOfUid));
                _item.syncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
                _item.setSyncTime(_cursor.getLong(_cursorIndexOfSyncTime));
                _item.setLocalStatus(_cursor.getInt(_cursorIndexOfLocalStatus));
                _item.setSize(_cursor.getInt(_cursorIndexOfSize));
                _item.setCoverURL(_cursor.getString(_cursorIndexOfCoverURL));
                _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                _item.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
                _item.setName(_cursor.getString(_cursorIndexOfName));
                _item.setType(_cursor.getString(_cursorIndexOfType));
                _item.setLabel(_cursor.getString(_cursorIndexOfLabel));
                _item.setCount(_cursor.getInt(_cursorIndexOfCount));
                _item.setParentFileId(_cursor.getString(_cursorIndexOfParentFileId));
                _item.setTabType(_cursor.getInt(_cursorIndexOfTabType));
                _item.setFileDownloadUrl(_cursor.getString(_cursorIndexOfFileDownloadUrl));
                _item.setVer(_cursor.getString(_cursorIndexOfVer));
                _item.setVersion(_cursor.getInt(_cursorIndexOfVersion));
                _item.setCoverPath(_cursor.getString(_cursorIndexOfCoverPath));
                _item.setOperatingType(_cursor.getInt(_cursorIndexOfOperatingType));
                _item.setFolderPriority(_cursor.getInt(_cursorIndexOfFolderPriority));
                _item.setCardType(_cursor.getInt(_cursorIndexOfCardType));
                _item.setOldParentFileId(_cursor.getString(_cursorIndexOfOldParentFileId));
                _item.fileCount = _cursor.getInt(_cursorIndexOfFileCount);
                _item.folderCount = _cursor.getInt(_cursorIndexOfFolderCount);

                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Folder> queryFoldersByParent(String parentFileId, String uid) {
        // Only 'normal' folders are listed here, while the non-empty queries list every other
        // type. Rows whose type is NULL fall into neither set.
        final String _sql = "SELECT * FROM folder where parentFileId=? and type='normal' and (uid = ?  or uid = '') ORDER by updateTime desc ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null parentFileId binds NULL and matches no rows, because "parentFileId = NULL" is
        // never true.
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
            final int _cursorIndexOfFolderPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
            final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "cardType");
            final int _cursorIndexOfOldParentFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "oldParentFileId");
            // The Folder list is sized from getCount in the same way as the non-empty queries.
            final List<Folder> _result = new ArrayList<Folder>(_cursor.getCount());
            while (_cursor.moveToNext()) {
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

                // The constructor takes coverURL, label, type, name, createTime, updateTime, count
                // and cardType in that order, which differs from the order the columns are read
                // above. Check argument positions when changing either side.
                _item = new Folder(_tmpCoverURL, _tmpLabel, _tmpType, _tmpName, _tmpCreateTime, _tmpUpdateTime, _tmpCount, _tmpCardType);
                _item.setId(_cursor.getString(_cursorIndexOfId));
                _item.setUid(_cursor.getString(_cursorIndexOfUid));
                _item.setSyncStatus(_cursor.getInt(_cursorIndexOfSyncStatus));
                _item.setSyncTime(_cursor.getLong(_cursorIndexOfSyncTime));
                _item.setLocalStatus(_cursor.getInt(_cursorIndexOfLocalStatus));
                _item.setSize(_cursor.getInt(_cursorIndexOfSize));
                _item.setParentFileId(_cursor.getString(_cursorIndexOfParentFileId));
                _item.setTabType(_cursor.getInt(_cursorIndexOfTabType));
                _item.setFileDownloadUrl(_cursor.getString(_cursorIndexOfFileDownloadUrl));
                _item.setVer(_cursor.getString(_cursorIndexOfVer));
                _item.setVersion(_cursor.getInt(_cursorIndexOfVersion));
                _item.setCoverPath(_cursor.getString(_cursorIndexOfCoverPath));
                _item.setOperatingType(_cursor.getInt(_cursorIndexOfOperatingType));
                _item.setPriority(_cursor.getInt(_cursorIndexOfFolderPriority));
                _item.setOldParentFileId(_cursor.getString(_cursorIndexOfOldParentFileId));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int countChildFolders(String parentFileId, String uid) {
        // Normal child folders plus non-normal, non-office child folders that hold named scan files
        final String _sql = "SELECT (SELECT count(*) FROM folder where parentFileId = ? and uid =? and type = 'normal')+(SELECT count(*) FROM folder as b where (SELECT count(*) FROM scanFile as c WHERE c.parentFileId = b.folderId and c.fileName != '') > 0  and type !='type_transform_office' and type != 'normal' and uid =? and parentFileId = ?)  as result";
        // The four placeholders appear in the order parentFileId, uid, uid, parentFileId, and the
        // bindings below must follow that order. Unlike the list queries, both halves match uid
        // exactly, so folders with an empty uid are not counted for a non-empty uid.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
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
        if (uid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uid);
        }
        _argIndex = 4;
        if (parentFileId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, parentFileId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // A scalar SELECT always yields one row; the fallback to 0 only covers a cursor that
            // unexpectedly comes back empty.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
