/*
 * Describes a nine-table SQLite schema at version 37 to Room's open helper and reacts to that
 * helper's lifecycle events for the database object held in db. Room's RoomOpenHelper drives the
 * calls: createAllTables builds the tables and writes the identity row, dropAllTables clears them
 * on a destructive migration, onPreMigrate and onPostMigrate bracket migrations, and onOpen
 * attaches the opened handle and starts change tracking. onValidateSchema rebuilds the same schema
 * as TableInfo objects and compares it with what is on disk, so the CREATE statements and the
 * validation column lists must change together. Each callback list is fetched from the held
 * database object through its static accessors.
 */
package app.file.dao;

import androidx.room.RoomDatabase.Callback;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.ValidationResult;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.dorrador.bigbang.ocr.file.db.FilesDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Final delegate bound to one database object. Every method works on the SupportSQLiteDatabase
 * handle the helper passes in and never opens a database itself.
 */
public final class FilesSchemaHelper extends RoomOpenHelper.Delegate {
    /**
     * Read by dropAllTables, onCreate and onOpen to fetch the registered Room callbacks. In onOpen
     * it also receives the open handle.
     */
    public final FilesDatabase_Impl db;

    /**
     * The number passed to the Delegate is the schema version that the helper compares with the
     * version stored in the file. That comparison decides whether the file is created, migrated or
     * simply opened.
     */
    public FilesSchemaHelper(FilesDatabase_Impl impl) {
        // schema version
        super(37);
        // Kept for the life of the delegate. The methods below pass it to static helpers on
        // FilesDatabase_Impl instead of calling instance methods on it.
        this.db = impl;
    }

