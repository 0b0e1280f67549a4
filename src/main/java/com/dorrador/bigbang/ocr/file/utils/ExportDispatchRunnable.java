package com.dorrador.bigbang.ocr.file.utils;

import android.content.pm.ResolveInfo;

import app.file.share.task.ShareIntentStarter;

/**
 * Runs one export of path, with the given MIME type, to the target in resolveInfo (a send intent
 * started from the handler's context). Both mode branches make the same call.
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
                new ShareIntentStarter(this.mInstance, this.path, this.resolveInfo, this.name).run();
                return;
            default:
                new ShareIntentStarter(this.mInstance, this.path, this.resolveInfo, this.name).run();
                return;
        }
    }
}
