package com.dorrador.bigbang.ocr.login.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.login.R;
import com.xiaojinzi.component.impl.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The new number is checked before a code is asked for; a valid one sends the code request. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "zh-rCN")
public class ChangePhoneActivityTest {

    @Test
    public void anInvalidNumberIsRefusedAndAValidOneAsksForACode() throws Exception {
        Application app = BehindStartCheck.startModules("base", "file", "login", "person");
        // As BindPhoneActivity forwards once the old number is verified.
        Router.with(app).host("Router").path("change_phone_activity").putString("msm_code", "123456")
                .putString("old_phone", "13800001111").forward();
        Intent intent = shadowOf(app).getNextStartedActivity();
        ChangePhoneActivity activity = Robolectric.buildActivity(ChangePhoneActivity.class, intent).setup().get();
        assertEquals("+86", activity.getPhoneArea().getText().toString());
        assertFalse(activity.getTv_get_code().isEnabled());

        activity.getEt_phone().setText("12345");
        assertTrue(activity.getTv_get_code().isEnabled());
        activity.getTv_get_code().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(com.dorrador.bigbang.ocr.resource.R.string.invalite_phone), ShadowToast.getTextOfLatestToast());
        assertEquals(null, activity.getCodeCountDownTimer());

        ShadowToast.reset();
        activity.getEt_phone().setText("13900002222");
        activity.getTv_get_code().performClick();
        BehindStartCheck.waitFor(() -> ShadowToast.getLatestToast() != null);
        // The code request went out; with no server to answer, the user is told and can ask again.
        assertTrue(activity.getCodeCountDownTimer() != null);
        assertTrue(ShadowToast.getLatestToast() != null);
        assertEquals(0, activity.findViewById(R.id.phone_input_layout).getVisibility());
        assertTrue(activity.getTv_get_code().isEnabled());
    }
}
