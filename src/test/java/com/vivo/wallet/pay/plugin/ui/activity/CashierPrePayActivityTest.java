package com.vivo.wallet.pay.plugin.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.LoopbackServer;
import com.dorrador.bigbang.ocr.common.base.constant.ModuleConfig;
import com.dorrador.bigbang.ocr.login.BusinessLoginManager;
import com.dorrador.bigbang.ocr.login.bean.User;
import com.dorrador.bigbang.ocr.pay.R;
import com.dorrador.bigbang.ocr.pay.ui.activity.PrivilegeActivity;
import com.sun.net.httpserver.HttpServer;
import com.vivo.wallet.pay.plugin.model.PrePayRequest;
import com.xiaojinzi.component.impl.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * The privilege page's buy button places the order with the app's pay server, which answers with the pay
 * parameters; the cashier opens with them, cannot pre-pay here (vivo's security-key service, which encrypts the
 * pay gateway's request, is absent) and the page shows that the payment failed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CashierPrePayActivityTest {

    @Test
    public void theBuyButtonsOrderOpensTheCashierAndThePaymentFails() throws Exception {
        List<String> orders = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/server/payment/paid", ex -> {
            orders.add(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            LoopbackServer.replyJson(ex, "{\"code\":0,\"msg\":\"\",\"result\":{\"pay_params\":"
                    + "\"appId=app1&method=pay&sign=s%3D1&signType=RSA2&version=1.0&timestamp=1700000000"
                    + "&bizContent=%7B%22outOrderId%22%3A%22o1%22%7D\"}}");
        });
        server.start();
        try {
            ModuleConfig.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/server";
            Application app = BehindStartCheck.startModules("app", "base", "file", "login", "person", "pay", "main");
            // A signed-in user, as the sign-in stores it.
            User user = new User();
            user.setUid("u1");
            user.setLoginStatus(1);
            ArrayList<User> users = new ArrayList<>();
            users.add(user);
            BusinessLoginManager.UserManager().insert(users);

            // As the account page opens the privilege page.
            Router.with(app).host("Router").path("privilege_activity").forward();
            PrivilegeActivity page = Robolectric.buildActivity(PrivilegeActivity.class,
                    shadowOf(app).getNextStartedActivity()).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            View payButton = page.findViewById(R.id.pay_btn_layout);
            assertEquals(0.35f, payButton.getAlpha(), 0.01f); // dimmed until the agreement is ticked
            ((CheckBox) page.findViewById(R.id.ck_privacy_policy)).setChecked(true);
            assertEquals(1f, payButton.getAlpha(), 0.01f);
            payButton.performClick();

            Intent[] next = new Intent[1];
            waitFor(() -> (next[0] = shadowOf(page).getNextStartedActivity()) != null);
            assertEquals(1, orders.size());
            assertTrue(orders.get(0), orders.get(0).contains("\"pay_type\":2"));
            assertEquals(CashierPrePayActivity.class.getName(), next[0].getComponent().getClassName());
            PrePayRequest request = next[0].getParcelableExtra("prepayparam");
            assertEquals("app1", request.getAppId());
            assertEquals("s=1", request.getSign());
            assertEquals("ALIPAY_APP", request.getPayWayCode());

            CashierPrePayActivity cashier = Robolectric.buildActivity(CashierPrePayActivity.class, next[0]).setup().get();
            waitFor(cashier::isFinishing);
            waitFor(() -> ShadowToast.getLatestToast() != null);
            assertTrue(cashier.isFinishing());
            assertEquals(app.getString(com.dorrador.bigbang.ocr.resource.R.string.pay_fail), ShadowToast.getTextOfLatestToast());
        } finally {
            server.stop(0);
        }
    }


    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        BehindStartCheck.waitFor(done);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
