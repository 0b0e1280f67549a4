package com.dorrador.bigbang.ocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dorrador.bigbang.ocr.cloud.services.AgentService;
import com.dorrador.bigbang.ocr.common.base.constant.ModuleConfig;
import com.dorrador.bigbang.ocr.fragment.MainFragment;
import com.dorrador.bigbang.ocr.login.ui.activity.LoginModuleMainActivity;
import com.dorrador.bigbang.ocr.main.ui.fragment.HomeFragment;
import com.sun.net.httpserver.HttpServer;
import com.xiaojinzi.component.impl.application.ModuleManager;

import app.cloud.request.CloudConfig;
import app.cloud.typedialog.SignInDialog;
import app.util2.AppUtils;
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
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The home's daily check-in tapped while signed out: the phone sign-in it asks for ends with the storage claimed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MainActivitySignInDonateTest {

    @Test
    public void checkingInWhileSignedOutClaimsTheStorageOnceSignedIn() throws Exception {
        List<String> asked = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        BehindStartCheck.servePhoneSignIn(server, -1);
        server.createContext("/cloud_storage/", ex -> {
            asked.add(LoopbackServer.request(ex));
            String path = ex.getRequestURI().getPath();
            LoopbackServer.replyJson(ex, "{\"code\":0,\"desc\":\"\",\"data\":" + (path.endsWith("add_storage")
                    ? "{\"daily_status\":1,\"current_total_storage\":1078984704}}"
                    : path.endsWith("incrsync") ? "[]}" : "{\"version\":1}}"));
        });
        server.start();
        ActivityController<MainActivity> main = null;
        try {
            ModuleConfig.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/server";
            CloudConfig.INSTANCE.setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/cloud_storage/");
            Application app = BehindStartCheck.startModules("app", "login", "scan", "vcode", "file", "share", "person", "main", "base", "scanapi");
            App.instance = (App) AppUtils.application; // as App.onCreate sets it before its start check (App.java:286)
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AgentService.class),
                    Robolectric.setupService(AgentService.class).onBind(new Intent()));
            ModuleManager.getInstance().registerArr("cloud", "cynodex", "pay");
            BehindStartCheck.onWifi(app);
            BehindStartCheck.goOnline(app);
            // A returning user: the privacy step and the new-user guide (type A, which asks for no sign-in) are behind them.
            MultiTargetHandler.sInstance.putBoolean("is_first_entry_app", false);
            MultiTargetHandler.sInstance.putBoolean("new_user_guide_completed", true);
            MultiTargetHandler.sInstance.putString("new_user_guide_type", "A");

            // Signed out, on the home screen as SplashActivity opens it: the "Check in" pill, its mark showing.
            main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            MainFragment tabs = (MainFragment) main.get().getSupportFragmentManager().findFragmentById(main.get().getNavDestinationId())
                    .getChildFragmentManager().getPrimaryNavigationFragment();
            HomeFragment home = tabs.homeFragment;
            assertEquals(View.VISIBLE, home.giftMark.getVisibility());
            home.giftView.performClick();
            BehindStartCheck.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SignInDialog && ShadowDialog.getLatestDialog().isShowing());
            SignInDialog gift = (SignInDialog) ShadowDialog.getLatestDialog();

            // The gift's "Check in" asks for a sign-in: the phone sign-in page opens.
            gift.signInText.performClick();
            BehindStartCheck.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
            Intent opened = shadowOf(app).getNextStartedActivity();
            assertEquals(LoginModuleMainActivity.class.getName(), opened.getComponent().getClassName());
            BehindStartCheck.signInOnPage(opened);
            main.pause().resume();

            // Back on home with no other tap: the storage is claimed once, the gift closes and the mark hides.
            BehindStartCheck.waitFor(() -> asked.stream().anyMatch(request -> request.contains("/add_storage"))
                    && !gift.isShowing() && home.giftMark.getVisibility() == View.GONE);
            assertEquals(asked.toString(), 1, asked.stream().filter(request -> request.contains("/add_storage")).count());
            assertFalse(gift.isShowing());
            assertEquals(View.GONE, home.giftMark.getVisibility());
        } finally {
            if (main != null) {
                main.pause().stop().destroy();
            }
            server.stop(0);
        }
    }
}
