/*
 * Click listener that opens the system app-details settings screen for the captured
 * SettingActivity's own package. startActivityForResult hands the captured request code back to
 * that activity when the screen closes.
 */
package app.guide;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.dorrador.bigbang.ocr.activity.SettingActivity;

import kotlin.jvm.internal.Intrinsics;

public final /* synthetic */ class AppDetailsClick implements View.OnClickListener {
    public final /* synthetic */ SettingActivity activity;
    public final /* synthetic */ int requestCode;

    public AppDetailsClick(SettingActivity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public final void onClick(View view) {
        SettingActivity activity = this.activity;
        int requestCode = this.requestCode;
        int defaultRequestCode = SettingActivity.defaultRequestCode;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The data URI has the form package:<own package name>, which tells the details screen
        // which app to show.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, requestCode);
    }
}
