package com.dorrador.bigbang.ocr.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.LoopbackServer;
import com.dorrador.bigbang.ocr.MainActivity;
import com.dorrador.bigbang.ocr.common.base.constant.ModuleConfig;
import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment;
import com.dorrador.bigbang.ocr.fragment.MainFragment;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

/** A signed-in user without a plan taps the documents tab's cloud "+": the pay sheet opens with the server's cloud offer and plans, and the coupon the server made is shown, then on the sheet's coupon row once the plan carries it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayDialogTaskTest {

    @Test
    public void theCloudPlusShowsThePaySheetAndTheServersCoupon() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        BehindStartCheck.servePhoneSignIn(server, -1);
        server.createContext("/server/payment/paid_modules", ex -> LoopbackServer.replyJson(ex,
                "{\"code\":0,\"msg\":\"\",\"result\":[{\"module\":4,\"title\":\"More cloud space\",\"sub_title\":\"Keep every scan\"}]}"));
        // The server gives no plan until the user has closed the dialog of the coupon it made; then a plan that carries
        // the coupon (15.00, ending in an hour).
        AtomicBoolean seen = new AtomicBoolean();
        server.createContext("/server/payment/plans", ex -> LoopbackServer.replyJson(ex, "{\"code\":0,\"msg\":\"\",\"result\":[" + (seen.get()
                ? "{\"plan_id\":\"m1\",\"name\":\"Monthly\",\"price\":\"25\",\"plan_type\":1,\"supported_pay_type\":\"1,2\",\"coupon_list\":[{"
                + "\"coupon_id\":\"cp-15\",\"coupon_name\":\"New member\",\"coupon_amount\":\"15.00\",\"current_time\":1700000000,"
                + "\"end_time\":1700003600}]}" : "") + "]}"));
        server.createContext("/server/coupon/create", ex -> LoopbackServer.replyJson(ex, "{\"code\":0,\"msg\":\"\",\"result\":"
                + "{\"is_created\":true,\"coupon_list\":[{\"coupon_id\":\"cp-15\",\"coupon_name\":\"New member\",\"coupon_amount\":\"15.00\"}]}}"));
        server.start();
        try {
            ModuleConfig.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/server";
            Application app = BehindStartCheck.startModules("app", "login", "scan", "vcode", "file", "share", "person",
                    "main", "base", "scanapi", "cloud", "cynodex", "pay");
            BehindStartCheck.signInByPhone(app).pause().stop().destroy();
            // The user comes back to the app; this time the server gives no user details: the stored user counts.
            server.removeContext("/server/v2/get_user_config");
            ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            MainFragment main = (MainFragment) home.get().getSupportFragmentManager().findFragmentById(home.get().getNavDestinationId())
                    .getChildFragmentManager().getPrimaryNavigationFragment();
            main.mineTab.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            FolderClassifyFragment documents = main.fileMainFragment.folderFragment;
            // The user's membership has run out: the mark after the name shows the picture that holds its words.
            ImageView expired = documents.requireView().findViewById(com.dorrador.bigbang.ocr.file.R.id.vip_timeout_logo_iv);
            BehindStartCheck.waitFor(expired::isShown);
            assertTrue(expired.isShown());
            assertEquals(com.dorrador.bigbang.ocr.file.R.drawable.controls_vip_expired_word, shadowOf(expired.getDrawable()).getCreatedFromResId());

            documents.requireView().findViewById(com.dorrador.bigbang.ocr.file.R.id.add_cloud_iv).performClick();
            BehindStartCheck.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null);
            AlertDialog coupon = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(coupon.isShowing());
            assertEquals("New member 15.00", ((TextView) coupon.findViewById(android.R.id.message)).getText().toString());
            View sheet = PayDialogViews.plansLayout.getRootView();
            assertEquals("More cloud space", ((TextView) sheet.findViewById(R.id.tv_title)).getText().toString());
            assertEquals(0, PayDialogViews.plansLayout.getAdapter().getItemCount());
            // The sheet opened without a plan: no coupon row (its layout's own text is no coupon of anyone's).
            View couponRow = sheet.findViewById(R.id.coupon_view);
            assertEquals(View.GONE, couponRow.getVisibility());

            // Closed, the coupon dialog has the plans loaded again: the plan's coupon fills the row and counts down.
            seen.set(true);
            coupon.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            TextView amount = couponRow.findViewById(R.id.price_tv);
            TextView time = couponRow.findViewById(R.id.time_tv);
            BehindStartCheck.waitFor(() -> "\u00a515.00 off".equals(amount.getText().toString()));
            assertTrue(couponRow.isShown());
            assertEquals(1, PayDialogViews.plansLayout.getAdapter().getItemCount());
            assertEquals("\u00a515.00 off", amount.getText().toString());
            assertEquals("New member", ((TextView) couponRow.findViewById(R.id.coupon_tv)).getText().toString());
            assertTrue(time.getText().toString(), time.getText().toString().matches("Expires in 00:59:5\\d"));
            String first = time.getText().toString();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertNotEquals(first, time.getText().toString());
            assertEquals("\u00a510", ((TextView) sheet.findViewById(R.id.pay_price_tv)).getText().toString());
            home.pause().stop().destroy();
        } finally {
            server.stop(0);
        }
    }
}
