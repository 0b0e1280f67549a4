/*
 * Reads and writes rows of the SQLite folder table through Room, and turns each row into a Folder,
 * or into a ScanFolderFile when a listing also needs per-folder counts. Every read follows the
 * same steps. It acquires a pooled RoomSQLiteQuery and binds parameters in placeholder order,
 * sending a Java null as SQL NULL. It runs the query with DBUtil.query, copies each cursor row
 * into a new object, and closes the cursor and releases the query in a finally block. Many
 * listings add two correlated subqueries, fileCount over scanFile rows and folderCount over child
 * folders, and most limit rows to one user by accepting either the given uid or an empty uid. The
 * two writes, insertFolder and updateFolder, go through adapters built once in the constructor,
 * each inside its own transaction, and every database call first asserts that it is not inside a
 * suspending transaction.
 */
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
 * Implements FolderDao over one RoomDatabase. The constructor creates the adapters and shared
 * statements held in the fields once, binds them to that database, and they live as long as this
 * object does.
 */
public final class FolderDaoImpl implements FolderDao {
    /**
     * The database behind every method. The two write methods open and end transactions on it, and
     * each read passes it to DBUtil.query right after its assertNotSuspendingTransaction check.
     */
    public final RoomDatabase __db;
    /**
     * Writes a Folder with INSERT OR REPLACE over all 23 columns. insertFolder drives it and
     * returns the row id it produces.
     */
    public final EntityInsertionAdapter<Folder> __insertionAdapterOfFolder;
    /**
     * Deletes by folderId alone. Every other field of the Folder handed to it is ignored, so a
     * stale copy of a folder still deletes the stored row as long as its id matches.
     */
    public final EntityDeletionOrUpdateAdapter<Folder> __deletionAdapterOfFolder;
    /**
     * Rewrites all 23 columns of the row whose folderId equals the Folder's id. updateFolder calls
     * its handle method and returns the changed-row count.
     */
    public final EntityDeletionOrUpdateAdapter<Folder> __updateAdapterOfFolder;
    /**
     * Each SharedSQLiteStatement field holds one fixed UPDATE or DELETE whose text is set in the
     * constructor. Room compiles it on first use and hands the same compiled statement out again
     * on later runs instead of compiling it each time.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdateName;
    public final SharedSQLiteStatement __preparedStmtOfUpdateNameAndSyncStatus;
    public final SharedSQLiteStatement __preparedStmtOfMoveFolder;
    public final SharedSQLiteStatement __preparedStmtOfDeleteById;
    public final SharedSQLiteStatement __preparedStmtOfDeleteByParentId;
    public final SharedSQLiteStatement __preparedStmtOfUpdateParentFileId;
    public final SharedSQLiteStatement __preparedStmtOfDeleteByUid;
    public final SharedSQLiteStatement __preparedStmtOfUpdateVersion;
    /**
     * The statement in this field merges flags into syncStatus with a bitwise OR instead of
     * overwriting them. The worked case is beside its SQL in the constructor.
     */
    public final SharedSQLiteStatement __preparedStmtOfAddSyncStatus;
    public final SharedSQLiteStatement __preparedStmtOfUpdateFolder;
    public final SharedSQLiteStatement __preparedStmtOfUpdateNameAndLabel;

