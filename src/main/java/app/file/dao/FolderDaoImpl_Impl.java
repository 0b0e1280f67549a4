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

@SuppressWarnings("unchecked")
public final class FolderDaoImpl_Impl implements OcrResultDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<Folder> __insertionAdapterOfFolder;

  @Override
  public List<ScanFolderFile> loadScanFoldersAsc(String folderId, String uid, int status) {
    // fileCount counts scanFile rows under this folder that belong to the user and either have
    // haveA4Image = 1 with a non-empty groupId, or have an empty groupId. For example, children
    // (A4 1, group "g"), (A4 0, group "g") and (group "") give fileCount 2. A NULL groupId matches
    // neither branch, so that row is not counted.
    final String _sql = "SELECT *,(SELECT COUNT(*) as count FROM scanFile as c WHERE c.parentFileId =b.folderId and user = ? "
        + " and ((haveA4Image = 1 and groupId != '') or ( groupId = '')))"+" as fileCount,"+
        " (SELECT COUNT(*) as count FROM folder as a WHERE a.parentFileId =b.folderId )"+" as folderCount FROM folder as b "+
    "where fileCount > 0 and parentFileId=?"+
            " and (uid = ? " + " or uid = '') and type !='normal' and localStatus =? " + "ORDER by updateTime ";
    // The placeholder count must match the four '?' marks. Binding follows their textual order:
    // the subquery user, parentFileId, uid, then localStatus.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
 // A null uid binds NULL. "user = NULL" and "uid = NULL" are never true, so every fileCount is 0
 // and the list comes back empty.
 if(uid == null)
    _statement.bindNull(_argIndex);
 else
    _statement.bindString(_argIndex, uid);
 _argIndex = 2;
 // A null folderId binds NULL, and "parentFileId = NULL" never matches. Folders whose parentFileId
 // is NULL cannot be listed through this method.
 if(folderId == null)
    _statement.bindNull(_argIndex);
 else
    _statement.bindString(_argIndex, folderId);
 _argIndex = 3;
 // The same uid is bound a second time because the outer uid filter is a separate placeholder from
 // the subquery one.
 if(uid == null)
    _statement.bindNull(_argIndex);
 else
    _statement.bindString(_argIndex, uid);
 _argIndex = 4;
 _statement.bindLong(_argIndex, status);
    // Room throws if this runs on a thread inside a suspending transaction. The query is
    // synchronous and blocks the caller.
    __db.assertNotSuspendingTransaction();
    // The cursor is not copied and no cancellation signal is passed, so it must be closed in the
    // finally block below.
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
      // getColumnIndexOrThrow throws IllegalArgumentException if a column is absent. The "count"
      // aliases inside the subqueries are not visible here, so the outer result must contain a
      // real column named count.
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final int _cursorIndexOfPartitionFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "parentFileId");
      final int _cursorIndexOfTabType = CursorUtil.getColumnIndexOrThrow(_cursor, "tabType");
      final int _cursorIndexOfFileDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fileDownloadUrl");
      final int _cursorIndexOfVer = CursorUtil.getColumnIndexOrThrow(_cursor, "ver");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfCoverPath = CursorUtil.getColumnIndexOrThrow(_cursor, "coverPath");
      final int _cursorIndexOfOperatingType = CursorUtil.getColumnIndexOrThrow(_cursor, "operatingType");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "cardType");
      final int _cursorIndexOfOldPartitionFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "oldParentFileId");
      // 文件夹内文件数量
      final int fileCount = CursorUtil.getColumnIndexOrThrow(_cursor, "fileCount");
      // 文件夹内子文件夹数量
      final int folderCount = CursorUtil.getColumnIndexOrThrow(_cursor, "folderCount");
      // The capacity comes from the row count. An empty result yields an empty list, never null.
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
        final String _tmpPartitionFolder;
        _tmpPartitionFolder = _cursor.getString(_cursorIndexOfPartitionFolder);
        _item.setParentFileId(_tmpPartitionFolder);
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
        _item.setFolderPriority(_tmpPriority);
        final int _tmpCardType;
        _tmpCardType = _cursor.getInt(_cursorIndexOfCardType);
        _item.setCardType(_tmpCardType);
        final String _tmpOldPartitionFolder;
        _tmpOldPartitionFolder = _cursor.getString(_cursorIndexOfOldPartitionFolder);
        _item.setOldParentFileId(_tmpOldPartitionFolder);
        _item.fileCount = _cursor.getInt(fileCount);
        // 文件夹数量
        _item.folderCount = _cursor.getInt(folderCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is returned to Room's pool. The statement must
      // not be used after release.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ScanFolderFile> loadScanFoldersDesc(String folderId, String uid, int status) {
    final String _sql = "SELECT *,(SELECT COUNT(*) as count FROM scanFile as c WHERE c.parentFileId =b.folderId and user = ? "
        + " and ((haveA4Image = 1 and groupId != '') or ( groupId = '')))"+" as fileCount,"+
        " (SELECT COUNT(*) as count FROM folder as a WHERE a.parentFileId =b.folderId )"+" as folderCount FROM folder as b "+
        "where fileCount > 0 and parentFileId=?"+
        " and (uid = ? " + " or uid = '') and type !='normal' and localStatus =? " + "ORDER by updateTime desc ";
    // The bind order is identical to the ascending variant: user, parentFileId, uid, localStatus.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if(uid == null)
      _statement.bindNull(_argIndex);
    else
      _statement.bindString(_argIndex, uid);
    _argIndex = 2;
    if(folderId == null)
      _statement.bindNull(_argIndex);
    else
      _statement.bindString(_argIndex, folderId);
    _argIndex = 3;
    if(uid == null)
      _statement.bindNull(_argIndex);
    else
      _statement.bindString(_argIndex, uid);
    _argIndex = 4;
    _statement.bindLong(_argIndex, status);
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
      final int _cursorIndexOfPartitionFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "parentFileId");
      final int _cursorIndexOfTabType = CursorUtil.getColumnIndexOrThrow(_cursor, "tabType");
      final int _cursorIndexOfFileDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fileDownloadUrl");
      final int _cursorIndexOfVer = CursorUtil.getColumnIndexOrThrow(_cursor, "ver");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfCoverPath = CursorUtil.getColumnIndexOrThrow(_cursor, "coverPath");
      final int _cursorIndexOfOperatingType = CursorUtil.getColumnIndexOrThrow(_cursor, "operatingType");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "cardType");
      final int _cursorIndexOfOldPartitionFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "oldParentFileId");
      // 文件夹内文件数量
      final int fileCount = CursorUtil.getColumnIndexOrThrow(_cursor, "fileCount");
      // 文件夹内子文件夹数量
      final int folderCount = CursorUtil.getColumnIndexOrThrow(_cursor, "folderCount");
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
        final String _tmpPartitionFolder;
        _tmpPartitionFolder = _cursor.getString(_cursorIndexOfPartitionFolder);
        _item.setParentFileId(_tmpPartitionFolder);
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
        _item.setFolderPriority(_tmpPriority);
        final int _tmpCardType;
        _tmpCardType = _cursor.getInt(_cursorIndexOfCardType);
        _item.setCardType(_tmpCardType);
        final String _tmpOldPartitionFolder;
        _tmpOldPartitionFolder = _cursor.getString(_cursorIndexOfOldPartitionFolder);
        _item.setOldParentFileId(_tmpOldPartitionFolder);
        _item.fileCount = _cursor.getInt(fileCount);
        _item.folderCount = _cursor.getInt(folderCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Folder> searchFolders2(String name, String uid) {
    final String _sql = "SELECT * ,(SELECT COUNT(*) as fileCount FROM scanFile as c WHERE "
        + "c.parentFileId =b.folderId and user = ? and fileName != '' "
        + "and ((haveA4Image = 1 and groupId != '') or (groupId = ''))) as fileCount FROM folder as b "
        + "where fileCount > 0 and name like '%' || ? || '%' and type != 'normal' "
        + "and (uid = ? " + " or uid = '') ORDER BY  createTime asc";
    // Placeholders are bound in order: the subquery user, then name, then the outer uid.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // As in the listing queries, a null uid makes both user and uid comparisons fail, so nothing
    // is returned.
    if(uid == null)
      _statement.bindNull(_argIndex);
    else
      _statement.bindString(_argIndex, uid);
    _argIndex = 2;
 // A null name makes the LIKE pattern NULL, so no folder matches and the list is empty.
 if(name == null)
    _statement.bindNull(_argIndex);
 else
    _statement.bindString(_argIndex, name);
 _argIndex = 3;
if(uid == null)
    _statement.bindNull(_argIndex);
else
    _statement.bindString(_argIndex, uid);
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
      final int _cursorIndexOfPartitionFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "parentFileId");
      final int _cursorIndexOfTabType = CursorUtil.getColumnIndexOrThrow(_cursor, "tabType");
      final int _cursorIndexOfFileDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fileDownloadUrl");
      final int _cursorIndexOfVer = CursorUtil.getColumnIndexOrThrow(_cursor, "ver");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfCoverPath = CursorUtil.getColumnIndexOrThrow(_cursor, "coverPath");
      final int _cursorIndexOfOperatingType = CursorUtil.getColumnIndexOrThrow(_cursor, "operatingType");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "cardType");
      final int _cursorIndexOfOldPartitionFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "oldParentFileId");
      // The computed fileCount column is filtered on but not read into Folder.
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
        // Folder's constructor takes these eight values in this order. Swapping the String or long
        // arguments would compile but put values in the wrong fields.
        _item = new Folder(_tmpCoverURL,_tmpLabel,_tmpType,_tmpName,_tmpCreateTime,_tmpUpdateTime,_tmpCount,_tmpCardType);
        // The remaining columns are applied through setters after construction.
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
        final String _tmpPartitionFolder;
        _tmpPartitionFolder = _cursor.getString(_cursorIndexOfPartitionFolder);
        _item.setParentFileId(_tmpPartitionFolder);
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
        final String _tmpOldPartitionFolder;
        _tmpOldPartitionFolder = _cursor.getString(_cursorIndexOfOldPartitionFolder);
        _item.setOldParentFileId(_tmpOldPartitionFolder);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getFolderVersion(String folderId) {
    // Without ORDER BY or LIMIT, if several rows share the folderId, the first row the cursor
    // returns is used.
    final String _sql = "SELECT version FROM folder where folderId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null folderId matches no row, so the method returns 0.
    if(folderId == null)
      _statement.bindNull(_argIndex);
    else
      _statement.bindString(_argIndex, folderId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // The default of 0 cannot be told apart from a stored version of 0. A caller comparing
        // versions sees a missing folder as version 0.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
