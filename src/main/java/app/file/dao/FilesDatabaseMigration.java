/*
 * Upgrades the scanning app's Room database one schema step at a time, with migrationIndex
 * choosing which change migrate runs between the given start and end versions. Most steps add
 * columns to scanFile, folder, user or signature_info with ALTER TABLE, giving NOT NULL columns a
 * default so existing rows stay valid. Larger steps create the user, operationFlow, imageRecord
 * and scanFileCache tables, or rebuild folder, scanFile and signature_info by creating a new
 * table, copying rows, dropping the old one and renaming the copy. Some steps rely on others, for
 * example step 7 alters the user table that step 5 creates, so their versions have to run in that
 * order.
 */
package app.file.dao;

import android.database.Cursor;
import android.graphics.Color;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class FilesDatabaseMigration extends Migration {
    public FilesDatabaseMigration(int startVersion, int endVersion, int migrationIndex) {
        super(startVersion, endVersion);
        this.migrationIndex = migrationIndex;
    }

    /**
     * Selects the branch in migrate; indices 0 to 28 each have their own step and any other value
     * runs the repairFlag step.
     */
    public final int migrationIndex;

    @Override
    public final void migrate(SupportSQLiteDatabase database) {
        // Each step runs its statements in sequence with no checks between them, so a failing
        // statement throws out of migrate and the remaining statements of that step are not run.
        switch (this.migrationIndex) {
            case 0:
                // SQLite refuses to add a NOT NULL column without a non-null default, so existing
                // rows get 0 here.
                database.execSQL("ALTER TABLE scanFile ADD COLUMN isCropEdit INTEGER NOT NULL DEFAULT 0");
                return;
            case 1:
                // A nullable TEXT column needs no default; existing rows read NULL.
                database.execSQL("ALTER TABLE scanFile ADD COLUMN cropPhotoPath TEXT");
                return;
            case 2:
                database.execSQL("ALTER TABLE folder ADD COLUMN cardType INTEGER NOT NULL DEFAULT 0");
                return;
            case 3:
                database.execSQL("ALTER TABLE scanFile ADD COLUMN request INTEGER NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE scanFile ADD COLUMN errorMsg TEXT");
                return;
            case 4:
                database.execSQL("ALTER TABLE scanFile ADD COLUMN shareImgSize INTEGER NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE scanFile ADD COLUMN shareCompressImgSize INTEGER NOT NULL DEFAULT 0");
                return;
            case 5:
                // The user row is keyed by uid; only firstDonate and donateEverydayTime have
                // defaults, so inserts must supply every other NOT NULL integer column.
                database.execSQL("CREATE TABLE user ( uid TEXT NOT NULL , userName TEXT , nick TEXT ,avatar TEXT, totalCloudSpace INTEGER NOT NULL , usedCloudSpace INTEGER NOT NULL  , integral INTEGER NOT NULL , loginStatus INTEGER NOT NULL , loginTime INTEGER NOT NULL , onlyWifiSync INTEGER NOT NULL, syncTime INTEGER NOT NULL, uploadTag INTEGER NOT NULL, firstDonate INTEGER  NOT NULL DEFAULT 0 , donateEverydayTime INTEGER  NOT NULL DEFAULT 0 ,  PRIMARY KEY(uid))");
                // One row per opId; its status integer is later set outright or ORed with flag
                // bits by the shared update statements.
                database.execSQL("CREATE TABLE operationFlow ( opId TEXT NOT NULL,uid TEXT , fid TEXT , cardType INTEGER NOT NULL ,  opType TEXT , content TEXT , fType INTEGER NOT NULL , type INTEGER NOT NULL , status INTEGER NOT NULL , createTime INTEGER NOT NULL , syncTime INTEGER NOT NULL ,sort INTEGER NOT NULL , version INTEGER NOT NULL,updateTime INTEGER NOT NULL,size INTEGER NOT NULL,title TEXT,pid TEXT , recognizeContent TEXT,PRIMARY KEY(opId))");
                // imageRecord holds at most one row per fid because fid is the primary key.
                database.execSQL("CREATE TABLE imageRecord ( fid TEXT NOT NULL ,uid TEXT , type INTEGER NOT NULL , imageType TEXT , status INTEGER NOT NULL , PRIMARY KEY(fid))");
                // Existing folders get uid '' rather than NULL, size starts at 1 and version at 0.
                database.execSQL("ALTER TABLE folder ADD COLUMN uid TEXT DEFAULT '' ");
                database.execSQL("ALTER TABLE folder ADD COLUMN syncStatus INTEGER  NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE folder ADD COLUMN syncTime INTEGER  NOT NULL  DEFAULT  0");
                database.execSQL("ALTER TABLE folder ADD COLUMN localStatus INTEGER  NOT NULL  DEFAULT  0");
                database.execSQL("ALTER TABLE folder ADD COLUMN size INTEGER  NOT NULL  DEFAULT 1 ");
                database.execSQL("ALTER TABLE folder ADD COLUMN version INTEGER  NOT NULL  DEFAULT 0 ");
                database.execSQL("ALTER TABLE scanFile ADD COLUMN syncStatus INTEGER  NOT NULL DEFAULT 0");
                // Existing scanFile rows get seq -1, unlike the 0 defaults around it.
                database.execSQL("ALTER TABLE scanFile ADD COLUMN seq INTEGER  NOT NULL DEFAULT -1  ");
                database.execSQL("ALTER TABLE scanFile ADD COLUMN syncTime INTEGER  NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE scanFile ADD COLUMN localStatus INTEGER  NOT NULL  DEFAULT  0");
                database.execSQL("ALTER TABLE scanFile ADD COLUMN version INTEGER  NOT NULL  DEFAULT 0 ");
                return;
            case 6:
                database.execSQL("ALTER TABLE scanFile ADD COLUMN haveA4Image INTEGER  NOT NULL  DEFAULT 0 ");
                return;
            case 7:
                // Alters user, so this step fails unless step 5 has already created that table.
                database.execSQL("ALTER TABLE user ADD COLUMN icode TEXT ");
                database.execSQL("ALTER TABLE user ADD COLUMN autoPost INTEGER NOT NULL DEFAULT 1  ");
                database.execSQL("ALTER TABLE user ADD COLUMN admin INTEGER NOT NULL  DEFAULT 0 ");
                database.execSQL("ALTER TABLE user ADD COLUMN lastTaskId TEXT  ");
                database.execSQL("ALTER TABLE user ADD COLUMN lastNoticeTaskId TEXT ");
                database.execSQL("ALTER TABLE user ADD COLUMN prompt TEXT ");
                return;
            case 8:
                database.execSQL("ALTER TABLE user ADD COLUMN module INTEGER NOT NULL  DEFAULT 0 ");
                return;
            case 9:
                database.execSQL("ALTER TABLE scanFile ADD COLUMN signatures TEXT");
                // IF NOT EXISTS keeps the CREATE from failing when signature_info is already
                // present; id autoincrements as the integer key.
                database.execSQL("CREATE TABLE IF NOT EXISTS signature_info (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, uuid TEXT NOT NULL, path TEXT NOT NULL, deleted INTEGER NOT NULL, date INTEGER NOT NULL, width INTEGER NOT NULL, height INTEGER NOT NULL)");
                return;
            case 10:
                // The new folder table is created and filled before the old one is dropped, so the
                // rows exist in the copy before the drop removes them.
                database.execSQL("CREATE TABLE folder1 (folderId TEXT NOT NULL , coverURL TEXT , createTime INTEGER NOT NULL, updateTime INTEGER NOT NULL , name TEXT , type TEXT , label TEXT , count INTEGER NOT NULL , parentFileId TEXT ,  tabType INTEGER NOT NULL , fileDownloadUrl TEXT , coverPath TEXT , ver TEXT, operatingType INTEGER NOT NULL , PRIMARY KEY(folderId))");
                // Old id becomes folderId and old coverURL moves into coverPath; coverURL,
                // parentFileId, fileDownloadUrl and ver start as '', tabType as 1 and
                // operatingType as 0, and any other old folder column is discarded.
                database.execSQL("INSERT INTO folder1 (folderId , coverURL , createTime ,  updateTime , name , type , label ,  count , parentFileId ,  tabType , fileDownloadUrl , coverPath , ver,operatingType) SELECT id , ''  , createTime , updateTime , name , type , label ,  count, '' ,  1 , '' , coverURL , '',0 FROM folder");
                database.execSQL("DROP TABLE folder");
                database.execSQL("ALTER TABLE folder1 RENAME TO folder");
                // Creates scanFile fresh, so this step fails if a scanFile table already exists;
                // its rows come from picture, which is dropped afterwards.
                database.execSQL("CREATE TABLE scanFile (fileId TEXT NOT NULL , fileName TEXT , user TEXT , createTime INTEGER NOT NULL, updateTime INTEGER NOT NULL , fileSize INTEGER NOT NULL, coverURL TEXT , fileDownloadUrl TEXT , type TEXT , label TEXT , count INTEGER NOT NULL , tabType INTEGER NOT NULL, parentFileId TEXT , originPictureUrl TEXT ,  ocrResult TEXT , formatOcrResult TEXT , excelResult TEXT , excelUrl TEXT , ocrPictureUrl TEXT ,  coords TEXT , cropCoords TEXT , color INTEGER NOT NULL , angle INTEGER NOT NULL , watermark TEXT , ver TEXT , tempPath TEXT , recognize TEXT , words TEXT , excelPath TEXT , path TEXT , ocrFilePath TEXT, tempAngle INTEGER NOT NULL , operatingType INTEGER NOT NULL, PRIMARY KEY(fileId))");
                // Maps picture's file_id, file_name, excel_path and ocrfilepath onto the new
                // names; time_stamp fills both createTime and updateTime, user and most URL and
                // OCR text fields start as '', count 0, tabType 1 and operatingType 0.
                database.execSQL("INSERT INTO scanFile (fileId , fileName , user , createTime , updateTime ,  fileSize , coverURL , fileDownloadUrl , type , label , count , tabType , parentFileId , originPictureUrl , ocrResult , formatOcrResult ,excelResult ,excelUrl , ocrPictureUrl ,  coords , cropCoords , color , angle , watermark , ver , tempPath ,  recognize , words , excelPath , path , ocrFilePath , tempAngle,operatingType)  SELECT file_id , file_name , '' , time_stamp , time_stamp ,  file_size , '' , '' , type , '' , 0 , 1, '' , '', '' ,'' , '' , '' , '' , coords , cropCoords , color , angle , watermark , '' , tempPath , recognize , words , excel_path , path , ocrfilepath , tempAngle,0 FROM picture");
                database.execSQL("DROP TABLE picture");
                return;
            case 11:
                database.execSQL("ALTER TABLE scanFile ADD COLUMN filterColorFailMsg TEXT");
                database.execSQL("ALTER TABLE scanFile ADD COLUMN applyColorStatus INTEGER NOT NULL  DEFAULT 0");
                return;
            case 12:
                database.execSQL("ALTER TABLE scanFile ADD COLUMN orgCardType INTEGER NOT NULL  DEFAULT 0");
                return;
            case 13:
                database.execSQL("ALTER TABLE folder ADD COLUMN oldParentFileId TEXT");
                return;
            case 14:
                database.execSQL("ALTER TABLE user ADD COLUMN userType  INTEGER NOT NULL  DEFAULT -1");
                database.execSQL("ALTER TABLE user ADD COLUMN endTime TEXT");
                database.execSQL("ALTER TABLE user ADD COLUMN vipStorage INTEGER  NOT NULL  DEFAULT 0");
                database.execSQL("ALTER TABLE user ADD COLUMN renewalStatus  INTEGER NOT NULL  DEFAULT 0");
                database.execSQL("ALTER TABLE user ADD COLUMN nextPayTime TEXT");
                database.execSQL("ALTER TABLE user ADD COLUMN nextPayPrice TEXT");
                return;
            case 15:
                database.execSQL("ALTER TABLE scanFile ADD COLUMN wordPath TEXT");
                database.execSQL("ALTER TABLE scanFile ADD COLUMN relateWordFlag INTEGER NOT NULL  DEFAULT 0");
                return;
            case 16:
                // Color.parseColor turns the string into a packed ARGB int that is appended to the
                // SQL as a decimal literal; with alpha FF that int is negative.
                database.execSQL("ALTER TABLE signature_info ADD COLUMN color INTEGER NOT NULL DEFAULT " + Color.parseColor("#FF010000"));
                database.execSQL("ALTER TABLE signature_info ADD COLUMN stickerInfo TEXT NOT NULL DEFAULT ''");
                database.execSQL("ALTER TABLE signature_info ADD COLUMN type TEXT NOT NULL DEFAULT 'scan'");
                return;
            case 17:
                // Rebuilds signature_info so stickerInfo, color and type are part of the table
                // definition with the same defaults as step 16, then swaps the copy in by drop and
                // rename.
                database.execSQL("CREATE TABLE signature_info_new (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, uuid TEXT NOT NULL, path TEXT NOT NULL, deleted INTEGER NOT NULL, date INTEGER NOT NULL, width INTEGER NOT NULL, height INTEGER NOT NULL, stickerInfo TEXT NOT NULL DEFAULT '', color INTEGER NOT NULL DEFAULT " + Color.parseColor("#FF010000") + ", type TEXT NOT NULL DEFAULT 'scan')");
                // CASE turns NULLs in the three added columns into the declared defaults, because
                // inserting an explicit NULL into these NOT NULL columns would fail; the default
                // only applies when a column is left out.
                database.execSQL("INSERT INTO signature_info_new (id, uuid, path, deleted, date, width, height, stickerInfo, color, type) SELECT id, uuid, path, deleted, date, width, height, CASE WHEN stickerInfo IS NULL THEN '' ELSE stickerInfo END, CASE WHEN color IS NULL THEN " + Color.parseColor("#FF010000") + " ELSE color END, CASE WHEN type IS NULL THEN 'scan' ELSE type END FROM signature_info");
                database.execSQL("DROP TABLE signature_info");
                database.execSQL("ALTER TABLE signature_info_new RENAME TO signature_info");
                return;
            case 18: {
                // Add the column only when the user table does not have it yet
                Cursor cursor = null;
                boolean hasColumn = false;
                try {
                    cursor = database.query("PRAGMA table_info(user)");
                    int nameColumnIndex = cursor.getColumnIndexOrThrow("name");
                    while (cursor.moveToNext()) {
                        // Case-insensitive, matching how SQLite compares column names.
                        if ("subscribePayType".equalsIgnoreCase(cursor.getString(nameColumnIndex))) {
                            hasColumn = true;
                            break;
                        }
                    }
                } catch (Throwable th) {
                    // On any failure the cursor is closed before rethrowing; on success it is
                    // closed after the loop instead.
                    if (cursor != null) cursor.close();
                    throw th;
                }
                // cursor is non-null here, since a throw from query would already have left
                // through the catch.
                cursor.close();
                if (hasColumn) {
                    return;
                }
                database.execSQL("ALTER TABLE user ADD COLUMN subscribePayType  INTEGER NOT NULL  DEFAULT 0");
                return;
            }
            case 19:
                database.execSQL("ALTER TABLE user ADD COLUMN email TEXT");
                return;
            case 20:
                database.execSQL("ALTER TABLE user ADD COLUMN currency TEXT");
                return;
            case 21:
                // Rebuilds folder with the same column list as step 10, copying current values but
                // resetting operatingType to 0; any folder column not in this list, such as uid,
                // syncStatus or cardType, is dropped with the old table.
                database.execSQL("CREATE TABLE folder2 (folderId TEXT NOT NULL , coverURL TEXT , createTime INTEGER NOT NULL, updateTime INTEGER NOT NULL , name TEXT , type TEXT , label TEXT , count INTEGER NOT NULL , parentFileId TEXT ,  tabType INTEGER NOT NULL , fileDownloadUrl TEXT , coverPath TEXT , ver TEXT, operatingType INTEGER NOT NULL , PRIMARY KEY(folderId))");
                database.execSQL("INSERT INTO folder2 (folderId , coverURL , createTime ,  updateTime , name , type , label ,  count , parentFileId ,  tabType , fileDownloadUrl , coverPath , ver,operatingType) SELECT folderId , coverURL  , createTime , updateTime , name , type , label ,  count, parentFileId ,  tabType , fileDownloadUrl , coverPath , ver,0 FROM folder");
                database.execSQL("DROP TABLE folder");
                database.execSQL("ALTER TABLE folder2 RENAME TO folder");
                // user is copied with the other columns. ocrfilepath in the SELECT matches
                // ocrFilePath because SQLite names ignore case.
                database.execSQL("CREATE TABLE scanFile1 (fileId TEXT NOT NULL , fileName TEXT , user TEXT , createTime INTEGER NOT NULL, updateTime INTEGER NOT NULL , fileSize INTEGER NOT NULL, coverURL TEXT , fileDownloadUrl TEXT , type TEXT , label TEXT , count INTEGER NOT NULL , tabType INTEGER NOT NULL, parentFileId TEXT , originPictureUrl TEXT ,  ocrResult TEXT , formatOcrResult TEXT , excelResult TEXT , excelUrl TEXT , ocrPictureUrl TEXT ,  coords TEXT , cropCoords TEXT , color INTEGER NOT NULL , angle INTEGER NOT NULL , watermark TEXT , ver TEXT , tempPath TEXT , recognize TEXT , words TEXT , excelPath TEXT , path TEXT , ocrFilePath TEXT, tempAngle INTEGER NOT NULL , operatingType INTEGER NOT NULL, PRIMARY KEY(fileId))");
                // Every listed scanFile column is copied by name and operatingType resets to 0;
                // scanFile columns absent from the new definition are lost.
                database.execSQL("INSERT INTO scanFile1 (fileId , fileName , user , createTime , updateTime ,  fileSize , coverURL , fileDownloadUrl , type , label , count , tabType , parentFileId , originPictureUrl , ocrResult , formatOcrResult ,excelResult ,excelUrl , ocrPictureUrl ,  coords , cropCoords , color , angle , watermark , ver , tempPath ,  recognize , words , excelPath , path , ocrFilePath , tempAngle,operatingType)  SELECT fileId , fileName , user , createTime , updateTime ,  fileSize , coverURL , fileDownloadUrl , type , label , count , tabType, parentFileId , originPictureUrl, ocrResult ,formatOcrResult , excelResult , excelUrl , ocrPictureUrl , coords , cropCoords , color , angle , watermark , ver , tempPath , recognize , words , excelPath , path , ocrfilepath , tempAngle,0 FROM scanFile");
                database.execSQL("DROP TABLE scanFile");
                database.execSQL("ALTER TABLE scanFile1 RENAME TO scanFile");
                return;
            case 22:
                database.execSQL("ALTER TABLE scanFile ADD COLUMN hasErase INTEGER NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE scanFile ADD COLUMN hasCutWater INTEGER NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE scanFile ADD COLUMN cutWaterStatus INTEGER NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE scanFile ADD COLUMN cutWaterFailMsg TEXT");
                return;
            case 23:
                // One cached content row per fileId; user and parentFileId let the shared delete
                // statements clear a user's or a parent's entries.
                database.execSQL("CREATE TABLE scanFileCache ( fileId TEXT NOT NULL ,parentFileId TEXT ,user TEXT , createTime INTEGER NOT NULL  ,updateTime INTEGER NOT NULL  , content TEXT, PRIMARY KEY(fileId))");
                return;
            case 24:
                database.execSQL("ALTER TABLE scanFile ADD COLUMN insertText TEXT");
                return;
            case 25:
                // Existing scanFile rows get cardType -1, unlike the 0 default given to
                // folder.cardType in step 2.
                database.execSQL("ALTER TABLE scanFile ADD COLUMN cardType INTEGER NOT NULL DEFAULT -1");
                return;
            case 26:
                database.execSQL("ALTER TABLE scanFile ADD COLUMN a4ImgPath TEXT ");
                return;
            case 27:
                database.execSQL("ALTER TABLE scanFile ADD COLUMN initAngle INTEGER NOT NULL DEFAULT 0 ");
                return;
            case 28:
                database.execSQL("ALTER TABLE scanFile ADD COLUMN groupId TEXT ");
                return;
            // Every index not matched above, including values above 28 and negatives, runs this
            // step.
            default:
                database.execSQL("ALTER TABLE scanFile ADD COLUMN repairFlag INTEGER NOT NULL DEFAULT 0");
                return;
        }
    }
}
