package com.dorrador.bigbang.ocr.cynodex.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.widget.TextView;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.LoopbackServer;
import com.dorrador.bigbang.ocr.common.base.constant.ModuleConfig;
import com.dorrador.bigbang.ocr.cynodex.R;
import com.dorrador.bigbang.ocr.cynodex_api.bean.PaintTask;
import com.sun.net.httpserver.HttpServer;
import com.xiaojinzi.component.impl.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
/** The comic page loads the styles, selects the one the topic asked for, and the user can pick another. */
public class MyComicActivityTest {

    @Test
    public void theTopicsStyleIsSelectedAndAnotherCanBePicked() throws Exception {
        // The app's server, on the loopback address, serving the paint config of the three styles.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/server/get_paint_config", ex -> {
            byte[] body = ("{\"code\":0,\"desc\":\"\",\"data\":{\"styles\":[{\"style_id\":\"s1\",\"style_name\":\"Comic\"},"
                    + "{\"style_id\":\"s2\",\"style_name\":\"Realism\"},{\"style_id\":\"s3\",\"style_name\":\"Rabbit\"}]}}")
                    .getBytes(StandardCharsets.UTF_8);
            LoopbackServer.reply(ex, "application/json", body);
        });
        server.start();
        try {
            Application app = BehindStartCheck.startModules("app", "login", "vcode", "file", "person", "main", "base", "cloud", "cynodex");
            ModuleConfig.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/server";

            // As a comic topic's page opens it, asking for the topic's style.
            PaintTask prompt = new PaintTask();
            prompt.style_id = "s2";
            Router.with(app).host("CynoDex").putSerializable("prompt", prompt).path("my_comic_activity").forward();
            Intent intent = shadowOf(app).getNextStartedActivity();
            MyComicActivity activity = Robolectric.buildActivity(MyComicActivity.class, intent).setup().get();
            TextView comic = activity.findViewById(R.id.style_comic);
            TextView realism = activity.findViewById(R.id.style_realism);
            TextView rabbit = activity.findViewById(R.id.style_rabbit);
            for (int i = 0; i < 200 && !bold(realism); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertFalse(activity.isFinishing());
            assertTrue(bold(realism));
            assertFalse(bold(comic));

            rabbit.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(bold(rabbit));
            assertFalse(bold(realism));
        } finally {
            server.stop(0);
        }
    }

    /** The selected style's tab is drawn bold. */
    private static boolean bold(TextView tab) {
        return tab.getTypeface() != null && tab.getTypeface().getStyle() == Typeface.BOLD;
    }
}
