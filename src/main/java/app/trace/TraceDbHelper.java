/*
 * Manages the SQLCipher-backed trace event database, "VCodeTraceEvent.db". Opening a database goes
 * through CipherDatabases, and an SQLException is logged and turned into null. Each event table is
 * named "trace_event_" plus a suffix, and columnArgs supplies the full column set for new tables.
 * Upgrades walk through every later schema step in turn, adding columns to all existing trace
 * tables. A downgrade drops those tables.
 */
package app.trace;

import cipherdb.CipherDatabases;

import com.vivo.vcodecommon.RuleUtil;
import com.vivo.vcodecommon.StringUtil;
import com.vivo.vcodecommon.logcat.LogUtil;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import net.sqlcipher.SQLException;
import net.sqlcipher.database.SQLiteDatabase;

public final class TraceDbHelper extends com.vivo.vcodeimpl.db.sqlcipher.interf.b_2 {

    public static final String TAG = RuleUtil.genTag("SqlcipherTraceDbHelper");

    /**
     * Returns null instead of throwing when opening fails, so callers must check the result for
     * null.
     */
    @Override
    public SQLiteDatabase getWritableDatabase() {
        try {
            return CipherDatabases.getWritableDatabase(mContext, this);
        } catch (SQLException e) {
            LogUtil.e(TAG, "SQLException: " + e);
            return null;
        }
    }

    @Override
    public SQLiteDatabase getReadableDatabase() {
        try {
            return CipherDatabases.getReadableDatabase(mContext, this);
        } catch (SQLException e) {
            LogUtil.e(TAG, "SQLException: " + e);
            return null;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        LogUtil.d(TAG, "Creating new TraceDB");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        LogUtil.i(TAG, StringUtil.concat("onUpgrade oldVersion :", Integer.valueOf(oldVersion),
                new StringBuilder().append(", newVersion: ").append(newVersion).toString()));
        // Cases fall through so every later upgrade step runs as well
        switch (oldVersion) {
            // From version 1, dropDb runs first and then every later step. For example, oldVersion
            // 4 runs the steps for versions 5, 6, 7 and 8. Version 8 and above, or any unknown
            // value, does nothing, and newVersion is not consulted.
            case 1:
                dropDb(sqLiteDatabase);
            case 2:
                upgradeToVersion3(sqLiteDatabase);
            case 3:
                upgradeToVersion4(sqLiteDatabase);
            case 4:
                upgradeToVersion5(sqLiteDatabase);
            case 5:
                upgradetoVersion6(sqLiteDatabase);
            case 6:
                upgradetoVersion7(sqLiteDatabase);
            case 7:
                upgradetoVersion8(sqLiteDatabase);
            default:
                break;
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // If there are no trace tables, the method returns before onCreate, so the creation log is
        // skipped.
        List<String> tables = getAllTablesName(sqLiteDatabase, "trace_event_");
        if (tables == null || tables.size() == 0) {
            return;
        }
        Iterator<String> it = tables.iterator();
        while (it.hasNext()) {
            dropTable(sqLiteDatabase, it.next());
        }
        // onCreate here only logs; it creates no tables.
        onCreate(sqLiteDatabase);
    }

    @Override
    public String getDBName() {
        return "VCodeTraceEvent.db";
    }

    public TraceDbHelper(String dbName, int dbVersion) {
        super(dbName, dbVersion);
    }

    @Override
    public String getTableName(String name) {
        // For example, the name "abc" gives the table "trace_event_abc".
        return new StringBuilder().append("trace_event_").append(name).toString();
    }

    @Override
    public LinkedHashMap columnArgs() {
        // A LinkedHashMap keeps the columns in insertion order. It holds 18 entries; 15 is only
        // the initial capacity, and the map grows past it. The columns added by the upgrade steps
        // are listed here too, so new tables get them directly.
        LinkedHashMap<String,String> columns = new LinkedHashMap<>(15);
        columns.put("event_id","TEXT NOT NULL");
        columns.put("tid","TEXT");
        columns.put("sid","TEXT");
        columns.put("params","TEXT");
        columns.put("pierce_params","TEXT");
        columns.put("pre_params","TEXT");
        columns.put("net_limit","INTEGER");
        columns.put("setup","INTEGER");
        columns.put("size","LONG");
        columns.put("no","TEXT");
        columns.put("ms","TEXT");
        columns.put("event_time","LONG NOT NULL");
        columns.put("st","LONG DEFAULT 0");
        columns.put("rid","TEXT");
        columns.put("deleted","INTEGER");
        columns.put("versionInfo","TEXT");
        columns.put("delay_time","INTEGER DEFAULT 0");
        columns.put("te","INTEGER DEFAULT 0");
        return columns;
    }

    private void upgradeToVersion3(SQLiteDatabase db) {
        LogUtil.d(TAG, "upgradeToVersion3");
        String TABLEPREFIX = "trace_event_";
        // Each upgrade step touches only tables with the trace prefix, and a null or empty list
        // skips it.
        List<String> allTables = getAllTablesName(db, TABLEPREFIX);
        if (allTables != null && allTables.size() != 0) {
            for (String table : allTables) {
                appendColumn(db, table, "rid", "TEXT");
            }
        }
    }

    private void upgradeToVersion4(SQLiteDatabase db) {
        LogUtil.d(TAG, "upgradeToVersion4");
        String TABLEPREFIX = "trace_event_";
        List<String> allTables = getAllTablesName(db, TABLEPREFIX);
        if (allTables != null && allTables.size() != 0) {
            for (String table : allTables) {
                // Passes "0" as an extra argument, as the later INTEGER and LONG additions do; the
                // TEXT columns pass none.
                appendColumn(db, table, "deleted", "INTEGER", "0");
            }
        }
    }

    private void upgradeToVersion5(SQLiteDatabase db) {
        LogUtil.d(TAG, "upgradeToVersion5");
        String TABLEPREFIX = "trace_event_";
        List<String> allTables = getAllTablesName(db, TABLEPREFIX);
        if (allTables != null && allTables.size() != 0) {
            for (String table : allTables) {
                appendColumn(db, table, "versionInfo", "TEXT");
                appendColumn(db, table, "delay_time", "INTEGER", "0");
            }
        }
    }

    private void upgradetoVersion6(SQLiteDatabase db) {
        LogUtil.d(TAG, "upgradeToVersion6");
        String TABLEPREFIX = "trace_event_";
        List<String> allTables = getAllTablesName(db, TABLEPREFIX);
        if (allTables != null && allTables.size() != 0) {
            for (String table : allTables) {
                appendColumn(db, table, "st", "LONG", "0");
            }
        }
    }

    private void upgradetoVersion7(SQLiteDatabase db) {
        LogUtil.d(TAG, "upgradeToVersion7");
        String TABLEPREFIX = "trace_event_";
        List<String> allTables = getAllTablesName(db, TABLEPREFIX);
        if (allTables != null && allTables.size() != 0) {
            for (String table : allTables) {
                appendColumn(db, table, "te", "INTEGER", "0");
            }
        }
    }

    private void upgradetoVersion8(SQLiteDatabase db) {
        // This step only logs and makes no schema change.
        LogUtil.d(TAG, "upgradeToVersion8");
    }
}
