package com.dorrador.bigbang.ocr.pay.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.LoopbackServer;
import com.dorrador.bigbang.ocr.MainActivity;
import com.dorrador.bigbang.ocr.common.base.constant.ModuleConfig;
import com.dorrador.bigbang.ocr.common.webview.BBKWebActivity;
import com.dorrador.bigbang.ocr.person.ui.activity.AccountActivity;
import com.dorrador.bigbang.ocr.pay.R;
import com.dorrador.bigbang.ocr.pay.ui.adapter.PrivilegeAdapter;

import com.sun.net.httpserver.HttpServer;

import api.PayConstants;
import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

// In name order: the page's pay requests keep the server address of the first page that makes them (the pay API is
// built once a process), so the test served by a loopback server comes first.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrivilegeActivityTest {

    @Before
    public void newProcess() {
        ReflectionHelpers.setStaticField(RxJavaPlugins.class, "lockdown", false); // the start sets and locks them
    }

    @Test
    public void listsThePrivilegesAndMoreOpensTheComparisonPage() {
        Application app = BehindStartCheck.startModules("app", "login", "file", "pay", "person", "main", "base");
        // As the account page and the file list open it (router path privilege_activity, no extras).
        PrivilegeActivity activity = Robolectric.buildActivity(PrivilegeActivity.class, new Intent(app, PrivilegeActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(app.getString(com.dorrador.bigbang.ocr.resource.R.string.privilege),
                ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView privileges = activity.findViewById(R.id.privilege_recyclerview);
        assertEquals(PrivilegeAdapter.getPrivilegeItems().size(), privileges.getAdapter().getItemCount());
        assertTrue(privileges.getAdapter().getItemCount() > 0);

        activity.findViewById(R.id.more_layout).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BBKWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(PayConstants.Pay_PRIVILEGE_URL, next.getStringExtra("resUrl"));

        // The questions button reads FAQ and opens the FAQ page.
        TextView faq = activity.findViewById(R.id.faq_iv);
        assertTrue(faq.isShown());
        assertEquals("FAQ", faq.getText().toString());
        faq.performClick();
        assertEquals("FAQ", shadowOf(activity).getNextStartedActivity().getStringExtra("title_name"));
    }

    @Test
    public void couponRowShowsTheChosenPlansCouponAndGoesForAPlanWithout() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        BehindStartCheck.servePhoneSignIn(server, -1);
        long now = System.currentTimeMillis() / 1000;
        // No plan at first; then a yearly plan with a 15.00 coupon that ends in an hour, a monthly plan without one, and a
        // quarterly plan with a 5.00 coupon that ends in 2 days and 1 hour.
        AtomicReference<String> plansReply = new AtomicReference<>("[]");
        server.createContext("/server/payment/plans", ex -> LoopbackServer.replyJson(ex,
                "{\"code\":0,\"msg\":\"\",\"result\":" + plansReply.get() + "}"));
        server.start();
        try {
            ModuleConfig.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/server";
            Application app = BehindStartCheck.startModules("app", "login", "scan", "vcode", "file", "share", "person",
                    "main", "base", "scanapi", "cloud", "cynodex", "pay");
            ActivityController<MainActivity> main = BehindStartCheck.signInByPhone(app);
            // Side menu > Account > Become a member.
            main.get().findViewById(com.dorrador.bigbang.ocr.R.id.name_root).performClick();
            ActivityController<AccountActivity> account = Robolectric.buildActivity(AccountActivity.class,
                    opened(app, AccountActivity.class)).setup();
            account.get().findViewById(com.dorrador.bigbang.ocr.person.R.id.account_status).performClick();
            ActivityController<PrivilegeActivity> privilege = Robolectric.buildActivity(PrivilegeActivity.class,
                    opened(app, PrivilegeActivity.class)).setup();
            shadowOf(Looper.getMainLooper()).idle();
            // The server gave no plan: no coupon row (its layout's own text is no coupon of anyone's).
            assertEquals(View.GONE, privilege.get().findViewById(R.id.coupon_view).getVisibility());
            // The user's membership has run out: the mark after the name shows the picture that holds its words.
            ImageView expired = privilege.get().findViewById(R.id.vip_timeout_logo_iv);
            assertTrue(expired.isShown());
            assertEquals(com.dorrador.bigbang.ocr.file.R.drawable.controls_vip_expired_word, shadowOf(expired.getDrawable()).getCreatedFromResId());
            privilege.pause().stop().destroy();

            plansReply.set("["
                    + "{\"plan_id\":\"y1\",\"name\":\"Yearly\",\"price\":\"25\",\"plan_type\":2,\"supported_pay_type\":\"1,2\",\"coupon_list\":"
                    + "[{\"coupon_id\":\"cp-15\",\"coupon_name\":\"New member\",\"coupon_amount\":\"15.00\",\"current_time\":" + now
                    + ",\"end_time\":" + (now + 3600) + "}]},"
                    + "{\"plan_id\":\"m1\",\"name\":\"Monthly\",\"price\":\"12\",\"plan_type\":1,\"supported_pay_type\":\"1,2\"},"
                    + "{\"plan_id\":\"q1\",\"name\":\"Quarterly\",\"price\":\"20\",\"plan_type\":2,\"supported_pay_type\":\"1,2\",\"coupon_list\":"
                    + "[{\"coupon_id\":\"cp-5\",\"coupon_name\":\"Welcome back\",\"coupon_amount\":\"5.00\",\"current_time\":" + now
                    + ",\"end_time\":" + (now + 2 * 86400 + 3600) + "}]}]");
            account.get().findViewById(com.dorrador.bigbang.ocr.person.R.id.account_status).performClick();
            privilege = Robolectric.buildActivity(PrivilegeActivity.class, opened(app, PrivilegeActivity.class)).setup();
            View coupon = privilege.get().findViewById(R.id.coupon_view);
            TextView amount = coupon.findViewById(R.id.price_tv);
            TextView time = coupon.findViewById(R.id.time_tv);
            TextView total = privilege.get().findViewById(R.id.pay_price_tv);
            BehindStartCheck.waitFor(() -> "\u00a515.00 off".equals(amount.getText().toString()));

            assertTrue(coupon.isShown());
            assertEquals("\u00a515.00 off", amount.getText().toString());
            assertEquals("New member", ((TextView) coupon.findViewById(R.id.coupon_tv)).getText().toString());
            assertTrue(time.getText().toString(), time.getText().toString().matches("Expires in 00:59:5\\d"));
            String first = time.getText().toString();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertNotEquals(first, time.getText().toString());
            assertTrue(time.getText().toString().matches("Expires in 00:59:[45]\\d"));
            assertEquals("\u00a510", total.getText().toString());

            // The monthly plan has no coupon: the row goes, and the total is its full price.
            RecyclerView plans = privilege.get().getPlanLayoutView().getRecyclerView();
            plans.findViewHolderForAdapterPosition(1).itemView.performClick();
            assertEquals(View.GONE, coupon.getVisibility());
            assertEquals("\u00a512", total.getText().toString());

            // The quarterly plan (the list scrolled to it) has a coupon with 2 days and 1 hour left: the row comes back and
            // counts the days and the hour down.
            plans.scrollToPosition(2);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            BehindStartCheck.waitFor(() -> plans.findViewHolderForAdapterPosition(2) != null);
            plans.findViewHolderForAdapterPosition(2).itemView.performClick();
            BehindStartCheck.waitFor(() -> time.getText().toString().startsWith("Expires in 2 days"));
            assertTrue(coupon.isShown());
            assertEquals("\u00a55.00 off", amount.getText().toString());
            assertTrue(time.getText().toString(), time.getText().toString().matches("Expires in 2 days 00:59:5\\d"));
            first = time.getText().toString();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertNotEquals(first, time.getText().toString());
            assertTrue(time.getText().toString(), time.getText().toString().matches("Expires in 2 days 00:59:[45]\\d"));
            assertEquals("\u00a515", total.getText().toString());
            privilege.pause().stop().destroy();
            account.pause().stop().destroy();
            main.pause().stop().destroy();
        } finally {
            server.stop(0);
        }
    }

    /** The page of the given class that the app opens next (the home screen opens others of its own meanwhile). */
    private static Intent opened(Application app, Class<?> page) throws InterruptedException {
        Intent[] opened = new Intent[1];
        BehindStartCheck.waitFor(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && page.getName().equals(next.getComponent().getClassName())) {
                opened[0] = next;
            }
            return opened[0] != null;
        });
        return opened[0];
    }
}
