/*
 * Provides one Room delete-or-update adapter that serves eight tables, with a fixed integer kind
 * choosing both the SQL text and the way an entity's fields fill its placeholders. Room's base
 * class compiles the string from createQuery and, for each entity it is handed, passes the
 * compiled statement and the entity to bind before executing it. createQuery and bind switch on
 * the same kind with matching case labels, so each query is paired with its own binding. Delete
 * kinds bind only the key. Update kinds bind every column and then the key a second time for the
 * WHERE clause.
 */
package app.file.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorrador.bigbang.ocr.file.bean.Document;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ImageRecord;
import com.dorrador.bigbang.ocr.file.bean.OperationFlow;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.bean.ScanFileCache;
import com.dorrador.bigbang.ocr.file.bean.SearchHistory;
import com.dorrador.bigbang.ocr.file.bean.SignatureInfo;
import com.dorrador.bigbang.ocr.login.bean.User;

/**
 * Kind numbering runs in pairs per table, delete then update: 0–1 document, 2–3 folder, 4–5
 * imageRecord, 6–7 operationFlow, 8–10 scanFileCache, 11–13 scanFile, 14–15 search_history, 16
 * signature_info update only, 17 user delete, and any other value user update. Through the base
 * class, executing a statement reports how many rows it changed, so a key that matches nothing
 * yields zero rather than an error.
 */
