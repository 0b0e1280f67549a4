/*
 * Implements ScanFileDao on Room's low-level API, with the SQL written out by hand. Whole-row
 * writes go through two entity adapters that bind all 62 scanFile columns from a ScanFile.
 * Column-level updates go through shared statements run by execute, and the two reads go through
 * queryInt. Each write calls assertNotSuspendingTransaction and runs in its own transaction, which
 * commits only when the statement returns normally. Shared statements and pooled queries are
 * acquired per call and released in finally blocks, so one instance can serve repeated calls.
 */
package app.file.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;

/**
 * All fields are final and assigned once in the constructor; the adapters and statements are
 * reused by every call rather than rebuilt.
 */
public final class ScanFileDaoImpl implements ScanFileDao {
    /**
     * Supplies the transactions and the suspending-transaction check for every method, and is
     * passed to each adapter and statement.
     */
    public final RoomDatabase database;
    /**
     * Used only by insertAndReturnId; binds a ScanFile into the INSERT OR REPLACE built below.
     */
    public final EntityInsertionAdapter<ScanFile> insertAdapter;
    public final EntityDeletionOrUpdateAdapter<ScanFile> deleteAdapter;
    /**
     * Used only by updateFile; its UPDATE binds all 62 columns and then binds fileId again for the
     * WHERE clause.
     */
    public final EntityDeletionOrUpdateAdapter<ScanFile> updateAdapter;
    /**
     * Serves updateScanFile only.
     */
    public final SharedSQLiteStatement updateNameStatement;
    /**
     * Serves updateScanFileSize only.
     */
    public final SharedSQLiteStatement updateShareStatement;
    public final SharedSQLiteStatement deleteByParentStatement;
    public final SharedSQLiteStatement deleteByUserStatement;
    /**
     * Serves updateVersion only.
     */
    public final SharedSQLiteStatement updateVersionStatement;
    /**
     * Serves updateScanFileSyncStatus only.
     */
    public final SharedSQLiteStatement updateSyncStatusStatement;
    /**
     * Serves updateSort only.
     */
    public final SharedSQLiteStatement updateSeqStatement;
    public final SharedSQLiteStatement moveStatement;
    public final SharedSQLiteStatement deleteByIdStatement;

