package com.dorrador.bigbang.ocr.person.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.widget.TextView;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.person.R;

import app.settings.MultiTargetHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserInfoListActivityTest {

    @Test
    public void listsTheCollectedInfoWithTheSavedPhoneMasked() {
        Application app = BehindStartCheck.startModules("app", "login", "person", "base");
        MultiTargetHandler.sInstance.putString("phone", "13800001234");
        UserInfoListActivity activity = Robolectric.buildActivity(UserInfoListActivity.class,
                new Intent(app, UserInfoListActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        TextView phone = activity.findViewById(R.id.phone_layout).findViewById(R.id.user_situation);
        assertEquals("138****1234", phone.getText().toString());
        // The device row: model / product version / the app's version name.
        TextView device = activity.findViewById(R.id.device_info_layout).findViewById(R.id.user_content);
        assertTrue(device.getText().toString(), device.getText().toString().startsWith(Build.MODEL + "/"));
        assertTrue(device.getText().toString(), device.getText().toString().endsWith("/1.0"));
    }
}
