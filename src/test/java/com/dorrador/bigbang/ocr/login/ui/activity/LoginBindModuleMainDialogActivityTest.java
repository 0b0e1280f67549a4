package com.dorrador.bigbang.ocr.login.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.LoopbackServer;
import com.dorrador.bigbang.ocr.common.base.constant.ModuleConfig;
import com.dorrador.bigbang.ocr.login.R;
import com.sun.net.httpserver.HttpServer;
import com.xiaojinzi.component.impl.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The bind dialog after a WeChat sign-in asks the server to text a code to the typed number, then turns to the code. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginBindModuleMainDialogActivityTest {

    @Test
    public void getCodeSendsTheNumberAndTheFormTurnsToTheCode() throws Exception {
        List<String> sent = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/server/send_msg", ex -> {
            sent.add(URLDecoder.decode(ex.getRequestURI().getRawQuery() + "&"
                    + new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "UTF-8"));
            LoopbackServer.replyJson(ex, "{\"code\":0,\"msg\":\"\",\"result\":{}}");
        });
        server.start();
        try {
            ModuleConfig.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/server";
            Application app = BehindStartCheck.startModules("app", "login", "file", "person", "main", "base");
            // As the main screen opens it once a WeChat sign-in needs a phone number.
            Router.with(app).host("Router").path("bind_dialog_activity").putBoolean("is_from_main_to_login", true)
                    .putBoolean("visibility_third_login", true).forward();
            Intent intent = shadowOf(app).getNextStartedActivity();
            LoginBindModuleMainDialogActivity activity = Robolectric.buildActivity(LoginBindModuleMainDialogActivity.class,
                    intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();

            ((EditText) activity.findViewById(R.id.et_phone)).setText("2015550123");
            ((CheckBox) activity.findViewById(R.id.ck_privacy_policy)).setChecked(true);
            activity.findViewById(R.id.tv_get_code).performClick();
            View numberField = activity.findViewById(R.id.login_other_fragment_input_1);
            BehindStartCheck.waitFor(() -> numberField.getVisibility() == View.GONE);

            assertEquals(1, sent.size());
            assertTrue(sent.get(0), sent.get(0).contains("2015550123"));
            assertEquals(View.GONE, numberField.getVisibility());
            assertEquals(String.format(app.getString(com.dorrador.bigbang.ocr.resource.R.string.code_send), "2015550123"),
                    ((TextView) activity.findViewById(R.id.tv_get_phone)).getText().toString());
        } finally {
            server.stop(0);
        }
    }
}
