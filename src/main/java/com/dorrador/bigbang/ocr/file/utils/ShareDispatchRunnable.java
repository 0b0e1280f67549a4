/*
 * Shares one image file through the handler. It first checks whether the chosen target in
 * resolveInfo is a WeChat share activity, then passes that flag to shareSingleImage. Both mode
 * branches make the same call.
 */
package com.dorrador.bigbang.ocr.file.utils;

import android.content.pm.ResolveInfo;

public final class ShareDispatchRunnable implements Runnable {
    public final String filePath;
    public final ResolveInfo resolveInfo;
    public final ShareHandler mInstance;
    public final int mode;

    public ShareDispatchRunnable(ShareHandler shareHandler, ResolveInfo resolveInfo, String filePath, int mode) {
        this.mode = mode;
        this.mInstance = shareHandler;
        this.resolveInfo = resolveInfo;
        this.filePath = filePath;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                ShareHandler shareHandler = this.mInstance;
                // The check runs when the runnable executes, using the ResolveInfo captured at
                // construction.
                boolean isSupported = app.scan.file.business.ScanFileUtils.isWeChatShareActivity(this.resolveInfo);
                shareHandler.shareSingleImage(this.filePath, isSupported);
                return;
            }
            default: {
                ShareHandler shareHandler = this.mInstance;
                boolean isSupported = app.scan.file.business.ScanFileUtils.isWeChatShareActivity(this.resolveInfo);
                shareHandler.shareSingleImage(this.filePath, isSupported);
                return;
            }
        }
    }
}
