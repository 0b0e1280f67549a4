/*
 * Manages a SQLite database of event tables whose names all share the file_event_ prefix. It
 * supplies their column layout, builds each table name from a suffix, and migrates every prefixed
 * table when the version changes. Upgrades run as a fall-through chain keyed on the old version,
 * where each step lists the prefixed tables and adds or changes columns. A downgrade drops them
 * all. Both database getters return null instead of throwing on SQLException.
 */
package app.db.file;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import app.db.base.DbHelperBase;

import com.vivo.vcodecommon.RuleUtil;
import com.vivo.vcodecommon.StringUtil;
import com.vivo.vcodecommon.logcat.LogUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * 数据库工具帮助类
 */
public final class FileEventDbHelper extends DbHelperBase {

    public static final String TAG = RuleUtil.genTag("SqliteFileDBHelper");

    /**
     * Maps column names to SQL types in insertion order. file_id carries a UNIQUE constraint, so a
     * table cannot hold two rows with the same file_id.
     */
    @Override
    public LinkedHashMap getColumns() {
        LinkedHashMap linkedHashMap = new LinkedHashMap(8);
        linkedHashMap.put("event_id", "TEXT");
        linkedHashMap.put("url", "TEXT");
        linkedHashMap.put("start_time", "LONG");
        linkedHashMap.put("file_retry", "INTEGER DEFAULT 0");
        linkedHashMap.put("file_id", "TEXT UNIQUE");
        linkedHashMap.put("delay_time", "INTEGER DEFAULT 0");
        linkedHashMap.put("params", "TEXT");
        linkedHashMap.put("rid", "TEXT");
        linkedHashMap.put("deleted", "INTEGER DEFAULT 0");
        return linkedHashMap;
    }

    /**
     * For example, tab "upload" gives file_event_upload. The prefix must match the one passed to
     * listTables in onUpgrade and onDowngrade, or existing tables will no longer be migrated or
     * dropped.
     */
    @Override
    public String getTableName(String tab) {
        return new StringBuilder().append("file_event_").append(tab).toString();
    }

    /**
     * Logs and swallows SQLException and returns null, so every caller must check for null.
     */
    @Override
    public SQLiteDatabase getReadableDatabase() {
        try {
            return super.getReadableDatabase();
        } catch (SQLException e) {
            LogUtil.e(TAG, "SQLException: " + e);
            return null;
        }

    }

    /**
     * Follows the same null-on-SQLException rule as the readable getter.
     */
    @Override
    public SQLiteDatabase getWritableDatabase() {
        try {
            return super.getWritableDatabase();
        } catch (SQLException e) {
            LogUtil.e(TAG, "SQLException: " + e);
            return null;
        }
    }

    public FileEventDbHelper(String name, int version) {
        super(name, version);
    }

    /**
     * Creates no tables and only logs; onDowngrade still calls it after dropping the tables.
     */
    @Override
    public void onCreate(SQLiteDatabase database) {
        LogUtil.d(TAG, "create new File DB");

    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        LogUtil.d(TAG, "onOpen");
    }

    @Override
    public void onDowngrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Drops every prefixed table, losing all stored events, and then calls onCreate. With no
        // such tables nothing happens, and onCreate is not called either.
        ArrayList tables = listTables(database, "file_event_");
        if (tables != null && tables.size() != 0) {
            Iterator it = tables.iterator();
            while (it.hasNext()) {
                dropTable(database, (String) it.next());
            }
            onCreate(database);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // For example, oldVersion 3 skips the version-1 step, adds deleted, changes delay_time,
        // adds params and then adds rid. newVersion is only logged, and an oldVersion outside 1..5
        // runs no step.
        LogUtil.d(TAG, StringUtil.concat("onUpgrade oldVersion :", oldVersion,
                new StringBuilder().append(", newVersion: ").append(newVersion).toString()));
        // 逐级升级,各分支有意不 break
        switch (oldVersion) {
            case 1:
                upgradeFromVersion1(database);
            case 2:
            case 3:
                LogUtil.d(TAG, "upgradeToVersion4");
                // A null or empty table list skips this loop, but control still falls through to
                // the next case.
                ArrayList tablesV4 = listTables(database, "file_event_");
                if (tablesV4 != null && tablesV4.size() != 0) {
                    Iterator it = tablesV4.iterator();
                    while (it.hasNext()) {
                        addColumn(database, (String) it.next(), "deleted", "INTEGER");
                    }
                }
            case 4:
                LogUtil.d(TAG, "upgradeToVersion5");
                ArrayList tablesV5 = listTables(database, "file_event_");
                if (tablesV5 != null && tablesV5.size() != 0) {
                    Iterator it2 = tablesV5.iterator();
                    while (it2.hasNext()) {
                        String table = (String) it2.next();
                        modifyColumn(database, table, "delay_time", "INTEGER");
                        addColumn(database, table, "params", "TEXT");
                    }
                }
            case 5:
                LogUtil.d(TAG, "upgradeToVersion6");
                ArrayList tablesV6 = listTables(database, "file_event_");
                if (tablesV6 != null && tablesV6.size() != 0) {
                    Iterator it3 = tablesV6.iterator();
                    while (it3.hasNext()) {
                        addColumn(database, (String) it3.next(), "rid", "TEXT");
                    }
                    break;
                }
                break;
        }
    }
}
