package app.common;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Whether a sharing target app (WeChat, QQ) is installed, and sharing a file to one of them or to
 * any app the user picks. Files go out as content URIs of the app's file provider, with read
 * permission granted to the receiver.
 */
public final class AppInstallChecker {

    private AppInstallChecker() {
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isInstalled(Context context, String packageName) {
        return isAppInstalled(context, packageName);
    }

    /** Whether the package has an activity that takes a shared item of the mime type. */
    public static boolean isAppInstalled(Context context, String mimeType, String packageName) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mimeType);
        intent.setPackage(packageName);
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    public static boolean isShareTargetInstalled(Context context, String mimeType, String packageName) {
        return isAppInstalled(context, mimeType, packageName);
    }

    private static Uri fileUri(Context context, String path) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", new File(path));
    }

    /** Sends the file at path to WeChat's share screen. */
    public static void shareFileToWeChat(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, fileUri(context, path));
        intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    /** Sends the image at path to QQ. */
    public static void shareImageToQq(String path, Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, fileUri(activity, path));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setComponent(new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity"));
        activity.startActivity(intent);
    }

    /** Lets the user pick the app the file at path goes to. */
    public static void shareFileByIntent(Activity activity, String path, String mimeType) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mimeType);
        intent.putExtra(Intent.EXTRA_STREAM, fileUri(activity, path));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, "Share"));
    }
}
