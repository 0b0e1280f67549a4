/*
 * Sends one file straight to a chosen share target. It builds an ACTION_SEND intent carrying a URI
 * for the file and grants the target package read access. It sets the MIME type and pins the
 * intent to the target's activity component, then starts it from the host's context.
 */
package app.file.share.task;

import com.dorrador.bigbang.ocr.file.utils.ShareHandler;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import app.util2.AppUtils;
import app.scan.file.business.ScanFileUtils;

import java.io.File;

public final class ShareIntentStarter implements Runnable {

    public final ShareHandler host;

    public final String filePath;

    public final ResolveInfo resolveInfo;

    public final String mimeType;

    @Override
    public final void run() {
        ShareHandler host = this.host;
        String filePath = this.filePath;
        ResolveInfo resolveInfo = this.resolveInfo;
        String mimeType = this.mimeType;
        Context context = host.getContext();
        Intent intent = new Intent("android.intent.action.SEND");
        Uri fromFile = Build.VERSION.SDK_INT >= 24 ? FileProvider.getUriForFile(context, app.util2.AppUtils.appendPackageName(context, new StringBuilder(), ".fileProvider"), new File(filePath)) : Uri.fromFile(new File(filePath));
        // The value 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION. It grants the target package read
        // access to the URI directly, in addition to the grant flags set on the intent below.
        AppUtils.application.grantUriPermission(resolveInfo.activityInfo.packageName, fromFile, 1);
        intent.putExtra("android.intent.extra.STREAM", fromFile);
        intent.addCategory("android.intent.category.DEFAULT");
        intent.setType(mimeType);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // NEW_TASK lets the start succeed when the host's context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityInfo activityInfo = resolveInfo.activityInfo;
        intent.setComponent(new ComponentName(activityInfo.packageName, activityInfo.name));
        if (ScanFileUtils.isHuaweiShareActivity(resolveInfo)) {
            context.startActivity(intent);
        } else {
            context.startActivity(intent);
        }
    }

    public ShareIntentStarter(ShareHandler host, String filePath, ResolveInfo resolveInfo, String mimeType) {
        this.host = host;
        this.filePath = filePath;
        this.resolveInfo = resolveInfo;
        this.mimeType = mimeType;
    }
}
