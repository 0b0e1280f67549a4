package com.dorrador.bigbang.ocr.pay.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.LoopbackServer;
import com.dorrador.bigbang.ocr.common.base.constant.ModuleConfig;
import com.sun.net.httpserver.HttpServer;
import com.xiaojinzi.component.impl.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The storage details are fetched from the app's server behind a loading dialog and shown, one size per kind. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StorageDetailActivityTest {

    @Test
    public void theServersStorageDetailsAreShown() throws Exception {
        // The app's server, on the loopback address, answering the storage detail.
        List<String> asked = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/server/payment/storage_detail", ex -> {
            asked.add(LoopbackServer.request(ex));
            LoopbackServer.replyJson(ex, "{\"code\":0,\"msg\":\"\",\"result\":{\"vip_storage\":1073741824,"
                    + "\"register_storage\":1536,\"clock_in_storage\":0,\"active_storage\":2097152}}");
        });
        server.start();
        try {
            ModuleConfig.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/server";
            Application app = BehindStartCheck.startModules("app", "base", "file", "login", "person", "pay");
            // As the subscription page's cloud-space arrow opens it.
            Router.with(app).host("Router").path("storage_detail_activity").forward();
            Intent intent = shadowOf(app).getNextStartedActivity();
            StorageDetailActivity activity = Robolectric.buildActivity(StorageDetailActivity.class, intent).setup().get();
            assertTrue(activity.getLoadingDialog().isShowing());
            BehindStartCheck.waitFor(() -> activity.getBinding().activeStorageView.length() != 0);

            assertEquals(1, asked.size());
            assertTrue(asked.get(0), asked.get(0).startsWith("GET /server/payment/storage_detail?"));
            assertFalse(activity.getLoadingDialog().isShowing());
            assertEquals(1536L, activity.getDetailBean().register_storage);
            assertEquals("1.00GB", activity.getBinding().vipStorageView.getText().toString());
            assertEquals("1.50KB", activity.getBinding().registerStorageView.getText().toString());
            assertEquals("0B", activity.getBinding().clockInStorageView.getText().toString());
            assertEquals("2.00MB", activity.getBinding().activeStorageView.getText().toString());
        } finally {
            server.stop(0);
        }
    }
}
