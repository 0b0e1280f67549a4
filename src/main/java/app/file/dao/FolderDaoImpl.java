package app.file.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO over the `folder` table. Each SharedSQLiteStatement field holds one compiled statement
 * that Room reuses across calls while it is not in use.
 */
public final class FolderDaoImpl implements FolderDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<Folder> __insertionAdapterOfFolder;
    public final EntityDeletionOrUpdateAdapter<Folder> __deletionAdapterOfFolder;
    public final EntityDeletionOrUpdateAdapter<Folder> __updateAdapterOfFolder;
    public final SharedSQLiteStatement __preparedStmtOfUpdateName;
    public final SharedSQLiteStatement __preparedStmtOfUpdateNameAndSyncStatus;
    public final SharedSQLiteStatement __preparedStmtOfMoveFolder;
    public final SharedSQLiteStatement __preparedStmtOfDeleteById;
    public final SharedSQLiteStatement __preparedStmtOfDeleteByParentId;
    public final SharedSQLiteStatement __preparedStmtOfUpdateParentFileId;
    public final SharedSQLiteStatement __preparedStmtOfDeleteByUid;
    public final SharedSQLiteStatement __preparedStmtOfUpdateVersion;
    public final SharedSQLiteStatement __preparedStmtOfAddSyncStatus;

    /**
     * All adapters and statements are built once per database instance. Their SQL is compiled on
     * first use, not here.
     */
    public FolderDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // Nullable string columns are bound as SQL NULL when the getter returns null. Numeric
        // columns are always bound with bindLong, so a primitive 0 is stored as 0 and never as
        // NULL.
        this.__insertionAdapterOfFolder = new EntityInsertionAdapter<Folder>(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, Folder value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getUid() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUid());
                }
                stmt.bindLong(3, value.getSyncStatus());
                stmt.bindLong(4, value.getSyncTime());
                stmt.bindLong(5, value.getLocalStatus());
                stmt.bindLong(6, value.getSize());
                if (value.getCoverURL() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getCoverURL());
                }
                stmt.bindLong(8, value.getCreateTime());
                stmt.bindLong(9, value.getUpdateTime());
                if (value.getName() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getName());
                }
                if (value.getType() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getType());
                }
                if (value.getLabel() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getLabel());
                }
                stmt.bindLong(13, value.getCount());
                if (value.getParentFileId() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getParentFileId());
                }
                stmt.bindLong(15, value.getTabType());
                if (value.getFileDownloadUrl() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getFileDownloadUrl());
                }
                if (value.getVer() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getVer());
                }
                stmt.bindLong(18, value.getVersion());
                if (value.getCoverPath() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getCoverPath());
                }
                stmt.bindLong(20, value.getOperatingType());
                stmt.bindLong(21, value.getPriority());
                stmt.bindLong(22, value.getCardType());
                if (value.getOldParentFileId() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getOldParentFileId());
                }
            }

            @Override
            public String createQuery() {
                // REPLACE resolves a clash on a unique column by deleting the old row and
                // inserting this one. Every column is rewritten from the bean, so fields left
                // unset on it overwrite stored values. The 23 placeholders follow this column
                // list, and bind() must use the same positions.
                return "INSERT OR REPLACE INTO `folder` (`folderId`,`uid`,`syncStatus`,`syncTime`,`localStatus`,`size`,`coverURL`,`createTime`,`updateTime`,`name`,`type`,`label`,`count`,`parentFileId`,`tabType`,`fileDownloadUrl`,`ver`,`version`,`coverPath`,`operatingType`,`priority`,`cardType`,`oldParentFileId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // The delete key is only folderId. A bean with a null id deletes nothing, because folderId
        // = NULL never matches.
        this.__deletionAdapterOfFolder = new EntityDeletionOrUpdateAdapter<Folder>(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, Folder value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `folder` WHERE `folderId` = ?";
            }
        };
        // Binds 24 values: the full row in the insertion order, then the id again for the WHERE
        // key.
        this.__updateAdapterOfFolder = new EntityDeletionOrUpdateAdapter<Folder>(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, Folder value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getUid() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUid());
                }
                stmt.bindLong(3, value.getSyncStatus());
                stmt.bindLong(4, value.getSyncTime());
                stmt.bindLong(5, value.getLocalStatus());
                stmt.bindLong(6, value.getSize());
                if (value.getCoverURL() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getCoverURL());
                }
                stmt.bindLong(8, value.getCreateTime());
                stmt.bindLong(9, value.getUpdateTime());
                if (value.getName() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getName());
                }
                if (value.getType() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getType());
                }
                if (value.getLabel() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getLabel());
                }
                stmt.bindLong(13, value.getCount());
                if (value.getParentFileId() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getParentFileId());
                }
                stmt.bindLong(15, value.getTabType());
                if (value.getFileDownloadUrl() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getFileDownloadUrl());
                }
                if (value.getVer() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getVer());
                }
                stmt.bindLong(18, value.getVersion());
                if (value.getCoverPath() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getCoverPath());
                }
                stmt.bindLong(20, value.getOperatingType());
                stmt.bindLong(21, value.getPriority());
                stmt.bindLong(22, value.getCardType());
                if (value.getOldParentFileId() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getOldParentFileId());
                }
                // WHERE clause key
                if (value.getId() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getId());
                }
            }

            @Override
            public String createQuery() {
                // Placeholders 1 to 23 set every column, including folderId itself, and
                // placeholder 24 is the key being matched. A null id matches no row, so nothing
                // changes. OR ABORT rolls back this statement if it breaks a constraint.
                return "UPDATE OR ABORT `folder` SET `folderId` = ?,`uid` = ?,`syncStatus` = ?,`syncTime` = ?,`localStatus` = ?,`size` = ?,`coverURL` = ?,`createTime` = ?,`updateTime` = ?,`name` = ?,`type` = ?,`label` = ?,`count` = ?,`parentFileId` = ?,`tabType` = ?,`fileDownloadUrl` = ?,`ver` = ?,`version` = ?,`coverPath` = ?,`operatingType` = ?,`priority` = ?,`cardType` = ?,`oldParentFileId` = ? WHERE `folderId` = ?";
            }
        };
        new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE folder SET name= ?,updateTime=? WHERE folderId = ?";
            }
        };
        this.__preparedStmtOfUpdateName = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // updateTime is bound by the caller, so the value written is whatever the caller
                // passes and is not a database clock.
                return "UPDATE folder SET name= ?, updateTime =? WHERE folderId = ?";
            }
        };
        this.__preparedStmtOfUpdateNameAndSyncStatus = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Unlike the OR update below, this overwrites syncStatus with the bound value,
                // clearing any bits set before.
                return "UPDATE folder SET name= ?, updateTime =?, syncStatus =? WHERE folderId = ?";
            }
        };
        new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE folder SET name= ?,label = ?,updateTime=? WHERE folderId = ?";
            }
        };
        this.__preparedStmtOfMoveFolder = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The eight bind positions follow this SQL order, with folderId last. The stored
                // oldParentFileId is set from the bound value in the same statement as the new
                // parent, tab and status.
                return "UPDATE folder SET parentFileId =?, tabType =?, localStatus =?, updateTime =?, name =?, syncStatus =?, oldParentFileId =? WHERE folderId =?";
            }
        };
        new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE folder SET parentFileId = ?,tabType = ?,updateTime=? WHERE folderId = ?";
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Matches folderId only, with no uid check.
                return "DELETE  FROM folder where folderId=?";
            }
        };
        this.__preparedStmtOfDeleteByParentId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // This removes only direct children of the given parent. Folders nested below
                // those children keep their rows and their parentFileId.
                return "DELETE  FROM folder where parentFileId =?";
            }
        };
        this.__preparedStmtOfUpdateParentFileId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // This matches on both folderId and uid, so a wrong or null uid changes no row.
                return "UPDATE folder SET parentFileId= ?,updateTime = ? WHERE folderId = ? and uid =?";
            }
        };
        this.__preparedStmtOfDeleteByUid = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // This deletes every folder row owned by the given uid, at any depth. Rows with an
                // empty uid stay.
                return "DELETE  FROM folder where uid = ?";
            }
        };
        this.__preparedStmtOfUpdateVersion = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // updateTime is not touched here, so a version change does not move the folder in
                // the updateTime-ordered lists.
                return "UPDATE folder SET version= ? where folderId =?";
            }
        };
        this.__preparedStmtOfAddSyncStatus = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Bitwise OR means this can only set flag bits in syncStatus and never clear them.
                // For example, a stored 1 with 4 bound becomes 5, and binding 1 again leaves it at
                // 5. It leaves updateTime untouched, so list ordering does not shift.
                return "UPDATE folder SET syncStatus = syncStatus|? where folderId =?";
            }
        };
    }

    /**
     * Lists the non-deleted-style subfolders the caller selects by localStatus, of type 'normal',
     * directly under parentID, oldest updateTime first. A row with an empty uid is visible to
     * every uid. Rows with equal updateTime come back in no fixed order.
     */
    @Override
    public List < ScanFolderFile > listSubFoldersAsc(String parentID, String uid,
            int localStatus) {
        // fileCount counts scanFile rows under this folder that have an empty groupId, or a
        // non-empty groupId together with haveA4Image = 1. For example, files with ('' , any),
        // ('g', 1) and ('g', 0) give 2. A NULL groupId fails both comparisons and is never
        // counted. folderCount counts direct child folders of every type, status and uid, so it
        // can exceed the number of rows this list would show for that child.
        final String sql = "SELECT *,"
                + "(SELECT COUNT(*) as count FROM scanFile as c WHERE c.parentFileId =b.folderId and ((haveA4Image = 1 and groupId != '') or ( groupId = '')) ) as fileCount, "
                + "(SELECT COUNT(*) as count FROM folder as a WHERE a.parentFileId =b.folderId ) as folderCount "
                + "FROM folder as b "
                + "where parentFileId=? and (uid = ?  or uid = '') and type ='normal' and localStatus =? ORDER by updateTime ";
        // The three arguments are bound in the order of the ? marks: parent, uid, then
        // localStatus. The acquired query comes from Room's pool and must be released exactly
        // once.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 3);
        int _argIndex = 1;
        // SQL's parentFileId = NULL is never true, so a null parentID yields an empty list rather
        // than root-level folders.
        if (parentID == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, parentID);
        }
        _argIndex = 2;
        // With a null uid, uid = NULL matches nothing, so only rows whose uid is the empty string
        // are returned.
        if (uid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uid);
        }
        _argIndex = 3;
        _statement.bindLong(_argIndex, localStatus);
        // Room's guard against running this blocking query inside a suspending transaction from
        // another thread; it throws rather than deadlocking.
        __db.assertNotSuspendingTransaction();
        // No cursor copy and no cancellation signal, so the cursor stays backed by the database
        // until it is closed below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indexes are looked up by name once, before the loop. A renamed column or a missing
            // count alias throws IllegalArgumentException instead of reading the wrong column.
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
            // This is the stored count column of the folder row, not the fileCount or folderCount
            // computed by the subqueries.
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
            final int _cursorIndexOfFileCount = CursorUtil.getColumnIndexOrThrow(_cursor, "fileCount");
            final int _cursorIndexOfFolderCount = CursorUtil.getColumnIndexOrThrow(_cursor, "folderCount");
            // The capacity is the full row count, so the list does not grow while it is filled. An
            // empty result gives an empty list, never null.
            final List < ScanFolderFile > _result = new ArrayList < ScanFolderFile > (_cursor.getCount());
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
                // syncStatus is written to the field directly rather than through a setter.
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
                // The priority column fills the folder priority on the bean.
                _item.setFolderPriority(_tmpPriority);
                final int _tmpCardType;
                _tmpCardType = _cursor.getInt(_cursorIndexOfCardType);
                _item.setCardType(_tmpCardType);
                final String _tmpOldParentFileId;
                _tmpOldParentFileId = _cursor.getString(_cursorIndexOfOldParentFileId);
                _item.setOldParentFileId(_tmpOldParentFileId);
                // The two computed counts are assigned directly to public fields. COUNT(*) is
                // never NULL, so 0 means no matching children.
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

    /**
     * Same filter, counts and column mapping as listSubFoldersAsc; only the sort is newest
     * updateTime first. Any change to one query or mapping must be made to both.
     */
    @Override
    public List < ScanFolderFile > listSubFoldersDesc(String parentID, String uid,
            int localStatus) {
        final String sql = "SELECT *,"
                + "(SELECT COUNT(*) as count FROM scanFile as c WHERE c.parentFileId =b.folderId and ((haveA4Image = 1 and groupId != '') or ( groupId = '')) ) as fileCount, "
                + "(SELECT COUNT(*) as count FROM folder as a WHERE a.parentFileId =b.folderId ) as folderCount "
                + "FROM folder as b "
                + "where parentFileId=? and (uid = ?  or uid = '') and type ='normal' and localStatus =?  ORDER by updateTime desc ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 3);
        int _argIndex = 1;
        // A null parentID gives an empty list, as in the ascending variant.
        if (parentID == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, parentID);
        }
        _argIndex = 2;
        // A null uid leaves only rows whose uid is the empty string.
        if (uid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uid);
        }
        _argIndex = 3;
        _statement.bindLong(_argIndex, localStatus);
        // Throws if called inside a suspending transaction from a thread other than the
        // transaction's own.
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
            final int _cursorIndexOfFileCount = CursorUtil.getColumnIndexOrThrow(_cursor, "fileCount");
            final int _cursorIndexOfFolderCount = CursorUtil.getColumnIndexOrThrow(_cursor, "folderCount");
            // Pre-sized from the row count; an empty result gives an empty list.
            final List < ScanFolderFile > _result = new ArrayList < ScanFolderFile > (_cursor.getCount());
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
                final int _tmpPriority;
                _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
                _item.setFolderPriority(_tmpPriority);
                final int _tmpCardType;
                _tmpCardType = _cursor.getInt(_cursorIndexOfCardType);
                _item.setCardType(_tmpCardType);
                final String _tmpOldParentFileId;
                _tmpOldParentFileId = _cursor.getString(_cursorIndexOfOldParentFileId);
                _item.setOldParentFileId(_tmpOldParentFileId);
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
}
