// Stand-in for vivo's VCode tracking SDK internals (com.vivo.vcodeimpl.core.l, an obfuscated name as callers use it):
// the keys of uploads still pending; b(key) drops one once it is uploaded.
package com.vivo.vcodeimpl.core;

import java.util.HashSet;
import java.util.Set;

public final class l {
    private static final l INSTANCE = new l();
    private final Set<String> pending = new HashSet<>();

    public static l b() {
        return INSTANCE;
    }

    public synchronized void b(String key) {
        pending.remove(key);
    }
}
