/*
 * Supplies the SQL text for a Room SharedSQLiteStatement, picking one fixed delete or update by
 * the statementType given at construction. Room calls createQuery to compile the statement and may
 * reuse the compiled form, so each instance stands for a single statement and callers bind its ?
 * parameters in order before running it. Types 0 to 28 map to statements over document, folder,
 * imageRecord, operationFlow, scanFileCache and scanFile, and any other value yields the scanFile
 * syncStatus update.
 */
package app.file.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class FileSqlStatement extends SharedSQLiteStatement {
    public FileSqlStatement(RoomDatabase roomDatabase, int statementType) {
        super(roomDatabase);
        this.statementType = statementType;
    }

    /**
     * Fixed per instance, so createQuery returns the same text for the object's whole life.
     */
    public final int statementType;

    @Override
    public final String createQuery() {
        switch (this.statementType) {
            case 0:
                return "DELETE FROM document";
            case 1:
                return "UPDATE folder SET parentFileId= ?,updateTime = ? WHERE folderId = ? and uid =?";
            case 2:
                return "DELETE  FROM folder where folderId=?";
            case 3:
                return "DELETE  FROM folder where parentFileId =?";
            case 4:
                return "DELETE  FROM folder where uid = ?";
            case 5:
                return "UPDATE folder SET version= ? where folderId =?";
            case 6:
                // Bitwise OR adds the given flag bits to the current syncStatus instead of
                // replacing it; for example syncStatus 1 with ? bound to 4 becomes 5, and binding
                // 4 again leaves it at 5.
                return "UPDATE folder SET syncStatus = syncStatus|? where folderId =?";
            case 7:
                return "UPDATE folder SET name= ?,updateTime=? WHERE folderId = ?";
            case 8:
                return "UPDATE folder SET name= ?,label = ?,updateTime=? WHERE folderId = ?";
            case 9:
                return "UPDATE folder SET parentFileId = ?,tabType = ?,updateTime=? WHERE folderId = ?";
            case 10:
                return "UPDATE folder SET name= ?, updateTime =? WHERE folderId = ?";
            case 11:
                return "UPDATE folder SET name= ?, updateTime =?, syncStatus =? WHERE folderId = ?";
            case 12:
                return "UPDATE folder SET parentFileId =?, tabType =?, localStatus =?, updateTime =?, name =?, syncStatus =?, oldParentFileId =? WHERE folderId =?";
            case 13:
                return "DELETE  FROM imageRecord";
            case 14:
                // Same OR pattern as the folder syncStatus update, whereas type 20 overwrites
                // status outright.
                return "UPDATE operationFlow SET status = status|? WHERE opId =?";
            case 15:
                return "DELETE FROM operationFlow WHERE opId =?";
            case 16:
                return "DELETE FROM operationFlow WHERE fid =? OR pid=?";
            case 17:
                return "DELETE FROM operationFlow WHERE fid =? AND opType =?";
            case 18:
                // Rows whose status is exactly 32 are kept; only this fid's rows with any other
                // status are removed.
                return "DELETE FROM operationFlow WHERE fid =? AND status != 32";
            case 19:
                return "DELETE FROM operationFlow WHERE uid =?";
            case 20:
                return "UPDATE operationFlow SET status =? WHERE opId =?";
            case 21:
                return "UPDATE scanFileCache SET content= ? WHERE fileId = ?";
            case 22:
                return "UPDATE scanFileCache SET content= ?, updateTime=? WHERE fileId = ?";
            case 23:
                return "DELETE FROM scanFileCache where fileId=?";
            case 24:
                return "DELETE FROM scanFileCache where parentFileId=?";
            case 25:
                return "DELETE  FROM scanFileCache WHERE ( user =?)";
            case 26:
                return "DELETE FROM scanFile where parentFileId=?";
            case 27:
                return "DELETE  FROM scanFile WHERE ( user =?)";
            case 28:
                return "UPDATE scanFile SET version= ? where fileId =?";
            // Every unmatched type, including negatives and values above 28, returns this scanFile
            // update.
            default:
                return "UPDATE scanFile SET syncStatus= ? where fileId =?";
        }
    }
}
