/*
 * Binds the encrypted single-event database helper to the file VCodeSingleEvent.db at version 5.
 */
package com.vivo.vcodeimpl.db.sqlcipher.single;

import androidx.annotation.Keep;

import com.vivo.vcodecommon.RuleUtil;
import com.vivo.vcodecommon.logcat.LogUtil;

@Keep
public final class HisSqlcipherSingleDbHelper extends SqlcipherSingleDbHelper {

    public static final String TAG = RuleUtil.genTag(HisSqlcipherSingleDbHelper.class);

    public HisSqlcipherSingleDbHelper() {
        super("VCodeSingleEvent.db", null, 5);
        LogUtil.d(TAG, "db version = 5");
    }
}
