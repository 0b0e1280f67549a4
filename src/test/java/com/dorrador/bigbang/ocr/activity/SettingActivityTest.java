package com.dorrador.bigbang.ocr.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.R;

import app.util2.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingActivityTest {

    @Test
    public void noUpdateShowsTheInstalledVersionAndPermissionsOpenTheAppDetails() {
        Application app = BehindStartCheck.startModules("app", "base", "vcode", "main");
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class,
                new Intent(app, SettingActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The update check answers "no update" here, so the row shows the installed version.
        String installed = activity.getString(R.string.person_view_show_version, AppUtils.getVersionName());
        assertEquals(installed, activity.versionTextView.getText().toString());
        // The row's label names the row; it claims no new version.
        assertEquals("Check for updates", activity.cacheTextView.getText().toString());

        activity.findViewById(R.id.ll_permission).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", details.getAction());
        assertEquals("package:" + app.getPackageName(), details.getDataString());
    }
}
