/*
 * Completion step of building a zip for sharing. It closes the zip streams and renames the written
 * file to its zip path. It then shares the file either through the handler's WeChat path or with a
 * SEND intent handed to launchQqShare. Finally, progress is reported as complete and onFinish is
 * called.
 */
package app.file.share.task;

import com.dorrador.bigbang.ocr.file.utils.ShareHandler;
import com.dorrador.bigbang.ocr.file.utils.OperationListener;

import app.util2.AppUtils;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import io.reactivex.functions.Action;

import java.util.Objects;

public final class ShareZipAction2 implements Action {

    public final ShareHandler handler;
    public final java.util.zip.ZipOutputStream zipStream;
    public final java.util.zip.CheckedOutputStream checkedStream;
    public final java.lang.String folderPath;
    public final java.lang.String zipName;
    public final boolean shareToWeChat;
    public final java.util.List files;

    public ShareZipAction2(final ShareHandler handler, final java.util.zip.ZipOutputStream zipStream, final java.util.zip.CheckedOutputStream checkedStream, final java.lang.String folderPath, final java.lang.String zipName, final boolean shareToWeChat, final java.util.List files) {
        this.handler = handler;
        this.zipStream = zipStream;
        this.checkedStream = checkedStream;
        this.folderPath = folderPath;
        this.zipName = zipName;
        this.shareToWeChat = shareToWeChat;
        this.files = files;
    }

    @Override
    public final void run() {
        final ShareHandler handler = this.handler;
        final java.util.zip.ZipOutputStream zipStream = this.zipStream;
        final java.util.zip.CheckedOutputStream checkedStream = this.checkedStream;
        final java.lang.String folderPath = this.folderPath;
        final java.lang.String zipName = this.zipName;
        final boolean shareToWeChat = this.shareToWeChat;
        final java.util.List files = this.files;
        Objects.requireNonNull(handler);
        // The zip stream is closed first so its trailing data is written before the checked stream
        // closes; close errors are only printed.
        if (zipStream != null) {
            try {
                zipStream.close();
                checkedStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The file at the first path is renamed to the second, which is built from the first and
        // ".zip". The rename result is only logged, and zipPath is shared either way.
        final java.lang.String concatTwo = AppUtils.concatTwo(folderPath, zipName);
        java.lang.String zipPath = AppUtils.concatTwo(concatTwo, ".zip");
        final java.io.File file = new java.io.File(concatTwo);
        final java.io.File dstFile = new java.io.File(zipPath);
        boolean renameTo = file.renameTo(dstFile);
        java.lang.String str = "ShareHandler";
        AppUtils.logIfEnabled("rename ", renameTo, true, str);
        if (shareToWeChat) {
            // The WeChat branch reports the share event with the handler's status, kind, picture
            // count, text type and module before sharing.
            app.report.EventReporter.instance.reportShareEvent("dialog_share_wx", handler.getStatusCode(), handler.getShareKind(), handler.getPictureCount(), handler.getTextType(), handler.moduleName);
            handler.shareFile(handler.getContext(), zipPath, "");
        } else {
            // Other targets get a SEND intent of type application/zip carrying the zip's URI from
            // the handler.
            final android.net.Uri shareUri = handler.getShareUri(zipPath);
            final android.content.Intent intent = new android.content.Intent("android.intent.action.SEND");
            intent.putExtra("android.intent.extra.STREAM", shareUri);
            intent.setType("application/zip");
            handler.launchQqShare(intent);
            java.lang.StringBuilder sb4 = new java.lang.StringBuilder();
            sb4.append("share file(");
            sb4.append(zipPath);
            sb4.append(") to qq");
            LogUtils.a(true, str, sb4.toString());
        }
        final OperationListener progressListener = handler.getProgressCallback();
        if (progressListener != null) {
            // Completion is reported as total of total, followed by onFinish; both are skipped
            // when no progress callback is set.
            progressListener.onProgress(files.size(), files.size());
            handler.getProgressCallback().onFinish();
        }
    }
}
