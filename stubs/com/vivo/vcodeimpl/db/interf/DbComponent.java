// Stand-in for vivo's VCode tracking SDK (com.vivo.vcodeimpl.db.interf): a database a DAO works on.
package com.vivo.vcodeimpl.db.interf;

public interface DbComponent {
}