    /**
     * Creates every adapter and shared statement against the given database. No SQL runs here,
     * because each statement is compiled only when it is first acquired.
     */
    public FolderDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // The insertion adapter pairs bind with createQuery. bind fills placeholders 1 to 23 in
        // exactly the order the columns are listed in the INSERT, so a column added or moved in
        // one place must be moved in the other, or values land in the wrong columns without any
        // error.
        this.__insertionAdapterOfFolder = new EntityInsertionAdapter<Folder>(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, Folder value) {
                // A nullable String goes to bindNull because bindString refuses null. The column
                // then holds SQL NULL, which later reads back as a Java null, not as the text
                // "null".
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
                // Numeric fields have no null case and are always bound as longs. SQLite keeps
                // them as INTEGER, so int and long values read back unchanged through getInt and
                // getLong.
                stmt.bindLong(3, value.getSyncStatus());
                stmt.bindLong(4, value.getSyncTime());
                stmt.bindLong(5, value.getLocalStatus());
                stmt.bindLong(6, value.getSize());
                if (value.getCoverURL() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getCoverURL());
                }
                // createTime and updateTime are stored as the plain longs the Folder carries;
                // nothing here converts or stamps them. The ordering queries below compare these
                // raw numbers, so every writer must use the same unit.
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
                // count is stored exactly as the Folder holds it. This adapter never derives it
                // from child rows, unlike the fileCount and folderCount values that the listing
                // queries compute at read time.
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
                // ver is a nullable String at placeholder 17, while version is a number at 18.
                // They are separate columns and are bound independently; setting one never changes
                // the other.
                stmt.bindLong(18, value.getVersion());
                if (value.getCoverPath() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getCoverPath());
                }
                stmt.bindLong(20, value.getOperatingType());
                stmt.bindLong(21, value.getPriority());
                stmt.bindLong(22, value.getCardType());
                // oldParentFileId is the last column, so its placeholder 23 must stay the final
                // entry in the VALUES list.
                if (value.getOldParentFileId() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getOldParentFileId());
                }
            }

            @Override
            public String createQuery() {
                // OR REPLACE turns a conflict on a unique or primary key into delete-then-insert.
                // The old row vanishes and every column takes the passed Folder's values,
                // including columns the caller did not mean to change, with no merge of old and
                // new fields.
                return "INSERT OR REPLACE INTO `folder` (`folderId`,`uid`,`syncStatus`,`syncTime`,`localStatus`,`size`,`coverURL`,`createTime`,`updateTime`,`name`,`type`,`label`,`count`,`parentFileId`,`tabType`,`fileDownloadUrl`,`ver`,`version`,`coverPath`,`operatingType`,`priority`,`cardType`,`oldParentFileId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // The deletion adapter binds only the id. A Folder with a null id binds NULL, and since
        // folderId = NULL is never true, nothing is deleted and handle reports 0.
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
        // The update adapter sets all 23 columns and then needs the key again for its WHERE
        // clause, so its bind fills 24 placeholders rather than 23.
        this.__updateAdapterOfFolder = new EntityDeletionOrUpdateAdapter<Folder>(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, Folder value) {
                // Placeholders 1 to 23 repeat the insertion adapter's column order for the SET
                // list. Keeping the two bind methods identical up to 23 keeps inserts and updates
                // writing the same fields into the same columns.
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
                    // A null id binds NULL here as well, so the WHERE test matches no row and
                    // updateFolder returns 0. A non-null id equals the value that SET writes at
                    // placeholder 1, so the row keeps its key.
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getId());
                }
            }

            @Override
            public String createQuery() {
                // UPDATE OR ABORT cancels just this statement when it breaks any constraint the
                // table declares, and raises an error. updateFolder never marks its transaction
                // successful in that case, so the transaction then rolls back.
                return "UPDATE OR ABORT `folder` SET `folderId` = ?,`uid` = ?,`syncStatus` = ?,`syncTime` = ?,`localStatus` = ?,`size` = ?,`coverURL` = ?,`createTime` = ?,`updateTime` = ?,`name` = ?,`type` = ?,`label` = ?,`count` = ?,`parentFileId` = ?,`tabType` = ?,`fileDownloadUrl` = ?,`ver` = ?,`version` = ?,`coverPath` = ?,`operatingType` = ?,`priority` = ?,`cardType` = ?,`oldParentFileId` = ? WHERE `folderId` = ?";
            }
        };
        // Renames a folder and stamps its updateTime. The placeholders run name, updateTime,
        // folderId, and the row is chosen by folderId alone, with no uid test.
        this.__preparedStmtOfUpdateFolder = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE folder SET name= ?,updateTime=? WHERE folderId = ?";
            }
        };
        this.__preparedStmtOfUpdateName = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE folder SET name= ?, updateTime =? WHERE folderId = ?";
            }
        };
        // Adds syncStatus as a third SET value, which replaces the stored flags outright, unlike
        // the OR-merging statement further down. folderId is placeholder 4.
        this.__preparedStmtOfUpdateNameAndSyncStatus = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE folder SET name= ?, updateTime =?, syncStatus =? WHERE folderId = ?";
            }
        };
        // Sets name and label together, then updateTime, and keys the row by folderId as
        // placeholder 4. Neither syncStatus nor version changes.
        this.__preparedStmtOfUpdateNameAndLabel = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE folder SET name= ?,label = ?,updateTime=? WHERE folderId = ?";
            }
        };
        // Moves a folder in one statement. It has seven SET values (parentFileId, tabType,
        // localStatus, updateTime, name, syncStatus, oldParentFileId), then folderId as
        // placeholder 8. oldParentFileId receives only what is bound; the statement does not copy
        // the current parentFileId into it.
        this.__preparedStmtOfMoveFolder = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE folder SET parentFileId =?, tabType =?, localStatus =?, updateTime =?, name =?, syncStatus =?, oldParentFileId =? WHERE folderId =?";
            }
        };
        new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE folder SET parentFileId = ?,tabType = ?,updateTime=? WHERE folderId = ?";
            }
        };
        // Removes one folder row by id. This statement does not touch rows whose parentFileId
        // names the removed folder.
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE  FROM folder where folderId=?";
            }
        };
        // Deletes the direct children of one parent only. Deeper descendants keep their
        // parentFileId, so clearing a whole subtree takes one run per level, starting from
        // whichever end the caller chooses.
        this.__preparedStmtOfDeleteByParentId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE  FROM folder where parentFileId =?";
            }
        };
        // Requires both folderId and uid to match exactly. Unlike the listings, a row stored with
        // an empty uid is not updated when a real uid is bound, and a null uid updates nothing.
        this.__preparedStmtOfUpdateParentFileId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE folder SET parentFileId= ?,updateTime = ? WHERE folderId = ? and uid =?";
            }
        };
        // Deletes every row of one exact uid. Rows with an empty uid survive unless the empty
        // string itself is bound, and binding null deletes nothing, since uid = NULL never holds.
        this.__preparedStmtOfDeleteByUid = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE  FROM folder where uid = ?";
            }
        };
        // Replaces version alone. updateTime, syncStatus and every other column keep their stored
        // values.
        this.__preparedStmtOfUpdateVersion = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE folder SET version= ? where folderId =?";
            }
        };
        this.__preparedStmtOfAddSyncStatus = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // syncStatus|? ORs bits into the stored value instead of replacing it, so flags
                // already set survive. A stored 1 with 4 bound becomes 5, and binding 1 afterwards
                // leaves it at 5. No statement here clears a single bit.
                return "UPDATE folder SET syncStatus = syncStatus|? where folderId =?";
            }
        };
    }

    /**
     * Lists the normal-type child folders of one parent for a user in one local status, least
     * recently updated first. Each comes back as a ScanFolderFile carrying its scan-file count and
     * child-folder count.
     */
    @Override
    public List < ScanFolderFile > listSubFoldersAsc(String parentID, String uid,
            int localStatus) {
        // fileCount counts scanFile rows in the folder that have an empty groupId, or a non-empty
        // groupId together with haveA4Image = 1. For example, files with groupId '', groupId 'g'
        // with haveA4Image 1, and groupId 'g' with haveA4Image 0 give 2. A NULL groupId makes both
        // tests NULL, so that file is not counted. folderCount counts every folder row pointing at
        // this one, whatever its type, uid or localStatus.
        final String sql = "SELECT *,"
                + "(SELECT COUNT(*) as count FROM scanFile as c WHERE c.parentFileId =b.folderId and ((haveA4Image = 1 and groupId != '') or ( groupId = '')) ) as fileCount, "
                + "(SELECT COUNT(*) as count FROM folder as a WHERE a.parentFileId =b.folderId ) as folderCount "
                + "FROM folder as b "
                + "where parentFileId=? and (uid = ?  or uid = '') and type ='normal' and localStatus =? ORDER by updateTime ";
        // The 3 passed to acquire must equal the number of ? in the SQL. acquire takes a query
        // object from a shared pool, which is why the finally block hands it back with release.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 3);
        int _argIndex = 1;
        // A null parentID binds NULL, and parentFileId = NULL is never true. The result is then an
        // empty list, not the folders that lack a parent.
        if (parentID == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, parentID);
        }
        _argIndex = 2;
        // The uid feeds (uid = ? or uid = ''), so folders stored with an empty uid appear for
        // every user. With rows owned by 'u1', '' and 'u2' and 'u1' bound, the first two come
        // back. With a null uid only the empty-uid folders remain.
        if (uid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uid);
        }
        _argIndex = 3;
        // localStatus is compared for exact equality with the stored integer, so a folder in any
        // other status is skipped entirely rather than merely sorted later.
        _statement.bindLong(_argIndex, localStatus);
        // Room throws IllegalStateException here when the calling thread is inside a suspending
        // coroutine transaction, which this blocking method may not join. The check runs before
        // any cursor is opened.
        __db.assertNotSuspendingTransaction();
        // The false flag leaves the cursor uncopied, and the null means there is no cancellation
        // signal. The cursor therefore stays open on the database until the finally block closes
        // it, even if mapping fails halfway.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are resolved once before the loop. getColumnIndexOrThrow throws
            // IllegalArgumentException if a column is missing from the SELECT *, so a renamed
            // column fails on this call even for an empty result, instead of yielding wrong data.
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
            // fileCount and folderCount are aliases of the subqueries, not table columns. Renaming
            // either alias in the SQL text breaks these two lookups.
            final int _cursorIndexOfFileCount = CursorUtil.getColumnIndexOrThrow(_cursor, "fileCount");
            final int _cursorIndexOfFolderCount = CursorUtil.getColumnIndexOrThrow(_cursor, "folderCount");
            // The list is sized from getCount to avoid regrowth. A query with no matching rows
            // gives an empty list, never null.
            final List < ScanFolderFile > _result = new ArrayList < ScanFolderFile > (_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ScanFolderFile _item;
                // Each row gets a fresh ScanFolderFile built with its no-argument constructor, and
                // every field is then set one at a time from the row.
                _item = new ScanFolderFile();
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpUid;
                _tmpUid = _cursor.getString(_cursorIndexOfUid);
                _item.setUid(_tmpUid);
                final int _tmpSyncStatus;
                _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
                // syncStatus is written straight into the public field, whereas most other columns
                // go through setters. Any change to that field's name in ScanFolderFile has to be
                // mirrored in each listing here.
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
                // The priority column goes to setFolderPriority on ScanFolderFile, while the
                // Folder mappings in this class use setPriority.
                _item.setFolderPriority(_tmpPriority);
                final int _tmpCardType;
                _tmpCardType = _cursor.getInt(_cursorIndexOfCardType);
                _item.setCardType(_tmpCardType);
                final String _tmpOldParentFileId;
                _tmpOldParentFileId = _cursor.getString(_cursorIndexOfOldParentFileId);
                _item.setOldParentFileId(_tmpOldParentFileId);
                // The two counts fill public fields. They are computed per folder at query time,
                // so they describe the tables only as of this call.
                _item.fileCount = _cursor.getInt(_cursorIndexOfFileCount);
                _item.folderCount = _cursor.getInt(_cursorIndexOfFolderCount);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Both calls run even when mapping throws. Once release returns the query to the pool,
            // it may be handed to another caller, so nothing here touches it afterwards.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the same rows as listSubFoldersAsc in the opposite order, most recently updated
     * first.
     */
    @Override
    public List < ScanFolderFile > listSubFoldersDesc(String parentID, String uid,
            int localStatus) {
        // Only ORDER BY updateTime desc differs from the ascending listing. With updateTimes 100,
        // 300 and 200 the order is 300, 200, 100. Folders with equal updateTime have no fixed
        // order, so the two lists need not be exact reverses.
        final String sql = "SELECT *,"
                + "(SELECT COUNT(*) as count FROM scanFile as c WHERE c.parentFileId =b.folderId and ((haveA4Image = 1 and groupId != '') or ( groupId = '')) ) as fileCount, "
                + "(SELECT COUNT(*) as count FROM folder as a WHERE a.parentFileId =b.folderId ) as folderCount "
                + "FROM folder as b "
                + "where parentFileId=? and (uid = ?  or uid = '') and type ='normal' and localStatus =?  ORDER by updateTime desc ";
        // There are three placeholders: parent, uid and localStatus, in the order they appear in
        // the WHERE clause. Reordering the SQL conditions requires renumbering these binds.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 3);
        int _argIndex = 1;
        if (parentID == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, parentID);
        }
        _argIndex = 2;
        // A null uid leaves only rows whose uid is the empty string, since the uid = NULL half is
        // never true.
        if (uid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uid);
        }
        _argIndex = 3;
        // The int localStatus widens to long for binding; every int value fits.
        _statement.bindLong(_argIndex, localStatus);
        __db.assertNotSuspendingTransaction();
        // Runs on the calling thread. Because no copy is requested, the cursor reads from the
        // database until it is closed below.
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
            // Looked up by alias. A change to the SQL that renames folderCount would throw here
            // even when no rows match.
            final int _cursorIndexOfFolderCount = CursorUtil.getColumnIndexOrThrow(_cursor, "folderCount");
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
                // syncStatus is a direct field write, matching the ascending listing.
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
                // Counts come from the subqueries. A folder with no scan files shows fileCount 0,
                // because this query does not filter such folders out.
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
   * Finds a user's normal folders, under any parent, whose name contains the keyword anywhere,
   * oldest created first. They are returned as plain Folder objects without counts.
   */
  @Override
  public List<Folder> searchFolders(String keyword, String uid) {
    // '%' || ? || '%' wraps the keyword so LIKE performs a substring match. SQLite's LIKE ignores
    // ASCII case by default, so 'rep' matches 'Report' and 'prepare'. A % or _ in the keyword acts
    // as a wildcard, and a null keyword makes the whole pattern NULL, which matches nothing.
    final String _sql = "SELECT * FROM folder where name like '%' || ? || '%' and type = 'normal' and (uid = ?  or uid = '') ORDER BY  createTime asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 2;
    // Placeholder 2 is the uid for the (uid = ? or uid = '') test. Keyword and uid are the only
    // two parameters.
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
        // The eight values the Folder constructor takes are read before the object exists.
        // Everything else is applied through setters afterwards.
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
        // The constructor order is coverURL, label, type, name, createTime, updateTime, count,
        // cardType, which is not the column order. Four of these are Strings, so swapping two of
        // them would still compile and silently mix up fields.
        final Folder _item = new Folder(_item_1,_item_6,_item_5,_item_4,_item_2,_item_3,_item_7,_item_8);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final int _tmpSyncStatus;
        _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        // Folder takes syncStatus through its setter, not through the direct field write used for
        // ScanFolderFile.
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
        // On Folder the priority column goes through setPriority.
        _item.setPriority(_tmpPriority);
        final String _tmpOldParentFileId;
        _tmpOldParentFileId = _cursor.getString(_cursorIndexOfOldParentFileId);
        _item.setOldParentFileId(_tmpOldParentFileId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released here on both the normal and the
      // exceptional path.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts folders of exactly one uid in one local status. Unlike most queries here, rows with an
   * empty uid are not included, and a null uid gives 0.
   */
  @Override
  public int countByUidAndLocalStatus(String uid, int localStatus) {
    final String _sql = "SELECT count(*) FROM folder where uid = ? AND localStatus =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, localStatus);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) without GROUP BY always yields exactly one row, so the 0 branch only guards
      // against an empty cursor.
      if (_cursor.moveToFirst()) {
        // Column 0 is the only selected value, the count itself. It is read as an int.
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

  /**
   * Returns every folder directly under a parent in one local status, with no uid or type filter
   * and no ORDER BY. Row order is therefore whatever SQLite produces and may change between calls.
   */
  @Override
  public List<Folder> findByLocalStatusAndParent(String parentId, int localStatus) {
    final String _sql = "SELECT * FROM folder where localStatus=? and parentFileId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // localStatus is placeholder 1 and the parent is placeholder 2, the reverse of the parameter
    // order, because that is their order in the SQL.
    _statement.bindLong(_argIndex, localStatus);
    _argIndex = 2;
    // A null parentId matches nothing, since parentFileId = NULL is never true.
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
        // Built with the same eight-argument constructor and argument order as every other Folder
        // mapping here; the remaining fields follow through setters.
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
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Writes every column of the given folder over the row with the same folderId. It returns how
   * many rows the statement changed, which is 0 when no row has that id.
   */
  @Override
  public int updateFolder(Folder folder) {
    // The assertion runs before beginTransaction, so a call from inside a suspending transaction
    // fails without opening a transaction of its own.
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    // The update gets its own transaction. If handle throws, setTransactionSuccessful is skipped
    // and endTransaction rolls the change back.
    __db.beginTransaction();
    try {
      // handle binds the folder into the UPDATE OR ABORT statement and returns its changed-row
      // count, which is added to _total.
      _total +=__updateAdapterOfFolder.handle(folder);
      // Reached only when handle returned normally. It marks the transaction to commit when it
      // ends.
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      // Always runs, committing if the transaction was marked successful and rolling back
      // otherwise. The return value was already computed before this point.
      __db.endTransaction();
    }
  }

  /**
   * Lists, for one user, every non-normal folder at any depth that holds at least one counted scan
   * file with a non-empty fileName, oldest created first.
   */
  @Override
  public List<ScanFolderFile> queryScanFolders(String uid) {
    // Compared with the normal listings, the fileCount subquery also requires fileName != '', the
    // outer WHERE drops folders whose fileCount is 0, and there is no parent or localStatus
    // filter. SQLite lets WHERE use the select-list alias fileCount. For example, a folder whose
    // only scan file has an empty fileName gets fileCount 0 and is left out. type != 'normal' also
    // drops rows whose type is NULL.
    final String _sql = "SELECT *,(SELECT COUNT(*) as count FROM scanFile as c WHERE c.parentFileId =b.folderId and fileName != '' and ((haveA4Image = 1 and groupId != '') or ( groupId = ''))) as fileCount, (SELECT COUNT(*) as count FROM folder as a WHERE a.parentFileId =b.folderId ) as folderCount FROM folder as b where fileCount > 0 and  (uid = ?  or uid = '') and type !='normal' ORDER by createTime ";
    // There is only one placeholder, the uid for the outer test. The file count is not limited by
    // user here.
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
        final int _tmpPriority;
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        _item.setFolderPriority(_tmpPriority);
        final int _tmpCardType;
        _tmpCardType = _cursor.getInt(_cursorIndexOfCardType);
        _item.setCardType(_tmpCardType);
        final String _tmpOldParentFileId;
        _tmpOldParentFileId = _cursor.getString(_cursorIndexOfOldParentFileId);
        _item.setOldParentFileId(_tmpOldParentFileId);
        final int _tmpFileCount;
        _tmpFileCount = _cursor.getInt(_cursorIndexOfFileCount);
        // fileCount is at least 1 for every row here, because the WHERE clause filtered out rows
        // with 0.
        _item.fileCount = _tmpFileCount;
        final int _tmpFolderCount;
        _tmpFolderCount = _cursor.getInt(_cursorIndexOfFolderCount);
        // folderCount may be 0, since child folders play no part in the filter.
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
   * Same selection as queryScanFolders, newest created first.
   */
  @Override
  public List<ScanFolderFile> queryFoldersByUidSortedByCreateTimeDesc(final String uid) {
    // The filters match queryScanFolders word for word apart from ORDER BY createTime desc. The
    // two lists therefore hold the same folders, and stay that way only if both texts are edited
    // together.
    final String _sql = "SELECT *,(SELECT COUNT(*) as count FROM scanFile as c WHERE c.parentFileId =b.folderId and fileName != '' and ((haveA4Image = 1 and groupId != '') or ( groupId = '')) ) as fileCount, (SELECT COUNT(*) as count FROM folder as a WHERE a.parentFileId =b.folderId ) as folderCount FROM folder as b where fileCount > 0 and  (uid = ?  or uid = '') and type !='normal'  ORDER by createTime desc ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null uid binds NULL, so only folders stored with an empty uid qualify.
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
      // The index is named after the setter it feeds, but it still reads the priority column.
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
        // setFolderPriority receives the priority column, as in the other ScanFolderFile mappings.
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
   * Lists one user's non-normal folders at any depth that hold at least one counted scan file of
   * that user, sorted by name with the locale-aware collation.
   */
  @Override
  public List<ScanFolderFile> queryFoldersByUserSortedByName(final String uid1) {
    // Unlike queryScanFolders, the subquery limits files by user = ? and does not test fileName,
    // so a file with an empty name still counts. collate localized is Android's LOCALIZED
    // collation, which orders names by the current locale's rules. For example, 'apple' sorts
    // before 'Banana' here, while a plain byte order would put 'Banana' first.
    final String _sql = "SELECT *,(SELECT COUNT(*) as count FROM scanFile as c WHERE c.parentFileId =b.folderId and user = ? and ((haveA4Image = 1 and groupId != '') or ( groupId = ''))) as fileCount, (SELECT COUNT(*) as count FROM folder as a WHERE a.parentFileId =b.folderId ) as folderCount FROM folder as b where fileCount > 0 and  (uid = ?  or uid = '') and type !='normal' ORDER by name collate localized  ";
    // Two placeholders, both filled from uid1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // uid1 fills placeholder 1, the user in the subquery, because that subquery comes first in the
    // text. Placeholder 2 is the outer uid test.
    int _argIndex = 1;
    if (uid1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid1);
    }
    _argIndex = 2;
    // With a null uid1, user = NULL is never true, so every fileCount is 0 and the list comes back
    // empty, even for empty-uid folders.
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
   * Same selection as queryScanFolders (a non-empty fileName is required and files are not tested
   * by user), sorted by localized name in reverse.
   */
  @Override
  public List<ScanFolderFile> queryFoldersByUidSortedByNameDesc(final String uid) {
    // desc reverses the LOCALIZED order, so 'Banana' now comes before 'apple'. Equal names have no
    // fixed order among themselves.
    final String _sql = "SELECT *,(SELECT COUNT(*) as count FROM scanFile as c WHERE c.parentFileId =b.folderId and fileName != '' and ((haveA4Image = 1 and groupId != '') or ( groupId = ''))) as fileCount, (SELECT COUNT(*) as count FROM folder as a WHERE a.parentFileId =b.folderId ) as folderCount FROM folder as b where fileCount > 0 and (uid = ?  or uid = '') and type !='normal' ORDER by name collate localized desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // With a null uid only empty-uid folders can appear.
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

    /**
     * Same selection as queryScanFolders, least recently updated first.
     */
    @Override
    public List<ScanFolderFile> queryNonEmptyFolders(String uid) {
        // The filters match queryScanFolders. Only ORDER BY updateTime differs, and without a
        // direction it sorts ascending.
        final String _sql = "SELECT *,(SELECT COUNT(*) as count FROM scanFile as c WHERE c.parentFileId =b.folderId and fileName != '' and ((haveA4Image = 1 and groupId != '') or ( groupId = ''))) as fileCount, (SELECT COUNT(*) as count FROM folder as a WHERE a.parentFileId =b.folderId ) as folderCount FROM folder as b where fileCount > 0 and (uid = ?  or uid = '') and type !='normal' ORDER by updateTime ";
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

                // Each column is read straight into its setter without temporaries. The values and
                // targets match the other ScanFolderFile mappings.
                _item.setId(_cursor.getString(_cursorIndexOfId));
                _item.setUid(_cursor.getString(_cursorIndexOfUid));
                // syncStatus is again a direct field write.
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
                // fileCount here is always above zero, because the WHERE clause requires it.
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
     * Same as queryNonEmptyFolders, most recently updated first.
     */
    @Override
    public List<ScanFolderFile> queryNonEmptyFoldersDesc(String uid) {
        // Apart from the direction, the filters equal those of queryNonEmptyFolders, so when no
        // updateTimes tie the two lists are exact reverses.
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

    /**
     * Lists a user's normal folders directly under one parent, most recently updated first, as
     * Folder objects without counts.
     */
    @Override
    public List<Folder> queryFoldersByParent(String parentFileId, String uid) {
        // There is no localStatus filter, so unlike listSubFoldersDesc this returns children in
        // every local status, and it runs no subqueries.
        final String _sql = "SELECT * FROM folder where parentFileId=? and type='normal' and (uid = ?  or uid = '') ORDER by updateTime desc ";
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

                // The eight-argument constructor takes coverURL, label, type, name, createTime,
                // updateTime, count and cardType, in that order.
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
                // The column index named FolderPriority still reads priority, and Folder stores it
                // through setPriority.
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

    /**
     * Example under one parent for one uid: two normal folders, one scan folder with a named file,
     * one scan folder whose files all have empty names, and one type_transform_office folder give
     * 2 + 1 = 3. Both halves require uid = ? exactly, so rows with an empty uid are not counted.
     */
    @Override
    public int countChildFolders(String parentFileId, String uid) {
        // Normal child folders plus non-normal, non-office child folders that hold named scan files
        final String _sql = "SELECT (SELECT count(*) FROM folder where parentFileId = ? and uid =? and type = 'normal')+(SELECT count(*) FROM folder as b where (SELECT count(*) FROM scanFile as c WHERE c.parentFileId = b.folderId and c.fileName != '') > 0  and type !='type_transform_office' and type != 'normal' and uid =? and parentFileId = ?)  as result";
        // Four placeholders, filled in text order: parent and uid for the first subquery, then uid
        // and parent for the second, whose WHERE lists them the other way round.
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
        // The second subquery names uid before parentFileId, so placeholder 3 takes the uid and
        // placeholder 4 the parent.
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
            // The SELECT has no FROM and always yields one row, so the 0 branch only guards
            // against an empty cursor. A null uid or parent makes both halves 0.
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

  /**
   * Looks up one folder by id, accepting rows of the given uid or with an empty uid. Returns null
   * when no row matches.
   */
  @Override
  public Folder findFolder(String folderId, String uid) {
    // Only the first row is read, so if several rows matched, ORDER BY updateTime desc makes the
    // most recently updated one the result.
    final String _sql = "SELECT * FROM folder where folderId=? and (uid = ?  or uid = '')  ORDER by updateTime desc ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null folderId binds NULL and so finds nothing.
    if (folderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, folderId);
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
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "cardType");
      final int _cursorIndexOfOldParentFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "oldParentFileId");
      final Folder _result;
      // moveToFirst is false on an empty result, which leads to the null return; callers receive
      // null rather than an exception.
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

  /**
   * Lists every folder directly under one parent for a user, of any type and local status, most
   * recently updated first.
   */
  @Override
  public List<Folder> listFoldersByParent(String parentFileId, String uid) {
    // Differs from queryFoldersByParent only by dropping type = 'normal', so scan folders and
    // other typed folders appear alongside normal ones in one list.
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

  /**
   * Lists a user's non-normal folders directly under one parent in one local status whose
   * user-limited fileCount is above zero, oldest created first.
   */
  @Override
  public List<ScanFolderFile> listScanFolderFiles(String parentFileId, String uid, int localStatus) {
    // The subquery's user = ? is placeholder 1 because it comes first in the text. The WHERE
    // clause supplies parent, uid and localStatus as 2, 3 and 4. No fileName test is made, so
    // files with an empty name count.
    final String _sql = "SELECT *,(SELECT COUNT(*) as count FROM scanFile as c WHERE c.parentFileId =b.folderId and user = ?  and ((haveA4Image = 1 and groupId != '') or ( groupId = ''))) as fileCount, (SELECT COUNT(*) as count FROM folder as a WHERE a.parentFileId =b.folderId ) as folderCount FROM folder as b where fileCount > 0 and parentFileId=? and (uid = ?  or uid = '') and type !='normal' and localStatus =? ORDER by createTime ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // The uid is bound twice, at 1 and 3. A null uid zeroes every fileCount and so empties the
    // list.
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
        // syncStatus is read and stored in one step, straight into the public field.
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
        _item.setFolderPriority(_tmpPriority);
        final int _tmpCardType;
        _tmpCardType = _cursor.getInt(_cursorIndexOfCardType);
        _item.setCardType(_tmpCardType);
        final String _tmpOldParentFileId;
        _tmpOldParentFileId = _cursor.getString(_cursorIndexOfOldParentFileId);
        _item.setOldParentFileId(_tmpOldParentFileId);
        final int _tmpFileCount;
        _tmpFileCount = _cursor.getInt(_cursorIndexOfFileCount);
        // Always at least 1, because of the fileCount > 0 test.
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
     * Same selection as listScanFolderFiles, newest created first. fileId is the parent folder's
     * id.
     */
    @Override
    public List<ScanFolderFile> queryFoldersByCreateTime(String fileId, String uid,int localStatus) {
        // Only the ORDER BY direction differs from listScanFolderFiles.
        final String _sql = "SELECT *,(SELECT COUNT(*) as count FROM scanFile as c WHERE c.parentFileId =b.folderId and user = ?  and ((haveA4Image = 1 and groupId != '') or ( groupId = '')) ) as fileCount, (SELECT COUNT(*) as count FROM folder as a WHERE a.parentFileId =b.folderId ) as folderCount FROM folder as b where fileCount > 0 and parentFileId=? and (uid = ?  or uid = '') and type !='normal' and localStatus =?  ORDER by createTime desc ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        // Indexes are written as literals. 1 and 3 are both the uid, 2 is the parent and 4 the
        // local status, following the placeholder order in the text.
        if (uid == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, uid);
        }
        // A null fileId binds NULL, and no row has parentFileId equal to NULL, so the list is
        // empty.
        if (fileId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, fileId);
        }
        if (uid == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, uid);
        }
        _statement.bindLong(4, localStatus);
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
     * Same selection as listScanFolderFiles, sorted by name with the locale-aware LOCALIZED
     * collation.
     */
    @Override
    public List<ScanFolderFile> queryFoldersByNameAsc(String fileId, String uid,int localStatus) {
        // The SQL is assembled from four literals, and each joint carries a space so words from
        // neighbouring pieces never run together. The joined text has the same filters as
        // listScanFolderFiles.
        final String _sql = "SELECT *,(SELECT COUNT(*) as count FROM scanFile as c WHERE c.parentFileId =b.folderId and user = ? and ((haveA4Image = 1 and groupId != '') or (groupId = ''))) as fileCount," +
                " (SELECT COUNT(*) as count FROM folder as a WHERE a.parentFileId =b.folderId ) as folderCount FROM folder as b where fileCount > 0 and parentFileId=? and " +
                "(uid = ?  or uid = '') and type !='normal' and localStatus =? " +
                "ORDER by name collate localized  ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        // Placeholder 1 is the subquery's user, so the uid goes first, before the parent.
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
        if (uid == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, uid);
        }
        _statement.bindLong(4, localStatus);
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
     * Same selection as queryFoldersByNameAsc, in reverse localized name order.
     */
    @Override
    public List<ScanFolderFile> queryFoldersByNameDesc(String fileId, String uid,int localStatus) {
        // Apart from desc, the filters equal those of queryFoldersByNameAsc, so both return the
        // same folders.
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
        if (uid == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, uid);
        }
        _statement.bindLong(4, localStatus);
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
     * Returns every folder visible to a user, of any type, parent or status, newest created first.
     */
    @Override
    public List<Folder> getFoldersByUid(String uid) {
        // There is no parent filter, so this reads all of the user's folders plus every empty-uid
        // row into one list, and its size grows with the whole table.
        final String _sql = "SELECT * FROM folder WHERE (uid = ?  or uid = '') ORDER BY createTime desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null uid still returns the empty-uid rows.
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

    /**
     * Like findByLocalStatusAndParent, but limited to the uid or to rows with an empty uid. There
     * is still no ORDER BY.
     */
    @Override
    public List<Folder> getFoldersByLocalStatusAndParent(String parentFileId, int localStatus,
                                                         String uid) {
        final String _sql = "SELECT * FROM folder where localStatus=? and parentFileId =? and (uid = ?  or uid = '')";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // localStatus binds first even though it is the middle parameter, matching its place in
        // the SQL.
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

    /**
     * Returns only the names of folders under one parent whose name contains the keyword, for a
     * user, of any type.
     */
    @Override
    public List<String> getFolderNamesByKeyword(String keyword, String parentFileId, String uid) {
        // There is no DISTINCT, so two folders with the same name yield that name twice. The match
        // is the ASCII case-insensitive substring test described at searchFolders.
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
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final String _item;
                // Column 0 is name, the only selected column. A NULL name comes back as a null
                // entry.
                _item = _cursor.getString(0);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Same as getFolderNamesByKeyword, but it leaves out the folder with the given id, so that
     * folder's own current name is not among the results.
     */
    @Override
    public List<String> getFolderNamesByKeywordExcludingId(String keyword, String parentFileId,
                                                           String folderId, String uid) {
        // folderId != NULL is never true, so a null folderId returns no names at all, not every
        // name.
        final String _sql = "SELECT name FROM folder where name like '%' || ? || '%' and parentFileId =? and folderId != ? and (uid = ?  or uid = '')";
        // Four placeholders: keyword, parent, excluded id and uid.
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

    /**
     * Lists a user's normal folders under one parent in one local status, oldest created first,
     * with both counts. There is no fileCount filter, so empty folders appear with fileCount 0.
     */
    @Override
    public List<ScanFolderFile> getScanFolderFilesByParent(String parentFileId, String uid,
                                                           int localStatus) {
        // haveA4Image == 1 is SQLite's equality operator, the same test as = 1 elsewhere. The
        // subquery has no user or fileName condition.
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
                final int _tmpPriority;
                _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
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

    /**
     * Same selection as getScanFolderFilesByParent, newest created first.
     */
    @Override
    public List<ScanFolderFile> queryByParentOrderByCreateTimeDesc(String parentId, String uid,
            int localStatus) {
        // Only desc differs from getScanFolderFilesByParent; empty folders are kept here too.
        final String _sql =
                "SELECT *,(SELECT COUNT(*) as count FROM scanFile as c WHERE c.parentFileId =b.folderId and ((haveA4Image == 1 and groupId != '') or ( groupId = '')) ) as fileCount, (SELECT COUNT(*) as count FROM folder as a WHERE a.parentFileId =b.folderId ) as folderCount FROM folder as b where parentFileId=? and (uid = ?  or uid = '') and type ='normal' and localStatus =?  ORDER by createTime desc ";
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
            // The id index is named FolderId here, but it reads the same folderId column into
            // setId.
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

    /**
     * Same selection as getScanFolderFilesByParent, sorted by name with the LOCALIZED collation.
     */
    @Override
    public List<ScanFolderFile> queryByParentOrderByNameAsc(String parentId, String uid,
            int localStatus) {
        // Written with = 1 and type = 'normal', which behave exactly like the == 1 and ='normal'
        // spellings in the sibling queries.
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

    /**
     * Same selection as queryByParentOrderByNameAsc, in reverse localized name order.
     */
    @Override
    public List<ScanFolderFile> queryByParentOrderByNameDesc(String parentId, String uid,
            int localStatus) {
        // Only desc differs from queryByParentOrderByNameAsc.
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

  /**
   * Same selection as listScanFolderFiles, but ordered by updateTime ascending. folderId names the
   * parent and status is the local status.
   */
  @Override
  public List<ScanFolderFile> loadScanFoldersAsc(String folderId, String uid, int status) {
    // Built from several literals whose joined text keeps the spaces between tokens. The filters
    // are a user-limited fileCount above 0, the parent, the uid or an empty uid, a type other than
    // normal, and an exact localStatus.
    final String _sql = "SELECT *,(SELECT COUNT(*) as count FROM scanFile as c WHERE c.parentFileId =b.folderId and user = ? "
        + " and ((haveA4Image = 1 and groupId != '') or ( groupId = '')))"+" as fileCount,"+
        " (SELECT COUNT(*) as count FROM folder as a WHERE a.parentFileId =b.folderId )"+" as folderCount FROM folder as b "+
    "where fileCount > 0 and parentFileId=?"+
            " and (uid = ? " + " or uid = '') and type !='normal' and localStatus =? " + "ORDER by updateTime ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
 // uid goes to placeholder 1 because the subquery's user test is the first ? in the text.
 if(uid == null)
    _statement.bindNull(_argIndex);
 else
    _statement.bindString(_argIndex, uid);
 _argIndex = 2;
 // folderId is placeholder 2 and is tested against parentFileId, not against this table's folderId
 // column.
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
 // status binds as a long at placeholder 4 and must equal localStatus exactly.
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
        // fileCount is never 0 here, since the WHERE clause required a positive count.
        _item.fileCount = _cursor.getInt(fileCount);
        // 文件夹数量
        _item.folderCount = _cursor.getInt(folderCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same as loadScanFoldersAsc, most recently updated first.
   */
  @Override
  public List<ScanFolderFile> loadScanFoldersDesc(String folderId, String uid, int status) {
    // Only desc differs from loadScanFoldersAsc. The placeholders keep the same four positions, so
    // the binds below match those of the ascending version.
    final String _sql = "SELECT *,(SELECT COUNT(*) as count FROM scanFile as c WHERE c.parentFileId =b.folderId and user = ? "
        + " and ((haveA4Image = 1 and groupId != '') or ( groupId = '')))"+" as fileCount,"+
        " (SELECT COUNT(*) as count FROM folder as a WHERE a.parentFileId =b.folderId )"+" as folderCount FROM folder as b "+
        "where fileCount > 0 and parentFileId=?"+
        " and (uid = ? " + " or uid = '') and type !='normal' and localStatus =? " + "ORDER by updateTime desc ";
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

  /**
   * Searches a user's non-normal folders by name substring, keeping those that hold at least one
   * counted, named scan file of that user, oldest created first.
   */
  @Override
  public List<Folder> searchFolders2(String name, String uid) {
    // The count is aliased fileCount both inside and outside the subquery, and WHERE tests the
    // outer alias. It serves only as a filter: the returned Folder objects do not receive it, and
    // no folderCount is selected.
    final String _sql = "SELECT * ,(SELECT COUNT(*) as fileCount FROM scanFile as c WHERE "
        + "c.parentFileId =b.folderId and user = ? and fileName != '' "
        + "and ((haveA4Image = 1 and groupId != '') or (groupId = ''))) as fileCount FROM folder as b "
        + "where fileCount > 0 and name like '%' || ? || '%' and type != 'normal' "
        + "and (uid = ? " + " or uid = '') ORDER BY  createTime asc";
    // Three placeholders: 1 is the subquery's user, 2 the name keyword and 3 the outer uid.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // The uid is bound at 1 and again at 3. A null uid empties the result, because user = NULL
    // never holds.
    if(uid == null)
      _statement.bindNull(_argIndex);
    else
      _statement.bindString(_argIndex, uid);
    _argIndex = 2;
 // A null name makes the LIKE pattern NULL, so no folder matches.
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

  /**
   * Returns the version of one folder, or 0 when no row has that id, so a missing folder cannot be
   * told apart from a stored version of 0.
   */
  @Override
  public int getFolderVersion(String folderId) {
    // There is no uid filter; any row with the id is used.
    final String _sql = "SELECT version FROM folder where folderId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if(folderId == null)
      _statement.bindNull(_argIndex);
    else
      _statement.bindString(_argIndex, folderId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // With more than one matching row, the first one SQLite returns is used, since there is no
      // ORDER BY.
      if(_cursor.moveToFirst()) {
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

    /**
     * Inserts or replaces one folder inside its own transaction and returns the SQLite row id of
     * the row written.
     */
    public long insertFolder(Folder folder) {
        // Checked before the transaction opens, so a call from a suspending transaction fails
        // without side effects.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // insertAndReturnId binds through the insertion adapter. Under OR REPLACE a
            // conflicting row is deleted first, so the returned row id may differ from the
            // replaced row's old one.
            long _result = __insertionAdapterOfFolder.insertAndReturnId(folder);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            // Always ends the transaction. Without the success mark above, an insert that threw is
            // rolled back.
            __db.endTransaction();
        }
    }

    // Word folders have type 'transform_word'; the name checks look among them, or among all others.
    public List<String> searchFolderNames(String keyword, String parentFileId, String uid) {
        // Arguments reach queryNames in placeholder order: keyword, parent, uid. A folder whose
        // type is NULL is also left out, because type != 'transform_word' evaluates to NULL for
        // it.
        return queryNames("SELECT name FROM folder where name like '%' || ? || '%' and parentFileId =? and type != 'transform_word' and (uid = ?  or uid = '')", keyword, parentFileId, uid);
    }

    /**
     * The opposite split to searchFolderNames: only transform_word folders under the parent, for
     * the uid or an empty uid. Names may repeat, since there is no DISTINCT.
     */
    public List<String> searchTransformWordNames(String keyword, String parentFileId, String uid) {
        return queryNames("SELECT name FROM folder where name like '%' || ? || '%' and parentFileId =? and type = 'transform_word' and (uid = ?  or uid = '')", keyword, parentFileId, uid);
    }

    /**
     * folderId sits between parent and uid in the arguments because its != test comes third in the
     * SQL. A null folderId gives no names at all.
     */
    public List<String> searchFolderNamesExcluding(String keyword, String parentFileId, String folderId, String uid) {
        return queryNames("SELECT name FROM folder where name like '%' || ? || '%' and parentFileId =? and folderId != ? and type != 'transform_word' and (uid = ?  or uid = '')", keyword, parentFileId, folderId, uid);
    }

    /**
     * Same exclusion as searchFolderNamesExcluding, but among transform_word folders only. A null
     * keyword, parent or folderId yields an empty list.
     */
    public List<String> searchTransformWordNamesExcluding(String keyword, String parentFileId, String folderId, String uid) {
        return queryNames("SELECT name FROM folder where name like '%' || ? || '%' and parentFileId =? and folderId != ? and type = 'transform_word' and (uid = ?  or uid = '')", keyword, parentFileId, folderId, uid);
    }

    /**
     * Returns a folder created at exactly the given time for the user, or null. With several
     * matches and no ORDER BY, which one comes first is not fixed.
     */
    public Folder findFolderByCreateTime(long createTime, String uid) {
        // createTime must match exactly; a stored value one unit off is not found.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM folder where createTime = ? and (uid = ?  or uid = '')", 2);
        _statement.bindLong(1, createTime);
        // The uid goes through the shared null-safe binder at placeholder 2.
        bindStringOrNull(_statement, 2, uid);
        // queryFolders releases the statement when it finishes, so it is not used again here.
        final List<Folder> _result = queryFolders(_statement);
        // Only the first row is kept, and an empty list turns into null.
        return _result.isEmpty() ? null : _result.get(0);
    }

    // One page of the uid's folders with the given localStatus, newest first.
    public List<Folder> getFolderPage(int localStatus, int limit, int offset, String uid) {
        // Example: limit 20 and offset 40 skip the 40 newest rows and return rows 41 to 60. An
        // offset past the end gives an empty list, and SQLite treats a negative LIMIT as no limit.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM folder WHERE (uid = ?  or uid = '') and localStatus = ? ORDER BY createTime desc LIMIT ? OFFSET ?", 4);
        // Binding follows the SQL: uid, then localStatus, then limit and offset as longs.
        bindStringOrNull(_statement, 1, uid);
        _statement.bindLong(2, localStatus);
        _statement.bindLong(3, limit);
        _statement.bindLong(4, offset);
        return queryFolders(_statement);
    }

    /**
     * Maps a Java null to SQL NULL, since bindString does not accept null. The helper-built
     * queries below bind every string through it.
     */
    private static void bindStringOrNull(RoomSQLiteQuery statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /**
     * Runs a query whose placeholders are all strings, binding args[i] to placeholder i + 1. It
     * returns column 0 of each row, which every caller selects as name.
     */
    private List<String> queryNames(String sql, String... args) {
        // args.length must equal the number of ? in sql, because acquire sizes the argument slots
        // from it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, args.length);
        // Placeholders are numbered from 1, hence i + 1; args keeps the same order as the ? marks
        // in the text.
        for (int i = 0; i < args.length; i++) {
            bindStringOrNull(_statement, i + 1, args[i]);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            // getString(0) reads the only selected column, and a NULL name becomes a null entry.
            while (_cursor.moveToNext()) {
                _result.add(_cursor.getString(0));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Maps every row of the query the same way findFolder maps its row, then releases the query.
    private List<Folder> queryFolders(RoomSQLiteQuery _statement) {
        // The statement arrives already bound. This method runs it and is responsible for
        // releasing it.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final List<Folder> _result = new ArrayList<Folder>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Each getColumnIndexOrThrow call runs per row here rather than once before the
                // loop. A missing column throws on the first row, and an empty result never checks
                // the columns at all.
                final Folder _item = new Folder(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "coverURL")),
                        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "label")),
                        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "type")),
                        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "name")),
                        _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "createTime")),
                        _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime")),
                        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "count")),
                        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "cardType")));
                _item.setId(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "folderId")));
                _item.setUid(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "uid")));
                _item.setSyncStatus(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus")));
                _item.setSyncTime(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime")));
                _item.setLocalStatus(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "localStatus")));
                _item.setSize(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "size")));
                _item.setParentFileId(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "parentFileId")));
                _item.setTabType(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "tabType")));
                _item.setFileDownloadUrl(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "fileDownloadUrl")));
                _item.setVer(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "ver")));
                _item.setVersion(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "version")));
                _item.setCoverPath(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "coverPath")));
                _item.setOperatingType(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "operatingType")));
                _item.setPriority(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "priority")));
                _item.setOldParentFileId(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "oldParentFileId")));
                _result.add(_item);
            }
            return _result;
        } finally {
            // Releases the caller's statement even when mapping throws, so callers never release
            // it themselves.
            _cursor.close();
            _statement.release();
        }
    }
}
