package com.dorrador.bigbang.ocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.tencent.mmkv.MMKV;

import app.settings.MultiTargetHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GuideActivityTest {

    @Test
    public void startUsingOnTheFirstPageCompletesTheGuideAndOpensHome() {
        Application app = BehindStartCheck.startModules("app", "login", "base", "vcode", "main");
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class, new Intent(app, GuideActivity.class))
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.go_main).performClick();
        MMKV store = (MMKV) MultiTargetHandler.sInstance.target;
        assertTrue(store.decodeBool("new_user_guide_completed", false));
        String exit = store.decodeString("A553|15|1|7", "");
        assertTrue(exit, exit.contains("\"exit_type\":\"start_use\"") && exit.contains("\"exit_page\":\"1\""));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("from_guide", false));
        assertTrue(activity.isFinishing());
    }
}
