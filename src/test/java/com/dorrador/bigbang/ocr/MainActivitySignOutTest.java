package com.dorrador.bigbang.ocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.dorrador.bigbang.ocr.common.base.constant.ModuleConfig;
import com.dorrador.bigbang.ocr.person.ui.activity.AccountActivity;
import com.sun.net.httpserver.HttpServer;

import app.settings.MultiTargetHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Signing out from the account page (the side menu's head) logs out on the server and leaves the side menu signed out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MainActivitySignOutTest {

    @Test
    public void afterLogOutTheSideMenuShowsNoUser() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        BehindStartCheck.servePhoneSignIn(server, -1);
        List<String> loggedOut = new CopyOnWriteArrayList<>();
        server.createContext("/server/logout", ex -> {
            loggedOut.add(LoopbackServer.request(ex));
            LoopbackServer.replyJson(ex, "{\"code\":0,\"msg\":\"\",\"result\":{}}");
        });
        server.start();
        try {
            ModuleConfig.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/server";
            Application app = BehindStartCheck.startModules("app", "login", "scan", "vcode", "file", "share", "person",
                    "main", "base", "scanapi", "cloud", "cynodex", "pay");
            ActivityController<MainActivity> main = BehindStartCheck.signInByPhone(app);
            String signedOut = app.getString(R.string.please_login);
            assertNotEquals(signedOut, main.get().nickNameView.getText().toString());

            main.get().findViewById(R.id.name_root).performClick();
            ActivityController<AccountActivity> account = Robolectric.buildActivity(AccountActivity.class,
                    shadowOf(app).getNextStartedActivity()).setup();
            account.get().findViewById(com.dorrador.bigbang.ocr.person.R.id.logout).performClick();
            ShadowDialog.getLatestDialog().findViewById(com.dorrador.bigbang.ocr.common.ui.R.id.positive).performClick();
            BehindStartCheck.waitFor(() -> !loggedOut.isEmpty()
                    && !MultiTargetHandler.sInstance.getBoolean("user_login_status", true));
            assertEquals(1, loggedOut.size());
            account.pause().stop().destroy(); // the account page closed itself

            main.pause().resume();
            assertEquals(signedOut, main.get().nickNameView.getText().toString());
        } finally {
            server.stop(0);
        }
    }
}