    /**
     * Each statement uses IF NOT EXISTS, so on a file that already has some of these tables only
     * the missing ones are added. An existing table whose columns differ is left as it is, and
     * onValidateSchema would then report it.
     */
    @Override
    public final void createAllTables(SupportSQLiteDatabase database) {
        // folder has 23 columns and is keyed by the TEXT folderId. NOT NULL here pairs with
        // notNull true in onValidateSchema, and PRIMARY KEY pairs with position 1. For example,
        // `uid` TEXT without NOT NULL is validated as Column("uid","TEXT",false,0,...).
        database.execSQL("CREATE TABLE IF NOT EXISTS `folder` (`folderId` TEXT NOT NULL, `uid` TEXT, `syncStatus` INTEGER NOT NULL, `syncTime` INTEGER NOT NULL, `localStatus` INTEGER NOT NULL, `size` INTEGER NOT NULL, `coverURL` TEXT, `createTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `name` TEXT, `type` TEXT, `label` TEXT, `count` INTEGER NOT NULL, `parentFileId` TEXT, `tabType` INTEGER NOT NULL, `fileDownloadUrl` TEXT, `ver` TEXT, `version` INTEGER NOT NULL, `coverPath` TEXT, `operatingType` INTEGER NOT NULL, `priority` INTEGER NOT NULL, `cardType` INTEGER NOT NULL, `oldParentFileId` TEXT, PRIMARY KEY(`folderId`))");
        // scanFile has 62 columns keyed by fileId. Column order here need not match the validation
        // map, because columns are compared by name through a HashMap. Each name, type and
        // nullability must still match.
        database.execSQL("CREATE TABLE IF NOT EXISTS `scanFile` (`fileId` TEXT NOT NULL, `orgCardType` INTEGER NOT NULL, `fileName` TEXT, `user` TEXT, `syncStatus` INTEGER NOT NULL, `seq` INTEGER NOT NULL, `syncTime` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `fileSize` INTEGER NOT NULL, `coverURL` TEXT, `fileDownloadUrl` TEXT, `type` TEXT, `label` TEXT, `count` INTEGER NOT NULL, `tabType` INTEGER NOT NULL, `parentFileId` TEXT, `originPictureUrl` TEXT, `ocrPictureUrl` TEXT, `cropPhotoPath` TEXT, `ocrResult` TEXT, `formatOcrResult` TEXT, `excelResult` TEXT, `excelUrl` TEXT, `coords` TEXT, `cropCoords` TEXT, `color` INTEGER NOT NULL, `applyColorStatus` INTEGER NOT NULL, `filterColorFailMsg` TEXT, `angle` INTEGER NOT NULL, `initAngle` INTEGER NOT NULL, `watermark` TEXT, `version` INTEGER NOT NULL, `ver` TEXT, `tempPath` TEXT, `imageId` TEXT, `path` TEXT, `ocrFilePath` TEXT, `recognize` TEXT, `words` TEXT, `excelPath` TEXT, `tempAngle` INTEGER NOT NULL, `request` INTEGER NOT NULL, `errorMsg` TEXT, `localStatus` INTEGER NOT NULL, `shareImgSize` INTEGER NOT NULL, `shareCompressImgSize` INTEGER NOT NULL, `isCropEdit` INTEGER NOT NULL, `operatingType` INTEGER NOT NULL, `cardType` INTEGER NOT NULL, `a4ImgPath` TEXT, `groupId` TEXT, `haveA4Image` INTEGER NOT NULL, `repairFlag` INTEGER NOT NULL, `signatures` TEXT, `wordPath` TEXT, `relateWordFlag` INTEGER NOT NULL, `hasErase` INTEGER NOT NULL, `hasCutWater` INTEGER NOT NULL, `cutWaterStatus` INTEGER NOT NULL, `cutWaterFailMsg` TEXT, `insertText` TEXT, PRIMARY KEY(`fileId`))");
        // Like search_history and signature_info below, document has an INTEGER PRIMARY KEY
        // AUTOINCREMENT. SQLite assigns file_id on insert and does not reuse the ids of deleted
        // rows. Validation records the column only as INTEGER, not null, key position 1.
        database.execSQL("CREATE TABLE IF NOT EXISTS `document` (`file_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `in_time_stamp` INTEGER NOT NULL, `out_time_stamp` INTEGER NOT NULL, `file_name` TEXT, `file_type` TEXT, `page_number` INTEGER NOT NULL, `file_size` INTEGER NOT NULL, `file_path` TEXT, `coverURL` TEXT)");
        // search_history has three columns: `_id` is assigned by SQLite, `time` cannot be null and
        // `search` can.
        database.execSQL("CREATE TABLE IF NOT EXISTS `search_history` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER NOT NULL, `search` TEXT)");
        // operationFlow is keyed by the text opId, not by fid or pid, so several rows may share
        // the same fid.
        database.execSQL("CREATE TABLE IF NOT EXISTS `operationFlow` (`opId` TEXT NOT NULL, `fid` TEXT, `pid` TEXT, `uid` TEXT, `title` TEXT, `opType` TEXT, `content` TEXT, `fType` INTEGER NOT NULL, `type` INTEGER NOT NULL, `cardType` INTEGER NOT NULL, `status` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `syncTime` INTEGER NOT NULL, `version` INTEGER NOT NULL, `size` INTEGER NOT NULL, `recognizeContent` TEXT, `sort` INTEGER NOT NULL, PRIMARY KEY(`opId`))");

        // user has 30 columns keyed by uid. Every INTEGER column is NOT NULL and every TEXT column
        // other than uid is nullable, the same split used by most tables here.
        database.execSQL("CREATE TABLE IF NOT EXISTS `user` (`uid` TEXT NOT NULL, `userName` TEXT, `nick` TEXT, `avatar` TEXT, `totalCloudSpace` INTEGER NOT NULL, `usedCloudSpace` INTEGER NOT NULL, `integral` INTEGER NOT NULL, `loginStatus` INTEGER NOT NULL, `loginTime` INTEGER NOT NULL, `syncTime` INTEGER NOT NULL, `onlyWifiSync` INTEGER NOT NULL, `uploadTag` INTEGER NOT NULL, `firstDonate` INTEGER NOT NULL, `donateEverydayTime` INTEGER NOT NULL, `icode` TEXT, `autoPost` INTEGER NOT NULL, `admin` INTEGER NOT NULL, `lastTaskId` TEXT, `prompt` TEXT, `module` INTEGER NOT NULL, `lastNoticeTaskId` TEXT, `userType` INTEGER NOT NULL, `vipStorage` INTEGER NOT NULL, `renewalStatus` INTEGER NOT NULL, `endTime` TEXT, `nextPayTime` TEXT, `nextPayPrice` TEXT, `email` TEXT, `subscribePayType` INTEGER NOT NULL, `currency` TEXT, PRIMARY KEY(`uid`))");
        // imageRecord has five columns keyed by fid, so it holds at most one row per fid. An
        // insert with an existing fid fails unless that insert uses a conflict strategy.
        database.execSQL("CREATE TABLE IF NOT EXISTS `imageRecord` (`fid` TEXT NOT NULL, `type` INTEGER NOT NULL, `uid` TEXT, `imageType` TEXT, `status` INTEGER NOT NULL, PRIMARY KEY(`fid`))");
        // signature_info is the one table whose TEXT columns (uuid, path, stickerInfo, type) are
        // all NOT NULL, so inserting a null into any of them fails. Validation marks each of them
        // notNull true.
        database.execSQL("CREATE TABLE IF NOT EXISTS `signature_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `path` TEXT NOT NULL, `deleted` INTEGER NOT NULL, `date` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `stickerInfo` TEXT NOT NULL, `color` INTEGER NOT NULL, `type` TEXT NOT NULL)");
        // scanFileCache uses the same key name as scanFile but is a separate table with no foreign
        // key. Rows in one are neither checked nor removed when rows in the other change.
        database.execSQL("CREATE TABLE IF NOT EXISTS `scanFileCache` (`fileId` TEXT NOT NULL, `parentFileId` TEXT, `createTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `user` TEXT, `content` TEXT, PRIMARY KEY(`fileId`))");
        // room_master_table is Room's bookkeeping table. dropAllTables does not remove it and
        // onValidateSchema does not check it.
        database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps exactly one identity row and overwrites it
        // whenever the tables are created again. Room's helper reads this row on later opens and
        // compares it with its own hash for the schema.
        database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b36e6b1d5479342449df7feb0c8152dc')");
    }