public final class MultiEntityDeleteUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    // Selects which entity and which delete/update statement this adapter handles
    public final int kind;
    /**
     * kind is neither range-checked nor validated against the entity type. A value outside 0–17,
     * such as 18 or -1, reaches the default branch in both switches, so it silently becomes the
     * user update. The caller must then hand bind a User.
     */
    public MultiEntityDeleteUpdateAdapter(RoomDatabase __db, int kind) {
        super(__db);
        // kind is final because the base class may reuse the compiled statement. If the query text
        // and the binding logic ever drifted apart, placeholder positions would no longer match.
        this.kind = kind;
    }
    @Override
  public final String createQuery() {
        // The case labels here must stay identical to those in bind, because each branch in bind
        // assumes the exact placeholder count and order of the string chosen here. Adding a column
        // means changing both places together.
        switch (kind) {
            // Delete statements have exactly one placeholder, the key, which bind fills at
            // position 1. If the bound key is NULL, `= ?` matches no row under SQL comparison
            // rules, so nothing is deleted.
            case 0: return "DELETE FROM `document` WHERE `file_id` = ?";
            // Nine SET columns plus the WHERE key give ten placeholders. The key is written back
            // to itself, for example SET file_id = 7 … WHERE file_id = 7, because bind fills both
            // from the same getter. OR ABORT makes a constraint violation abort this statement,
            // undo its changes and raise an error.
            case 1: return "UPDATE OR ABORT `document` SET `file_id` = ?,`in_time_stamp` = ?,`out_time_stamp` = ?,`file_name` = ?,`file_type` = ?,`page_number` = ?,`file_size` = ?,`file_path` = ?,`coverURL` = ? WHERE `file_id` = ?";
            case 2: return "DELETE FROM `folder` WHERE `folderId` = ?";
            // Has 23 SET columns and then the WHERE key as placeholder 24. bind fills both the
            // first and the last placeholder from getId().
            case 3: return "UPDATE OR ABORT `folder` SET `folderId` = ?,`uid` = ?,`syncStatus` = ?,`syncTime` = ?,`localStatus` = ?,`size` = ?,`coverURL` = ?,`createTime` = ?,`updateTime` = ?,`name` = ?,`type` = ?,`label` = ?,`count` = ?,`parentFileId` = ?,`tabType` = ?,`fileDownloadUrl` = ?,`ver` = ?,`version` = ?,`coverPath` = ?,`operatingType` = ?,`priority` = ?,`cardType` = ?,`oldParentFileId` = ? WHERE `folderId` = ?";
            case 4: return "DELETE FROM `imageRecord` WHERE `fid` = ?";
            // Five SET columns plus the WHERE key give six placeholders. fid is both the first SET
            // value and the WHERE value.
            case 5: return "UPDATE OR ABORT `imageRecord` SET `fid` = ?,`type` = ?,`uid` = ?,`imageType` = ?,`status` = ? WHERE `fid` = ?";
            case 6: return "DELETE FROM `operationFlow` WHERE `opId` = ?";
            // The key column here is named opId, while bind reads it through getId().
            case 7: return "UPDATE OR ABORT `operationFlow` SET `opId` = ?,`fid` = ?,`pid` = ?,`uid` = ?,`title` = ?,`opType` = ?,`content` = ?,`fType` = ?,`type` = ?,`cardType` = ?,`status` = ?,`createTime` = ?,`updateTime` = ?,`syncTime` = ?,`version` = ?,`size` = ?,`recognizeContent` = ?,`sort` = ? WHERE `opId` = ?";
            case 8: return "DELETE FROM `scanFileCache` WHERE `fileId` = ?";
            // Six SET columns plus the key give seven placeholders. This is the ABORT variant for
            // scanFileCache; kind 10 below is the REPLACE variant.
            case 9: return "UPDATE OR ABORT `scanFileCache` SET `fileId` = ?,`parentFileId` = ?,`createTime` = ?,`updateTime` = ?,`user` = ?,`content` = ? WHERE `fileId` = ?";
            // Same columns and placeholder order as kind 9, so bind fills both kinds identically.
            // OR REPLACE tells SQLite to delete any other row that would violate a uniqueness
            // constraint and then finish the update, instead of failing.
            case 10: return "UPDATE OR REPLACE `scanFileCache` SET `fileId` = ?,`parentFileId` = ?,`createTime` = ?,`updateTime` = ?,`user` = ?,`content` = ? WHERE `fileId` = ?";
            case 11: return "DELETE FROM `scanFile` WHERE `fileId` = ?";
            // scanFile has the widest statement: 62 SET columns with the WHERE fileId as
            // placeholder 63. Any column added or removed shifts every later index in the matching
            // bind branch.
            case 12: return "UPDATE OR ABORT `scanFile` SET `fileId` = ?,`orgCardType` = ?,`fileName` = ?,`user` = ?,`syncStatus` = ?,`seq` = ?,`syncTime` = ?,`createTime` = ?,`updateTime` = ?,`fileSize` = ?,`coverURL` = ?,`fileDownloadUrl` = ?,`type` = ?,`label` = ?,`count` = ?,`tabType` = ?,`parentFileId` = ?,`originPictureUrl` = ?,`ocrPictureUrl` = ?,`cropPhotoPath` = ?,`ocrResult` = ?,`formatOcrResult` = ?,`excelResult` = ?,`excelUrl` = ?,`coords` = ?,`cropCoords` = ?,`color` = ?,`applyColorStatus` = ?,`filterColorFailMsg` = ?,`angle` = ?,`initAngle` = ?,`watermark` = ?,`version` = ?,`ver` = ?,`tempPath` = ?,`imageId` = ?,`path` = ?,`ocrFilePath` = ?,`recognize` = ?,`words` = ?,`excelPath` = ?,`tempAngle` = ?,`request` = ?,`errorMsg` = ?,`localStatus` = ?,`shareImgSize` = ?,`shareCompressImgSize` = ?,`isCropEdit` = ?,`operatingType` = ?,`cardType` = ?,`a4ImgPath` = ?,`groupId` = ?,`haveA4Image` = ?,`repairFlag` = ?,`signatures` = ?,`wordPath` = ?,`relateWordFlag` = ?,`hasErase` = ?,`hasCutWater` = ?,`cutWaterStatus` = ?,`cutWaterFailMsg` = ?,`insertText` = ? WHERE `fileId` = ?";
            // Same text as kind 12 except for OR REPLACE, which deletes a conflicting row rather
            // than aborting. The bind branch for this kind is a line-for-line copy of kind 12's.
            case 13: return "UPDATE OR REPLACE `scanFile` SET `fileId` = ?,`orgCardType` = ?,`fileName` = ?,`user` = ?,`syncStatus` = ?,`seq` = ?,`syncTime` = ?,`createTime` = ?,`updateTime` = ?,`fileSize` = ?,`coverURL` = ?,`fileDownloadUrl` = ?,`type` = ?,`label` = ?,`count` = ?,`tabType` = ?,`parentFileId` = ?,`originPictureUrl` = ?,`ocrPictureUrl` = ?,`cropPhotoPath` = ?,`ocrResult` = ?,`formatOcrResult` = ?,`excelResult` = ?,`excelUrl` = ?,`coords` = ?,`cropCoords` = ?,`color` = ?,`applyColorStatus` = ?,`filterColorFailMsg` = ?,`angle` = ?,`initAngle` = ?,`watermark` = ?,`version` = ?,`ver` = ?,`tempPath` = ?,`imageId` = ?,`path` = ?,`ocrFilePath` = ?,`recognize` = ?,`words` = ?,`excelPath` = ?,`tempAngle` = ?,`request` = ?,`errorMsg` = ?,`localStatus` = ?,`shareImgSize` = ?,`shareCompressImgSize` = ?,`isCropEdit` = ?,`operatingType` = ?,`cardType` = ?,`a4ImgPath` = ?,`groupId` = ?,`haveA4Image` = ?,`repairFlag` = ?,`signatures` = ?,`wordPath` = ?,`relateWordFlag` = ?,`hasErase` = ?,`hasCutWater` = ?,`cutWaterStatus` = ?,`cutWaterFailMsg` = ?,`insertText` = ? WHERE `fileId` = ?";
            // The key column is `_id`, bound as a number from SearchHistory.getId().
            case 14: return "DELETE FROM `search_history` WHERE `_id` = ?";
            case 15: return "UPDATE OR ABORT `search_history` SET `_id` = ?,`time` = ?,`search` = ? WHERE `_id` = ?";
            // signature_info has an update kind but no delete kind in this adapter. Its ten SET
            // columns plus the WHERE id give eleven placeholders, filled by bindSignatureInfo.
            case 16: return "UPDATE OR ABORT `signature_info` SET `id` = ?,`uuid` = ?,`path` = ?,`deleted` = ?,`date` = ?,`width` = ?,`height` = ?,`stickerInfo` = ?,`color` = ?,`type` = ? WHERE `id` = ?";
            // Deletes a user by its string uid. A null uid binds NULL and removes nothing.
            case 17: return "DELETE FROM `user` WHERE `uid` = ?";
            // Reached for 18 and for every other kind not listed above. Thirty SET columns plus
            // the WHERE uid make 31 placeholders.
            default: return "UPDATE OR ABORT `user` SET `uid` = ?,`userName` = ?,`nick` = ?,`avatar` = ?,`totalCloudSpace` = ?,`usedCloudSpace` = ?,`integral` = ?,`loginStatus` = ?,`loginTime` = ?,`syncTime` = ?,`onlyWifiSync` = ?,`uploadTag` = ?,`firstDonate` = ?,`donateEverydayTime` = ?,`icode` = ?,`autoPost` = ?,`admin` = ?,`lastTaskId` = ?,`prompt` = ?,`module` = ?,`lastNoticeTaskId` = ?,`userType` = ?,`vipStorage` = ?,`renewalStatus` = ?,`endTime` = ?,`nextPayTime` = ?,`nextPayPrice` = ?,`email` = ?,`subscribePayType` = ?,`currency` = ? WHERE `uid` = ?";
        }
  }
    @Override
  public final void bind(SupportSQLiteStatement stmt, Object value) {
        // Each branch binds indices 1…N in the column order of its SQL string. An update branch
        // then binds the key once more at N+1. Placeholders left unbound would be executed with
        // whatever the reused statement last held, so every index must be set on every call.
        switch (kind) {
            case 0: {
                // Document's key is numeric. It is bound with bindLong and needs no null check.
                Document _entity = (Document)value;
                // The only placeholder in the document delete is file_id.
                stmt.bindLong(1, _entity.getId());
                break;
            }
            case 1: {
                // Binds ten placeholders. The nine columns come from getters whose names differ
                // from the column names: file_id uses getId, in_time_stamp uses getInputTimeStamp,
                // out_time_stamp uses getOutputTimeStamp and coverURL uses getPicPath.
                Document _entity = (Document)value;
                stmt.bindLong(1, _entity.getId());
                // Timestamps, page number and size are numeric and are bound straight with
                // bindLong. Only the string fields need the null branch that follows.
                stmt.bindLong(2, _entity.getInputTimeStamp());
                stmt.bindLong(3, _entity.getOutputTimeStamp());
                // Nullable strings are checked first, so a null field is stored as SQL NULL
                // through bindNull instead of being handed to bindString.
                if (_entity.getFileName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _entity.getFileName());
                }
                if (_entity.getFileType() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _entity.getFileType());
                }
                stmt.bindLong(6, _entity.getPageNumber());
                stmt.bindLong(7, _entity.getFileSize());
                if (_entity.getFilePath() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _entity.getFilePath());
                }
                // The coverURL column is filled from getPicPath, not from a getter named after the
                // column.
                if (_entity.getPicPath() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _entity.getPicPath());
                }
                // Rebinding the same id as the WHERE value keeps the update on the row whose
                // file_id equals the entity's id. With id 7, the statement becomes SET file_id = 7
                // … WHERE file_id = 7.
                stmt.bindLong(10, _entity.getId());
                break;
            }
            case 2: {
                // Folder ids are strings, so even the key may be null. Binding NULL to the WHERE
                // clause matches no row, and the delete does nothing.
                Folder _entity = (Folder)value;
                // The folder delete has one placeholder, filled from the nullable string id.
                if (_entity.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, _entity.getId());
                }
                break;
            }
            case 3: {
                // Fills 24 placeholders. The 23 columns follow the order of kind 3's SET list,
                // from folderId through oldParentFileId, and then the id is bound again for the
                // WHERE clause.
                Folder _entity = (Folder)value;
                if (_entity.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, _entity.getId());
                }
                if (_entity.getUid() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _entity.getUid());
                }
                // Status, time, size and count fields are numeric getters. They are bound without
                // null checks.
                stmt.bindLong(3, _entity.getSyncStatus());
                stmt.bindLong(4, _entity.getSyncTime());
                stmt.bindLong(5, _entity.getLocalStatus());
                stmt.bindLong(6, _entity.getSize());
                if (_entity.getCoverURL() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _entity.getCoverURL());
                }
                stmt.bindLong(8, _entity.getCreateTime());
                stmt.bindLong(9, _entity.getUpdateTime());
                if (_entity.getName() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, _entity.getName());
                }
                if (_entity.getType() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, _entity.getType());
                }
                if (_entity.getLabel() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, _entity.getLabel());
                }
                stmt.bindLong(13, _entity.getCount());
                if (_entity.getParentFileId() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, _entity.getParentFileId());
                }
                stmt.bindLong(15, _entity.getTabType());
                if (_entity.getFileDownloadUrl() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, _entity.getFileDownloadUrl());
                }
                if (_entity.getVer() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, _entity.getVer());
                }
                stmt.bindLong(18, _entity.getVersion());
                if (_entity.getCoverPath() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, _entity.getCoverPath());
                }
                stmt.bindLong(20, _entity.getOperatingType());
                stmt.bindLong(21, _entity.getPriority());
                stmt.bindLong(22, _entity.getCardType());
                if (_entity.getOldParentFileId() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, _entity.getOldParentFileId());
                }
                // The WHERE key comes from the same getId() as placeholder 1. The primary key
                // therefore never changes through this update, and a null id updates zero rows.
                if (_entity.getId() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, _entity.getId());
                }
                break;
            }
            case 4: {
                // The only placeholder in the imageRecord delete is fid, bound as a string or as
                // NULL.
                ImageRecord _entity = (ImageRecord)value;
                if (_entity.getFid() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, _entity.getFid());
                }
                break;
            }
            case 5: {
                ImageRecord _entity = (ImageRecord)value;
                // Six placeholders: five columns in SET order, then fid again at 6 for the WHERE
                // clause.
                if (_entity.getFid() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, _entity.getFid());
                }
                stmt.bindLong(2, _entity.getType());
                if (_entity.getUid() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _entity.getUid());
                }
                if (_entity.getImageType() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _entity.getImageType());
                }
                stmt.bindLong(5, _entity.getStatus());
                // Re-reading getFid keeps the WHERE value equal to the SET value at position 1.
                if (_entity.getFid() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _entity.getFid());
                }
                break;
            }
            case 6: {
                // Binds getId() into the opId placeholder. A null id deletes nothing.
                OperationFlow _entity = (OperationFlow)value;
                if (_entity.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, _entity.getId());
                }
                break;
            }
            case 7: {
                // Nineteen placeholders: seven nullable strings first, then ten numeric fields,
                // recognizeContent at 17, sort at 18 and the id again at 19.
                OperationFlow _entity = (OperationFlow)value;
                if (_entity.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, _entity.getId());
                }
                if (_entity.getFid() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _entity.getFid());
                }
                if (_entity.getPid() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _entity.getPid());
                }
                if (_entity.getUid() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _entity.getUid());
                }
                if (_entity.getTitle() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _entity.getTitle());
                }
                if (_entity.getOpType() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _entity.getOpType());
                }
                if (_entity.getContent() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _entity.getContent());
                }
                // Positions 8 through 16 are numeric getters, bound in the SET order fType, type,
                // cardType, status, createTime, updateTime, syncTime, version, size.
                stmt.bindLong(8, _entity.getFType());
                stmt.bindLong(9, _entity.getType());
                stmt.bindLong(10, _entity.getCardType());
                stmt.bindLong(11, _entity.getStatus());
                stmt.bindLong(12, _entity.getCreateTime());
                stmt.bindLong(13, _entity.getUpdateTime());
                stmt.bindLong(14, _entity.getSyncTime());
                stmt.bindLong(15, _entity.getVersion());
                stmt.bindLong(16, _entity.getSize());
                if (_entity.getRecognizeContent() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, _entity.getRecognizeContent());
                }
                stmt.bindLong(18, _entity.getSort());
                // The WHERE opId is the same id as placeholder 1, so updating a row never moves it
                // to another key.
                if (_entity.getId() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, _entity.getId());
                }
                break;
            }
            case 8: {
                // Binds the single fileId placeholder of the scanFileCache delete, or NULL when
                // the id is missing.
                ScanFileCache _entity = (ScanFileCache)value;
                if (_entity.getFileId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, _entity.getFileId());
                }
                break;
            }
            case 9: {
                // Seven placeholders: fileId, parentFileId, the two numeric times, user and
                // content, then fileId again for the WHERE clause.
                ScanFileCache _entity = (ScanFileCache)value;
                if (_entity.getFileId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, _entity.getFileId());
                }
                if (_entity.getParentFileId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _entity.getParentFileId());
                }
                stmt.bindLong(3, _entity.getCreateTime());
                stmt.bindLong(4, _entity.getUpdateTime());
                if (_entity.getUser() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _entity.getUser());
                }
                if (_entity.getContent() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _entity.getContent());
                }
                if (_entity.getFileId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _entity.getFileId());
                }
                break;
            }
            case 10: {
                // Identical to kind 9 because only the conflict clause in the SQL differs. Both
                // branches have to be kept in step if a column changes.
                ScanFileCache _entity = (ScanFileCache)value;
                if (_entity.getFileId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, _entity.getFileId());
                }
                if (_entity.getParentFileId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _entity.getParentFileId());
                }
                stmt.bindLong(3, _entity.getCreateTime());
                stmt.bindLong(4, _entity.getUpdateTime());
                if (_entity.getUser() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _entity.getUser());
                }
                if (_entity.getContent() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _entity.getContent());
                }
                // Second fileId binding for the WHERE clause of the REPLACE variant.
                if (_entity.getFileId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _entity.getFileId());
                }
                break;
            }
            case 11: {
                // Single fileId placeholder of the scanFile delete.
                ScanFile _entity = (ScanFile)value;
                if (_entity.getFileId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, _entity.getFileId());
                }
                break;
            }
            case 12: {
                // Binds all 63 placeholders in the exact order of kind 12's SET list, with fileId
                // again last. A missed or duplicated index would store values in the wrong columns
                // without any error, as long as the types are accepted.
                ScanFile _entity = (ScanFile)value;
                if (_entity.getFileId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, _entity.getFileId());
                }
                // Numeric fields are interleaved with strings throughout this branch, so position
                // numbers, not field groups, have to be matched against the SQL column list.
                stmt.bindLong(2, _entity.getOrgCardType());
                if (_entity.getFileName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _entity.getFileName());
                }
                if (_entity.getUser() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _entity.getUser());
                }
                stmt.bindLong(5, _entity.getSyncStatus());
                stmt.bindLong(6, _entity.getSeq());
                stmt.bindLong(7, _entity.getSyncTime());
                stmt.bindLong(8, _entity.getCreateTime());
                stmt.bindLong(9, _entity.getUpdateTime());
                stmt.bindLong(10, _entity.getFileSize());
                if (_entity.getCoverURL() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, _entity.getCoverURL());
                }
                if (_entity.getFileDownloadUrl() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, _entity.getFileDownloadUrl());
                }
                if (_entity.getType() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, _entity.getType());
                }
                if (_entity.getLabel() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, _entity.getLabel());
                }
                stmt.bindLong(15, _entity.getCount());
                stmt.bindLong(16, _entity.getTabType());
                if (_entity.getParentFileId() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, _entity.getParentFileId());
                }
                if (_entity.getOriginPictureUrl() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, _entity.getOriginPictureUrl());
                }
                if (_entity.getOcrPictureUrl() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, _entity.getOcrPictureUrl());
                }
                if (_entity.getCropPhotoPath() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, _entity.getCropPhotoPath());
                }
                if (_entity.getOcrResult() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, _entity.getOcrResult());
                }
                if (_entity.getFormatOcrResult() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, _entity.getFormatOcrResult());
                }
                if (_entity.getExcelResult() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, _entity.getExcelResult());
                }
                if (_entity.getExcelUrl() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, _entity.getExcelUrl());
                }
                if (_entity.getCoords() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, _entity.getCoords());
                }
                if (_entity.getCropCoords() == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, _entity.getCropCoords());
                }
                stmt.bindLong(27, _entity.getColor());
                stmt.bindLong(28, _entity.getApplyColorStatus());
                if (_entity.getFilterColorFailMsg() == null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindString(29, _entity.getFilterColorFailMsg());
                }
                stmt.bindLong(30, _entity.getAngle());
                stmt.bindLong(31, _entity.getInitAngle());
                if (_entity.getWatermark() == null) {
                    stmt.bindNull(32);
                } else {
                    stmt.bindString(32, _entity.getWatermark());
                }
                stmt.bindLong(33, _entity.getVersion());
                if (_entity.getVer() == null) {
                    stmt.bindNull(34);
                } else {
                    stmt.bindString(34, _entity.getVer());
                }
                if (_entity.getTempPath() == null) {
                    stmt.bindNull(35);
                } else {
                    stmt.bindString(35, _entity.getTempPath());
                }
                if (_entity.getImageId() == null) {
                    stmt.bindNull(36);
                } else {
                    stmt.bindString(36, _entity.getImageId());
                }
                if (_entity.getPath() == null) {
                    stmt.bindNull(37);
                } else {
                    stmt.bindString(37, _entity.getPath());
                }
                if (_entity.getOcrFilePath() == null) {
                    stmt.bindNull(38);
                } else {
                    stmt.bindString(38, _entity.getOcrFilePath());
                }
                if (_entity.getRecognize() == null) {
                    stmt.bindNull(39);
                } else {
                    stmt.bindString(39, _entity.getRecognize());
                }
                if (_entity.getWords() == null) {
                    stmt.bindNull(40);
                } else {
                    stmt.bindString(40, _entity.getWords());
                }
                if (_entity.getExcelPath() == null) {
                    stmt.bindNull(41);
                } else {
                    stmt.bindString(41, _entity.getExcelPath());
                }
                stmt.bindLong(42, _entity.getTempAngle());
                stmt.bindLong(43, _entity.getRequest());
                if (_entity.getErrorMsg() == null) {
                    stmt.bindNull(44);
                } else {
                    stmt.bindString(44, _entity.getErrorMsg());
                }
                stmt.bindLong(45, _entity.getLocalStatus());
                stmt.bindLong(46, _entity.getShareImgSize());
                stmt.bindLong(47, _entity.getShareCompressImgSize());
                stmt.bindLong(48, _entity.getIsCropEdit());
                stmt.bindLong(49, _entity.getOperatingType());
                stmt.bindLong(50, _entity.getCardType());
                if (_entity.getA4ImgPath() == null) {
                    stmt.bindNull(51);
                } else {
                    stmt.bindString(51, _entity.getA4ImgPath());
                }
                if (_entity.getGroupId() == null) {
                    stmt.bindNull(52);
                } else {
                    stmt.bindString(52, _entity.getGroupId());
                }
                stmt.bindLong(53, _entity.getHaveA4Image());
                stmt.bindLong(54, _entity.getRepairFlag());
                if (_entity.getSignatures() == null) {
                    stmt.bindNull(55);
                } else {
                    stmt.bindString(55, _entity.getSignatures());
                }
                if (_entity.getWordPath() == null) {
                    stmt.bindNull(56);
                } else {
                    stmt.bindString(56, _entity.getWordPath());
                }
                stmt.bindLong(57, _entity.getRelateWordFlag());
                stmt.bindLong(58, _entity.getHasErase());
                stmt.bindLong(59, _entity.getHasCutWater());
                stmt.bindLong(60, _entity.getCutWaterStatus());
                if (_entity.getCutWaterFailMsg() == null) {
                    stmt.bindNull(61);
                } else {
                    stmt.bindString(61, _entity.getCutWaterFailMsg());
                }
                if (_entity.getInsertText() == null) {
                    stmt.bindNull(62);
                } else {
                    stmt.bindString(62, _entity.getInsertText());
                }
                // Placeholder 63 is the WHERE fileId, taken from the same getter as placeholder 1.
                if (_entity.getFileId() == null) {
                    stmt.bindNull(63);
                } else {
                    stmt.bindString(63, _entity.getFileId());
                }
                break;
            }
            case 13: {
                // Same binding as kind 12, placeholder for placeholder. Only the conflict clause
                // of the SQL text differs.
                ScanFile _entity = (ScanFile)value;
                if (_entity.getFileId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, _entity.getFileId());
                }
                stmt.bindLong(2, _entity.getOrgCardType());
                if (_entity.getFileName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _entity.getFileName());
                }
                if (_entity.getUser() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _entity.getUser());
                }
                stmt.bindLong(5, _entity.getSyncStatus());
                stmt.bindLong(6, _entity.getSeq());
                stmt.bindLong(7, _entity.getSyncTime());
                stmt.bindLong(8, _entity.getCreateTime());
                stmt.bindLong(9, _entity.getUpdateTime());
                stmt.bindLong(10, _entity.getFileSize());
                if (_entity.getCoverURL() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, _entity.getCoverURL());
                }
                if (_entity.getFileDownloadUrl() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, _entity.getFileDownloadUrl());
                }
                if (_entity.getType() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, _entity.getType());
                }
                if (_entity.getLabel() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, _entity.getLabel());
                }
                stmt.bindLong(15, _entity.getCount());
                stmt.bindLong(16, _entity.getTabType());
                if (_entity.getParentFileId() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, _entity.getParentFileId());
                }
                if (_entity.getOriginPictureUrl() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, _entity.getOriginPictureUrl());
                }
                if (_entity.getOcrPictureUrl() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, _entity.getOcrPictureUrl());
                }
                if (_entity.getCropPhotoPath() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, _entity.getCropPhotoPath());
                }
                if (_entity.getOcrResult() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, _entity.getOcrResult());
                }
                if (_entity.getFormatOcrResult() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, _entity.getFormatOcrResult());
                }
                if (_entity.getExcelResult() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, _entity.getExcelResult());
                }
                if (_entity.getExcelUrl() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, _entity.getExcelUrl());
                }
                if (_entity.getCoords() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, _entity.getCoords());
                }
                if (_entity.getCropCoords() == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, _entity.getCropCoords());
                }
                stmt.bindLong(27, _entity.getColor());
                stmt.bindLong(28, _entity.getApplyColorStatus());
                if (_entity.getFilterColorFailMsg() == null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindString(29, _entity.getFilterColorFailMsg());
                }
                stmt.bindLong(30, _entity.getAngle());
                stmt.bindLong(31, _entity.getInitAngle());
                if (_entity.getWatermark() == null) {
                    stmt.bindNull(32);
                } else {
                    stmt.bindString(32, _entity.getWatermark());
                }
                stmt.bindLong(33, _entity.getVersion());
                if (_entity.getVer() == null) {
                    stmt.bindNull(34);
                } else {
                    stmt.bindString(34, _entity.getVer());
                }
                if (_entity.getTempPath() == null) {
                    stmt.bindNull(35);
                } else {
                    stmt.bindString(35, _entity.getTempPath());
                }
                if (_entity.getImageId() == null) {
                    stmt.bindNull(36);
                } else {
                    stmt.bindString(36, _entity.getImageId());
                }
                if (_entity.getPath() == null) {
                    stmt.bindNull(37);
                } else {
                    stmt.bindString(37, _entity.getPath());
                }
                if (_entity.getOcrFilePath() == null) {
                    stmt.bindNull(38);
                } else {
                    stmt.bindString(38, _entity.getOcrFilePath());
                }
                if (_entity.getRecognize() == null) {
                    stmt.bindNull(39);
                } else {
                    stmt.bindString(39, _entity.getRecognize());
                }
                if (_entity.getWords() == null) {
                    stmt.bindNull(40);
                } else {
                    stmt.bindString(40, _entity.getWords());
                }
                if (_entity.getExcelPath() == null) {
                    stmt.bindNull(41);
                } else {
                    stmt.bindString(41, _entity.getExcelPath());
                }
                stmt.bindLong(42, _entity.getTempAngle());
                stmt.bindLong(43, _entity.getRequest());
                if (_entity.getErrorMsg() == null) {
                    stmt.bindNull(44);
                } else {
                    stmt.bindString(44, _entity.getErrorMsg());
                }
                stmt.bindLong(45, _entity.getLocalStatus());
                stmt.bindLong(46, _entity.getShareImgSize());
                stmt.bindLong(47, _entity.getShareCompressImgSize());
                stmt.bindLong(48, _entity.getIsCropEdit());
                stmt.bindLong(49, _entity.getOperatingType());
                stmt.bindLong(50, _entity.getCardType());
                if (_entity.getA4ImgPath() == null) {
                    stmt.bindNull(51);
                } else {
                    stmt.bindString(51, _entity.getA4ImgPath());
                }
                if (_entity.getGroupId() == null) {
                    stmt.bindNull(52);
                } else {
                    stmt.bindString(52, _entity.getGroupId());
                }
                stmt.bindLong(53, _entity.getHaveA4Image());
                stmt.bindLong(54, _entity.getRepairFlag());
                if (_entity.getSignatures() == null) {
                    stmt.bindNull(55);
                } else {
                    stmt.bindString(55, _entity.getSignatures());
                }
                if (_entity.getWordPath() == null) {
                    stmt.bindNull(56);
                } else {
                    stmt.bindString(56, _entity.getWordPath());
                }
                stmt.bindLong(57, _entity.getRelateWordFlag());
                stmt.bindLong(58, _entity.getHasErase());
                stmt.bindLong(59, _entity.getHasCutWater());
                stmt.bindLong(60, _entity.getCutWaterStatus());
                if (_entity.getCutWaterFailMsg() == null) {
                    stmt.bindNull(61);
                } else {
                    stmt.bindString(61, _entity.getCutWaterFailMsg());
                }
                if (_entity.getInsertText() == null) {
                    stmt.bindNull(62);
                } else {
                    stmt.bindString(62, _entity.getInsertText());
                }
                if (_entity.getFileId() == null) {
                    stmt.bindNull(63);
                } else {
                    stmt.bindString(63, _entity.getFileId());
                }
                break;
            }
            case 14: {
                // SearchHistory's key is numeric, so the delete binds it straight with bindLong.
                SearchHistory _entity = (SearchHistory)value;
                stmt.bindLong(1, _entity.getId());
                break;
            }
            case 15: {
                SearchHistory _entity = (SearchHistory)value;
                // Binds four placeholders: id, time, the nullable search text, and the id again
                // for the WHERE clause.
                stmt.bindLong(1, _entity.getId());
                stmt.bindLong(2, _entity.getTime());
                if (_entity.getSearch() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _entity.getSearch());
                }
                // The id rebound at position 4 keeps the update on the row whose `_id` equals the
                // entity's id.
                stmt.bindLong(4, _entity.getId());
                break;
            }
            case 16: {
                // Binding for kind 16 is delegated to bindSignatureInfo, which fills all eleven
                // placeholders.
                this.bindSignatureInfo(stmt, value);
                break;
            }
            case 17: {
                // User delete: binds the nullable uid as its only placeholder.
                User _entity = (User)value;
                if (_entity.getUid() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, _entity.getUid());
                }
                break;
            }
            default: {
                // Default branch, reached for every kind not matched above. It fills 31
                // placeholders in kind-default SQL order and ends with uid for the WHERE clause.
                User _entity = (User)value;
                if (_entity.getUid() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, _entity.getUid());
                }
                if (_entity.getUserName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _entity.getUserName());
                }
                if (_entity.getNick() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _entity.getNick());
                }
                if (_entity.getAvatar() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _entity.getAvatar());
                }
                // Cloud space, integral, login and sync flags and the donation fields are numeric.
                // They are bound with bindLong and never receive NULL.
                stmt.bindLong(5, _entity.getTotalCloudSpace());
                stmt.bindLong(6, _entity.getUsedCloudSpace());
                stmt.bindLong(7, _entity.getIntegral());
                stmt.bindLong(8, _entity.getLoginStatus());
                stmt.bindLong(9, _entity.getLoginTime());
                stmt.bindLong(10, _entity.getSyncTime());
                stmt.bindLong(11, _entity.getOnlyWifiSync());
                stmt.bindLong(12, _entity.getUploadTag());
                stmt.bindLong(13, _entity.getFirstDonate());
                stmt.bindLong(14, _entity.getDonateEverydayTime());
                if (_entity.getIcode() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, _entity.getIcode());
                }
                stmt.bindLong(16, _entity.getAutoPost());
                stmt.bindLong(17, _entity.getAdmin());
                if (_entity.getLastTaskId() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, _entity.getLastTaskId());
                }
                if (_entity.getPrompt() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, _entity.getPrompt());
                }
                stmt.bindLong(20, _entity.getModule());
                if (_entity.getLastNoticeTaskId() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, _entity.getLastNoticeTaskId());
                }
                stmt.bindLong(22, _entity.getUserType());
                stmt.bindLong(23, _entity.getVipStorage());
                stmt.bindLong(24, _entity.getRenewalStatus());
                if (_entity.getEndTime() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, _entity.getEndTime());
                }
                if (_entity.getNextPayTime() == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, _entity.getNextPayTime());
                }
                if (_entity.getNextPayPrice() == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, _entity.getNextPayPrice());
                }
                if (_entity.getEmail() == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindString(28, _entity.getEmail());
                }
                stmt.bindLong(29, _entity.getSubscribePayType());
                if (_entity.getCurrency() == null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindString(30, _entity.getCurrency());
                }
                // Placeholder 31 is the WHERE uid, from the same getter as position 1. A null uid
                // therefore leaves every row untouched.
                if (_entity.getUid() == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindString(31, _entity.getUid());
                }
                break;
            }
        }
  }
    /**
     * Fills the eleven placeholders of the signature_info update from a SignatureInfo. It is
     * called only from bind's kind 16 branch, and it casts value just as the inline branches do.
     */
    private void bindSignatureInfo(final SupportSQLiteStatement stmt, final Object value) {
        final SignatureInfo _entity = (SignatureInfo)value;
        // The numeric id fills both the first SET placeholder and, at the end, the WHERE
        // placeholder.
        stmt.bindLong(1, _entity.getId());
        if (_entity.getUuid() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, _entity.getUuid());
        }
        if (_entity.getPath() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, _entity.getPath());
        }
        // The boolean deleted flag is turned into the integer 1 or 0 before binding, so true is
        // stored as 1 and false as 0.
        final int _tmp = _entity.getDeleted() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        // date, width, height and color come from numeric getters and are bound without null
        // checks.
        stmt.bindLong(5, _entity.getDate());
        stmt.bindLong(6, _entity.getWidth());
        stmt.bindLong(7, _entity.getHeight());
        if (_entity.getStickerInfo() == null) {
            stmt.bindNull(8);
        } else {
            stmt.bindString(8, _entity.getStickerInfo());
        }
        stmt.bindLong(9, _entity.getColor());
        if (_entity.getType() == null) {
            stmt.bindNull(10);
        } else {
            stmt.bindString(10, _entity.getType());
        }
        // Placeholder 11 is the WHERE id. It repeats position 1, so the row is matched on its
        // existing id.
        stmt.bindLong(11, _entity.getId());
    }
}
