package com.dorrador.bigbang.ocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.TextView;

import com.dorrador.bigbang.ocr.common.base.constant.ModuleConfig;
import com.dorrador.bigbang.ocr.login.BusinessLoginManager;
import com.dorrador.bigbang.ocr.person.ui.activity.AccountActivity;
import com.dorrador.bigbang.ocr.person.ui.activity.EditUserActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A nickname changed from the side menu's account page is checked and saved on the server, then shown on the
 * account page and in the side menu. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MainActivityNicknameTest {

    @Test
    public void theNewNicknameIsSavedAndShownOnTheAccountPageAndTheSideMenu() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        BehindStartCheck.servePhoneSignIn(server, -1);
        List<String> sent = new CopyOnWriteArrayList<>();
        server.createContext("/server/antispam_nickname", ex -> {
            sent.add(LoopbackServer.request(ex));
            LoopbackServer.replyJson(ex, "{\"code\":0,\"msg\":\"\",\"data\":{}}");
        });
        server.createContext("/server/nickname_update", ex -> {
            sent.add(LoopbackServer.request(ex));
            LoopbackServer.replyJson(ex, "{\"code\":0,\"msg\":\"\",\"result\":{}}");
        });
        server.start();
        try {
            ModuleConfig.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/server";
            Application app = BehindStartCheck.startModules("app", "login", "scan", "vcode", "file", "share", "person",
                    "main", "base", "scanapi", "cloud", "cynodex", "pay");
            ActivityController<MainActivity> main = BehindStartCheck.signInByPhone(app);
            assertEquals("Ada", main.get().nickNameView.getText().toString());

            main.get().findViewById(R.id.account).performClick();
            ActivityController<AccountActivity> account = Robolectric.buildActivity(AccountActivity.class,
                    shadowOf(app).getNextStartedActivity()).setup();
            TextView nick = account.get().findViewById(com.dorrador.bigbang.ocr.person.R.id.nick_name_tv);
            assertEquals("Ada", nick.getText().toString());
            account.get().findViewById(com.dorrador.bigbang.ocr.person.R.id.nick_name).performClick();
            ActivityController<EditUserActivity> edit = Robolectric.buildActivity(EditUserActivity.class,
                    shadowOf(account.get()).getNextStartedActivity()).setup();
            edit.get().getNickNameEdit().setText("Moon cat");
            edit.get().findViewById(com.dorrador.bigbang.ocr.person.R.id.save).performClick();
            BehindStartCheck.waitFor(() -> edit.get().isFinishing());

            assertEquals(2, sent.size());
            assertTrue(sent.get(0), sent.get(0).startsWith("POST /server/antispam_nickname?")
                    && sent.get(0).endsWith(" {\"nickname\":\"Moon cat\"}"));
            assertEquals("POST /server/nickname_update uid=u1&nickname=Moon%20cat", sent.get(1));
            assertTrue(edit.get().isFinishing());
            assertEquals("Moon cat", BusinessLoginManager.UserManager().queryCurUser().getNick());
            edit.pause().stop().destroy();

            account.pause().resume();
            assertEquals("Moon cat", nick.getText().toString());
            account.pause().stop().destroy();
            main.pause().resume();
            assertEquals("Moon cat", main.get().nickNameView.getText().toString());
        } finally {
            server.stop(0);
        }
    }
}
