package com.dorrador.bigbang.ocr.file.utils;

import android.content.pm.ResolveInfo;

/**
 * Runs one export of path under the given name to the target in resolveInfo, using the handler's
 * context. Both mode branches make the same call.
 */
public final class ExportDispatchRunnable implements Runnable {
    public final String name;
    public final String path;
    public final ResolveInfo resolveInfo;
    public final ShareHandler mInstance;
    public final int mode;

    public ExportDispatchRunnable(ShareHandler shareHandler, String path, ResolveInfo resolveInfo, String name, int mode) {
        this.mode = mode;
        this.mInstance = shareHandler;
        this.path = path;
        this.resolveInfo = resolveInfo;
        this.name = name;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                kotlin.reflect.w_2.v(this.mInstance.context, this.path, this.resolveInfo, this.name);
                return;
            default:
                kotlin.reflect.w_2.v(this.mInstance.context, this.path, this.resolveInfo, this.name);
                return;
        }
    }
}
