package com.dorrador.bigbang.ocr.login.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.MainActivity;
import com.dorrador.bigbang.ocr.common.base.constant.ModuleConfig;
import com.dorrador.bigbang.ocr.login.BusinessLoginManager;
import com.dorrador.bigbang.ocr.person.R;
import com.dorrador.bigbang.ocr.person.ui.activity.AccountActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
import java.net.InetSocketAddress;

/** A phone sign-in from the side menu leaves the user and the plan the server gave: the side menu and the account page show them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginOtherFragmentTest {

    @Test
    public void aPhoneSignInShowsTheUserAndTheirPlan() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        BehindStartCheck.servePhoneSignIn(server, 1);
        server.start();
        try {
            ModuleConfig.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/server";
            Application app = BehindStartCheck.startModules("app", "login", "scan", "vcode", "file", "share", "person",
                    "main", "base", "scanapi", "cloud", "cynodex", "pay");
            // From the side menu's head, signed out, to the sign-in page and back.
            ActivityController<MainActivity> main = BehindStartCheck.signInByPhone(app);
            // The stored user carries the server's plan.
            assertEquals(1, BusinessLoginManager.UserManager().queryCurUser().getUserType());

            assertEquals("Ada", ((TextView) main.get().findViewById(com.dorrador.bigbang.ocr.R.id.iv_selected)).getText().toString());
            // Signed in, the head opens the account page.
            main.get().findViewById(com.dorrador.bigbang.ocr.R.id.name_root).performClick();
            Intent account = shadowOf(app).getNextStartedActivity();
            AccountActivity page = Robolectric.buildActivity(AccountActivity.class, account).setup().get();
            assertEquals(app.getString(com.dorrador.bigbang.ocr.resource.R.string.month_member_roles) + "(2027-01-15"
                            + app.getString(com.dorrador.bigbang.ocr.resource.R.string.member_renewal_time) + ")",
                    ((TextView) page.findViewById(R.id.roles_tv)).getText().toString());
        } finally {
            server.stop(0);
        }
    }
}
