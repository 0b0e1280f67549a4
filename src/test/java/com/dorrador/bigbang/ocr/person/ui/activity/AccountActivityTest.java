package com.dorrador.bigbang.ocr.person.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.person.R;
import com.xiaojinzi.component.impl.Router;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The account page leads to the nickname editor, and closes when the user signs out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountActivityTest {

    @Test
    public void theNicknameRowOpensTheEditorAndSigningOutClosesThePage() {
        Application app = BehindStartCheck.startModules("app", "base", "file", "login", "person", "cynodex");
        // As the person page opens it.
        Router.with(app).host("person_host").path("account_activity").forward();
        Intent intent = shadowOf(app).getNextStartedActivity();
        AccountActivity activity = Robolectric.buildActivity(AccountActivity.class, intent).setup().get();
        // The brand teal's words (Get points) read on the white page.
        TextView points = activity.findViewById(R.id.get_point);
        assertTrue(ColorUtils.calculateContrast(points.getCurrentTextColor(), Color.WHITE) >= 3);

        activity.findViewById(R.id.nick_name).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditUserActivity.class.getName(), edit.getComponent().getClassName());

        assertFalse(activity.isFinishing());
        EventBus.getDefault().post("login_out");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
