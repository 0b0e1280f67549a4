package com.dorrador.bigbang.ocr.person.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.person.R;
import com.xiaojinzi.component.impl.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Removing the account asks for confirmation first; keeping it closes the page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RemoveAccountActivityTest {

    @Test
    public void removalIsConfirmedFirstAndKeepingTheAccountCloses() {
        Application app = BehindStartCheck.startModules("app", "base", "file", "login", "person");
        // As BindPhoneActivity forwards with the verified code.
        Router.with(app).host("person_host").path("remove_account_activity").putString("msm_code", "123456").forward();
        Intent intent = shadowOf(app).getNextStartedActivity();
        RemoveAccountActivity activity = Robolectric.buildActivity(RemoveAccountActivity.class, intent).setup().get();

        activity.findViewById(R.id.positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The slide-to-confirm removal dialog.
        assertTrue(confirm.findViewById(R.id.sb_progress) != null);
        assertTrue(confirm.isShowing());
        confirm.dismiss();

        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600)); // past the double-tap guard
        activity.findViewById(R.id.negative).performClick();
        assertTrue(activity.isFinishing());
    }
}
