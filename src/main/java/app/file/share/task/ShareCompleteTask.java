package app.file.share.task;

import com.dorrador.bigbang.ocr.file.utils.ShareHandler;
import com.dorrador.bigbang.ocr.file.utils.OperationListener;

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
        OperationListener shareProgressListener = host.getProgressCallback();
        if (shareProgressListener != null) {
            shareProgressListener.onStart();
            host.getProgressCallback().onProgress(0, files.size());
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
