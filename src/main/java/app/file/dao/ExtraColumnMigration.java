/*
 * Runs one of two single-column Room schema changes, chosen by migrationIndex: 0 adds
 * folder.priority and any other value adds scanFile.imageId.
 */
package app.file.dao;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class ExtraColumnMigration extends Migration {
    public ExtraColumnMigration(int startVersion, int endVersion, int migrationIndex) {
        super(startVersion, endVersion);
        this.migrationIndex = migrationIndex;
    }

    public final int migrationIndex;

    @Override
    public final void migrate(SupportSQLiteDatabase database) {
        // Any index other than 0, negatives included, takes the scanFile branch; existing rows get
        // priority 0 or a NULL imageId.
        switch (this.migrationIndex) {
            case 0:
                database.execSQL("ALTER TABLE folder ADD COLUMN priority INTEGER NOT NULL DEFAULT 0");
                return;
            default:
                database.execSQL("ALTER TABLE scanFile ADD COLUMN imageId TEXT ");
                return;
        }
    }
}
