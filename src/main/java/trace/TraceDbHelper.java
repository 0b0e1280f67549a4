/*
 * Manages SQLite storage for trace events spread over several tables that share the prefix
 * "trace_event_", one per suffix passed to getTableName. getColumns gives the full column set for
 * such a table, while onUpgrade walks older tables forward one schema step at a time and
 * onDowngrade drops them all. The database getters swallow SQLException and return null, so every
 * caller of them must check for null.
 */
package trace;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.vivo.vcodecommon.RuleUtil;
import com.vivo.vcodecommon.StringUtil;
import com.vivo.vcodecommon.logcat.LogUtil;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import storage.DbHelperBase;

public final class TraceDbHelper extends DbHelperBase {
    public static final String TAG = RuleUtil.genTag("SqliteTraceDbHelper");

    public TraceDbHelper(String name, int version) {
        super(name, version);
    }

    /**
     * For suffix "abc" this gives "trace_event_abc"; onUpgrade and onDowngrade find tables by that
     * same prefix, so a changed prefix would leave old tables unmatched.
     */
    @Override // storage.DbHelperBase
    public final String getTableName(String suffix) {
        return new StringBuilder().append("trace_event_").append(suffix).toString();
    }

    @Override // storage.DbHelperBase
    public final SQLiteDatabase getReadableDatabase() {
        // An SQLException is logged and turned into null rather than thrown.
        try {
            return super.getReadableDatabase();
        } catch (SQLException e) {
            LogUtil.e(TAG, "SQLException: " + e);
            return null;
        }
    }

    @Override // storage.DbHelperBase
    public final SQLiteDatabase getWritableDatabase() {
        // Same handling as the readable getter: null on SQLException.
        try {
            return super.getWritableDatabase();
        } catch (SQLException e) {
            LogUtil.e(TAG, "SQLException: " + e);
            return null;
        }
    }

    @Override // storage.DbHelperBase
    public final LinkedHashMap getColumns() {
        // Insertion order is kept, so columns come out in the order listed; the 18 entries outgrow
        // the initial capacity of 15 and the map resizes.
        LinkedHashMap linkedHashMap = new LinkedHashMap(15);
        linkedHashMap.put("event_id", "TEXT NOT NULL");
        linkedHashMap.put("tid", "TEXT");
        linkedHashMap.put("sid", "TEXT");
        linkedHashMap.put("params", "TEXT");
        linkedHashMap.put("pierce_params", "TEXT");
        linkedHashMap.put("pre_params", "TEXT");
        linkedHashMap.put("net_limit", "INTEGER");
        linkedHashMap.put("setup", "INTEGER");
        linkedHashMap.put("size", "LONG");
        linkedHashMap.put("no", "TEXT");
        linkedHashMap.put("ms", "TEXT");
        linkedHashMap.put("event_time", "LONG NOT NULL");
        // This entry and the five after it are the same six columns that onUpgrade adds to older
        // tables, one or two per step.
        linkedHashMap.put("st", "LONG DEFAULT 0");
        linkedHashMap.put("rid", "TEXT");
        linkedHashMap.put("deleted", "INTEGER");
        linkedHashMap.put("versionInfo", "TEXT");
        linkedHashMap.put("delay_time", "INTEGER DEFAULT 0");
        linkedHashMap.put("te", "INTEGER DEFAULT 0");
        return linkedHashMap;
    }

    @Override // storage.DbHelperBase
    public final void onCreate(SQLiteDatabase database) {
        // Only logs; no table is created here.
        LogUtil.d(TAG, "Creating new TraceDB");
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onDowngrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // A null or empty list returns early, and then onCreate is not called either.
        List<String> tables = DbHelperBase.getTableNames(database, "trace_event_");
        if (tables == null) {
            return;
        }
        if (tables.size() == 0) {
            return;
        }
        Iterator<String> it = tables.iterator();
        while (it.hasNext()) {
            DbHelperBase.dropTable(database, it.next());
        }
        // Runs after every matching table is dropped.
        onCreate(database);
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        LogUtil.i(TAG, StringUtil.concat("onUpgrade oldVersion :", oldVersion, new StringBuilder().append(", newVersion: ").append(newVersion).toString()));
        String tag = TAG;
        // Cases fall through, so each step from oldVersion on runs in order: oldVersion 3 adds
        // deleted, then versionInfo and delay_time, then st, then te, and ends at the version 8
        // log. newVersion is only logged and does not stop the chain.
        switch (oldVersion) {
            case 1:
                upgradeFromVersion1(database);
            case 2:
                LogUtil.d(tag, "upgradeToVersion3");
                List<String> tablesV3 = DbHelperBase.getTableNames(database, "trace_event_");
                // Each step rereads the table list and skips itself when it is null or empty.
                if (tablesV3 != null && tablesV3.size() != 0) {
                    Iterator<String> iteratorV3 = tablesV3.iterator();
                    while (iteratorV3.hasNext()) {
                        DbHelperBase.addColumn(database, iteratorV3.next(), "rid", "TEXT");
                    }
                }
            case 3:
                LogUtil.d(tag, "upgradeToVersion4");
                List<String> tablesV4 = DbHelperBase.getTableNames(database, "trace_event_");
                if (tablesV4 != null && tablesV4.size() != 0) {
                    Iterator<String> iteratorV4 = tablesV4.iterator();
                    while (iteratorV4.hasNext()) {
                        DbHelperBase.addColumn(database, iteratorV4.next(), "deleted", "INTEGER");
                    }
                }
            case 4:
                LogUtil.d(tag, "upgradeToVersion5");
                List<String> tablesV5 = DbHelperBase.getTableNames(database, "trace_event_");
                if (tablesV5 != null && tablesV5.size() != 0) {
                    Iterator<String> iteratorV5 = tablesV5.iterator();
                    while (iteratorV5.hasNext()) {
                        String next = iteratorV5.next();
                        DbHelperBase.addColumn(database, next, "versionInfo", "TEXT");
                        // Of the two columns, only delay_time goes through addColumnWithDefault.
                        DbHelperBase.addColumnWithDefault(database, next, "delay_time", "INTEGER");
                    }
                }
            case 5:
                LogUtil.d(tag, "upgradeToVersion6");
                List<String> tablesV6 = DbHelperBase.getTableNames(database, "trace_event_");
                if (tablesV6 != null && tablesV6.size() != 0) {
                    Iterator<String> iteratorV6 = tablesV6.iterator();
                    while (iteratorV6.hasNext()) {
                        DbHelperBase.addColumnWithDefault(database, iteratorV6.next(), "st", "LONG");
                    }
                }
            case 6:
                LogUtil.d(tag, "upgradeToVersion7");
                List<String> tablesV7 = DbHelperBase.getTableNames(database, "trace_event_");
                if (tablesV7 != null && tablesV7.size() != 0) {
                    Iterator<String> iteratorV7 = tablesV7.iterator();
                    while (iteratorV7.hasNext()) {
                        DbHelperBase.addColumnWithDefault(database, iteratorV7.next(), "te", "INTEGER");
                    }
                }
            // Version 7 has no schema change left and only logs.
            case 7:
                LogUtil.d(tag, "upgradeToVersion8");
                return;
            // Any other oldVersion, such as 0 or 8 and above, changes nothing.
            default:
                return;
        }
    }
}
