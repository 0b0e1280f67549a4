/*
 * Click listener that forwards a tap to the captured SettingActivity's checkVersion method. The
 * clicked view is ignored, and the Kotlin null check rejects a null activity before the call.
 */
package app.guide;

import android.view.View;

import com.dorrador.bigbang.ocr.activity.SettingActivity;

import kotlin.jvm.internal.Intrinsics;

public final /* synthetic */ class SettingActivityClick implements View.OnClickListener {
    public final /* synthetic */ SettingActivity activity;

    public SettingActivityClick(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SettingActivity activity = this.activity;
        int defaultRequestCode = SettingActivity.defaultRequestCode;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.checkVersion();
    }
}
