/*
 * Shares the page images of a list of scanned files directly with one chosen app activity. Each
 * file becomes a URI, with read access granted to the target package. One file is sent with SEND
 * and more with SEND_MULTIPLE, and the intent names the target component explicitly.
 */
package app.file.share.task;

import com.dorrador.bigbang.ocr.file.utils.ShareHandler;
import com.dorrador.bigbang.ocr.file.utils.OperationListener;

import androidx.core.content.FileProvider;

import app.scan.file.business.ScanFileUtils;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;

public final class ShareToAppTask implements Runnable {

    public final ShareHandler handler;
    public final android.content.pm.ResolveInfo resolveInfo;
    public final java.util.List files;

    public ShareToAppTask(final ShareHandler handler, final android.content.pm.ResolveInfo resolveInfo, final java.util.List files) {
        this.handler = handler;
        this.resolveInfo = resolveInfo;
        this.files = files;
    }

    @Override
    public final void run() {
        final ShareHandler handler = this.handler;
        final android.content.pm.ResolveInfo resolveInfo = this.resolveInfo;
        final java.util.List files = this.files;
        final android.content.Context readableContextOrApp = handler.getContext();
        final OperationListener progressListener = handler.getProgressCallback();
        final java.util.ArrayList list = new java.util.ArrayList();
        for (int i = 0; i < files.size(); i++) {
            final java.lang.String recognitionImagePath = ScanFileUtils.getScanFilePath((ScanFile) files.get(i));
            final android.net.Uri fileUri;
            if (android.os.Build.VERSION.SDK_INT >= 24) {
                fileUri = FileProvider.getUriForFile(readableContextOrApp, readableContextOrApp.getPackageName() + ".fileProvider", new java.io.File(recognitionImagePath));
            } else {
                fileUri = android.net.Uri.fromFile(new java.io.File(recognitionImagePath));
            }
            // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, granted to the target package for
            // each URI.
            app.util2.AppUtils.application.grantUriPermission(resolveInfo.activityInfo.packageName, fileUri, 1);
            list.add(fileUri);
            if (progressListener != null) {
                // Progress uses the zero-based index, so three files report 0, 1 and 2 of 3.
                progressListener.onProgress(i, files.size());
            }
        }
        final android.content.Intent intent;
        // An empty file list falls into the SEND_MULTIPLE branch with an empty stream list.
        if (list.size() == 1) {
            intent = new android.content.Intent("android.intent.action.SEND");
            intent.putExtra("android.intent.extra.STREAM", (android.os.Parcelable) list.get(0));
        } else {
            intent = new android.content.Intent("android.intent.action.SEND_MULTIPLE");
            intent.putParcelableArrayListExtra("android.intent.extra.STREAM", list);
        }
        intent.addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // NEW_TASK lets the activity start from a context that may not be an activity.
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setType("image/*");
        intent.setComponent(new android.content.ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name));
        if (ScanFileUtils.isHuaweiShareActivity(resolveInfo)) {
            readableContextOrApp.startActivity(intent);
        } else {
            readableContextOrApp.startActivity(intent);
        }
    }
}
