package com.dorrador.bigbang.ocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.dorrador.bigbang.ocr.cloud.services.AgentService;
import com.dorrador.bigbang.ocr.common.base.constant.ModuleConfig;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.sun.net.httpserver.HttpServer;
import com.xiaojinzi.component.impl.application.ModuleManager;

import app.cloud.request.CloudConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A document kept while signed out is uploaded by the sync a phone sign-in on the home screen starts, with no new start of the app. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MainActivitySignInSyncTest {

    @Test
    public void aDocumentKeptBeforeSignInIsUploadedOnce() throws Exception {
        List<String> asked = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        BehindStartCheck.servePhoneSignIn(server, -1);
        server.createContext("/cloud_storage/", ex -> {
            asked.add(LoopbackServer.request(ex));
            LoopbackServer.replyJson(ex, "{\"code\":0,\"desc\":\"\",\"data\":"
                    + (ex.getRequestURI().getPath().endsWith("incrsync") ? "[]}" : "{\"version\":1}}"));
        });
        server.start();
        try {
            ModuleConfig.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/server";
            CloudConfig.INSTANCE.setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/cloud_storage/");
            Application app = BehindStartCheck.startModules("app", "login", "scan", "vcode", "file", "share", "person", "main", "base", "scanapi");
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AgentService.class),
                    Robolectric.setupService(AgentService.class).onBind(new Intent()));
            ModuleManager.getInstance().registerArr("cloud", "cynodex", "pay");
            BehindStartCheck.onWifi(app);
            BehindStartCheck.insertDocument(new ArrayList<>(), 1);

            BehindStartCheck.signInByPhone(app);
            // The sync the sign-in starts uploads the document (its folder f1) once: nothing is left to send.
            BehindStartCheck.waitFor(() -> asked.stream().anyMatch(request -> request.contains("/createfile"))
                    && BusinessFileManager.operationFlowManager().queryByUid("u1").isEmpty());
            assertEquals(asked.toString(), 1, asked.stream().filter(request -> request.contains("/createfile")).count());
            assertTrue(asked.toString(), asked.stream().anyMatch(request -> request.contains("/createfile") && request.contains("\"fid\":\"f1\"")));
            assertEquals(asked.toString(), 1, asked.stream().filter(request -> request.contains("/getsync")).count());
        } finally {
            server.stop(0);
        }
    }
}
