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

// Room-backed folder data access: reads single folders, child folders and scan-folder files.
@SuppressWarnings({"unchecked", "deprecation"})
public final class FolderDaoImpl implements FolderDao {
  public final RoomDatabase database;

  public final EntityInsertionAdapter<Folder> folderInsertionAdapter;

  public final SharedSQLiteStatement deleteByParentIdStatement;

  public final SharedSQLiteStatement updateParentAndTimeStatement;

  public final SharedSQLiteStatement clearStatement;

  @Override
  public Folder findFolder(String folderId, String uid) {
    // More than one row can match, one for the given uid and one with the shared empty uid.
    // Sorting by updateTime descending makes moveToFirst below pick the most recently updated one.
    final String _sql = "SELECT * FROM folder where folderId=? and (uid = ?  or uid = '')  ORDER by updateTime desc ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null id binds SQL NULL, and `folderId = NULL` never matches, so the method then returns
    // null.
    if (folderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, folderId);
    }
    _argIndex = 2;
    // With a null uid, `uid = NULL` is never true, so only rows whose uid is '' can match.
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    // Room throws here if this blocking query runs inside a suspending transaction off that
    // transaction's thread.
    database.assertNotSuspendingTransaction();
    // false leaves the cursor uncopied, and null means no cancellation signal, so the cursor must
    // stay open while rows are read.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column positions are looked up once by name, before reading any row. Each lookup throws if
      // SELECT * no longer returns that column, so a renamed or dropped folder column fails here,
      // not while mapping.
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
      final Folder _result;
      // Only the first row is mapped. An empty result gives null, not an exception.
      if (_cursor.moveToFirst()) {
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
        // Only these eight columns go through the Folder constructor, in the order coverURL,
        // label, type, name, createTime, updateTime, count, cardType, which differs from the
        // column order. Every other column is applied by a setter afterwards, so swapping two
        // same-typed arguments would compile and silently mix up fields.
        _result = new Folder(_tmpCoverURL,_tmpLabel,_tmpType,_tmpName,_tmpCreateTime,_tmpUpdateTime,_tmpCount,_tmpCardType);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
        final int _tmpSyncStatus;
        _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        _result.setSyncStatus(_tmpSyncStatus);
        final long _tmpSyncTime;
        _tmpSyncTime = _cursor.getLong(_cursorIndexOfSyncTime);
        _result.setSyncTime(_tmpSyncTime);
        final int _tmpLocalStatus;
        _tmpLocalStatus = _cursor.getInt(_cursorIndexOfLocalStatus);
        _result.setLocalStatus(_tmpLocalStatus);
        final int _tmpSize;
        _tmpSize = _cursor.getInt(_cursorIndexOfSize);
        _result.setSize(_tmpSize);
        final String _tmpParentFileId;
        _tmpParentFileId = _cursor.getString(_cursorIndexOfParentFileId);
        _result.setParentFileId(_tmpParentFileId);
        final int _tmpTabType;
        _tmpTabType = _cursor.getInt(_cursorIndexOfTabType);
        _result.setTabType(_tmpTabType);
        final String _tmpFileDownloadUrl;
        _tmpFileDownloadUrl = _cursor.getString(_cursorIndexOfFileDownloadUrl);
        _result.setFileDownloadUrl(_tmpFileDownloadUrl);
        final String _tmpVer;
        _tmpVer = _cursor.getString(_cursorIndexOfVer);
        _result.setVer(_tmpVer);
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        _result.setVersion(_tmpVersion);
        final String _tmpCoverPath;
        _tmpCoverPath = _cursor.getString(_cursorIndexOfCoverPath);
        _result.setCoverPath(_tmpCoverPath);
        final int _tmpOperatingType;
        _tmpOperatingType = _cursor.getInt(_cursorIndexOfOperatingType);
        _result.setOperatingType(_tmpOperatingType);
        final int _tmpPriority;
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        _result.setPriority(_tmpPriority);
        final String _tmpOldParentFileId;
        _tmpOldParentFileId = _cursor.getString(_cursorIndexOfOldParentFileId);
        _result.setOldParentFileId(_tmpOldParentFileId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Folder> listFoldersByParent(String parentFileId, String uid) {
    // `parentFileId = NULL` never matches, so a null parent returns an empty list rather than
    // root-level folders. Rows come back newest updateTime first.
    final String _sql = "SELECT * FROM folder where parentFileId=? and (uid = ?  or uid = '') ORDER by updateTime desc ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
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
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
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
      // Sized to the cursor's row count, so filling it needs no regrowth. With no rows it stays
      // empty, and callers get an empty list, never null.
      final List<Folder> _result = new ArrayList<Folder>(_cursor.getCount());
      while (_cursor.moveToNext()) {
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
        final Folder _item;
        // Same constructor argument order as in findFolder. The remaining columns are set after
        // construction.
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
  public List<ScanFolderFile> listScanFolderFiles(String parentFileId, String uid, int localStatus) {
    // Placeholders bind in text order: the first is the `user` filter inside the fileCount
    // subquery, the second is parentFileId, the third is the outer uid filter and the fourth is
    // localStatus. Moving any clause means renumbering the bindings below. fileCount counts
    // scanFile rows whose groupId is empty, plus rows with a non-empty groupId only when
    // haveA4Image = 1. A folder with one row where groupId = '', one row where groupId = 'g' and
    // haveA4Image = 1, and one row where groupId = 'g' and haveA4Image = 0 gets fileCount 2. A row
    // with a NULL groupId matches neither branch and is never counted. folderCount counts every
    // child folder whatever its uid. Folders with no qualifying files are dropped by `fileCount >
    // 0`. Results run oldest createTime first.
    final String _sql = "SELECT *,(SELECT COUNT(*) as count FROM scanFile as c WHERE c.parentFileId =b.folderId and user = ?  and ((haveA4Image = 1 and groupId != '') or ( groupId = ''))) as fileCount, (SELECT COUNT(*) as count FROM folder as a WHERE a.parentFileId =b.folderId ) as folderCount FROM folder as b where fileCount > 0 and parentFileId=? and (uid = ?  or uid = '') and type !='normal' and localStatus =? ORDER by createTime ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // uid is bound twice, here for the subquery's `user` column and again at placeholder 3. If uid
    // is null, `user = NULL` is never true, so every fileCount is 0 and the list comes back empty.
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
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
    _argIndex = 4;
    // The int is widened to long, since SQLite binds integers as 64-bit.
    _statement.bindLong(_argIndex, localStatus);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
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
      // fileCount and folderCount exist only as aliases in the SQL above. Renaming either alias
      // there makes these lookups throw.
      final int _cursorIndexOfFileCount = CursorUtil.getColumnIndexOrThrow(_cursor, "fileCount");
      final int _cursorIndexOfFolderCount = CursorUtil.getColumnIndexOrThrow(_cursor, "folderCount");
      // Pre-sized to the row count. An empty result returns an empty list, never null.
      final List<ScanFolderFile> _result = new ArrayList<ScanFolderFile>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ScanFolderFile _item;
        _item = new ScanFolderFile();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        // syncStatus is written straight to the field. Every other column goes through its setter.
        _item.syncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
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
        // The priority column is copied into ScanFolderFile through setFolderPriority, not
        // setPriority.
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
