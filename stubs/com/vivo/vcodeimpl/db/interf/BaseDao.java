// Stand-in for vivo's VCode tracking SDK (com.vivo.vcodeimpl.db.interf): a DAO, which makes its database.
package com.vivo.vcodeimpl.db.interf;

public abstract class BaseDao {
    public abstract DbComponent createDatabase();
}
