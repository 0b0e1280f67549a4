/*
 * Sends the user to the system's app details settings screen for the host activity's own package,
 * so permissions can be changed there; the activity starts that screen so it gets the result back.
 */
package app.webview.ui;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.dorrador.bigbang.ocr.common.webview.H5Activity;

public final class AppSettingsClickListener implements View.OnClickListener {

    public final H5Activity activity;

    public AppSettingsClickListener(H5Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        H5Activity h5 = activity;
        // Opens this app's system details page; the result returns to the activity under
        // REQUEST_CODE_PERMISSION_SETTING.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The data URI has the form package:<name>, and the settings screen uses it to pick which
        // app to show.
        intent.setData(Uri.fromParts("package", h5.getPackageName(), null));
        h5.startActivityForResult(intent, h5.getREQUEST_CODE_PERMISSION_SETTING());
    }

}
