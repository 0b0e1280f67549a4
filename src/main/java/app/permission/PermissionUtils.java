package app.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Runtime permission checks and the hand-over of permission results to the caller's
 * EasyPermissions callbacks (onPermissionsGranted / onPermissionsDenied).
 */
public final class PermissionUtils {
    private PermissionUtils() {
    }

    public static boolean hasPermissions(Context context, @NonNull String... permissions) {
        return context != null && EasyPermissions.hasPermissions(context, permissions);
    }

    public static boolean hasPermission(Context context, @NonNull String... permissions) {
        return hasPermissions(context, permissions);
    }

    public static boolean checkPermissions(Context context, @NonNull String... permissions) {
        return hasPermissions(context, permissions);
    }

    public static boolean isPermissionGranted(Context context, @NonNull String... permissions) {
        return hasPermissions(context, permissions);
    }

    public static boolean isGranted(Context context, @NonNull String... permissions) {
        return hasPermissions(context, permissions);
    }

    public static void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults, Object... receivers) {
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, receivers);
    }

    public static void handlePermissionResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults, Object... receivers) {
        onRequestPermissionsResult(requestCode, permissions, grantResults, receivers);
    }

    public static void handleRequestResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults, Object... receivers) {
        onRequestPermissionsResult(requestCode, permissions, grantResults, receivers);
    }

    public static void handleRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults, Object... receivers) {
        onRequestPermissionsResult(requestCode, permissions, grantResults, receivers);
    }

    public static void onPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults, Object... receivers) {
        onRequestPermissionsResult(requestCode, permissions, grantResults, receivers);
    }

    /** Asks for the permissions, showing rationale first where the system wants one. */
    public static void requestPermission(Activity host, String rationale, int requestCode, String... perms) {
        EasyPermissions.requestPermissions(host, rationale, requestCode, perms);
    }

    /** The new-user guide's current step (0 when the guide animation starts). */
    public static int guideStep;

    public static void updateGuideStep(int step) {
        guideStep = step;
    }

    /** Opens the app's page in the system settings, where the user can grant permissions. */
    public static void toAppSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
