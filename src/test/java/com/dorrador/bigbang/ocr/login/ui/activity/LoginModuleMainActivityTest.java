package com.dorrador.bigbang.ocr.login.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.login.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginModuleMainActivityTest {

    @Test
    public void opensOnTheSignInFormAndForgotPasswordLeadsToTheResetPage() {
        Application app = BehindStartCheck.startModules("app", "login", "person", "main", "base");
        // As the login manager opens it (Router/login_activity).
        Intent intent = new Intent(app, LoginModuleMainActivity.class).putExtra("visibility_third_login", true);
        LoginModuleMainActivity activity = Robolectric.buildActivity(LoginModuleMainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        NavController nav = Navigation.findNavController(activity, R.id.host_fragment);
        assertEquals(R.id.login_other_fragment, nav.getCurrentDestination().getId());

        activity.findViewById(R.id.forgot_password).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.email_forgot_fragment, nav.getCurrentDestination().getId());
        assertEquals("forgotPassword_other_login", activity.getMVerifyType());
    }
}
