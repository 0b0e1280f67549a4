package com.dorrador.bigbang.ocr.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.login.R;
import com.xiaojinzi.component.impl.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The two password fields must both be filled to confirm, and must agree: a mismatch is said and both are cleared. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResetPwdActivityTest {

    @Test
    public void mismatchedPasswordsAreRejectedAndCleared() {
        Application app = BehindStartCheck.startModules("base", "login");
        // Its route, LoginConstant.RESET_ACTIVITY.
        Router.with(app).host("login").path("reset_activity").forward();
        Intent intent = shadowOf(app).getNextStartedActivity();
        ResetPwdActivity activity = Robolectric.buildActivity(ResetPwdActivity.class, intent).setup().get();
        EditText first = activity.findViewById(R.id.reset_pwd);
        EditText second = activity.findViewById(R.id.reset_pwd_ok);

        first.setText("secret1");
        assertFalse(activity.findViewById(R.id.reset_ok).isEnabled());
        second.setText("secret2");
        assertTrue(activity.findViewById(R.id.reset_ok).isEnabled());
        activity.findViewById(R.id.reset_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("两次密码输入不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        assertEquals("", first.getText().toString());
        assertEquals("", second.getText().toString());
        assertFalse(activity.findViewById(R.id.reset_ok).isEnabled());
    }
}
