package app.file.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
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
 * Reads and writes the folder table through the Room database in __db. Every query binds its
 * arguments by 1-based position and closes its cursor and releases its statement in finally, even
 * when row mapping throws.
 */
public final class FolderDaoImpl implements OcrResultDao {
  public final RoomDatabase __db;
  public final EntityInsertionAdapter<Folder> __insertionAdapterOfFolder;
  public final EntityDeletionOrUpdateAdapter<Folder> __deletionAdapterOfFolder;
  @Override
  public List<Folder> searchFolders(String keyword, String uid) {
    // A null keyword makes the whole pattern NULL, so no rows match. A % or _ inside keyword acts
    // as a wildcard, and SQLite's LIKE ignores case for ASCII, so "tax" matches "Tax return". Rows
    // with uid '' are returned for every uid. A null uid matches only those rows, because uid =
    // NULL is never true.
    final String _sql = "SELECT * FROM folder where name like '%' || ? || '%' and type = 'normal' and (uid = ?  or uid = '') ORDER BY  createTime asc";
    // The 2 is the number of ? placeholders in _sql. It must change whenever the SQL gains or
    // loses one.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 2;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    __db.assertNotSuspendingTransaction();
    // The false means the cursor is read directly rather than copied, and the null means the query
    // cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws if the column is absent from the result. A folder table missing any of
      // these columns therefore fails before a single row is read.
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
      // Sized to the row count so the list never grows while it is filled.
      final List<Folder> _result = new ArrayList<Folder>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item_1;
        _item_1 = _cursor.getString(_cursorIndexOfCoverURL);
        final long _item_2;
        _item_2 = _cursor.getLong(_cursorIndexOfCreateTime);
        final long _item_3;
        _item_3 = _cursor.getLong(_cursorIndexOfUpdateTime);
        final String _item_4;
        _item_4 = _cursor.getString(_cursorIndexOfName);
        final String _item_5;
        _item_5 = _cursor.getString(_cursorIndexOfType);
        final String _item_6;
        _item_6 = _cursor.getString(_cursorIndexOfLabel);
        final int _item_7;
        _item_7 = _cursor.getInt(_cursorIndexOfCount);
        final int _item_8;
        _item_8 = _cursor.getInt(_cursorIndexOfCardType);
        // The constructor takes coverURL, label, type, name, createTime, updateTime, count,
        // cardType in that order, not the column order. Swapping two of the String arguments would
        // compile and silently mix the fields. NULL numeric columns read back as 0, and NULL text
        // reads back as null.
        final Folder _item = new Folder(_item_1,_item_6,_item_5,_item_4,_item_2,_item_3,_item_7,_item_8);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        // The remaining columns are applied through setters after construction. cardType is not
        // set again here because the constructor already took it.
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
      // When no folder matches, this is an empty list, never null.
      return _result;
    } finally {
      // The cursor is closed before the statement is released. A released statement returns to a
      // shared pool and must not be used afterwards.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countByUidAndLocalStatus(String uid, int localStatus) {
    // count(*) always yields exactly one row. A null uid binds NULL, and uid = NULL never matches,
    // so the result is then 0.
    final String _sql = "SELECT count(*) FROM folder where uid = ? AND localStatus =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    _argIndex = 2;
    // localStatus widens from int to long without loss.
    _statement.bindLong(_argIndex, localStatus);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // The 0 fallback covers a cursor with no row, which count(*) does not produce.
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

  @Override
  public List<Folder> findByLocalStatusAndParent(String parentId, int localStatus) {
    // A null parentId binds NULL, which matches no row, not even folders whose parentFileId is
    // NULL.
    final String _sql = "SELECT * FROM folder where localStatus=? and parentFileId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, localStatus);
    _argIndex = 2;
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentId);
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
      // Sized to the row count so the list never grows while it is filled.
      final List<Folder> _result = new ArrayList<Folder>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item_1;
        _item_1 = _cursor.getString(_cursorIndexOfCoverURL);
        final long _item_2;
        _item_2 = _cursor.getLong(_cursorIndexOfCreateTime);
        final long _item_3;
        _item_3 = _cursor.getLong(_cursorIndexOfUpdateTime);
        final String _item_4;
        _item_4 = _cursor.getString(_cursorIndexOfName);
        final String _item_5;
        _item_5 = _cursor.getString(_cursorIndexOfType);
        final String _item_6;
        _item_6 = _cursor.getString(_cursorIndexOfLabel);
        final int _item_7;
        _item_7 = _cursor.getInt(_cursorIndexOfCount);
        final int _item_8;
        _item_8 = _cursor.getInt(_cursorIndexOfCardType);
        // Same constructor order as in searchFolders. Changing one mapping without the other
        // leaves the two queries building different Folder objects from the same row.
        final Folder _item = new Folder(_item_1,_item_6,_item_5,_item_4,_item_2,_item_3,_item_7,_item_8);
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
      // When no folder matches, this is an empty list, never null.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int updateFolder(Folder folder) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfFolder.handle(folder);
      // Must be reached before endTransaction. If handle throws, this line is skipped and
      // endTransaction rolls the work back.
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ScanFolderFile> queryScanFolders(String uid) {
    // fileCount counts scanFile rows directly under folder b that have a non-empty fileName and
    // either an empty groupId or haveA4Image = 1. Rows whose fileName or groupId is NULL are never
    // counted. For example, one file with groupId '' plus one with groupId 'g' and haveA4Image 0
    // gives fileCount 1. folderCount counts only direct child folders, not deeper levels. SQLite
    // lets WHERE use the fileCount alias, so folders with no qualifying files are dropped. type !=
    // 'normal' also drops rows with a NULL type.
    final String _sql = "SELECT *,(SELECT COUNT(*) as count FROM scanFile as c WHERE c.parentFileId =b.folderId and fileName != '' and ((haveA4Image = 1 and groupId != '') or ( groupId = ''))) as fileCount, (SELECT COUNT(*) as count FROM folder as a WHERE a.parentFileId =b.folderId ) as folderCount FROM folder as b where fileCount > 0 and  (uid = ?  or uid = '') and type !='normal' ORDER by createTime ";
    // One placeholder, for uid. A null uid still returns folders whose uid is ''.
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
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "cardType");
      final int _cursorIndexOfOldParentFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "oldParentFileId");
      // fileCount and folderCount are aliases from the SQL above, not folder columns. Renaming
      // either alias in the query requires renaming it here too, or this lookup throws.
      final int _cursorIndexOfFileCount = CursorUtil.getColumnIndexOrThrow(_cursor, "fileCount");
      final int _cursorIndexOfFolderCount = CursorUtil.getColumnIndexOrThrow(_cursor, "folderCount");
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
        final int _tmpSyncStatus;
        _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        // syncStatus is assigned through the field directly. The other columns go through setters.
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
        // The priority column lands in setFolderPriority, not in a setter named after the column.
        _item.setFolderPriority(_tmpPriority);
        final int _tmpCardType;
        _tmpCardType = _cursor.getInt(_cursorIndexOfCardType);
        _item.setCardType(_tmpCardType);
        final String _tmpOldParentFileId;
        _tmpOldParentFileId = _cursor.getString(_cursorIndexOfOldParentFileId);
        _item.setOldParentFileId(_tmpOldParentFileId);
        final int _tmpFileCount;
        // This is always at least 1, because the WHERE clause drops folders whose fileCount is 0.
        _tmpFileCount = _cursor.getInt(_cursorIndexOfFileCount);
        _item.fileCount = _tmpFileCount;
        final int _tmpFolderCount;
        _tmpFolderCount = _cursor.getInt(_cursorIndexOfFolderCount);
        _item.folderCount = _tmpFolderCount;
        _result.add(_item);
      }
      // Rows are ordered by createTime ascending. Ties keep whatever order SQLite returns.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
