package com.dorrador.bigbang.ocr.login.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.login.R;
import com.dorrador.bigbang.ocr.login.ui.fragment.InvitationCodeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginInvitationCodeModuleMainActivityTest {

    @Test
    public void onlyASixCharacterCodeEnablesCompleteAndSkipLeaves() {
        Application app = BehindStartCheck.startModules("app", "login", "file", "person", "main", "base");
        LoginInvitationCodeModuleMainActivity activity = Robolectric.buildActivity(LoginInvitationCodeModuleMainActivity.class,
                new Intent(app, LoginInvitationCodeModuleMainActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        InvitationCodeFragment code = (InvitationCodeFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();

        code.mDataBind.etInvitationCode.setText("ab12");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0.45f, code.mDataBind.btnComplete.getAlpha(), 0.001f);
        code.mDataBind.etInvitationCode.setText("ab12C9");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1f, code.mDataBind.btnComplete.getAlpha(), 0.001f);

        code.mDataBind.tvSkip.performClick();
        assertTrue(activity.isFinishing());
    }
}