    /**
     * Only the SQL text and bind logic are given here; Room compiles each statement when it is
     * first acquired, so a malformed query fails on first use rather than at construction.
     */
    public ScanFileDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        // Binds in the same order as the column list in createQuery. Adding or moving a column
        // means changing the column list, the ? count and these bind indexes together, and the
        // update adapter the same way.
        this.insertAdapter  = new EntityInsertionAdapter<ScanFile>(roomDatabase) { 
            @Override
            public void bind(SupportSQLiteStatement statement, ScanFile file) {
                // Nullable String getters bind NULL explicitly, because bindString rejects a null
                // value; numeric getters use bindLong directly.
                if (file.getFileId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, file.getFileId());
                }
                // Numeric fields such as times, sizes and flags go through bindLong, so SQLite
                // receives them as integers.
                statement.bindLong(2, file.getOrgCardType());
                if (file.getFileName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, file.getFileName());
                }
                if (file.getUser() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, file.getUser());
                }
                // querySyncCompleteByParentId tests this column bit by bit with &, so the value
                // written here is read there as a set of bits.
                statement.bindLong(5, file.getSyncStatus());
                // seq is also set alone by updateSort and read back by querySort.
                statement.bindLong(6, file.getSeq());
                statement.bindLong(7, file.getSyncTime());
                statement.bindLong(8, file.getCreateTime());
                // updateTime is bound as a long here, while updateScanFile and
                // updateFileParentIdById write it from a String.
                statement.bindLong(9, file.getUpdateTime());
                statement.bindLong(10, file.getFileSize());
                if (file.getCoverURL() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, file.getCoverURL());
                }
                if (file.getFileDownloadUrl() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, file.getFileDownloadUrl());
                }
                if (file.getType() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, file.getType());
                }
                if (file.getLabel() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, file.getLabel());
                }
                statement.bindLong(15, file.getCount());
                statement.bindLong(16, file.getTabType());
                if (file.getParentFileId() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, file.getParentFileId());
                }
                if (file.getOriginPictureUrl() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, file.getOriginPictureUrl());
                }
                if (file.getOcrPictureUrl() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, file.getOcrPictureUrl());
                }
                if (file.getCropPhotoPath() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, file.getCropPhotoPath());
                }
                if (file.getOcrResult() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, file.getOcrResult());
                }
                if (file.getFormatOcrResult() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, file.getFormatOcrResult());
                }
                if (file.getExcelResult() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, file.getExcelResult());
                }
                if (file.getExcelUrl() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, file.getExcelUrl());
                }
                if (file.getCoords() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, file.getCoords());
                }
                if (file.getCropCoords() == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, file.getCropCoords());
                }
                statement.bindLong(27, file.getColor());
                statement.bindLong(28, file.getApplyColorStatus());
                if (file.getFilterColorFailMsg() == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindString(29, file.getFilterColorFailMsg());
                }
                statement.bindLong(30, file.getAngle());
                statement.bindLong(31, file.getInitAngle());
                if (file.getWatermark() == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindString(32, file.getWatermark());
                }
                // version is also set alone through updateVersion.
                statement.bindLong(33, file.getVersion());
                if (file.getVer() == null) {
                    statement.bindNull(34);
                } else {
                    statement.bindString(34, file.getVer());
                }
                if (file.getTempPath() == null) {
                    statement.bindNull(35);
                } else {
                    statement.bindString(35, file.getTempPath());
                }
                if (file.getImageId() == null) {
                    statement.bindNull(36);
                } else {
                    statement.bindString(36, file.getImageId());
                }
                if (file.getPath() == null) {
                    statement.bindNull(37);
                } else {
                    statement.bindString(37, file.getPath());
                }
                if (file.getOcrFilePath() == null) {
                    statement.bindNull(38);
                } else {
                    statement.bindString(38, file.getOcrFilePath());
                }
                if (file.getRecognize() == null) {
                    statement.bindNull(39);
                } else {
                    statement.bindString(39, file.getRecognize());
                }
                if (file.getWords() == null) {
                    statement.bindNull(40);
                } else {
                    statement.bindString(40, file.getWords());
                }
                if (file.getExcelPath() == null) {
                    statement.bindNull(41);
                } else {
                    statement.bindString(41, file.getExcelPath());
                }
                statement.bindLong(42, file.getTempAngle());
                statement.bindLong(43, file.getRequest());
                if (file.getErrorMsg() == null) {
                    statement.bindNull(44);
                } else {
                    statement.bindString(44, file.getErrorMsg());
                }
                statement.bindLong(45, file.getLocalStatus());
                // Both share sizes are bound as longs here, whereas updateScanFileSize writes them
                // from Strings.
                statement.bindLong(46, file.getShareImgSize());
                statement.bindLong(47, file.getShareCompressImgSize());
                statement.bindLong(48, file.getIsCropEdit());
                statement.bindLong(49, file.getOperatingType());
                statement.bindLong(50, file.getCardType());
                if (file.getA4ImgPath() == null) {
                    statement.bindNull(51);
                } else {
                    statement.bindString(51, file.getA4ImgPath());
                }
                if (file.getGroupId() == null) {
                    statement.bindNull(52);
                } else {
                    statement.bindString(52, file.getGroupId());
                }
                statement.bindLong(53, file.getHaveA4Image());
                statement.bindLong(54, file.getRepairFlag());
                if (file.getSignatures() == null) {
                    statement.bindNull(55);
                } else {
                    statement.bindString(55, file.getSignatures());
                }
                if (file.getWordPath() == null) {
                    statement.bindNull(56);
                } else {
                    statement.bindString(56, file.getWordPath());
                }
                statement.bindLong(57, file.getRelateWordFlag());
                statement.bindLong(58, file.getHasErase());
                statement.bindLong(59, file.getHasCutWater());
                statement.bindLong(60, file.getCutWaterStatus());
                if (file.getCutWaterFailMsg() == null) {
                    statement.bindNull(61);
                } else {
                    statement.bindString(61, file.getCutWaterFailMsg());
                }
                if (file.getInsertText() == null) {
                    statement.bindNull(62);
                } else {
                    statement.bindString(62, file.getInsertText());
                }
            }

            @Override 
            public String createQuery() {
                // OR REPLACE turns insert into an upsert: a row that clashes on a primary or
                // unique key is deleted and rewritten, so all 62 columns come from the passed
                // object and none keep their old values.
                return "INSERT OR REPLACE INTO `scanFile` (`fileId`,`orgCardType`,`fileName`,`user`,`syncStatus`,`seq`,`syncTime`,`createTime`,`updateTime`,`fileSize`,`coverURL`,`fileDownloadUrl`,`type`,`label`,`count`,`tabType`,`parentFileId`,`originPictureUrl`,`ocrPictureUrl`,`cropPhotoPath`,`ocrResult`,`formatOcrResult`,`excelResult`,`excelUrl`,`coords`,`cropCoords`,`color`,`applyColorStatus`,`filterColorFailMsg`,`angle`,`initAngle`,`watermark`,`version`,`ver`,`tempPath`,`imageId`,`path`,`ocrFilePath`,`recognize`,`words`,`excelPath`,`tempAngle`,`request`,`errorMsg`,`localStatus`,`shareImgSize`,`shareCompressImgSize`,`isCropEdit`,`operatingType`,`cardType`,`a4ImgPath`,`groupId`,`haveA4Image`,`repairFlag`,`signatures`,`wordPath`,`relateWordFlag`,`hasErase`,`hasCutWater`,`cutWaterStatus`,`cutWaterFailMsg`,`insertText`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.deleteAdapter  = new EntityDeletionOrUpdateAdapter<ScanFile>(roomDatabase) { 
            @Override
            public void bind(SupportSQLiteStatement statement, ScanFile file) {
                if (file.getFileId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, file.getFileId());
                }
            }

            @Override 
            public String createQuery() {
                return "DELETE FROM `scanFile` WHERE `fileId` = ?";
            }
        };
        // Binds the same 62 values as the insert adapter, plus fileId at position 63 for the WHERE
        // clause. Because fileId also appears in SET, the row keeps the key it was found by.
        this.updateAdapter  = new EntityDeletionOrUpdateAdapter<ScanFile>(roomDatabase) { 
            @Override
            public void bind(SupportSQLiteStatement statement, ScanFile file) {
                if (file.getFileId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, file.getFileId());
                }
                // The bindings that follow repeat the insert adapter's bindings index for index,
                // so a change to one must be copied to the other.
                statement.bindLong(2, file.getOrgCardType());
                if (file.getFileName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, file.getFileName());
                }
                if (file.getUser() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, file.getUser());
                }
                statement.bindLong(5, file.getSyncStatus());
                statement.bindLong(6, file.getSeq());
                statement.bindLong(7, file.getSyncTime());
                statement.bindLong(8, file.getCreateTime());
                statement.bindLong(9, file.getUpdateTime());
                statement.bindLong(10, file.getFileSize());
                if (file.getCoverURL() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, file.getCoverURL());
                }
                if (file.getFileDownloadUrl() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, file.getFileDownloadUrl());
                }
                if (file.getType() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, file.getType());
                }
                if (file.getLabel() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, file.getLabel());
                }
                statement.bindLong(15, file.getCount());
                statement.bindLong(16, file.getTabType());
                if (file.getParentFileId() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, file.getParentFileId());
                }
                if (file.getOriginPictureUrl() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, file.getOriginPictureUrl());
                }
                if (file.getOcrPictureUrl() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, file.getOcrPictureUrl());
                }
                if (file.getCropPhotoPath() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, file.getCropPhotoPath());
                }
                if (file.getOcrResult() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, file.getOcrResult());
                }
                if (file.getFormatOcrResult() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, file.getFormatOcrResult());
                }
                if (file.getExcelResult() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, file.getExcelResult());
                }
                if (file.getExcelUrl() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, file.getExcelUrl());
                }
                if (file.getCoords() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, file.getCoords());
                }
                if (file.getCropCoords() == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, file.getCropCoords());
                }
                statement.bindLong(27, file.getColor());
                statement.bindLong(28, file.getApplyColorStatus());
                if (file.getFilterColorFailMsg() == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindString(29, file.getFilterColorFailMsg());
                }
                statement.bindLong(30, file.getAngle());
                statement.bindLong(31, file.getInitAngle());
                if (file.getWatermark() == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindString(32, file.getWatermark());
                }
                statement.bindLong(33, file.getVersion());
                if (file.getVer() == null) {
                    statement.bindNull(34);
                } else {
                    statement.bindString(34, file.getVer());
                }
                if (file.getTempPath() == null) {
                    statement.bindNull(35);
                } else {
                    statement.bindString(35, file.getTempPath());
                }
                if (file.getImageId() == null) {
                    statement.bindNull(36);
                } else {
                    statement.bindString(36, file.getImageId());
                }
                if (file.getPath() == null) {
                    statement.bindNull(37);
                } else {
                    statement.bindString(37, file.getPath());
                }
                if (file.getOcrFilePath() == null) {
                    statement.bindNull(38);
                } else {
                    statement.bindString(38, file.getOcrFilePath());
                }
                if (file.getRecognize() == null) {
                    statement.bindNull(39);
                } else {
                    statement.bindString(39, file.getRecognize());
                }
                if (file.getWords() == null) {
                    statement.bindNull(40);
                } else {
                    statement.bindString(40, file.getWords());
                }
                if (file.getExcelPath() == null) {
                    statement.bindNull(41);
                } else {
                    statement.bindString(41, file.getExcelPath());
                }
                statement.bindLong(42, file.getTempAngle());
                statement.bindLong(43, file.getRequest());
                if (file.getErrorMsg() == null) {
                    statement.bindNull(44);
                } else {
                    statement.bindString(44, file.getErrorMsg());
                }
                statement.bindLong(45, file.getLocalStatus());
                statement.bindLong(46, file.getShareImgSize());
                statement.bindLong(47, file.getShareCompressImgSize());
                statement.bindLong(48, file.getIsCropEdit());
                statement.bindLong(49, file.getOperatingType());
                statement.bindLong(50, file.getCardType());
                if (file.getA4ImgPath() == null) {
                    statement.bindNull(51);
                } else {
                    statement.bindString(51, file.getA4ImgPath());
                }
                if (file.getGroupId() == null) {
                    statement.bindNull(52);
                } else {
                    statement.bindString(52, file.getGroupId());
                }
                statement.bindLong(53, file.getHaveA4Image());
                statement.bindLong(54, file.getRepairFlag());
                if (file.getSignatures() == null) {
                    statement.bindNull(55);
                } else {
                    statement.bindString(55, file.getSignatures());
                }
                if (file.getWordPath() == null) {
                    statement.bindNull(56);
                } else {
                    statement.bindString(56, file.getWordPath());
                }
                statement.bindLong(57, file.getRelateWordFlag());
                statement.bindLong(58, file.getHasErase());
                statement.bindLong(59, file.getHasCutWater());
                statement.bindLong(60, file.getCutWaterStatus());
                if (file.getCutWaterFailMsg() == null) {
                    statement.bindNull(61);
                } else {
                    statement.bindString(61, file.getCutWaterFailMsg());
                }
                if (file.getInsertText() == null) {
                    statement.bindNull(62);
                } else {
                    statement.bindString(62, file.getInsertText());
                }
                // A null fileId binds NULL here, and fileId = NULL matches no row, so handle
                // returns 0.
                if (file.getFileId() == null) {
                    statement.bindNull(63);
                } else {
                    statement.bindString(63, file.getFileId());
                }
            }

            @Override 
            public String createQuery() {
                // OR ABORT makes a constraint violation throw and undo just this statement;
                // updateFile's transaction then ends without being marked successful.
                return "UPDATE OR ABORT `scanFile` SET `fileId` = ?,`orgCardType` = ?,`fileName` = ?,`user` = ?,`syncStatus` = ?,`seq` = ?,`syncTime` = ?,`createTime` = ?,`updateTime` = ?,`fileSize` = ?,`coverURL` = ?,`fileDownloadUrl` = ?,`type` = ?,`label` = ?,`count` = ?,`tabType` = ?,`parentFileId` = ?,`originPictureUrl` = ?,`ocrPictureUrl` = ?,`cropPhotoPath` = ?,`ocrResult` = ?,`formatOcrResult` = ?,`excelResult` = ?,`excelUrl` = ?,`coords` = ?,`cropCoords` = ?,`color` = ?,`applyColorStatus` = ?,`filterColorFailMsg` = ?,`angle` = ?,`initAngle` = ?,`watermark` = ?,`version` = ?,`ver` = ?,`tempPath` = ?,`imageId` = ?,`path` = ?,`ocrFilePath` = ?,`recognize` = ?,`words` = ?,`excelPath` = ?,`tempAngle` = ?,`request` = ?,`errorMsg` = ?,`localStatus` = ?,`shareImgSize` = ?,`shareCompressImgSize` = ?,`isCropEdit` = ?,`operatingType` = ?,`cardType` = ?,`a4ImgPath` = ?,`groupId` = ?,`haveA4Image` = ?,`repairFlag` = ?,`signatures` = ?,`wordPath` = ?,`relateWordFlag` = ?,`hasErase` = ?,`hasCutWater` = ?,`cutWaterStatus` = ?,`cutWaterFailMsg` = ?,`insertText` = ? WHERE `fileId` = ?";
            }
        };
        // Placeholders run fileName, updateTime, fileId, so execute must receive the values in
        // that order.
        this.updateNameStatement = new SharedSQLiteStatement(roomDatabase) { 
            @Override 
            public String createQuery() {
                // Only the name and updateTime change; every other column, including syncStatus,
                // keeps its value.
                return "UPDATE scanFile SET fileName= ?,updateTime=? WHERE fileId = ?";
            }
        };
        new SharedSQLiteStatement(roomDatabase) { 
            @Override 
            public String createQuery() {
                return "UPDATE scanFile SET parentFileId = ?,updateTime=? WHERE fileId = ?";
            }
        };
        // Moves a file to another parent and sets updateTime and syncStatus in the same statement;
        // the bind order is parentFileId, updateTime, syncStatus, fileId.
        this.moveStatement = new SharedSQLiteStatement(roomDatabase) { 
            @Override 
            public String createQuery() {
                return "UPDATE scanFile SET parentFileId =?, updateTime =?, syncStatus =?  WHERE fileId = ?";
            }
        };
        // Sets both share sizes by fileId without touching updateTime.
        this.updateShareStatement = new SharedSQLiteStatement(roomDatabase) { 
            @Override 
            public String createQuery() {
                return "UPDATE scanFile SET shareImgSize= ?,shareCompressImgSize=? WHERE fileId = ?";
            }
        };
        this.deleteByIdStatement = new SharedSQLiteStatement(roomDatabase) { 
            @Override 
            public String createQuery() {
                return "DELETE FROM scanFile where fileId=?";
            }
        };
        this.deleteByParentStatement = new SharedSQLiteStatement(roomDatabase) { 
            @Override 
            public String createQuery() {
                return "DELETE FROM scanFile where parentFileId=?";
            }
        };
        this.deleteByUserStatement = new SharedSQLiteStatement(roomDatabase) { 
            @Override 
            public String createQuery() {
                return "DELETE  FROM scanFile WHERE ( user =?)";
            }
        };
        // This statement and the two below each change one column by fileId, with the value bound
        // first and fileId second. None of them changes updateTime.
        this.updateVersionStatement = new SharedSQLiteStatement(roomDatabase) { 
            @Override 
            public String createQuery() {
                return "UPDATE scanFile SET version= ? where fileId =?";
            }
        };
        // Stores syncStatus whole and replaces every bit, unlike the & test in
        // querySyncCompleteByParentId.
        this.updateSyncStatusStatement = new SharedSQLiteStatement(roomDatabase) { 
            @Override 
            public String createQuery() {
                return "UPDATE scanFile SET syncStatus= ? where fileId =?";
            }
        };
        // The seq set here is what querySort reads back.
        this.updateSeqStatement = new SharedSQLiteStatement(roomDatabase) { 
            @Override 
            public String createQuery() {
                return "UPDATE scanFile SET seq= ? where fileId =?";
            }
        };
    }

    /**
     * Returns the row id that SQLite reports for the inserted row. If the insert throws,
     * endTransaction runs without the success mark, so the transaction rolls back and the
     * exception reaches the caller.
     */
    public long insertAndReturnId(ScanFile file) {
        // Room throws here when the current thread is inside a suspending transaction, where this
        // blocking call is not allowed.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The adapter acquires its statement, binds the file, runs the insert and releases the
            // statement itself.
            long rowId = this.insertAdapter.insertAndReturnId(file);
            // Reached only if the insert did not throw; endTransaction in the finally block then
            // commits.
            this.database.setTransactionSuccessful();
            return rowId;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns how many rows the UPDATE changed, which is 0 when no row has the file's fileId.
     */
    public int updateFile(ScanFile file) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handle acquires, binds, runs and releases the update statement; adding 0 leaves its
            // count unchanged.
            int affectedRows = this.updateAdapter.handle(file) + 0;
            this.database.setTransactionSuccessful();
            return affectedRows;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Because the insert uses OR REPLACE, passing a file whose key already exists replaces that
     * row instead of failing.
     */
    @Override
    public long insert(ScanFile file) {
        return insertAndReturnId(file);
    }

    @Override
    public int update(ScanFile file) {
        return updateFile(file);
    }

    /**
     * Takes fileId first but passes it last, to match the statement's placeholder order; the
     * changed-row count is dropped.
     */
    @Override
    public void updateScanFile(String fileId, String fileName, String updateTime) {
        execute(updateNameStatement, fileName, updateTime, fileId);
    }

    /**
     * Both sizes arrive as Strings and are bound with bindString.
     */
    @Override
    public void updateScanFileSize(String fileId, String shareImgSize, String shareCompressImgSize) {
        execute(updateShareStatement, shareImgSize, shareCompressImgSize, fileId);
    }

    /**
     * syncStatus is autoboxed to Integer, so execute binds it with bindLong while the other three
     * values bind as strings.
     */
    @Override
    public void updateFileParentIdById(String fileId, String parentFileId, String updateTime, int syncStatus) {
        execute(moveStatement, parentFileId, updateTime, syncStatus, fileId);
    }

    /**
     * Returns the changed-row count, which is 0 when fileId matches nothing; the two methods below
     * return their counts the same way.
     */
    @Override
    public int updateScanFileSyncStatus(int syncStatus, String fileId) {
        return execute(updateSyncStatusStatement, syncStatus, fileId);
    }

    /**
     * Overwrites version outright, with no comparison against the stored value.
     */
    @Override
    public int updateVersion(int version, String fileId) {
        return execute(updateVersionStatement, version, fileId);
    }

    /**
     * Receives fileId first but binds seq first, as the statement's placeholders require.
     */
    @Override
    public int updateSort(String fileId, int seq) {
        return execute(updateSeqStatement, seq, fileId);
    }

    /**
     * Returns 0 both when the row's seq is 0 and when no row has this fileId, so callers cannot
     * tell the two cases apart from the result.
     */
    @Override
    public int querySort(String fileId) {
        return queryInt("SELECT seq FROM scanFile WHERE fileId = ?", fileId);
    }

    // Counts the folder's files whose syncStatus lacks the given bit, so 0 means every file has it.
    @Override
    public int querySyncCompleteByParentId(String parentFileId, int syncStatus) {
        // With several bits set, a row is counted unless it has all of them: for syncStatus 6, a
        // stored 2 gives 2 & 6 = 2, which is not 6, so that row counts. Passing 0 always gives a
        // count of 0, since x & 0 = 0. A null parentFileId also gives 0, because = NULL matches
        // nothing in SQL.
        return queryInt("SELECT count(*) FROM scanFile WHERE parentFileId = ? AND (syncStatus & ?) != ?", parentFileId, syncStatus, syncStatus);
    }

    // Binds each value to its ? in order (numbers as longs, null as NULL) and runs the statement
    // in its own transaction; returns the number of rows changed.
    private int execute(SharedSQLiteStatement shared, Object... args) {
        // Checked before acquiring, so a disallowed call fails without taking the shared
        // statement.
        this.database.assertNotSuspendingTransaction();
        // acquire hands out the shared compiled statement, or a fresh one if the shared one is
        // busy; the outer finally gives it back even when the transaction throws.
        SupportSQLiteStatement statement = shared.acquire();
        // The index is i + 1 because SQLite bind positions start at 1.
        for (int i = 0; i < args.length; i++) {
            if (args[i] == null) {
                statement.bindNull(i + 1);
            } else if (args[i] instanceof Integer) {
                // Integer values such as syncStatus, version and seq are widened to long.
                statement.bindLong(i + 1, (Integer) args[i]);
            } else {
                // Any value that is neither null nor an Integer is cast to String, so a Long or
                // any other type fails here with a ClassCastException.
                statement.bindString(i + 1, (String) args[i]);
            }
        }
        try {
            this.database.beginTransaction();
            try {
                // Returns the number of rows the UPDATE or DELETE changed, for example 0 for an
                // unknown fileId.
                int rows = statement.executeUpdateDelete();
                // Marked successful only after executeUpdateDelete returns; if it throws,
                // endTransaction rolls the change back.
                this.database.setTransactionSuccessful();
                return rows;
            } finally {
                this.database.endTransaction();
            }
        } finally {
            shared.release(statement);
        }
    }

    /**
     * Runs a read with the given values bound to its ? marks and returns the first column of the
     * first row as an int, or 0 when there are no rows.
     */
    private int queryInt(String sql, Object... args) {
        // Takes a pooled query sized to args.length: querySort passes one value and
        // querySyncCompleteByParentId passes three, one for each ? in their SQL.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, args.length);
        for (int i = 0; i < args.length; i++) {
            if (args[i] == null) {
                query.bindNull(i + 1);
            } else if (args[i] instanceof Integer) {
                // Uses the same binding rules as execute: Integer as long, null as NULL, and
                // anything else cast to String.
                query.bindLong(i + 1, (Integer) args[i]);
            } else {
                query.bindString(i + 1, (String) args[i]);
            }
        }
        // The check comes after binding but before any database access.
        this.database.assertNotSuspendingTransaction();
        // false tells Room not to copy the cursor into memory first, and null means no
        // cancellation signal.
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // COUNT(*) always yields one row, so 0 from it is a real count; for querySort, an
            // empty cursor also yields 0.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            // The cursor is closed before the query is released back to Room's pool, and both
            // steps happen even if reading throws.
            cursor.close();
            query.release();
        }
    }
}
