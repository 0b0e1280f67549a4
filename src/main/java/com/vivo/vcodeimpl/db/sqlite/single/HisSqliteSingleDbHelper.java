/*
 * Binds the SQLite single-event helper to VCodeSingleEvent.db at version 5, the same file name the
 * SQLCipher helper uses.
 */
package com.vivo.vcodeimpl.db.sqlite.single;

import androidx.annotation.Keep;

import com.vivo.vcodecommon.RuleUtil;
import com.vivo.vcodecommon.logcat.LogUtil;

@Keep
public final class HisSqliteSingleDbHelper extends SqliteSingleDbHelper {

    public static final String TAG = RuleUtil.genTag(HisSqliteSingleDbHelper.class);

    public HisSqliteSingleDbHelper() {
        super("VCodeSingleEvent.db", null, 5);
        LogUtil.d(TAG, "db version = 5");
    }
}
