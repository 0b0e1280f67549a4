/*
 * Handles a tap on a share target. It stores the target as the most recent share choice, logs the
 * target's label, and starts a background task chosen by the target. The local_info entry saves
 * the files with ImageSaveTask. Targets matched by the two ScanFileUtils app checks use
 * ShareCompleteTask, and all others ShareToAppTask. A reset of the handler is queued right after,
 * without waiting for the task to end.
 */
package app.file.share.task;

import com.dorrador.bigbang.ocr.file.utils.ShareHandler;

import android.content.pm.ResolveInfo;

import com.dorrador.bigbang.ocr.common.utils.ThreadUtils;
import com.dorrador.bigbang.ocr.file.views.CustomShareToDialog;

import java.util.List;

import app.scan.file.business.ScanFileUtils;

/**
 * Handles item click on share dialog.
 */
public final class ShareItemClickListener implements CustomShareToDialog.CustomItemOnClickListener {
    public final ShareHandler host;
    public final List files;

    @Override
    public final void onItemClick(ResolveInfo resolveInfo, String one, String two) {
        ShareHandler handler = this.host;
        List files = this.files;
        ScanFileUtils.saveRecentShareTarget(handler.getContext(), resolveInfo, "last_share");
        // The local_info entry is logged by its nonLocalizedLabel, so it needs a non-null label.
        // Real app entries load their label through the package manager instead.
        if (resolveInfo.activityInfo.name.equals("local_info")) {
            handler.logShareAppEvent(resolveInfo.nonLocalizedLabel.toString());
            ThreadUtils.execute(new ImageSaveTask(handler, files));
        } else {
            String label = resolveInfo.loadLabel(handler.getContext().getPackageManager()).toString();
            handler.logShareAppEvent(label);
            // WeChat and QQ targets (isWeChatShareActivity, isQqShareActivity) use ShareCompleteTask;
            // all others use ShareToAppTask.
            if (ScanFileUtils.isWeChatShareActivity(resolveInfo) || ScanFileUtils.isQqShareActivity(resolveInfo)) {
                ThreadUtils.execute(new ShareCompleteTask(handler, resolveInfo, files));
            } else {
                ThreadUtils.execute(new ShareToAppTask(handler, resolveInfo, files));
            }
        }

        ThreadUtils.execute(() -> handler.reset());
    }
    public ShareItemClickListener(ShareHandler host, List files) {
        this.host = host;
        this.files = files;
    }
}