    /**
     * Drops the nine entity tables in creation order, then notifies the destructive-migration
     * callbacks. No foreign keys link the tables, so the drop order carries no constraint.
     */
    @Override
    public final void dropAllTables(SupportSQLiteDatabase database) {
        database.execSQL("DROP TABLE IF EXISTS `folder`");
        database.execSQL("DROP TABLE IF EXISTS `scanFile`");
        database.execSQL("DROP TABLE IF EXISTS `document`");
        database.execSQL("DROP TABLE IF EXISTS `search_history`");
        database.execSQL("DROP TABLE IF EXISTS `operationFlow`");
        database.execSQL("DROP TABLE IF EXISTS `user`");
        database.execSQL("DROP TABLE IF EXISTS `imageRecord`");
        database.execSQL("DROP TABLE IF EXISTS `signature_info`");
        // room_master_table is not dropped, so its identity row survives here. The INSERT OR
        // REPLACE in createAllTables overwrites it when the tables are made again.
        database.execSQL("DROP TABLE IF EXISTS `scanFileCache`");
        // Callbacks run only after every drop has finished, so each one receives a database whose
        // entity tables are already gone. A null list means there is nothing to notify.
        List callbacks = FilesDatabase_Impl.getCallbacksForDestructiveMigration(this.db);
        if (callbacks != null) {
            Iterator iterator = callbacks.iterator();

            // Callbacks are invoked in list order on the calling thread. An exception from one
            // ends the loop and skips the remaining callbacks.
            while(iterator.hasNext()) {
                Callback callback = (Callback)iterator.next();
                callback.onDestructiveMigration(database);
            }
        }

    }

    /**
     * For a new file, Room's helper calls createAllTables before this method, so these callbacks
     * see the tables already in place. This method creates nothing itself and only forwards to the
     * registered onCreate callbacks.
     */
    @Override
    public final void onCreate(SupportSQLiteDatabase database) {
        List callbacks = FilesDatabase_Impl.getCallbacksForCreate(this.db);
        // The list is fetched again on every call, and a null list is skipped, as in
        // dropAllTables.
        if (callbacks != null) {
            Iterator iterator = callbacks.iterator();

            while(iterator.hasNext()) {
                Callback callback = (Callback)iterator.next();
                callback.onCreate(database);
            }
        }

    }

    /**
     * Runs on every open of the file, whether it is new or existing.
     */
    @Override
    public final void onOpen(SupportSQLiteDatabase database) {
        // Order matters here. The database object receives the open handle before change tracking
        // is set up on it and before any user callback runs, so none of them sees the object
        // without its handle.
        FilesDatabase_Impl.setDatabase(this.db, database);
        // Sets up table-change tracking on this handle. In Room, this lets observed queries learn
        // that a table they read from has been written.
        FilesDatabase_Impl.initInvalidationTracker(this.db, database);
        // User onOpen callbacks run last, after the handle and the tracker are in place.
        List callbacks = FilesDatabase_Impl.getCallbacksForOpen(this.db);
        if (callbacks != null) {
            Iterator iterator = callbacks.iterator();

            while(iterator.hasNext()) {
                Callback callback = (Callback)iterator.next();
                callback.onOpen(database);
            }
        }

    }

    /**
     * Runs before migrations. DBUtil.dropFtsSyncTriggers removes Room's FTS content-sync triggers
     * so that migration steps can change tables without those triggers firing. No table created
     * here is an FTS table.
     */
    @Override
    public final void onPreMigrate(SupportSQLiteDatabase database) {
        DBUtil.dropFtsSyncTriggers(database);
    }

    /**
     * Left empty because this schema has no FTS tables or views, so nothing needs rebuilding after
     * a migration.
     */
    @Override
    public final void onPostMigrate(SupportSQLiteDatabase database) {
    }

