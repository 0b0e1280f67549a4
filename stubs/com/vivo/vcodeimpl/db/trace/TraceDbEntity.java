// Stand-in for vivo's VCode tracking SDK (com.vivo.vcodeimpl.db.trace): a stored trace event.
package com.vivo.vcodeimpl.db.trace;

import com.vivo.vcodeimpl.db.interf.BaseDbEntity;

public class TraceDbEntity extends BaseDbEntity {
    @Override
    public String getType() {
        return "trace";
    }
}
