package com.dorrador.bigbang.ocr.login.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.xiaojinzi.component.impl.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Verifying the bound number needs a signed-in user: with nobody signed in the screen closes at once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindPhoneActivityTest {

    @Test
    public void withNobodySignedInTheVerificationScreenCloses() {
        Application app = BehindStartCheck.startModules("base", "file", "login", "person");
        // As the account page's "remove account" opens it for a phone account.
        Router.with(app).host("Router").path("bind_phone_activity").putBoolean("to_remove_account", true).forward();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(BindPhoneActivity.class.getName(), intent.getComponent().getClassName());
        BindPhoneActivity activity = Robolectric.buildActivity(BindPhoneActivity.class, intent).setup().get();

        assertTrue(activity.isFinishing());
        assertEquals(null, activity.getUserInfo());
    }
}
