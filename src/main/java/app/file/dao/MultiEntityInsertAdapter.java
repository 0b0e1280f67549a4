/*
 * Maps one of nine entity classes onto the Room insert statement for its table, so a single
 * adapter class can serve every table in the file package and the user table. The int passed to
 * the constructor picks the entity: 0 document, 1 folder, 2 imageRecord, 3 operationFlow, 4
 * scanFileCache, 5 scanFile, 6 search_history, 7 signature_info, and any other value the user
 * table. The same int drives both createQuery, which supplies the SQL with one placeholder per
 * column, and bind, which fills those placeholders from the entity's getters in column order.
 * Because both switches read one final field, the SQL and the binding for an instance stay matched
 * for its whole life.
 */
package app.file.dao;

import androidx.room.EntityInsertionAdapter;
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
 * Extends the raw EntityInsertionAdapter type, so bind receives a plain Object and casts it
 * itself. Passing an object that does not match entityType fails with a ClassCastException at the
 * cast in bind, before any value is bound.
 */
public final class MultiEntityInsertAdapter extends EntityInsertionAdapter {
    /**
     * Selects the table and entity for this adapter. It is final so the query text and the bind
     * layout cannot diverge after construction. Values 0 to 7 have their own cases, and every
     * other value, negative ones included, falls to the user table.
     */
    public final int entityType;

    /**
     * The database goes to the Room base class, which prepares and runs the statement built from
     * createQuery; this class only supplies SQL text and bindings.
     */
    public MultiEntityInsertAdapter(RoomDatabase database, int type) {
        super(database);
        this.entityType = type;
    }

