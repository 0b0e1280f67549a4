package com.dorrador.bigbang.ocr.person.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.vivo.webviewsdk.R;
import com.xiaojinzi.component.impl.Router;

import app.settings.MultiTargetHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The reward centre's page gets the saved phone number from the app's bridge; its back arrow closes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RewardCenterActivityTest {

    @Test
    public void thePageReadsTheSavedPhoneAndBackCloses() {
        Application app = BehindStartCheck.startModules("app", "login", "person", "base");
        MultiTargetHandler.sInstance.putString("phone", "13800001234");
        // As the account page's points row opens it.
        Router.with(app).host("person_host").path("reward_points_center_activity").forward();
        RewardCenterActivity activity = Robolectric.buildActivity(RewardCenterActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(app.getString(com.dorrador.bigbang.ocr.resource.R.string.reward_center),
                ((TextView) activity.findViewById(R.id.title_tv)).getText().toString());
        WebJsBridge bridge = (WebJsBridge) shadowOf(activity.systemWebView).getJavascriptInterface("SMGJSSDK");
        assertEquals("13800001234", bridge.getPhoneNumber());

        activity.findViewById(R.id.back_icon).performClick();
        assertTrue(activity.isFinishing());
    }
}
