package com.dorrador.bigbang.ocr.cloud.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.LoopbackServer;
import com.dorrador.bigbang.ocr.cloud.R;
import com.dorrador.bigbang.ocr.cloud.services.AgentService;
import com.dorrador.bigbang.ocr.common.base.constant.ModuleConfig;
import com.sun.net.httpserver.HttpServer;
import com.xiaojinzi.component.impl.Router;
import com.xiaojinzi.component.impl.application.ModuleManager;

import app.cloud.request.CloudConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
/**
 * The recycle bin, opened by a signed-in user, lists the documents deleted to the cloud once the sync it starts ends;
 * one deleted there for good leaves the list.
 */
public class RecycleBinActivityTest {

    @Test
    public void aDocumentDeletedForGoodLeavesTheBin() throws Exception {
        // The app's server and the cloud storage server, on the loopback address; the sync finds nothing new.
        List<String> flushed = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        BehindStartCheck.servePhoneSignIn(server, 1);
        server.createContext("/cloud_storage/getsync", ex -> LoopbackServer.replyJson(ex, "{\"code\":0,\"desc\":\"\",\"data\":{\"status\":2}}"));
        server.createContext("/cloud_storage/incrsync", ex -> LoopbackServer.replyJson(ex, "{\"code\":0,\"desc\":\"\",\"data\":[]}"));
        server.createContext("/cloud_storage/recyclelist", ex -> LoopbackServer.replyJson(ex, flushed.isEmpty()
                ? "{\"code\":0,\"desc\":\"\",\"data\":[{\"fid\":\"d1\",\"rid\":\"r1\",\"title\":\"Contract\",\"ftype\":1}]}"
                : "{\"code\":0,\"desc\":\"\",\"data\":[]}"));
        server.createContext("/cloud_storage/flush_recyclebin", ex -> {
            flushed.add(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            LoopbackServer.replyJson(ex, "{\"code\":0,\"desc\":\"\",\"data\":{}}");
        });
        server.start();
        try {
            ModuleConfig.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/server";
            CloudConfig.INSTANCE.setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/cloud_storage/");
            Application app = BehindStartCheck.startModules("app", "login", "scan", "vcode", "file", "share", "person", "main", "base", "scanapi");
            // The cloud module binds the app's cloud service on starting, which the system serves.
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AgentService.class),
                    Robolectric.setupService(AgentService.class).onBind(new Intent()));
            ModuleManager.getInstance().registerArr("cloud", "cynodex", "pay");
            BehindStartCheck.signInByPhone(app);

            // As the home page's menu opens it: the list comes once the sync it starts has ended.
            Router.with(app).host("Router").path("recycle_bin_activity").forward();
            Intent intent = shadowOf(app).getNextStartedActivity();
            RecycleBinActivity activity = Robolectric.buildActivity(RecycleBinActivity.class, intent).setup().get();
            waitFor(() -> activity.getRecycleBinList() != null && activity.getRecycleBinList().size() == 1);
            assertEquals("d1", activity.getAdapter().getItems().get(0).fid);
            assertEquals(View.VISIBLE, activity.getCleanAllView().getVisibility());

            // Select all, delete, confirm: the entry is flushed on the server and the list reloads empty.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            activity.findViewById(R.id.all_select_tv).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            activity.findViewById(R.id.delete_tv).performClick();
            ShadowDialog.getLatestDialog().findViewById(com.dorrador.bigbang.ocr.common.ui.R.id.positive).performClick();
            waitFor(() -> activity.getRecycleBinList() != null && activity.getRecycleBinList().isEmpty());
            assertEquals(1, flushed.size());
            assertTrue(flushed.get(0), flushed.get(0).contains("r1"));
            assertEquals(View.VISIBLE, activity.getNoContentLayout().getVisibility());
        } finally {
            server.stop(0);
        }
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
