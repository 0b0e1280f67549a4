/*
 * Handles a click on an entry in the custom share dialog: it records the chosen target as the most
 * recent share, logs the app label, picks one of four ways to hand the file over, then queues an
 * ExportStepRunnable. The two action branches run the same decision tree and differ only in the
 * codes passed to the runnables they queue. The order of the checks matters, since a target
 * matching several tests takes the first branch that accepts it.
 */
package com.dorrador.bigbang.ocr.file.utils;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.os.Build;

import com.dorrador.bigbang.ocr.common.utils.ThreadUtils;
import com.dorrador.bigbang.ocr.file.bean.ShareType;
import com.dorrador.bigbang.ocr.file.views.CustomShareToDialog;

public final class ShareTargetClickListener implements CustomShareToDialog.CustomItemOnClickListener {
    public final int action;
    public final ShareHandler owner;
    public final ShareType shareType;
    /**
     * Only used by the direct share fallback, which receives it together with an empty string.
     */
    public final String target;

    public ShareTargetClickListener(ShareHandler shareHandler, ShareType shareType, String target, int action) {
        this.action = action;
        this.owner = shareHandler;
        this.shareType = shareType;
        this.target = target;
    }

    @Override
    public void onItemClick(ResolveInfo resolveInfo, String mimeType, String filePath) {
        switch (this.action) {
            case 0:
                ShareHandler shareHandler = this.owner;
                Context context = shareHandler.getContext();
                // The target is saved under "last_share" before any branch, so every clicked
                // target is remembered whichever branch follows.
                app.scan.file.business.ScanFileUtils.saveRecentShareTarget(context, resolveInfo, "last_share");
                // The "local_info" entry is matched by activity name and logged by its
                // nonLocalizedLabel, so that label must be set on it. A MIME type of image/jpg, in
                // any letter case, leads to code 4 (scanMediaFile in ShareToastRunnable), and
                // anything else to code 5 (showSaveSuccessDialog).
                if (resolveInfo.activityInfo.name.equals("local_info")) {
                    shareHandler.logShareAppEvent(resolveInfo.nonLocalizedLabel.toString());
                    if (mimeType.equalsIgnoreCase("image/jpg")) {
                        ThreadUtils.execute(new ShareToastRunnable(shareHandler, filePath, 4));
                    } else {
                        ThreadUtils.execute(new ShareToastRunnable(shareHandler, filePath, 5));
                    }
                } else if ((app.scan.file.business.ScanFileUtils.isWeChatShareActivity(resolveInfo) || app.scan.file.business.ScanFileUtils.isQqShareActivity(resolveInfo)) && this.shareType.equals(ShareType.IMG)) {
                    shareHandler.logShareAppEvent(resolveInfo.loadLabel(context.getPackageManager()).toString());
                    ThreadUtils.execute(new ShareDispatchRunnable(shareHandler, resolveInfo, filePath, 1));
                } else if (!app.scan.file.business.ScanFileUtils.isWeChatShareActivity(resolveInfo) || app.scan.file.business.ScanFileUtils.isForeignFilesDir(context, resolveInfo.activityInfo.packageName)) {
                    shareHandler.logShareAppEvent(resolveInfo.loadLabel(context.getPackageManager()).toString());
                    // SDK_INT > 29 means API 30 or later; below that, the named package is sent
                    // through the direct share fallback instead of ExportDispatchRunnable.
                    if (!resolveInfo.activityInfo.packageName.equals("com.tencent.mm") || Build.VERSION.SDK_INT > 29) {
                        ThreadUtils.execute(new ExportDispatchRunnable(shareHandler, filePath, resolveInfo, mimeType, 1));
                    } else {
                        shareHandler.shareToWeChat(context, this.target, "");
                    }
                } else {
                    // Targets that pass isWeChatShareActivity but fail isForeignFilesDir are shared directly.
                    shareHandler.logShareAppEvent(resolveInfo.loadLabel(context.getPackageManager()).toString());
                    shareHandler.shareToWeChat(context, this.target, "");
                }
                // Queued after every branch, including the synchronous direct-share calls above.
                ThreadUtils.execute(new ExportStepRunnable(shareHandler, 2));
                return;
            default:
                ShareHandler shareHandler2 = this.owner;
                Context context2 = shareHandler2.getContext();
                app.scan.file.business.ScanFileUtils.saveRecentShareTarget(context2, resolveInfo, "last_share");
                // Same tree as action 0, with ShareToastRunnable codes 1 (scanMediaFile) and 2
                // (showSaveSuccessDialog), and code 0 for the dispatch, export and step runnables.
                if (resolveInfo.activityInfo.name.equals("local_info")) {
                    shareHandler2.logShareAppEvent(resolveInfo.nonLocalizedLabel.toString());
                    if (mimeType.equalsIgnoreCase("image/jpg")) {
                        ThreadUtils.execute(new ShareToastRunnable(shareHandler2, filePath, 1));
                    } else {
                        ThreadUtils.execute(new ShareToastRunnable(shareHandler2, filePath, 2));
                    }
                } else if ((app.scan.file.business.ScanFileUtils.isWeChatShareActivity(resolveInfo) || app.scan.file.business.ScanFileUtils.isQqShareActivity(resolveInfo)) && this.shareType.equals(ShareType.IMG)) {
                    shareHandler2.logShareAppEvent(resolveInfo.loadLabel(context2.getPackageManager()).toString());
                    ThreadUtils.execute(new ShareDispatchRunnable(shareHandler2, resolveInfo, filePath, 0));
                } else if (!app.scan.file.business.ScanFileUtils.isWeChatShareActivity(resolveInfo) || app.scan.file.business.ScanFileUtils.isForeignFilesDir(context2, resolveInfo.activityInfo.packageName)) {
                    shareHandler2.logShareAppEvent(resolveInfo.loadLabel(context2.getPackageManager()).toString());
                    if (!resolveInfo.activityInfo.packageName.equals("com.tencent.mm") || Build.VERSION.SDK_INT > 29) {
                        ThreadUtils.execute(new ExportDispatchRunnable(shareHandler2, filePath, resolveInfo, mimeType, 0));
                    } else {
                        shareHandler2.shareToWeChat(context2, this.target, "");
                    }
                } else {
                    shareHandler2.logShareAppEvent(resolveInfo.loadLabel(context2.getPackageManager()).toString());
                    shareHandler2.shareToWeChat(context2, this.target, "");
                }
                ThreadUtils.execute(new ExportStepRunnable(shareHandler2, 0));
                return;
        }
    }
}
