package com.dorrador.bigbang.ocr.login.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.LoopbackServer;
import com.dorrador.bigbang.ocr.common.base.constant.ModuleConfig;
import com.dorrador.bigbang.ocr.login.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginModuleMainActivityTest {

    @Test
    public void forgotPasswordSendsACodeAndTheVerifiedCodeOpensTheNewPasswordPage() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // 90001: the address has an account, so a code is sent; then the code is accepted.
        server.createContext("/server/email_verify", ex -> LoopbackServer.replyJson(ex, "{\"code\":90001,\"msg\":\"exists\"}"));
        server.createContext("/server/send_email_code", ex -> LoopbackServer.replyJson(ex, "{\"code\":0,\"msg\":\"\",\"result\":{}}"));
        server.createContext("/server/email_code_verify", ex -> LoopbackServer.replyJson(ex, "{\"code\":0,\"msg\":\"\",\"result\":{}}"));
        server.start();
        try {
            ModuleConfig.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/server";
            Application app = BehindStartCheck.startModules("app", "login", "person", "main", "base");
            // As the login manager opens it (Router/login_activity).
            Intent intent = new Intent(app, LoginModuleMainActivity.class).putExtra("visibility_third_login", true);
            LoginModuleMainActivity activity = Robolectric.buildActivity(LoginModuleMainActivity.class, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            NavController nav = Navigation.findNavController(activity, R.id.host_fragment);
            assertEquals(R.id.login_other_fragment, nav.getCurrentDestination().getId());
            // Back's picture holds its word beside the square, so the word goes with it when the page hides it.
            Drawable back = ((ImageView) activity.findViewById(R.id.login_other_fragment_iv_back)).getDrawable();
            assertTrue(back.getIntrinsicWidth() >= 2 * back.getIntrinsicHeight());
            // Get code, disabled until a number is typed, still reads on its grey input row.
            TextView getCode = activity.findViewById(R.id.tv_get_code);
            int row = ((GradientDrawable) ((View) getCode.getParent()).getBackground()).getColor().getDefaultColor();
            assertTrue(!getCode.isEnabled() && ColorUtils.calculateContrast(getCode.getCurrentTextColor(), row) >= 3);

            activity.findViewById(R.id.forgot_password).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(R.id.email_forgot_fragment, nav.getCurrentDestination().getId());
            assertEquals("forgotPassword_other_login", activity.getMVerifyType());

            // A user types for longer than navigateAction's 500 ms double-tap guard (on the wall clock).
            Thread.sleep(600);
            ((EditText) activity.findViewById(R.id.et_email)).setText("ada@example.com");
            activity.findViewById(R.id.update_complete).performClick();
            BehindStartCheck.waitFor(() -> nav.getCurrentDestination().getId() == R.id.email_code_verify_fragment);
            Thread.sleep(600);
            ((EditText) activity.findViewById(R.id.et_code)).setText("482913");
            activity.findViewById(R.id.verify_number).performClick();
            BehindStartCheck.waitFor(() -> nav.getCurrentDestination().getId() == R.id.email_update_password_fragment);
            assertEquals(R.id.email_update_password_fragment, nav.getCurrentDestination().getId());
        } finally {
            server.stop(0);
        }
    }
}
