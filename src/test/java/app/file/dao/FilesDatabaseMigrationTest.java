package app.file.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Upgrading the document database from version 5 to 6 keeps every folder and scanned page, and on to 7 each page's user. */
@RunWith(RobolectricTestRunner.class)
public class FilesDatabaseMigrationTest {

    @Test
    public void version5FoldersAndPicturesSurviveTheMoveToScanFile() {
        SupportSQLiteOpenHelper helper = new FrameworkSQLiteOpenHelperFactory().create(
                SupportSQLiteOpenHelper.Configuration.builder(RuntimeEnvironment.getApplication())
                        .name(null)
                        .callback(new SupportSQLiteOpenHelper.Callback(5) {
                            @Override
                            public void onCreate(SupportSQLiteDatabase db) {
                            }

                            @Override
                            public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
                            }
                        }).build());
        SupportSQLiteDatabase db = helper.getWritableDatabase();
        db.execSQL("CREATE TABLE folder (id TEXT NOT NULL PRIMARY KEY, name TEXT, type TEXT, label TEXT, count INTEGER NOT NULL, createTime INTEGER NOT NULL, updateTime INTEGER NOT NULL, coverURL TEXT)");
        db.execSQL("CREATE TABLE picture (file_id TEXT NOT NULL PRIMARY KEY, file_name TEXT, time_stamp INTEGER NOT NULL, file_size INTEGER NOT NULL, type TEXT, coords TEXT, cropCoords TEXT, color INTEGER NOT NULL, angle INTEGER NOT NULL, watermark TEXT, tempPath TEXT, recognize TEXT, words TEXT, excel_path TEXT, path TEXT, ocrfilepath TEXT, tempAngle INTEGER NOT NULL)");
        db.execSQL("INSERT INTO folder VALUES ('f1', 'Receipts', 'normal', '', 2, 100, 200, '/cover.jpg')");
        db.execSQL("INSERT INTO picture VALUES ('p1', 'page1.jpg', 300, 42, 'doc_scan', '', '', 0, 90, '', '', '', 'hello', '', '/p1.jpg', '', 0)");

        new FilesDatabaseMigration(5, 6, 10).migrate(db);

        Cursor folder = db.query("SELECT name, coverPath, tabType FROM folder WHERE folderId = 'f1'");
        assertTrue(folder.moveToFirst());
        assertEquals("Receipts", folder.getString(0));
        assertEquals("/cover.jpg", folder.getString(1));
        assertEquals(1, folder.getInt(2));
        folder.close();

        Cursor page = db.query("SELECT fileName, createTime, updateTime, fileSize, angle, words, path FROM scanFile WHERE fileId = 'p1'");
        assertTrue(page.moveToFirst());
        assertEquals("page1.jpg", page.getString(0));
        assertEquals(300, page.getLong(1));
        assertEquals(300, page.getLong(2));
        assertEquals(42, page.getLong(3));
        assertEquals(90, page.getInt(4));
        assertEquals("hello", page.getString(5));
        assertEquals("/p1.jpg", page.getString(6));
        page.close();

        Cursor tables = db.query("SELECT name FROM sqlite_master WHERE type = 'table' AND name = 'picture'");
        assertFalse(tables.moveToFirst());
        tables.close();

        // The rebuild on the way to version 7 keeps each page's user.
        db.execSQL("UPDATE scanFile SET user = 'u1' WHERE fileId = 'p1'");
        new FilesDatabaseMigration(6, 7, 21).migrate(db);
        Cursor owner = db.query("SELECT user FROM scanFile WHERE fileId = 'p1'");
        assertTrue(owner.moveToFirst());
        assertEquals("u1", owner.getString(0));
        owner.close();
        helper.close();
    }
}
