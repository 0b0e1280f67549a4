/*
 * Reacts to download-state updates from a LiveData. On success it hides the loading indicator and,
 * if a file exists at StoragePaths.appDir, opens that file with the system package installer. On
 * error it only hides the loading indicator, and other states are ignored.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;
import androidx.lifecycle.Observer;

import com.dorrador.bigbang.ocr.MainActivity;

import java.io.File;

import app.util2.AppUtils;
import app.common.FileUtils;
import com.dorrador.bigbang.ocr.common.utils.StoragePaths;
import me.hgj.jetpackmvvm.ext.download.DownloadResultState;

public final class ApkInstallObserver implements Observer {

    public final MainActivity activity;

    public ApkInstallObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        // A null emission passes this cast and then fails both instanceof checks, so nothing
        // happens; any non-DownloadResultState value throws ClassCastException here.
        DownloadResultState state = (DownloadResultState) obj;
        if (state instanceof DownloadResultState.Success) {
            activity.dismissLoading();
            // The installer is always pointed at StoragePaths.appDir; nothing carried by the
            // Success state is read.
            File file = FileUtils.getFileByPath(StoragePaths.appDir);
            boolean exists = FileUtils.isFileExists(StoragePaths.appDir);
            Intent intent = null;
            if (exists) {
                int sdkInt = Build.VERSION.SDK_INT;
                Uri uri;
                if (sdkInt < 24) {
                    uri = Uri.fromFile(file);
                } else {
                    // The authority must match a FileProvider declared for this app, or
                    // getUriForFile throws IllegalArgumentException.
                    String authority = AppUtils.application.getPackageName() + ".fileProvider";
                    uri = FileProvider.getUriForFile(AppUtils.application, authority, file);
                }
                if (uri != null) {
                    Intent installIntent = new Intent("android.intent.action.VIEW");
                    installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
                    if (sdkInt >= 24) {
                        // grant read permission on the content URI
                        installIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    // start as a new task
                    intent = installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
            }
            // intent stays null when the file is missing or no URI was produced, so nothing is
            // launched.
            if (intent != null) {
                // Starting an activity from the application context rather than an activity is why
                // FLAG_ACTIVITY_NEW_TASK is added above.
                AppUtils.application.startActivity(intent);
            }
        } else if (state instanceof DownloadResultState.Error) {
            activity.dismissLoading();
        }
    }
}
