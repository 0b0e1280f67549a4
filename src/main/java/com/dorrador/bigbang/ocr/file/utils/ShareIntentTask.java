/*
 * Runnable that shares a list of scan files with one resolved target activity, in a way chosen by
 * mode. Mode 0 turns each file into a FileProvider content URI, grants the target package read
 * access, and sends the URIs in an explicit SEND or SEND_MULTIPLE intent. Any other mode resets
 * progress and hands the files to ShareHandler.zipAndShareFiles.
 */
package com.dorrador.bigbang.ocr.file.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;

import androidx.core.content.FileProvider;

import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import java.io.File;
import java.util.ArrayList;

public final class ShareIntentTask implements Runnable {
    public final int mode;
    public final ShareHandler presenter;
    public final ResolveInfo resolveInfo;
    public final ArrayList files;

    public ShareIntentTask(ShareHandler presenter, ResolveInfo info, ArrayList files, int mode) {
        this.mode = mode;

        this.presenter = presenter;
        resolveInfo = info;
        this.files = files;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                ShareHandler handler = presenter;

                ProgressCallback progress = handler.progressCallback;
                ArrayList list = new ArrayList();

                for (int i = 0; i < files.size(); i++) {
                    String path = app.util2.AppUtils2.INSTANCE.getImagePath((ScanFile) files.get(i));
                    Context ctx = handler.context;
                    // The authority is the app's package name plus .fileProvider. getUriForFile
                    // throws if no provider is declared for that authority or if the path lies
                    // outside its configured roots.
                    Uri uri = FileProvider.getUriForFile(ctx, ctx.getPackageName() + ".fileProvider", new File(path));
                    AppUtils2.appContext.grantUriPermission(resolveInfo.activityInfo.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    list.add(uri);
                    // Progress uses a zero-based index, so three files report 0, 1 and 2 of 3.
                    if (progress != null) {
                        progress.onProgress(i, files.size());
                    }
                }

                Intent it;
                // An empty file list falls through to SEND_MULTIPLE with an empty stream list.
                if (list.size() == 1) {
                    it = new Intent("android.intent.action.SEND");
                    it.putExtra("android.intent.extra.STREAM", (Parcelable) list.get(0));
                } else {
                    it = new Intent("android.intent.action.SEND_MULTIPLE");
                    it.putParcelableArrayListExtra("android.intent.extra.STREAM", list);
                }

                // Flag 1 grants read access to the stream URIs. 268435456 is the new-task flag,
                // which startActivity requires when the context is not an Activity.
                it.addFlags(1);
                it.addFlags(268435456);
                it.setType("image/*");
                it.setComponent(new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name));
                // The component is fixed, but targets matched by isQqShareActivity are still
                // launched through a chooser.
                if (app.scan.file.business.ScanFileUtils.isQqShareActivity(resolveInfo)) {
                    handler.context.startActivity(Intent.createChooser(it, "导出图片"));
                } else {
                    handler.context.startActivity(it);
                }
                return;
            }
            default: {
                ShareHandler handler = presenter;
                boolean isWxShare = app.scan.file.business.ScanFileUtils.isWeChatShareActivity(resolveInfo);
                ProgressCallback progress = handler.progressCallback;
                // onFinish is called before progress is reset to 0 of the file count. Both calls
                // are skipped when no callback is set.
                if (progress != null) {
                    progress.onFinish();
                    handler.progressCallback.onProgress(0, files.size());
                }
                handler.zipAndShareFiles(files, isWxShare);
                return;
            }
        }
    }
}
