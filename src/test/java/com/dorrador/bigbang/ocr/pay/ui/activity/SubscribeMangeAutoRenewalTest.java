package com.dorrador.bigbang.ocr.pay.ui.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.LoopbackServer;
import com.dorrador.bigbang.ocr.common.base.constant.ModuleConfig;
import com.dorrador.bigbang.ocr.pay.R;
import com.sun.net.httpserver.HttpServer;
import com.xiaojinzi.component.impl.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.net.InetSocketAddress;

/** A member who turns auto-renewal off on the subscription page is asked first and told until when the membership stays. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SubscribeMangeAutoRenewalTest {

    @Test
    public void turningAutoRenewalOffTellsTheEndDate() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        BehindStartCheck.servePhoneSignIn(server, 2); // a yearly member, auto-renewal on, until 2027-01-15
        server.createContext("/server/payment/plans", ex -> LoopbackServer.replyJson(ex, "{\"code\":0,\"msg\":\"\",\"result\":[]}"));
        server.createContext("/server/payment/discount_plans", ex -> LoopbackServer.replyJson(ex, "{\"code\":0,\"msg\":\"\",\"result\":[]}"));
        server.start();
        try {
            ModuleConfig.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/server";
            Application app = BehindStartCheck.startModules("app", "login", "scan", "vcode", "file", "share", "person",
                    "main", "base", "scanapi", "cloud", "cynodex", "pay");
            BehindStartCheck.signInByPhone(app);
            BehindStartCheck.goOnline(app);
            // As the account page's "usage details" opens it.
            Router.with(app).host("Router").path("subscribe_manage_activity").forward();
            Intent intent = shadowOf(app).getNextStartedActivity();
            SubscribeMangeActivity activity = Robolectric.buildActivity(SubscribeMangeActivity.class, intent).setup().get();

            activity.findViewById(R.id.switch_auto_pay_view).performClick();
            BehindStartCheck.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
            TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
            assertTrue(message.getText().toString(), message.getText().toString().contains("2027-01-15"));
        } finally {
            server.stop(0);
        }
    }
}
