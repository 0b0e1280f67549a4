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
import com.dorrador.bigbang.ocr.MainActivity;
import com.dorrador.bigbang.ocr.common.base.constant.ModuleConfig;
import com.dorrador.bigbang.ocr.person.R;
import com.sun.net.httpserver.HttpServer;
import com.xiaojinzi.component.impl.Router;

import io.reactivex.plugins.RxJavaPlugins;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.LocalDate;

/** The account page leads to the nickname editor, closes when the user signs out, and tells an expired member how long ago the membership ended. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountActivityTest {

    @Before
    public void newProcess() {
        ReflectionHelpers.setStaticField(RxJavaPlugins.class, "lockdown", false); // the start sets and locks them
    }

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

    @Test
    public void anExpiredMemberReadsHowManyDaysAgoTheMembershipEnded() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // A phone sign-in whose user is an expired member (user_type -1), ended yesterday.
        BehindStartCheck.servePhoneSignIn(server, -1, LocalDate.now().minusDays(1).toString());
        server.start();
        try {
            ModuleConfig.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/server";
            Application app = BehindStartCheck.startModules("app", "login", "scan", "vcode", "file", "share", "person",
                    "main", "base", "scanapi", "cloud", "cynodex", "pay");
            ActivityController<MainActivity> main = BehindStartCheck.signInByPhone(app);
            // Signed in, the side menu's head opens the account page.
            main.get().findViewById(com.dorrador.bigbang.ocr.R.id.name_root).performClick();
            ActivityController<AccountActivity> account = Robolectric.buildActivity(AccountActivity.class,
                    shadowOf(app).getNextStartedActivity()).setup();
            TextView roles = account.get().findViewById(R.id.roles_tv);
            String ended = "Days since membership ended: 1";
            BehindStartCheck.waitFor(() -> ended.equals(roles.getText().toString()));
            assertEquals(ended, roles.getText().toString());
            account.pause().stop().destroy();
            main.pause().stop().destroy();
        } finally {
            server.stop(0);
        }
    }
}
