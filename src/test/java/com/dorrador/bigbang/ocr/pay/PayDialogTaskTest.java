package com.dorrador.bigbang.ocr.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;

/** A signed-in user without a plan taps the documents tab's cloud "+": the pay sheet opens with the server's cloud offer and plans, and the coupon the server made is shown. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayDialogTaskTest {

    @Test
    public void theCloudPlusShowsThePaySheetAndTheServersCoupon() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        BehindStartCheck.servePhoneSignIn(server, -1);
        server.createContext("/server/payment/paid_modules", ex -> LoopbackServer.replyJson(ex,
                "{\"code\":0,\"msg\":\"\",\"result\":[{\"module\":4,\"title\":\"More cloud space\",\"sub_title\":\"Keep every scan\"}]}"));
        server.createContext("/server/payment/plans", ex -> LoopbackServer.replyJson(ex,
                "{\"code\":0,\"msg\":\"\",\"result\":[{\"plan_id\":\"m1\",\"name\":\"Monthly\",\"price\":\"12\",\"plan_type\":1,\"supported_pay_type\":\"1,2\"}]}"));
        server.createContext("/server/coupon/create", ex -> LoopbackServer.replyJson(ex, "{\"code\":0,\"msg\":\"\",\"result\":"
                + "{\"is_created\":true,\"coupon_list\":[{\"coupon_id\":\"c1\",\"coupon_name\":\"Welcome\",\"coupon_amount\":\"5\"}]}}"));
        server.start();
        try {
            ModuleConfig.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/server";
            Application app = BehindStartCheck.startModules("app", "login", "scan", "vcode", "file", "share", "person",
                    "main", "base", "scanapi", "cloud", "cynodex", "pay");
            BehindStartCheck.signInByPhone(app).pause().stop().destroy();
            // The user comes back to the app; this time the server gives no user details: the stored user counts.
            server.removeContext("/server/v2/get_user_config");
            MainActivity home = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            MainFragment main = (MainFragment) home.getSupportFragmentManager().findFragmentById(home.getNavDestinationId())
                    .getChildFragmentManager().getPrimaryNavigationFragment();
            main.mineTab.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            FolderClassifyFragment documents = main.fileMainFragment.folderFragment;

            documents.requireView().findViewById(com.dorrador.bigbang.ocr.file.R.id.add_cloud_iv).performClick();
            BehindStartCheck.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null);
            AlertDialog coupon = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(coupon.isShowing());
            assertEquals("Welcome 5", ((TextView) coupon.findViewById(android.R.id.message)).getText().toString());
            assertEquals("More cloud space", ((TextView) PayDialogViews.plansLayout.getRootView().findViewById(R.id.tv_title)).getText().toString());
            assertEquals(1, PayDialogViews.plansLayout.getAdapter().getItemCount());
        } finally {
            server.stop(0);
        }
    }
}
