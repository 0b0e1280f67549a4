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
public class LoginModuleMainDialogActivityTest {

    @Test
    public void opensOnTheSignInSheetAndRegisterLeadsToTheRegisterPage() {
        Application app = BehindStartCheck.startModules("app", "login", "file", "person", "main", "base");
        // As the login module opens it (Router/login_dialog_activity).
        Intent intent = new Intent(app, LoginModuleMainDialogActivity.class).putExtra("visibility_third_login", true);
        LoginModuleMainDialogActivity activity = Robolectric.buildActivity(LoginModuleMainDialogActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        NavController nav = Navigation.findNavController(activity, R.id.host_fragment);
        assertEquals(R.id.login_other_dialog_fragment, nav.getCurrentDestination().getId());

        activity.findViewById(R.id.register_account).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.email_register_fragment, nav.getCurrentDestination().getId());
    }
}