    /**
     * Returns the insert SQL for entityType. Each column list must stay in the same order as the
     * matching branch of bind, because bind fills placeholders by position, not by column name.
     * Adding a column means adding a placeholder here and a bind call at the next index there.
     */
    @Override
    public final String createQuery() {
        switch (this.entityType) {
            // Only this table uses INSERT OR ABORT, so a constraint conflict raises an error and
            // the row is not written. Every other table uses INSERT OR REPLACE, which deletes the
            // conflicting row and writes the new one.
            case 0:
                // nullif(?, 0) turns a bound id of 0 into NULL. An unsaved document with id 0 is
                // therefore inserted with a NULL file_id, while any nonzero id is written as
                // given; with an INTEGER PRIMARY KEY column, SQLite then picks the row id itself.
                return "INSERT OR ABORT INTO `document` (`file_id`,`in_time_stamp`,`out_time_stamp`,`file_name`,`file_type`,`page_number`,`file_size`,`file_path`,`coverURL`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            case 1:
                // Twenty-three columns and twenty-three placeholders; folderId is bound as text,
                // so a replace here is keyed by whatever unique constraint the folder table
                // declares.
                return "INSERT OR REPLACE INTO `folder` (`folderId`,`uid`,`syncStatus`,`syncTime`,`localStatus`,`size`,`coverURL`,`createTime`,`updateTime`,`name`,`type`,`label`,`count`,`parentFileId`,`tabType`,`fileDownloadUrl`,`ver`,`version`,`coverPath`,`operatingType`,`priority`,`cardType`,`oldParentFileId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 2:
                return "INSERT OR REPLACE INTO `imageRecord` (`fid`,`type`,`uid`,`imageType`,`status`) VALUES (?,?,?,?,?)";
            case 3:
                return "INSERT OR REPLACE INTO `operationFlow` (`opId`,`fid`,`pid`,`uid`,`title`,`opType`,`content`,`fType`,`type`,`cardType`,`status`,`createTime`,`updateTime`,`syncTime`,`version`,`size`,`recognizeContent`,`sort`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 4:
                return "INSERT OR REPLACE INTO `scanFileCache` (`fileId`,`parentFileId`,`createTime`,`updateTime`,`user`,`content`) VALUES (?,?,?,?,?,?)";
            case 5:
                // The longest statement here, with 62 columns and 62 placeholders; bind case 5
                // fills indices 1 through 62 in exactly this order.
                return "INSERT OR REPLACE INTO `scanFile` (`fileId`,`orgCardType`,`fileName`,`user`,`syncStatus`,`seq`,`syncTime`,`createTime`,`updateTime`,`fileSize`,`coverURL`,`fileDownloadUrl`,`type`,`label`,`count`,`tabType`,`parentFileId`,`originPictureUrl`,`ocrPictureUrl`,`cropPhotoPath`,`ocrResult`,`formatOcrResult`,`excelResult`,`excelUrl`,`coords`,`cropCoords`,`color`,`applyColorStatus`,`filterColorFailMsg`,`angle`,`initAngle`,`watermark`,`version`,`ver`,`tempPath`,`imageId`,`path`,`ocrFilePath`,`recognize`,`words`,`excelPath`,`tempAngle`,`request`,`errorMsg`,`localStatus`,`shareImgSize`,`shareCompressImgSize`,`isCropEdit`,`operatingType`,`cardType`,`a4ImgPath`,`groupId`,`haveA4Image`,`repairFlag`,`signatures`,`wordPath`,`relateWordFlag`,`hasErase`,`hasCutWater`,`cutWaterStatus`,`cutWaterFailMsg`,`insertText`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 6:
                // Same nullif(?, 0) rule as the document insert: a search entry whose id is 0 gets
                // a NULL `_id`, so it is stored as a new row instead of replacing row 0.
                return "INSERT OR REPLACE INTO `search_history` (`_id`,`time`,`search`) VALUES (nullif(?, 0),?,?)";
            case 7:
                // Signature ids follow the same zero-to-NULL rule; a nonzero id that already
                // exists is replaced because of OR REPLACE.
                return "INSERT OR REPLACE INTO `signature_info` (`id`,`uuid`,`path`,`deleted`,`date`,`width`,`height`,`stickerInfo`,`color`,`type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            default:
                // Reached for every entityType outside 0 to 7, so an unexpected type value writes
                // to the user table rather than failing here.
                return "INSERT OR REPLACE INTO `user` (`uid`,`userName`,`nick`,`avatar`,`totalCloudSpace`,`usedCloudSpace`,`integral`,`loginStatus`,`loginTime`,`syncTime`,`onlyWifiSync`,`uploadTag`,`firstDonate`,`donateEverydayTime`,`icode`,`autoPost`,`admin`,`lastTaskId`,`prompt`,`module`,`lastNoticeTaskId`,`userType`,`vipStorage`,`renewalStatus`,`endTime`,`nextPayTime`,`nextPayPrice`,`email`,`subscribePayType`,`currency`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }
    }

    /**
     * Binds one entity's fields to the statement made from createQuery, using 1-based placeholder
     * indices. String getters are tested for null and sent through bindNull, because bindString is
     * never handed null; numeric getters go straight to bindLong. Every case ends in a return, so
     * no case falls through into the next.
     */
    @Override
    public final void bind(SupportSQLiteStatement stmt, Object obj) {
        switch (this.entityType) {
            case 0:
                Document value = (Document) obj;
                // The id is bound as a plain long; the nullif in the SQL, not this code, decides
                // whether 0 becomes NULL. For example an id of 0 binds 0 and the database stores
                // NULL, while 42 is stored as 42.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getInputTimeStamp());
                stmt.bindLong(3, value.getOutputTimeStamp());
                if (value.getFileName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getFileName());
                }
                if (value.getFileType() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getFileType());
                }
                stmt.bindLong(6, value.getPageNumber());
                stmt.bindLong(7, value.getFileSize());
                if (value.getFilePath() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getFilePath());
                }
                // The cover column is filled from getPicPath, so the value stored as coverURL is
                // whatever that getter returns. The returns in both branches end the case.
                if (value.getPicPath() == null) {
                    stmt.bindNull(9);
                    return;
                } else {
                    stmt.bindString(9, value.getPicPath());
                    return;
                }
            case 1:
                // The folder id is bound as a string and may be null; binding NULL to it does not
                // stop the insert at this level, and the table's own constraints decide what
                // happens.
                Folder folder = (Folder) obj;
                if (folder.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, folder.getId());
                }
                if (folder.getUid() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, folder.getUid());
                }
                stmt.bindLong(3, folder.getSyncStatus());
                stmt.bindLong(4, folder.getSyncTime());
                stmt.bindLong(5, folder.getLocalStatus());
                stmt.bindLong(6, folder.getSize());
                if (folder.getCoverURL() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, folder.getCoverURL());
                }
                stmt.bindLong(8, folder.getCreateTime());
                stmt.bindLong(9, folder.getUpdateTime());
                if (folder.getName() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, folder.getName());
                }
                if (folder.getType() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, folder.getType());
                }
                if (folder.getLabel() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, folder.getLabel());
                }
                stmt.bindLong(13, folder.getCount());
                if (folder.getParentFileId() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, folder.getParentFileId());
                }
                stmt.bindLong(15, folder.getTabType());
                if (folder.getFileDownloadUrl() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, folder.getFileDownloadUrl());
                }
                if (folder.getVer() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, folder.getVer());
                }
                // Two separate version fields exist: ver at index 17 is text, version at index 18
                // is an integer.
                stmt.bindLong(18, folder.getVersion());
                if (folder.getCoverPath() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, folder.getCoverPath());
                }
                stmt.bindLong(20, folder.getOperatingType());
                stmt.bindLong(21, folder.getPriority());
                stmt.bindLong(22, folder.getCardType());
                // Last folder column; both branches return, so index 23 must stay the final
                // placeholder in the folder SQL.
                if (folder.getOldParentFileId() == null) {
                    stmt.bindNull(23);
                    return;
                } else {
                    stmt.bindString(23, folder.getOldParentFileId());
                    return;
                }
            case 2:
                // Five placeholders: fid, uid and imageType may be NULL, while type and status are
                // always bound as integers.
                ImageRecord imageRecord = (ImageRecord) obj;
                if (imageRecord.getFid() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, imageRecord.getFid());
                }
                stmt.bindLong(2, imageRecord.getType());
                if (imageRecord.getUid() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, imageRecord.getUid());
                }
                if (imageRecord.getImageType() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, imageRecord.getImageType());
                }
                stmt.bindLong(5, imageRecord.getStatus());
                // The explicit return keeps the switch from falling into the operationFlow case.
                return;
            case 3:
                // The first seven columns are text and each may be NULL. Indices 8 to 16 and 18
                // are integers, and recognizeContent at 17 is the only text column between them.
                OperationFlow operationFlow = (OperationFlow) obj;
                if (operationFlow.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, operationFlow.getId());
                }
                if (operationFlow.getFid() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, operationFlow.getFid());
                }
                if (operationFlow.getPid() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, operationFlow.getPid());
                }
                if (operationFlow.getUid() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, operationFlow.getUid());
                }
                if (operationFlow.getTitle() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, operationFlow.getTitle());
                }
                if (operationFlow.getOpType() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, operationFlow.getOpType());
                }
                if (operationFlow.getContent() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, operationFlow.getContent());
                }
                // Integer columns run from index 8 to 16 with no null handling, so their SQL types
                // depend only on what bindLong writes.
                stmt.bindLong(8, operationFlow.getFType());
                stmt.bindLong(9, operationFlow.getType());
                stmt.bindLong(10, operationFlow.getCardType());
                stmt.bindLong(11, operationFlow.getStatus());
                stmt.bindLong(12, operationFlow.getCreateTime());
                stmt.bindLong(13, operationFlow.getUpdateTime());
                stmt.bindLong(14, operationFlow.getSyncTime());
                stmt.bindLong(15, operationFlow.getVersion());
                stmt.bindLong(16, operationFlow.getSize());
                if (operationFlow.getRecognizeContent() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, operationFlow.getRecognizeContent());
                }
                stmt.bindLong(18, operationFlow.getSort());
                // Ends the operationFlow case after the 18th placeholder, matching the 18-column
                // SQL.
                return;
            case 4:
                // Six placeholders: fileId and parentFileId first, then two timestamps bound as
                // longs, then user and content, each of which may be NULL.
                ScanFileCache scanFileCache = (ScanFileCache) obj;
                if (scanFileCache.getFileId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, scanFileCache.getFileId());
                }
                if (scanFileCache.getParentFileId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, scanFileCache.getParentFileId());
                }
                stmt.bindLong(3, scanFileCache.getCreateTime());
                stmt.bindLong(4, scanFileCache.getUpdateTime());
                if (scanFileCache.getUser() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, scanFileCache.getUser());
                }
                if (scanFileCache.getContent() == null) {
                    stmt.bindNull(6);
                    return;
                } else {
                    stmt.bindString(6, scanFileCache.getContent());
                    return;
                }
            case 5:
                // Text and integer columns alternate through the 62 fields. Each index below must
                // match the column at the same position in the scanFile SQL, so inserting a field
                // means shifting every later index by one in both places.
                ScanFile scanFile = (ScanFile) obj;
                if (scanFile.getFileId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, scanFile.getFileId());
                }
                // orgCardType is bound at index 2 and cardType much later at index 50; the two are
                // separate columns.
                stmt.bindLong(2, scanFile.getOrgCardType());
                if (scanFile.getFileName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, scanFile.getFileName());
                }
                if (scanFile.getUser() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, scanFile.getUser());
                }
                stmt.bindLong(5, scanFile.getSyncStatus());
                stmt.bindLong(6, scanFile.getSeq());
                stmt.bindLong(7, scanFile.getSyncTime());
                stmt.bindLong(8, scanFile.getCreateTime());
                stmt.bindLong(9, scanFile.getUpdateTime());
                stmt.bindLong(10, scanFile.getFileSize());
                if (scanFile.getCoverURL() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, scanFile.getCoverURL());
                }
                if (scanFile.getFileDownloadUrl() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, scanFile.getFileDownloadUrl());
                }
                if (scanFile.getType() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, scanFile.getType());
                }
                if (scanFile.getLabel() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, scanFile.getLabel());
                }
                stmt.bindLong(15, scanFile.getCount());
                stmt.bindLong(16, scanFile.getTabType());
                if (scanFile.getParentFileId() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, scanFile.getParentFileId());
                }
                if (scanFile.getOriginPictureUrl() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, scanFile.getOriginPictureUrl());
                }
                if (scanFile.getOcrPictureUrl() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, scanFile.getOcrPictureUrl());
                }
                if (scanFile.getCropPhotoPath() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, scanFile.getCropPhotoPath());
                }
                if (scanFile.getOcrResult() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, scanFile.getOcrResult());
                }
                if (scanFile.getFormatOcrResult() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, scanFile.getFormatOcrResult());
                }
                if (scanFile.getExcelResult() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, scanFile.getExcelResult());
                }
                if (scanFile.getExcelUrl() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, scanFile.getExcelUrl());
                }
                if (scanFile.getCoords() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, scanFile.getCoords());
                }
                if (scanFile.getCropCoords() == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, scanFile.getCropCoords());
                }
                // color and applyColorStatus are integers, while filterColorFailMsg next to them
                // is text that may be NULL.
                stmt.bindLong(27, scanFile.getColor());
                stmt.bindLong(28, scanFile.getApplyColorStatus());
                if (scanFile.getFilterColorFailMsg() == null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindString(29, scanFile.getFilterColorFailMsg());
                }
                // angle, initAngle and, at index 42, tempAngle are three separate integer columns.
                stmt.bindLong(30, scanFile.getAngle());
                stmt.bindLong(31, scanFile.getInitAngle());
                if (scanFile.getWatermark() == null) {
                    stmt.bindNull(32);
                } else {
                    stmt.bindString(32, scanFile.getWatermark());
                }
                // As with folders, version at 33 is an integer and ver at 34 is text.
                stmt.bindLong(33, scanFile.getVersion());
                if (scanFile.getVer() == null) {
                    stmt.bindNull(34);
                } else {
                    stmt.bindString(34, scanFile.getVer());
                }
                if (scanFile.getTempPath() == null) {
                    stmt.bindNull(35);
                } else {
                    stmt.bindString(35, scanFile.getTempPath());
                }
                if (scanFile.getImageId() == null) {
                    stmt.bindNull(36);
                } else {
                    stmt.bindString(36, scanFile.getImageId());
                }
                if (scanFile.getPath() == null) {
                    stmt.bindNull(37);
                } else {
                    stmt.bindString(37, scanFile.getPath());
                }
                if (scanFile.getOcrFilePath() == null) {
                    stmt.bindNull(38);
                } else {
                    stmt.bindString(38, scanFile.getOcrFilePath());
                }
                if (scanFile.getRecognize() == null) {
                    stmt.bindNull(39);
                } else {
                    stmt.bindString(39, scanFile.getRecognize());
                }
                if (scanFile.getWords() == null) {
                    stmt.bindNull(40);
                } else {
                    stmt.bindString(40, scanFile.getWords());
                }
                if (scanFile.getExcelPath() == null) {
                    stmt.bindNull(41);
                } else {
                    stmt.bindString(41, scanFile.getExcelPath());
                }
                // tempAngle and request are integers bound without null checks; errorMsg at 44 may
                // be NULL.
                stmt.bindLong(42, scanFile.getTempAngle());
                stmt.bindLong(43, scanFile.getRequest());
                if (scanFile.getErrorMsg() == null) {
                    stmt.bindNull(44);
                } else {
                    stmt.bindString(44, scanFile.getErrorMsg());
                }
                // Indices 45 to 50 are all integers, including isCropEdit, which is bound as a
                // number rather than a boolean.
                stmt.bindLong(45, scanFile.getLocalStatus());
                stmt.bindLong(46, scanFile.getShareImgSize());
                stmt.bindLong(47, scanFile.getShareCompressImgSize());
                stmt.bindLong(48, scanFile.getIsCropEdit());
                stmt.bindLong(49, scanFile.getOperatingType());
                stmt.bindLong(50, scanFile.getCardType());
                if (scanFile.getA4ImgPath() == null) {
                    stmt.bindNull(51);
                } else {
                    stmt.bindString(51, scanFile.getA4ImgPath());
                }
                if (scanFile.getGroupId() == null) {
                    stmt.bindNull(52);
                } else {
                    stmt.bindString(52, scanFile.getGroupId());
                }
                // haveA4Image and repairFlag are integer columns; signatures at 55 is a text
                // column that holds whatever string the entity supplies.
                stmt.bindLong(53, scanFile.getHaveA4Image());
                stmt.bindLong(54, scanFile.getRepairFlag());
                if (scanFile.getSignatures() == null) {
                    stmt.bindNull(55);
                } else {
                    stmt.bindString(55, scanFile.getSignatures());
                }
                if (scanFile.getWordPath() == null) {
                    stmt.bindNull(56);
                } else {
                    stmt.bindString(56, scanFile.getWordPath());
                }
                // Four integer flags and status values take indices 57 to 60 before the last two
                // text columns.
                stmt.bindLong(57, scanFile.getRelateWordFlag());
                stmt.bindLong(58, scanFile.getHasErase());
                stmt.bindLong(59, scanFile.getHasCutWater());
                stmt.bindLong(60, scanFile.getCutWaterStatus());
                if (scanFile.getCutWaterFailMsg() == null) {
                    stmt.bindNull(61);
                } else {
                    stmt.bindString(61, scanFile.getCutWaterFailMsg());
                }
                // insertText at index 62 is the final placeholder; both branches return here.
                if (scanFile.getInsertText() == null) {
                    stmt.bindNull(62);
                    return;
                } else {
                    stmt.bindString(62, scanFile.getInsertText());
                    return;
                }
            case 6:
                SearchHistory searchHistory = (SearchHistory) obj;
                // An id of 0 is bound as 0 and the SQL's nullif turns it into NULL, so for example
                // a new entry with id 0 and a time value gets a fresh row, while id 5 replaces row
                // 5.
                stmt.bindLong(1, searchHistory.getId());
                stmt.bindLong(2, searchHistory.getTime());
                if (searchHistory.getSearch() == null) {
                    stmt.bindNull(3);
                    return;
                } else {
                    stmt.bindString(3, searchHistory.getSearch());
                    return;
                }
            case 7:
                SignatureInfo signatureInfo = (SignatureInfo) obj;
                // The same zero-to-NULL id rule applies here through the nullif in the SQL.
                stmt.bindLong(1, signatureInfo.getId());
                if (signatureInfo.getUuid() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, signatureInfo.getUuid());
                }
                if (signatureInfo.getPath() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, signatureInfo.getPath());
                }
                // The boolean is stored as an integer: true binds 1 and false binds 0, so readers
                // of the deleted column must treat it as 0 or 1.
                stmt.bindLong(4, (long) (signatureInfo.getDeleted() ? 1 : 0));
                stmt.bindLong(5, signatureInfo.getDate());
                stmt.bindLong(6, signatureInfo.getWidth());
                stmt.bindLong(7, signatureInfo.getHeight());
                if (signatureInfo.getStickerInfo() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, signatureInfo.getStickerInfo());
                }
                stmt.bindLong(9, signatureInfo.getColor());
                // type is the tenth and last signature column; both branches return.
                if (signatureInfo.getType() == null) {
                    stmt.bindNull(10);
                    return;
                } else {
                    stmt.bindString(10, signatureInfo.getType());
                    return;
                }
            default:
                // Default case: any entityType other than 0 to 7 lands here and casts to User, so
                // an adapter built with an unlisted type value must be given User objects.
                User user = (User) obj;
                if (user.getUid() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, user.getUid());
                }
                if (user.getUserName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, user.getUserName());
                }
                if (user.getNick() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, user.getNick());
                }
                if (user.getAvatar() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, user.getAvatar());
                }
                // Space, integral, login, sync and donate fields at indices 5 to 14 are all
                // integers with no null checks.
                stmt.bindLong(5, user.getTotalCloudSpace());
                stmt.bindLong(6, user.getUsedCloudSpace());
                stmt.bindLong(7, user.getIntegral());
                stmt.bindLong(8, user.getLoginStatus());
                stmt.bindLong(9, user.getLoginTime());
                stmt.bindLong(10, user.getSyncTime());
                stmt.bindLong(11, user.getOnlyWifiSync());
                stmt.bindLong(12, user.getUploadTag());
                stmt.bindLong(13, user.getFirstDonate());
                stmt.bindLong(14, user.getDonateEverydayTime());
                if (user.getIcode() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, user.getIcode());
                }
                stmt.bindLong(16, user.getAutoPost());
                stmt.bindLong(17, user.getAdmin());
                if (user.getLastTaskId() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, user.getLastTaskId());
                }
                if (user.getPrompt() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, user.getPrompt());
                }
                // module and, at 22 to 24, userType, vipStorage and renewalStatus are integers
                // between the nullable text columns.
                stmt.bindLong(20, user.getModule());
                if (user.getLastNoticeTaskId() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, user.getLastNoticeTaskId());
                }
                stmt.bindLong(22, user.getUserType());
                stmt.bindLong(23, user.getVipStorage());
                stmt.bindLong(24, user.getRenewalStatus());
                // endTime, nextPayTime and nextPayPrice are bound as text, so they reach the
                // database as strings, not as integers or reals.
                if (user.getEndTime() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, user.getEndTime());
                }
                if (user.getNextPayTime() == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, user.getNextPayTime());
                }
                if (user.getNextPayPrice() == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, user.getNextPayPrice());
                }
                if (user.getEmail() == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindString(28, user.getEmail());
                }
                stmt.bindLong(29, user.getSubscribePayType());
                // currency at index 30 is the last user column, matching the thirty placeholders
                // in the default SQL.
                if (user.getCurrency() == null) {
                    stmt.bindNull(30);
                    return;
                } else {
                    stmt.bindString(30, user.getCurrency());
                    return;
                }
        }
    }
}