    /**
     * Checks the nine tables one at a time in creation order and returns a failed result at the
     * first table whose on-disk shape differs. Tables after a mismatch are not examined, and a
     * valid result comes only when all nine match. For each table it fills a column map and empty
     * foreign-key and index sets, builds the expected TableInfo and compares it with
     * TableInfo.read on the live database.
     */
    @Override
    public final ValidationResult onValidateSchema(SupportSQLiteDatabase database) {
        // Initial capacities equal the column counts: 23 here, then 62, 9, 3, 18, 30, 5, 10 and 6
        // below. They only size the maps, so a wrong count affects allocation, not the comparison.
        HashMap folderColumns = new HashMap(23);
        // Column arguments are the name, the declared type, the not-null flag, the primary-key
        // position, the default value and a final 1 shared by every column. The position is 1 for
        // the single key column and 0 otherwise, and the default value is null for every column
        // here.
        folderColumns.put("folderId", new Column("folderId", "TEXT", true, 1, (String)null, 1));
        // A nullable TEXT column gets false and position 0, matching `uid` TEXT with no NOT NULL
        // in createAllTables.
        folderColumns.put("uid", new Column("uid", "TEXT", false, 0, (String)null, 1));
        folderColumns.put("syncStatus", new Column("syncStatus", "INTEGER", true, 0, (String)null, 1));
        folderColumns.put("syncTime", new Column("syncTime", "INTEGER", true, 0, (String)null, 1));
        folderColumns.put("localStatus", new Column("localStatus", "INTEGER", true, 0, (String)null, 1));
        folderColumns.put("size", new Column("size", "INTEGER", true, 0, (String)null, 1));
        folderColumns.put("coverURL", new Column("coverURL", "TEXT", false, 0, (String)null, 1));
        folderColumns.put("createTime", new Column("createTime", "INTEGER", true, 0, (String)null, 1));
        folderColumns.put("updateTime", new Column("updateTime", "INTEGER", true, 0, (String)null, 1));
        folderColumns.put("name", new Column("name", "TEXT", false, 0, (String)null, 1));
        folderColumns.put("type", new Column("type", "TEXT", false, 0, (String)null, 1));
        folderColumns.put("label", new Column("label", "TEXT", false, 0, (String)null, 1));
        folderColumns.put("count", new Column("count", "INTEGER", true, 0, (String)null, 1));
        folderColumns.put("parentFileId", new Column("parentFileId", "TEXT", false, 0, (String)null, 1));
        folderColumns.put("tabType", new Column("tabType", "INTEGER", true, 0, (String)null, 1));
        folderColumns.put("fileDownloadUrl", new Column("fileDownloadUrl", "TEXT", false, 0, (String)null, 1));
        folderColumns.put("ver", new Column("ver", "TEXT", false, 0, (String)null, 1));
        folderColumns.put("version", new Column("version", "INTEGER", true, 0, (String)null, 1));
        folderColumns.put("coverPath", new Column("coverPath", "TEXT", false, 0, (String)null, 1));
        folderColumns.put("operatingType", new Column("operatingType", "INTEGER", true, 0, (String)null, 1));
        folderColumns.put("priority", new Column("priority", "INTEGER", true, 0, (String)null, 1));
        folderColumns.put("cardType", new Column("cardType", "INTEGER", true, 0, (String)null, 1));
        folderColumns.put("oldParentFileId", new Column("oldParentFileId", "TEXT", false, 0, (String)null, 1));
        // The empty sets declare that the table has no foreign keys and no indices. An index added
        // in createAllTables but not listed here would make the comparison fail.
        HashSet folderForeignKeys = new HashSet(0);
        HashSet folderIndices = new HashSet(0);
        // TableInfo equality compares the table name, the column map by name, the foreign keys and
        // the indices.
        TableInfo folderExpected = new TableInfo("folder", folderColumns, folderForeignKeys, folderIndices);
        // TableInfo.read queries the live file. A missing table comes back with no columns and so
        // cannot equal the expected shape.
        TableInfo folderExisting = TableInfo.read(database, "folder");
        if (!folderExpected.equals(folderExisting)) {
            // The failure message names the table and its entity class, then prints the expected
            // and found shapes one after the other. This text is what appears when Room rejects
            // the file.
            return new ValidationResult(false, "folder(com.dorrador.bigbang.ocr.file.bean.Folder).\n Expected:\n" + folderExpected + "\n Found:\n" + folderExisting);
        } else {
            // Reached only when folder matched. Each later table sits one level deeper in the same
            // else-chain.
            HashMap scanFileColumns = new HashMap(62);
            // fileId is the single key column of scanFile, hence position 1. The other 61 entries
            // carry 0.
            scanFileColumns.put("fileId", new Column("fileId", "TEXT", true, 1, (String)null, 1));
            scanFileColumns.put("orgCardType", new Column("orgCardType", "INTEGER", true, 0, (String)null, 1));
            scanFileColumns.put("fileName", new Column("fileName", "TEXT", false, 0, (String)null, 1));
            scanFileColumns.put("user", new Column("user", "TEXT", false, 0, (String)null, 1));
            scanFileColumns.put("syncStatus", new Column("syncStatus", "INTEGER", true, 0, (String)null, 1));
            scanFileColumns.put("seq", new Column("seq", "INTEGER", true, 0, (String)null, 1));
            scanFileColumns.put("syncTime", new Column("syncTime", "INTEGER", true, 0, (String)null, 1));
            scanFileColumns.put("createTime", new Column("createTime", "INTEGER", true, 0, (String)null, 1));
            scanFileColumns.put("updateTime", new Column("updateTime", "INTEGER", true, 0, (String)null, 1));
            scanFileColumns.put("fileSize", new Column("fileSize", "INTEGER", true, 0, (String)null, 1));
            scanFileColumns.put("coverURL", new Column("coverURL", "TEXT", false, 0, (String)null, 1));
            scanFileColumns.put("fileDownloadUrl", new Column("fileDownloadUrl", "TEXT", false, 0, (String)null, 1));
            scanFileColumns.put("type", new Column("type", "TEXT", false, 0, (String)null, 1));
            scanFileColumns.put("label", new Column("label", "TEXT", false, 0, (String)null, 1));
            scanFileColumns.put("count", new Column("count", "INTEGER", true, 0, (String)null, 1));
            scanFileColumns.put("tabType", new Column("tabType", "INTEGER", true, 0, (String)null, 1));
            scanFileColumns.put("parentFileId", new Column("parentFileId", "TEXT", false, 0, (String)null, 1));
            scanFileColumns.put("originPictureUrl", new Column("originPictureUrl", "TEXT", false, 0, (String)null, 1));
            scanFileColumns.put("ocrPictureUrl", new Column("ocrPictureUrl", "TEXT", false, 0, (String)null, 1));
            scanFileColumns.put("cropPhotoPath", new Column("cropPhotoPath", "TEXT", false, 0, (String)null, 1));
            scanFileColumns.put("ocrResult", new Column("ocrResult", "TEXT", false, 0, (String)null, 1));
            scanFileColumns.put("formatOcrResult", new Column("formatOcrResult", "TEXT", false, 0, (String)null, 1));
            scanFileColumns.put("excelResult", new Column("excelResult", "TEXT", false, 0, (String)null, 1));
            scanFileColumns.put("excelUrl", new Column("excelUrl", "TEXT", false, 0, (String)null, 1));
            scanFileColumns.put("coords", new Column("coords", "TEXT", false, 0, (String)null, 1));
            scanFileColumns.put("cropCoords", new Column("cropCoords", "TEXT", false, 0, (String)null, 1));
            scanFileColumns.put("color", new Column("color", "INTEGER", true, 0, (String)null, 1));
            scanFileColumns.put("applyColorStatus", new Column("applyColorStatus", "INTEGER", true, 0, (String)null, 1));
            scanFileColumns.put("filterColorFailMsg", new Column("filterColorFailMsg", "TEXT", false, 0, (String)null, 1));
            scanFileColumns.put("angle", new Column("angle", "INTEGER", true, 0, (String)null, 1));
            scanFileColumns.put("initAngle", new Column("initAngle", "INTEGER", true, 0, (String)null, 1));
            scanFileColumns.put("watermark", new Column("watermark", "TEXT", false, 0, (String)null, 1));
            scanFileColumns.put("version", new Column("version", "INTEGER", true, 0, (String)null, 1));
            scanFileColumns.put("ver", new Column("ver", "TEXT", false, 0, (String)null, 1));
            scanFileColumns.put("tempPath", new Column("tempPath", "TEXT", false, 0, (String)null, 1));
            scanFileColumns.put("imageId", new Column("imageId", "TEXT", false, 0, (String)null, 1));
            scanFileColumns.put("path", new Column("path", "TEXT", false, 0, (String)null, 1));
            scanFileColumns.put("ocrFilePath", new Column("ocrFilePath", "TEXT", false, 0, (String)null, 1));
            scanFileColumns.put("recognize", new Column("recognize", "TEXT", false, 0, (String)null, 1));
            scanFileColumns.put("words", new Column("words", "TEXT", false, 0, (String)null, 1));
            scanFileColumns.put("excelPath", new Column("excelPath", "TEXT", false, 0, (String)null, 1));
            scanFileColumns.put("tempAngle", new Column("tempAngle", "INTEGER", true, 0, (String)null, 1));
            scanFileColumns.put("request", new Column("request", "INTEGER", true, 0, (String)null, 1));
            scanFileColumns.put("errorMsg", new Column("errorMsg", "TEXT", false, 0, (String)null, 1));
            scanFileColumns.put("localStatus", new Column("localStatus", "INTEGER", true, 0, (String)null, 1));
            scanFileColumns.put("shareImgSize", new Column("shareImgSize", "INTEGER", true, 0, (String)null, 1));
            scanFileColumns.put("shareCompressImgSize", new Column("shareCompressImgSize", "INTEGER", true, 0, (String)null, 1));
            scanFileColumns.put("isCropEdit", new Column("isCropEdit", "INTEGER", true, 0, (String)null, 1));
            scanFileColumns.put("operatingType", new Column("operatingType", "INTEGER", true, 0, (String)null, 1));
            scanFileColumns.put("cardType", new Column("cardType", "INTEGER", true, 0, (String)null, 1));
            scanFileColumns.put("a4ImgPath", new Column("a4ImgPath", "TEXT", false, 0, (String)null, 1));
            scanFileColumns.put("groupId", new Column("groupId", "TEXT", false, 0, (String)null, 1));
            scanFileColumns.put("haveA4Image", new Column("haveA4Image", "INTEGER", true, 0, (String)null, 1));
            scanFileColumns.put("repairFlag", new Column("repairFlag", "INTEGER", true, 0, (String)null, 1));
            scanFileColumns.put("signatures", new Column("signatures", "TEXT", false, 0, (String)null, 1));
            scanFileColumns.put("wordPath", new Column("wordPath", "TEXT", false, 0, (String)null, 1));
            scanFileColumns.put("relateWordFlag", new Column("relateWordFlag", "INTEGER", true, 0, (String)null, 1));
            scanFileColumns.put("hasErase", new Column("hasErase", "INTEGER", true, 0, (String)null, 1));
            scanFileColumns.put("hasCutWater", new Column("hasCutWater", "INTEGER", true, 0, (String)null, 1));
            scanFileColumns.put("cutWaterStatus", new Column("cutWaterStatus", "INTEGER", true, 0, (String)null, 1));
            scanFileColumns.put("cutWaterFailMsg", new Column("cutWaterFailMsg", "TEXT", false, 0, (String)null, 1));
            // insertText is the last of the 62 entries. A column added to the scanFile CREATE
            // statement needs a matching entry in this map.
            scanFileColumns.put("insertText", new Column("insertText", "TEXT", false, 0, (String)null, 1));
            HashSet scanFileForeignKeys = new HashSet(0);
            HashSet scanFileIndices = new HashSet(0);
            TableInfo scanFileExpected = new TableInfo("scanFile", scanFileColumns, scanFileForeignKeys, scanFileIndices);
            TableInfo scanFileExisting = TableInfo.read(database, "scanFile");
            // When scanFile differs, the method returns here with folder already confirmed, so the
            // message concerns only the first table that differs.
            if (!scanFileExpected.equals(scanFileExisting)) {
                return new ValidationResult(false, "scanFile(com.dorrador.bigbang.ocr.file.bean.ScanFile).\n Expected:\n" + scanFileExpected + "\n Found:\n" + scanFileExisting);
            } else {
                HashMap documentColumns = new HashMap(9);
                // file_id is validated as INTEGER, not null, key position 1. AUTOINCREMENT from
                // the CREATE statement has no field in Column and is not compared.
                documentColumns.put("file_id", new Column("file_id", "INTEGER", true, 1, (String)null, 1));
                documentColumns.put("in_time_stamp", new Column("in_time_stamp", "INTEGER", true, 0, (String)null, 1));
                documentColumns.put("out_time_stamp", new Column("out_time_stamp", "INTEGER", true, 0, (String)null, 1));
                documentColumns.put("file_name", new Column("file_name", "TEXT", false, 0, (String)null, 1));
                documentColumns.put("file_type", new Column("file_type", "TEXT", false, 0, (String)null, 1));
                documentColumns.put("page_number", new Column("page_number", "INTEGER", true, 0, (String)null, 1));
                documentColumns.put("file_size", new Column("file_size", "INTEGER", true, 0, (String)null, 1));
                documentColumns.put("file_path", new Column("file_path", "TEXT", false, 0, (String)null, 1));
                documentColumns.put("coverURL", new Column("coverURL", "TEXT", false, 0, (String)null, 1));
                HashSet documentForeignKeys = new HashSet(0);
                HashSet documentIndices = new HashSet(0);
                TableInfo documentExpected = new TableInfo("document", documentColumns, documentForeignKeys, documentIndices);
                TableInfo documentExisting = TableInfo.read(database, "document");
                if (!documentExpected.equals(documentExisting)) {
                    return new ValidationResult(false, "document(com.dorrador.bigbang.ocr.file.bean.Document).\n Expected:\n" + documentExpected + "\n Found:\n" + documentExisting);
                } else {
                    // Three entries, matching _id, time and search in the CREATE statement.
                    HashMap searchHistoryColumns = new HashMap(3);
                    // Same shape as document's file_id: an AUTOINCREMENT integer key recorded only
                    // as INTEGER, not null, position 1.
                    searchHistoryColumns.put("_id", new Column("_id", "INTEGER", true, 1, (String)null, 1));
                    searchHistoryColumns.put("time", new Column("time", "INTEGER", true, 0, (String)null, 1));
                    searchHistoryColumns.put("search", new Column("search", "TEXT", false, 0, (String)null, 1));
                    HashSet searchHistoryForeignKeys = new HashSet(0);
                    HashSet searchHistoryIndices = new HashSet(0);
                    TableInfo searchHistoryExpected = new TableInfo("search_history", searchHistoryColumns, searchHistoryForeignKeys, searchHistoryIndices);
                    TableInfo searchHistoryExisting = TableInfo.read(database, "search_history");
                    if (!searchHistoryExpected.equals(searchHistoryExisting)) {
                        return new ValidationResult(false, "search_history(com.dorrador.bigbang.ocr.file.bean.SearchHistory).\n Expected:\n" + searchHistoryExpected + "\n Found:\n" + searchHistoryExisting);
                    } else {
                        HashMap operationFlowColumns = new HashMap(18);
                        // opId is the key. Every INTEGER column in this map is not null and every
                        // TEXT column other than opId is nullable, mirroring the CREATE statement.
                        operationFlowColumns.put("opId", new Column("opId", "TEXT", true, 1, (String)null, 1));
                        operationFlowColumns.put("fid", new Column("fid", "TEXT", false, 0, (String)null, 1));
                        operationFlowColumns.put("pid", new Column("pid", "TEXT", false, 0, (String)null, 1));
                        operationFlowColumns.put("uid", new Column("uid", "TEXT", false, 0, (String)null, 1));
                        operationFlowColumns.put("title", new Column("title", "TEXT", false, 0, (String)null, 1));
                        operationFlowColumns.put("opType", new Column("opType", "TEXT", false, 0, (String)null, 1));
                        operationFlowColumns.put("content", new Column("content", "TEXT", false, 0, (String)null, 1));
                        operationFlowColumns.put("fType", new Column("fType", "INTEGER", true, 0, (String)null, 1));
                        operationFlowColumns.put("type", new Column("type", "INTEGER", true, 0, (String)null, 1));
                        operationFlowColumns.put("cardType", new Column("cardType", "INTEGER", true, 0, (String)null, 1));
                        operationFlowColumns.put("status", new Column("status", "INTEGER", true, 0, (String)null, 1));
                        operationFlowColumns.put("createTime", new Column("createTime", "INTEGER", true, 0, (String)null, 1));
                        operationFlowColumns.put("updateTime", new Column("updateTime", "INTEGER", true, 0, (String)null, 1));
                        operationFlowColumns.put("syncTime", new Column("syncTime", "INTEGER", true, 0, (String)null, 1));
                        operationFlowColumns.put("version", new Column("version", "INTEGER", true, 0, (String)null, 1));
                        operationFlowColumns.put("size", new Column("size", "INTEGER", true, 0, (String)null, 1));
                        operationFlowColumns.put("recognizeContent", new Column("recognizeContent", "TEXT", false, 0, (String)null, 1));
                        operationFlowColumns.put("sort", new Column("sort", "INTEGER", true, 0, (String)null, 1));
                        HashSet operationFlowForeignKeys = new HashSet(0);
                        HashSet operationFlowIndices = new HashSet(0);
                        TableInfo operationFlowExpected = new TableInfo("operationFlow",operationFlowColumns , operationFlowForeignKeys, operationFlowIndices);
                        TableInfo operationFlowExisting = TableInfo.read(database, "operationFlow");
                        if (!operationFlowExpected.equals(operationFlowExisting)) {
                            return new ValidationResult(false, "operationFlow(com.dorrador.bigbang.ocr.file.bean.OperationFlow).\n Expected:\n" + operationFlowExpected + "\n Found:\n" + operationFlowExisting);
                        } else {


                            // Thirty entries, from uid to currency, in the same order as the user
                            // CREATE statement.
                            HashMap userColumns = new HashMap(30);
                            userColumns.put("uid", new Column("uid", "TEXT", true, 1, (String)null, 1));
                            userColumns.put("userName", new Column("userName", "TEXT", false, 0, (String)null, 1));
                            userColumns.put("nick", new Column("nick", "TEXT", false, 0, (String)null, 1));
                            userColumns.put("avatar", new Column("avatar", "TEXT", false, 0, (String)null, 1));
                            userColumns.put("totalCloudSpace", new Column("totalCloudSpace", "INTEGER", true, 0, (String)null, 1));
                            userColumns.put("usedCloudSpace", new Column("usedCloudSpace", "INTEGER", true, 0, (String)null, 1));
                            userColumns.put("integral", new Column("integral", "INTEGER", true, 0, (String)null, 1));
                            userColumns.put("loginStatus", new Column("loginStatus", "INTEGER", true, 0, (String)null, 1));
                            userColumns.put("loginTime", new Column("loginTime", "INTEGER", true, 0, (String)null, 1));
                            userColumns.put("syncTime", new Column("syncTime", "INTEGER", true, 0, (String)null, 1));
                            userColumns.put("onlyWifiSync", new Column("onlyWifiSync", "INTEGER", true, 0, (String)null, 1));
                            userColumns.put("uploadTag", new Column("uploadTag", "INTEGER", true, 0, (String)null, 1));
                            userColumns.put("firstDonate", new Column("firstDonate", "INTEGER", true, 0, (String)null, 1));
                            userColumns.put("donateEverydayTime", new Column("donateEverydayTime", "INTEGER", true, 0, (String)null, 1));
                            userColumns.put("icode", new Column("icode", "TEXT", false, 0, (String)null, 1));
                            userColumns.put("autoPost", new Column("autoPost", "INTEGER", true, 0, (String)null, 1));
                            userColumns.put("admin", new Column("admin", "INTEGER", true, 0, (String)null, 1));
                            userColumns.put("lastTaskId", new Column("lastTaskId", "TEXT", false, 0, (String)null, 1));
                            userColumns.put("prompt", new Column("prompt", "TEXT", false, 0, (String)null, 1));
                            userColumns.put("module", new Column("module", "INTEGER", true, 0, (String)null, 1));
                            userColumns.put("lastNoticeTaskId", new Column("lastNoticeTaskId", "TEXT", false, 0, (String)null, 1));
                            userColumns.put("userType", new Column("userType", "INTEGER", true, 0, (String)null, 1));
                            userColumns.put("vipStorage", new Column("vipStorage", "INTEGER", true, 0, (String)null, 1));
                            userColumns.put("renewalStatus", new Column("renewalStatus", "INTEGER", true, 0, (String)null, 1));
                            userColumns.put("endTime", new Column("endTime", "TEXT", false, 0, (String)null, 1));
                            userColumns.put("nextPayTime", new Column("nextPayTime", "TEXT", false, 0, (String)null, 1));
                            userColumns.put("nextPayPrice", new Column("nextPayPrice", "TEXT", false, 0, (String)null, 1));
                            userColumns.put("email", new Column("email", "TEXT", false, 0, (String)null, 1));
                            userColumns.put("subscribePayType", new Column("subscribePayType", "INTEGER", true, 0, (String)null, 1));
                            userColumns.put("currency", new Column("currency", "TEXT", false, 0, (String)null, 1));

                            HashSet userForeignKeys = new HashSet(0);
                            HashSet userIndices = new HashSet(0);
                            TableInfo userExpected = new TableInfo("user", userColumns, userForeignKeys, userIndices);
                            TableInfo userExisting = TableInfo.read(database, "user");
                            if (!userExpected.equals(userExisting)) {
                                return new ValidationResult(false, "user(com.dorrador.bigbang.ocr.login.bean.User).\n Expected:\n" + userExpected + "\n Found:\n" + userExisting);
                            } else {
                                HashMap imageRecordColumns = new HashMap(5);
                                // fid is both TEXT and the key, so it is validated with notNull
                                // true and position 1.
                                imageRecordColumns.put("fid", new Column("fid", "TEXT", true, 1, (String)null, 1));
                                imageRecordColumns.put("type", new Column("type", "INTEGER", true, 0, (String)null, 1));
                                imageRecordColumns.put("uid", new Column("uid", "TEXT", false, 0, (String)null, 1));
                                imageRecordColumns.put("imageType", new Column("imageType", "TEXT", false, 0, (String)null, 1));
                                imageRecordColumns.put("status", new Column("status", "INTEGER", true, 0, (String)null, 1));
                                HashSet imageRecordForeignKeys = new HashSet(0);
                                HashSet imageRecordIndices = new HashSet(0);
                                TableInfo imageRecordExpected = new TableInfo("imageRecord", imageRecordColumns, imageRecordForeignKeys, imageRecordIndices);
                                TableInfo imageRecordExisting = TableInfo.read(database, "imageRecord");
                                if (!imageRecordExpected.equals(imageRecordExisting)) {
                                    return new ValidationResult(false, "imageRecord(com.dorrador.bigbang.ocr.file.bean.ImageRecord).\n Expected:\n" + imageRecordExpected + "\n Found:\n" + imageRecordExisting);
                                } else {

                                    // Ten entries, each marked notNull true; signature_info is the
                                    // only table here where that holds.
                                    HashMap signatureInfoColumns = new HashMap(10);
                                    // id is an AUTOINCREMENT integer key, like file_id and _id.
                                    signatureInfoColumns.put("id", new Column("id", "INTEGER", true, 1, (String)null, 1));
                                    signatureInfoColumns.put("uuid", new Column("uuid", "TEXT", true, 0, (String)null, 1));
                                    signatureInfoColumns.put("path", new Column("path", "TEXT", true, 0, (String)null, 1));
                                    signatureInfoColumns.put("deleted", new Column("deleted", "INTEGER", true, 0, (String)null, 1));
                                    signatureInfoColumns.put("date", new Column("date", "INTEGER", true, 0, (String)null, 1));
                                    signatureInfoColumns.put("width", new Column("width", "INTEGER", true, 0, (String)null, 1));
                                    signatureInfoColumns.put("height", new Column("height", "INTEGER", true, 0, (String)null, 1));
                                    // stickerInfo, like type below, is TEXT yet not null, matching
                                    // NOT NULL in the CREATE statement. Relaxing only one side
                                    // would fail validation.
                                    signatureInfoColumns.put("stickerInfo", new Column("stickerInfo", "TEXT", true, 0, (String)null, 1));
                                    signatureInfoColumns.put("color", new Column("color", "INTEGER", true, 0, (String)null, 1));
                                    signatureInfoColumns.put("type", new Column("type", "TEXT", true, 0, (String)null, 1));
                                    HashSet signatureInfoForeignKeys = new HashSet(0);
                                    HashSet signatureInfoIndices = new HashSet(0);
                                    TableInfo signatureInfoExpected = new TableInfo("signature_info", signatureInfoColumns, signatureInfoForeignKeys, signatureInfoIndices);
                                    TableInfo signatureInfoExisting = TableInfo.read(database, "signature_info");
                                    if (!signatureInfoExpected.equals(signatureInfoExisting)) {
                                        return new ValidationResult(false, "signature_info(com.dorrador.bigbang.ocr.file.bean.SignatureInfo).\n Expected:\n" + signatureInfoExpected + "\n Found:\n" + signatureInfoExisting);
                                    } else {

                                        // scanFileCache is the last table checked: six entries
                                        // keyed by fileId.
                                        HashMap scanFileCacheColumns = new HashMap(6);
                                        scanFileCacheColumns.put("fileId", new Column("fileId", "TEXT", true, 1, (String)null, 1));
                                        scanFileCacheColumns.put("parentFileId", new Column("parentFileId", "TEXT", false, 0, (String)null, 1));
                                        scanFileCacheColumns.put("createTime", new Column("createTime", "INTEGER", true, 0, (String)null, 1));
                                        scanFileCacheColumns.put("updateTime", new Column("updateTime", "INTEGER", true, 0, (String)null, 1));
                                        scanFileCacheColumns.put("user", new Column("user", "TEXT", false, 0, (String)null, 1));
                                        scanFileCacheColumns.put("content", new Column("content", "TEXT", false, 0, (String)null, 1));
                                        HashSet scanFileCacheForeignKeys = new HashSet(0);
                                        HashSet scanFileCacheIndices = new HashSet(0);
                                        TableInfo scanFileCacheExpected = new TableInfo("scanFileCache", scanFileCacheColumns, scanFileCacheForeignKeys, scanFileCacheIndices);
                                        TableInfo scanFileCacheExisting = TableInfo.read(database, "scanFileCache");
                                        // A mismatch here is in the final table; the other eight
                                        // tables have already matched by this point.
                                        if (!scanFileCacheExpected.equals(scanFileCacheExisting)) {
                                            return new ValidationResult(false, "scanFileCache(com.dorrador.bigbang.ocr.file.bean.ScanFileCache).\n Expected:\n" + scanFileCacheExpected + "\n Found:\n" + scanFileCacheExisting);
                                        } else {
                                            // Valid result with no message, returned only after
                                            // all nine comparisons have succeeded.
                                            return new ValidationResult(true, (String)null);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
