package app.file.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * The one shared write statement of the search-history (6), signature (7) and user (8) DAOs:
 * clearing the search history, marking a signature deleted by its id, and removing the signed-in
 * user.
 */
public final class ScanFileUpdateStatement extends SharedSQLiteStatement {
    public ScanFileUpdateStatement(RoomDatabase roomDatabase, int statementType) {
        super(roomDatabase);
        this.statementType = statementType;
    }

    public final int statementType;

    @Override
    public final String createQuery() {
        switch (this.statementType) {
            case 6:
                return "DELETE FROM search_history";
            case 7:
                return "UPDATE signature_info SET deleted = 1 WHERE id = ?";
            default:
                return "DELETE FROM user WHERE loginStatus=1";
        }
    }
}
