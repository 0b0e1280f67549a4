package com.dorrador.bigbang.ocr.person.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.LoopbackServer;
import com.dorrador.bigbang.ocr.common.base.constant.ModuleConfig;
import com.dorrador.bigbang.ocr.person.R;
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
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
/** The device page asks the server for the account's signed-in devices and lists them. */
public class DeviceListActivityTest {

    @Test
    public void theAccountsDevicesAreListed() throws Exception {
        // The app's server, on the loopback address, answering the device list.
        List<String> asked = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/server/login_device_list", ex -> {
            asked.add(ex.getRequestMethod() + " " + ex.getRequestURI());
            byte[] body = ("{\"code\":0,\"msg\":\"\",\"result\":[{\"phone_id\":\"x1\",\"phone_name\":\"Pixel 8\",\"phone_os\":\"android\","
                    + "\"mtime\":\"2026-12-01 10:00\"},{\"phone_id\":\"x2\",\"phone_name\":\"iPad\",\"phone_os\":\"ios\",\"mtime\":\"2026-11-02 09:30\"}]}")
                    .getBytes(StandardCharsets.UTF_8);
            LoopbackServer.reply(ex, "application/json", body);
        });
        server.start();
        try {
            ModuleConfig.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/server";
            Application app = BehindStartCheck.startModules("app", "login", "vcode", "file", "person", "main", "base");

            // As the account page's "signed-in devices" entry opens it.
            Router.with(app).host("person_host").path("device_list_activity").navigate();
            Intent intent = shadowOf(app).getNextStartedActivity();
            DeviceListActivity activity = Robolectric.buildActivity(DeviceListActivity.class, intent).setup().get();
            RecyclerView list = activity.findViewById(R.id.device_list_recyclerView);
            for (int i = 0; i < 200 && list.getAdapter().getItemCount() < 2; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);

            assertEquals(1, asked.size());
            assertTrue(asked.get(0), asked.get(0).startsWith("GET /server/login_device_list?"));
            assertTrue(asked.get(0), asked.get(0).contains("request_id="));
            assertEquals(2, list.getAdapter().getItemCount());
            assertEquals("Pixel 8", ((TextView) list.getChildAt(0).findViewById(R.id.tv_device_name)).getText().toString());
            assertEquals("2026-12-01 10:00", ((TextView) list.getChildAt(0).findViewById(R.id.bind_time_tv)).getText().toString());
        } finally {
            server.stop(0);
        }
    }
}
