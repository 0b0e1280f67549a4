/*
 * Data-access object for file records that chooses its database backend when the database is
 * created. createDatabase checks the config flags in a fixed order, WCDB first, then SQLCipher,
 * and falls back to plain SQLite, returning the shared component of the first backend that is
 * enabled and logging which one it picked.
 */
package app.filedb;

import app.db.sqlcipher.SqlCipherDbFactory;
import app.db.file.FileEventDbHolder;
import app.db.wcdb.WcdbFactory;

import com.vivo.vcodecommon.RuleUtil;
import com.vivo.vcodecommon.logcat.LogUtil;
import com.vivo.vcodeimpl.db.interf.BaseDao;
import com.vivo.vcodeimpl.db.interf.DbComponent;
import com.vivo.vcodeimpl.db.interf.DbConfig;

/**
 * @Description: 文件数据库操作类
 */
public final class FileDao extends BaseDao {
    public static final String logTag = RuleUtil.genTag("FileDao");

    @Override
    public DbComponent createDatabase() {
        LogUtil.d(logTag, "start init file db");
        // When both flags are set, WCDB wins because it is checked first.
        if (DbConfig.isWcdbEnabled()) {
            LogUtil.d(logTag, "start init file wcdb db!");
            return WcdbFactory.component;
        } else if (DbConfig.isSqlCipherEnabled()) {
            LogUtil.d(logTag, "start init file sqlcipher db!");
            return SqlCipherDbFactory.component;
        }
        LogUtil.d(logTag, "start init file sqlite db!");
        return FileEventDbHolder.component;
    }
}
