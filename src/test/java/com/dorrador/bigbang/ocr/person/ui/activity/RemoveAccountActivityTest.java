package com.dorrador.bigbang.ocr.person.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.airbnb.lottie.LottieAnimationView;
import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.LoopbackServer;
import com.dorrador.bigbang.ocr.common.base.constant.ModuleConfig;
import com.dorrador.bigbang.ocr.login.ui.activity.BindPhoneActivity;
import com.dorrador.bigbang.ocr.person.R;
import com.sun.net.httpserver.HttpServer;
import com.xiaojinzi.component.impl.Router;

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

/** Removing the account is confirmed by a full slide; the server removes it and the page closes from the success notice. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RemoveAccountActivityTest {

    @Test
    public void aFullSlideRemovesTheAccountAndTheNoticeClosesThePage() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        BehindStartCheck.servePhoneSignIn(server, 1);
        server.createContext("/server/v2/accountRemove", ex -> LoopbackServer.replyJson(ex, "{\"code\":0,\"msg\":\"\",\"result\":{}}"));
        server.start();
        try {
            ModuleConfig.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/server";
            Application app = BehindStartCheck.startModules("app", "login", "scan", "vcode", "file", "share", "person",
                    "main", "base", "scanapi", "cloud", "cynodex", "pay");
            BehindStartCheck.signInByPhone(app);
            // The way there: the account's remove row opens the number's verification, whose words name no phone change.
            Router.with(app).host("Router").path("bind_phone_activity").putBoolean("to_remove_account", true).forward();
            ActivityController<BindPhoneActivity> verify = Robolectric.buildActivity(BindPhoneActivity.class,
                    shadowOf(app).getNextStartedActivity()).setup();
            String message = ((android.widget.TextView) verify.get().findViewById(com.dorrador.bigbang.ocr.R.id.blind_message))
                    .getText().toString();
            assertFalse(message, message.toLowerCase().contains("change"));
            verify.pause().stop().destroy();
            // As BindPhoneActivity forwards with the verified code.
            Router.with(app).host("person_host").path("remove_account_activity").putString("msm_code", "123456").forward();
            Intent intent = shadowOf(app).getNextStartedActivity();
            RemoveAccountActivity activity = Robolectric.buildActivity(RemoveAccountActivity.class, intent).setup().get();
            // Remove counts down, disabled and dimmed, its word still read on its fill.
            shadowOf(Looper.getMainLooper()).idle();
            android.widget.TextView remove = activity.findViewById(R.id.positive);
            assertTrue(!remove.isEnabled() && BehindStartCheck.wordContrastOnWhite(remove) >= 3);

            activity.findViewById(R.id.positive).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Dialog confirm = ShadowDialog.getLatestDialog();
            SeekBar slider = confirm.findViewById(R.id.sb_progress);
            slider.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
            slider.layout(0, 0, 600, 60);
            long now = SystemClock.uptimeMillis();
            slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 30, 0));
            slider.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 599, 30, 0));
            slider.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, 599, 30, 0));
            shadowOf(Looper.getMainLooper()).idle();
            // The slide is complete: the tick plays and removal may be confirmed.
            assertFalse(slider.isEnabled());
            LottieAnimationView tick = confirm.findViewById(R.id.animation_view);
            BehindStartCheck.waitFor(() -> tick.getComposition() != null);
            assertTrue(tick.getComposition() != null);

            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // past the double-tap guard
            confirm.findViewById(R.id.positive).performClick();
            BehindStartCheck.waitFor(() -> ShadowDialog.getLatestDialog() != confirm
                    && ShadowDialog.getLatestDialog().findViewById(R.id.done) != null);
            Dialog done = ShadowDialog.getLatestDialog();
            assertEquals(app.getString(com.dorrador.bigbang.ocr.resource.R.string.account_remove_success_content),
                    ((android.widget.TextView) done.findViewById(R.id.content)).getText().toString());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            done.findViewById(R.id.done).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            assertTrue(activity.isFinishing());
        } finally {
            server.stop(0);
        }
    }
}
