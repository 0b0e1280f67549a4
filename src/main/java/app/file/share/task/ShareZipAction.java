/*
 * Completes a zip share once all files are written: it closes the archive streams, renames the
 * working file to add a .zip suffix and sends it out. With fromWechat set it reports a share event
 * and calls shareFile. Otherwise it wraps the file's uri in an ACTION_SEND intent and launches it
 * through launchQqShare. Progress is then set to full and marked finished.
 */
package app.file.share.task;

import com.dorrador.bigbang.ocr.file.utils.ShareHandler;

import android.content.Intent;
import android.net.Uri;

import app.report.EventReporter;
import app.util2.AppUtils;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import io.reactivex.functions.Action;

import java.io.File;
import java.util.List;
import java.util.zip.CheckedOutputStream;
import java.util.zip.ZipOutputStream;

public final class ShareZipAction implements Action {
    public final ShareHandler handler;
    public final ZipOutputStream zipStream;
    public final CheckedOutputStream checkedStream;
    public final String dirPath;
    public final String baseName;
    public final boolean fromWechat;
    public final List files;

    public ShareZipAction(ShareHandler shareHandler, ZipOutputStream zipOutputStream, CheckedOutputStream checkedOutputStream, String dirPath, String baseName, boolean fromWechat, List list) {
        this.handler = shareHandler;
        this.zipStream = zipOutputStream;
        this.checkedStream = checkedOutputStream;
        this.dirPath = dirPath;
        this.baseName = baseName;
        this.fromWechat = fromWechat;
        this.files = list;
    }


    @Override
    public final void run() {
        ShareHandler shareHandler = this.handler;
        ZipOutputStream zipOutputStream = this.zipStream;
        CheckedOutputStream checkedOutputStream = this.checkedStream;
        String dirPath = this.dirPath;
        String baseName = this.baseName;
        boolean fromWechat = this.fromWechat;
        List list = this.files;
        // The zip stream is closed before the checked stream beneath it, so the archive's closing
        // entries are written through before the underlying stream shuts. A close failure is
        // printed and the share continues.
        if (zipOutputStream != null) {
            try {
                zipOutputStream.close();
                checkedOutputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The archive sits at dirPath + baseName and is renamed to the same path plus ".zip", e.g.
        // "/share/doc" to "/share/doc.zip". The rename result is only logged, and both branches
        // share the new path.
        String path = AppUtils.concatTwo(dirPath, baseName);
        String zipPath = AppUtils.concatTwo(path, ".zip");
        AppUtils.logIfEnabled("rename ", new File(path).renameTo(new File(zipPath)), true, "ShareHandler");
        if (fromWechat) {
            EventReporter.INSTANCE.reportShareBtn("dialog_share_wx", shareHandler.getStatusCode(), shareHandler.getShareKind(), shareHandler.getPictureCount(), shareHandler.getTextType(), shareHandler.moduleName);
            shareHandler.shareFile(shareHandler.getContext(), zipPath, "");
        } else {
            // The path goes through getShareUri before it is placed in the intent's stream extra
            // with the zip MIME type.
            Uri shareUri = shareHandler.getShareUri(zipPath);
            Intent intent = new Intent("android.intent.action.SEND");
            intent.putExtra("android.intent.extra.STREAM", shareUri);
            intent.setType("application/zip");
            shareHandler.launchQqShare(intent);
            LogUtils.info(true, "ShareHandler", "share file(" + zipPath + ") to qq");
        }
        if (shareHandler.getProgressCallback() != null) {
            // Progress reports list.size() out of list.size(), e.g. (4, 4), before onFinish.
            shareHandler.getProgressCallback().onProgress(list.size(), list.size());
            shareHandler.getProgressCallback().onFinish();
        }
    }
}
