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
 * Room DAO for folders: reads scan folders that hold at least one file,
 * sorted by creation time or by name.
 */
public final class FolderDaoImpl implements FolderDao {
  /**
   * Every query in this class runs against this database, and each method opens and closes its own
   * cursor on it.
   */
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<Folder> __insertionAdapterOfFolder;

  public final EntityDeletionOrUpdateAdapter<Folder> __deleteionAdapterOfFolder;

  public final EntityDeletionOrUpdateAdapter<Folder> __updateAdapterOfFolder;

  /**
   * Lists folders whose type is not 'normal' and that directly hold at least one counted scan
   * file, newest first. A folder qualifies if its uid equals the given uid or is empty. A null uid
   * binds SQL NULL, and uid = NULL is never true, so only folders with uid '' come back.
   */
  @Override
  public List<ScanFolderFile> queryFoldersByUidSortedByCreateTimeDesc(final String uid) {
    // fileCount counts direct children in scanFile that have a non-empty fileName and are either
    // ungrouped (groupId '') or grouped with haveA4Image = 1. Take a folder with three children:
    // one with fileName '', one in group 'g' with haveA4Image 0, and one with groupId ''. Its
    // fileCount is 1. Children whose fileName or groupId is NULL are not counted. folderCount
    // counts only direct subfolders. SQLite lets WHERE use the fileCount alias. Folders with a
    // NULL type or NULL uid fail these comparisons and are dropped.
    final String _sql = "SELECT *,(SELECT COUNT(*) as count FROM scanFile as c WHERE c.parentFileId =b.folderId and fileName != '' and ((haveA4Image = 1 and groupId != '') or ( groupId = '')) ) as fileCount, (SELECT COUNT(*) as count FROM folder as a WHERE a.parentFileId =b.folderId ) as folderCount FROM folder as b where fileCount > 0 and  (uid = ?  or uid = '') and type !='normal'  ORDER by createTime desc ";
    // The slot count must equal the number of ? placeholders. The statement comes from Room's
    // shared pool and goes back to it in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    // Room's guard against running this blocking query from inside a suspending transaction; it
    // throws there.
    __db.assertNotSuspendingTransaction();

    // The cursor is not copied and has no cancellation signal. It must be fully read before the
    // finally block closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws if the result lacks that column name. Renaming a folder column or a
      // query alias therefore fails every method here at run time, not at build time.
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
      // This is the folder table's own count column. The "as count" aliases inside the subqueries
      // never reach the outer result.
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final int _cursorIndexOfParentFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentFileId");
      final int _cursorIndexOfTabType = CursorUtil.getColumnIndexOrThrow(_cursor, "tabType");
      final int _cursorIndexOfFileDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fileDownloadUrl");
      final int _cursorIndexOfVer = CursorUtil.getColumnIndexOrThrow(_cursor, "ver");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfCoverPath = CursorUtil.getColumnIndexOrThrow(_cursor, "coverPath");
      final int _cursorIndexOfOperatingType = CursorUtil.getColumnIndexOrThrow(_cursor, "operatingType");
      // The column is named priority but is stored through setFolderPriority.
      final int _cursorIndexOfFolderPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "cardType");
      final int _cursorIndexOfOldParentFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "oldParentFileId");
      final int _cursorIndexOfFileCount = CursorUtil.getColumnIndexOrThrow(_cursor, "fileCount");
      final int _cursorIndexOfFolderCount = CursorUtil.getColumnIndexOrThrow(_cursor, "folderCount");
      // Presized to the row count. An empty result gives an empty list, never null.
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
        // fileCount is always at least 1 here because of the WHERE filter; folderCount can be 0.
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

  /**
   * Uses the same folder filter as the createTime query, with two differences. A file counts when
   * its user column equals the given id, and fileName is not checked. Results are ordered by name,
   * ascending, under Android's LOCALIZED collation, so the order follows the device locale and
   * NULL names come first. A null uid1 makes user = NULL false for every file. Every fileCount is
   * then 0, and the list is empty.
   */
  @Override
  public List<ScanFolderFile> queryFoldersByUserSortedByName(final String uid1) {
    // Placeholder order matters: the first ? is user in the file subquery and the second is the
    // outer uid.
    final String _sql = "SELECT *,(SELECT COUNT(*) as count FROM scanFile as c WHERE c.parentFileId =b.folderId and user = ? and ((haveA4Image = 1 and groupId != '') or ( groupId = ''))) as fileCount, (SELECT COUNT(*) as count FROM folder as a WHERE a.parentFileId =b.folderId ) as folderCount FROM folder as b where fileCount > 0 and  (uid = ?  or uid = '') and type !='normal' ORDER by name collate localized  ";
    // Two slots, both filled with uid1. Swapping them is harmless only while the two conditions
    // share one value.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (uid1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid1);
    }
    _argIndex = 2;
    if (uid1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid1);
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

  /**
   * Returns the same rows as queryFoldersByUidSortedByCreateTimeDesc, ordered by name descending
   * under the LOCALIZED collation. The order depends on the device locale, NULL names come last,
   * and folders with equal names come in no set order.
   */
  @Override
  public List<ScanFolderFile> queryFoldersByUidSortedByNameDesc(final String uid) {
    // Differs from the createTime query only in ORDER BY. Keep the two filters identical, or the
    // two sort modes will show different sets of folders.
    final String _sql = "SELECT *,(SELECT COUNT(*) as count FROM scanFile as c WHERE c.parentFileId =b.folderId and fileName != '' and ((haveA4Image = 1 and groupId != '') or ( groupId = ''))) as fileCount, (SELECT COUNT(*) as count FROM folder as a WHERE a.parentFileId =b.folderId ) as folderCount FROM folder as b where fileCount > 0 and (uid = ?  or uid = '') and type !='normal' ORDER by name collate localized desc";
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
