/*
 * Classifies where the app was launched from, reports a cold start unless this is the first entry,
 * stores home_fragment as the first destination, then starts MainActivity and finishes itself.
 */
package com.dorrador.bigbang.ocr;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;
import com.dorrador.bigbang.ocr.common.base.ui.BaseActivity;
import com.dorrador.bigbang.ocr.common.vcode.ActivityPackageResolver;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;

import app.log2.Logger;
import app.settings.MultiTargetHandler;

public class SplashActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String tag = Logger.TAG;
        setContentView(R.layout.activity_splash);

        // The checks run in order and the first match wins: a null or empty caller gives 1,
        // appstore gives 4, launcher 1, search 2, intent flags of exactly 808452096 give 3, and
        // anything else keeps 5. For example, com.x.launcher.search gives 1.
        int channelType = 5;
        String packageName = ActivityPackageResolver.getLaunchedFromPackage(this);
        if (!TextUtils.isEmpty(packageName)) {
            if (packageName.contains("appstore")) {
                channelType = 4;
            } else if (packageName.contains("launcher")) {
                channelType = 1;
            } else if (packageName.contains("search")) {
                channelType = 2;
            } else if (getIntent().getFlags() == 808452096) {
                channelType = 3;
            }
        } else {
            channelType = 1;
        }
        // A missing key reads as true, so the report is skipped until something stores false under
        // is_first_entry_app.
        boolean isFirst = ((MMKV) MultiTargetHandler.sInstance.target).decodeBool("is_first_entry_app", true);
        if (!isFirst) {
            VCodeTracker.INSTANCE.reportColdStart(channelType, 0L);
        }
        MultiTargetHandler.sInstance.putString("first_in_should_fragment_to_go", "home_fragment");
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // finish removes this activity, so Back from MainActivity does not return to the splash
        // screen.
        finish();
    }

}
