/*
 * Completion step of a zip share, run once all entries are written. It closes the streams, renames
 * the written file by adding a .zip suffix, and sends it either to WeChat or through a send intent
 * passed to shareToQQ. Before a WeChat send, it reports the share with the handler's status, kind,
 * picture count, text type and result type. It ends by reporting full progress, files.size() of
 * files.size(), to the handler's listener and then calling onError on it. Both mode branches run
 * the same steps.
 */
package com.dorrador.bigbang.ocr.file.utils;

import android.content.Intent;
import android.net.Uri;

import app.scanutil.ScanUtils;

import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;

import io.reactivex.functions.Action;

import java.io.File;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.zip.CheckedOutputStream;
import java.util.zip.ZipOutputStream;

public final class ZipShareAction implements Action {
    public final String baseName;
    public final CheckedOutputStream checkedStream;
    public final ArrayList files;
    public final String folderPath;
    public final ShareHandler mInstance;
    public final int mode;
    public final boolean shareToWeChat;
    public final ZipOutputStream zipStream;

    public ZipShareAction(ShareHandler shareHandler, ZipOutputStream zipStream, CheckedOutputStream checkedStream, String folderPath, String baseName, boolean shareToWeChat, ArrayList files, int mode) {
        this.mode = mode;
        this.mInstance = shareHandler;
        this.zipStream = zipStream;
        this.checkedStream = checkedStream;
        this.folderPath = folderPath;
        this.baseName = baseName;
        this.shareToWeChat = shareToWeChat;
        this.files = files;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        ShareHandler shareHandler = this.mInstance;
        ArrayList files = this.files;
        ZipOutputStream zipOutputStream = this.zipStream;
        String folderPath = this.folderPath;
        String baseName = this.baseName;
        OutputStream outputStream = this.checkedStream;
        boolean toWeChat = this.shareToWeChat;
        switch (mode) {
            case 0: {
                // Closing comes first so that ZipOutputStream writes its central directory before
                // the file is renamed and shared.
                if (zipOutputStream != null) {
                    try {
                        zipOutputStream.close();
                        // The checked stream is closed only if the zip stream's close did not
                        // throw. Any failure is printed, and the share still goes ahead.
                        outputStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                String sourcePath = ScanUtils.concat(folderPath, baseName);
                String zipPath = ScanUtils.concat(sourcePath, ".zip");
                // File.renameTo reports failure only through its return value, which is not
                // checked here, so the later steps run with zipPath either way.
                new File(sourcePath).renameTo(new File(zipPath));
                if (toWeChat) {
                    // Empty strings fill the three trailing tracker fields for this event.
                    VCodeTracker.INSTANCE.reportShareWithOptions("dialog_share_wx", shareHandler.getStatusCode(), shareHandler.getShareKind(), shareHandler.getPictureCount(), shareHandler.getTextType(), shareHandler.getResultType(), "", "", "");
                    shareHandler.shareToWeChat(shareHandler.getContext(), zipPath, "");
                } else {
                    // The intent carries a content Uri from the handler's file provider rather
                    // than a raw path, so the receiving app reads the file through that Uri.
                    Uri fileProviderUri = ShareHandler.getFileProviderUri(zipPath);
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.putExtra("android.intent.extra.STREAM", fileProviderUri);
                    // The application/zip MIME type determines which targets can take the intent.
                    intent.setType("application/zip");
                    shareHandler.shareToQQ(intent);
                }
                OperationListener operationListener = shareHandler.getProgressCallback();
                if (operationListener != null) {
                    // Reports the job as fully done, for example 8 of 8 for eight files. onError
                    // is then called on the listener, which is fetched again.
                    operationListener.onProgress(files.size(), files.size());
                    shareHandler.getProgressCallback().onError();
                    return;
                }
                return;
            }
            default: {
                // Same steps as mode 0.
                if (zipOutputStream != null) {
                    try {
                        zipOutputStream.close();
                        outputStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                String sourcePath = ScanUtils.concat(folderPath, baseName);
                String zipPath = ScanUtils.concat(sourcePath, ".zip");
                new File(sourcePath).renameTo(new File(zipPath));
                if (toWeChat) {
                    VCodeTracker.INSTANCE.reportShareWithOptions("dialog_share_wx", shareHandler.getStatusCode(), shareHandler.getShareKind(), shareHandler.getPictureCount(), shareHandler.getTextType(), shareHandler.getResultType(), "", "", "");
                    shareHandler.shareToWeChat(shareHandler.getContext(), zipPath, "");
                } else {
                    Uri fileProviderUri = ShareHandler.getFileProviderUri(zipPath);
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.putExtra("android.intent.extra.STREAM", fileProviderUri);
                    intent.setType("application/zip");
                    shareHandler.shareToQQ(intent);
                }
                OperationListener operationListener = shareHandler.getProgressCallback();
                if (operationListener != null) {
                    operationListener.onProgress(files.size(), files.size());
                    shareHandler.getProgressCallback().onError();
                    return;
                }
                return;
            }
        }
    }
}
