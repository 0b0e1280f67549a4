package app.file.share.task;

import android.content.pm.ResolveInfo;

import app.scan.file.business.ScanFileUtils;

import java.util.List;

/**
 * Starts progress at 0 of the file count, then packs the files with the WeChat check passed along.
 */
public final class ShareCompleteTask implements Runnable {

    public final ShareHandler host;

    public final ResolveInfo resolveInfo;

    public final List files;

    @Override
    public final void run() {
        ShareHandler host = this.host;
        ResolveInfo resolveInfo = this.resolveInfo;
        List files = this.files;
        boolean isWeChatShareActivity = ScanFileUtils.isWeChatShareActivity(resolveInfo);
        ShareHandler.ShareProgressListener shareProgressListener = host.progressListener;
        if (shareProgressListener != null) {
            shareProgressListener.onStart();
            host.progressListener.onProgress(0, files.size());
        }
        // Packing runs whether or not a progress listener is set.
        host.packZipFiles(isWeChatShareActivity, files);
    }

    public ShareCompleteTask(ShareHandler host, ResolveInfo resolveInfo, List files) {
        this.host = host;
        this.resolveInfo = resolveInfo;
        this.files = files;
    }
}
