/*
 * Starts an image share of a list of scan files. It tells the host's progress listener that work
 * has begun, at progress 0 of the file count. It then maps each file to its stored path and hands
 * the paths to the host's shareImageFile. Whether the target is WeChat's share activity is decided
 * first and passed along.
 */
package app.file.share.task;

import com.dorrador.bigbang.ocr.file.utils.ShareHandler;
import com.dorrador.bigbang.ocr.file.utils.OperationListener;

import android.content.pm.ResolveInfo;

import app.scan.file.business.ScanFileUtils;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import java.util.ArrayList;
import java.util.List;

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
            // The listener is fetched again instead of reusing the local variable, so a listener
            // swapped in during onStart receives the progress.
            host.getProgressCallback().onProgress(0, files.size());
        }
        // Packing runs whether or not a progress listener is set: the pages' images are shared
        // (zipped when there are more than nine), WeChat getting file copies below API 30.
        ArrayList<String> paths = new ArrayList<>();
        for (Object file : files) {
            // Every element must be a ScanFile; any other type throws ClassCastException here,
            // before anything is shared.
            paths.add(ScanFileUtils.getScanFilePath((ScanFile) file));
        }
        host.shareImageFile(paths, isWeChatShareActivity);
    }

    public ShareCompleteTask(ShareHandler host, ResolveInfo resolveInfo, List files) {
        this.host = host;
        this.resolveInfo = resolveInfo;
        this.files = files;
    }
}
