// Stand-in for vivo's VCode tracking SDK (com.vivo.vcodeimpl.db.interf): which database engine to use; plain SQLite.
package com.vivo.vcodeimpl.db.interf;

public final class DbConfig {
    private DbConfig() {
    }

    public static boolean isWcdbEnabled() {
        return false;
    }

    public static boolean isSqlCipherEnabled() {
        return false;
    }
}
