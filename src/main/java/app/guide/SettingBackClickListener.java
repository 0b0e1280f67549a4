/*
 * Back-button click listener for SettingActivity: a click finishes the activity given at
 * construction, whatever view was clicked.
 */
package app.guide;

import android.view.View;

import com.dorrador.bigbang.ocr.activity.SettingActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SettingBackClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    @Override
    public final void onClick(View view) {
        SettingActivity settingActivity = this.activity;
        int requestCode = SettingActivity.defaultRequestCode;
        Intrinsics.checkNotNullParameter(settingActivity, "this$0");
        settingActivity.finish();
    }

    public SettingBackClickListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }
}
