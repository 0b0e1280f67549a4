/*
 * Serves per-module configuration through three content paths: time, config and request. query
 * reads the module id from the first selection argument and answers with a one-row cursor, while
 * insert takes it from the moduleId value and records the update time, saves a parsed config, or
 * stores a request string. update repeats insert and delete drops a stored request, and all of
 * them need onCreate to have built the URI matcher first.
 */
package com.vivo.vcodeimpl.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.vivo.vcode.fbe.DirectBootCompat;
import com.vivo.vcodecommon.RuleUtil;
import com.vivo.vcodecommon.StringUtil;
import com.vivo.vcodeimpl.TrackerConfigImpl;
import com.vivo.vcodeimpl.config.ModuleConfig;
import com.vivo.vcodeimpl.config.store.ModuleConfigStore;
import com.vivo.vcodeimpl.config.ModuleConfigJson;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ConfigProvider extends ContentProvider {

    public static final String TAG = RuleUtil.genTag("ConfigProvider");

    /**
     * Maps paths under this package's authority to codes 0 (time), 1 (config) and 2 (request); any
     * other path matches nothing and falls to the default branches.
     */
    public UriMatcher uriMatcher;

    /**
     * Latest request string per module id, kept only in memory; static and synchronized so
     * concurrent provider calls share one map, and a second insert for a module replaces the
     * first.
     */
    public static final Map<String, String> requests = Collections.synchronizedMap(new HashMap<String, String>());

    @Override
    public boolean onCreate() {
        if (uriMatcher == null) {
            uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
            uriMatcher.addURI(getAuthority(), "config", 1);
            uriMatcher.addURI(getAuthority(), "time", 0);
            uriMatcher.addURI(getAuthority(), "request", 2);
        }

        // Brings the tracker up through DirectBootCompat when no TrackerConfigImpl instance exists
        // yet.
        if (TrackerConfigImpl.getInstance() == null) {
            DirectBootCompat.appInit(getContext());
        }
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Missing arguments give a null cursor, not an empty one.
        if (selectionArgs == null || selectionArgs.length == 0) {
            return null;
        }

        final String moduleId = selectionArgs[0];
        if (TextUtils.isEmpty(moduleId)) {
            return null;
        }
        MatrixCursor cursor;
        // Each branch builds one column and one row, e.g. path time with args {"m1"} yields column
        // time holding the stored update time for m1.
        switch (uriMatcher.match(uri)) {
            case 0: {
                cursor = new MatrixCursor(new String[] { "time" });
                long time = ModuleConfigStore.getUpdateTime(moduleId);
                cursor.addRow(new Object[] { time });
                break;
            }
            case 1: {
                ModuleConfig moduleConfig = ModuleConfigStore.getModuleConfig(moduleId);
                if (moduleConfig == null) {
                    return null;
                }
                // The config goes back out as JSON text so it fits a single string column.
                JSONObject moduleConfigJson = ModuleConfigJson.toJson(moduleConfig);
                String resultStr = moduleConfigJson.toString();
                if (TextUtils.isEmpty(resultStr)) {
                    return null;
                }
                cursor = new MatrixCursor(new String[] { "config" });
                cursor.addRow(new Object[] { resultStr });
                break;
            }
            case 2: {
                // Reading leaves the entry in place; only delete removes it.
                String request = requests.get(moduleId);
                if (TextUtils.isEmpty(request)) {
                    return null;
                }
                cursor = new MatrixCursor(new String[] { "request" });
                cursor.addRow(new Object[] { request });
                break;
            }
            default: {
                return null;
            }
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // insert returns null in every case, so callers cannot tell stored from rejected input by
        // the result.
        if (values == null) {
            return null;
        }

        String moduleId = values.getAsString("moduleId");
        if (TextUtils.isEmpty(moduleId)) {
            return null;
        }

        switch (uriMatcher.match(uri)) {
            case 0: {
                // No time value is read from the input; the store records the time itself.
                ModuleConfigStore.recordUpdateTime(moduleId);
                break;
            }
            case 1: {
                String jsonStr = values.getAsString("config");
                if (TextUtils.isEmpty(jsonStr)) {
                    return null;
                }

                try {
                    // A malformed string or a failing save is only logged, so the caller sees no
                    // error.
                    ModuleConfig moduleConfig = ModuleConfigJson.fromJson(new JSONObject(jsonStr), true);
                    ModuleConfigStore.saveModuleConfig(moduleId, moduleConfig);
                } catch (Exception e) {
                    Log.e(TAG, "insert config failed for " + moduleId, e);
                }
                break;
            }
            case 2: {
                String request = values.getAsString("request");
                if (TextUtils.isEmpty(request)) {
                    return null;
                }
                requests.put(moduleId, request);
                break;
            }
            default: {
                return null;
            }
        }
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Always reports 0 rows, whatever insert stored.
        insert(uri, values);
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // The module id comes from selection here, not from selectionArgs; without it the result
        // is -1.
        if (TextUtils.isEmpty(selection)) {
            return -1;
        }

        // Only request entries can be removed; other paths change nothing and still return 0.
        switch (uriMatcher.match(uri)) {
            case 2: {
                requests.remove(selection);
                break;
            }
            default: {
                break;
            }
        }
        return 0;
    }

    private String getAuthority() {
        // Package name plus .config.sync, e.g. com.example.app.config.sync, so each host app gets
        // its own authority.
        return StringUtil.concat(getContext().getPackageName(), ".config.sync");
    }
}
