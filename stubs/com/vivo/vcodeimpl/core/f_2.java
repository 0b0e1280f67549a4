// Stand-in for vivo's VCode tracking SDK internals (com.vivo.vcodeimpl.core.f_2, an obfuscated name as callers use
// it): the registered modules (c), and the file-id to request-id mapping of uploaded files (a adds, s saves), kept in
// memory. No module registers here.
package com.vivo.vcodeimpl.core;

import com.vivo.vcode.bean.ModuleInfo;

import java.util.HashMap;
import java.util.Map;

public final class f_2 {
    private static final Map<String, ModuleInfo> modules = new HashMap<>();
    private static final Map<String, String> fileRequestIds = new HashMap<>();

    private f_2() {
    }

    public static synchronized ModuleInfo c(String moduleId) {
        return modules.get(moduleId);
    }

    public static synchronized void a(Map<String, String> fileIdToRequestId) {
        fileRequestIds.putAll(fileIdToRequestId);
    }

    /** The mapping lives in memory only, so there is nothing to write out. */
    public static void s() {
    }
}
