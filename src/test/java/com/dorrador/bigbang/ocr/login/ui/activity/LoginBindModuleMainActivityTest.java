package com.dorrador.bigbang.ocr.login.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.navigation.Navigation;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.login.R;
import com.tencent.mmkv.MMKV;

import app.settings.MultiTargetHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginBindModuleMainActivityTest {

    @Test
    public void opensOnThePhoneBindingFormAndBackingOutDropsTheOpenId() {
        Application app = BehindStartCheck.startModules("app", "login", "file", "person", "main", "base");
        // What a WeChat sign-in leaves before the bind page opens.
        MultiTargetHandler.sInstance.putString("openid", "wx-openid");
        // As the main screen opens it (Router/bind_activity).
        Intent intent = new Intent(app, LoginBindModuleMainActivity.class)
                .putExtra("is_from_main_to_login", false).putExtra("visibility_third_login", true);
        LoginBindModuleMainActivity activity = Robolectric.buildActivity(LoginBindModuleMainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.bind_phone_number_fragment,
                Navigation.findNavController(activity, R.id.host_fragment).getCurrentDestination().getId());

        activity.onBackPressed();
        assertFalse(((MMKV) MultiTargetHandler.sInstance.target).containsKey("openid"));
        assertTrue(activity.isFinishing());
    }
}
