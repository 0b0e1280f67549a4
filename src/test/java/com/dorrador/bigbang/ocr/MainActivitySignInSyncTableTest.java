package com.dorrador.bigbang.ocr;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.dorrador.bigbang.ocr.cloud.services.AgentService;
import com.dorrador.bigbang.ocr.common.base.constant.ModuleConfig;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.sun.net.httpserver.HttpServer;
import com.xiaojinzi.component.impl.application.ModuleManager;

import app.cloud.request.CloudConfig;
import app.common2.AppUtils2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/** The sync a phone sign-in starts, for a recognised page kept while signed out, with its text and its table. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MainActivitySignInSyncTableTest {

    /** The page's text goes up, but the server refuses its table: the page is not reported to it as sent. */
    @Test
    public void aPageWhoseTableIsRefusedIsNotReportedSent() throws Exception {
        List<String> asked = new CopyOnWriteArrayList<>();
        AtomicBoolean tableRefused = new AtomicBoolean();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setExecutor(Executors.newCachedThreadPool()); // the table's late answer holds up no other
        BehindStartCheck.servePhoneSignIn(server, -1);
        server.createContext("/cloud_storage/", ex -> {
            asked.add(LoopbackServer.request(ex));
            if (ex.getRequestURI().toString().contains("fid=p1-excel")) {
                try {
                    Thread.sleep(1000); // after the text and the pictures are up
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
                LoopbackServer.replyJson(ex, "{\"code\":1,\"desc\":\"\"}");
                tableRefused.set(true);
                return;
            }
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
            ArrayList<ScanFile> pages = new ArrayList<>();
            BehindStartCheck.insertDocument(pages, 1);
            ScanFile page = pages.get(0); // a recognised page with its pictures, its text and its table
            page.setType("recognize");
            page.setRecognize("Total 12");
            page.setExcelResult("<table><tr><td>12</td></tr></table>");
            BusinessFileManager.pictureManager().updateFile(page);
            for (File picture : new File[]{new File(AppUtils2.getTempPhotoPath(page)), new File(AppUtils2.getPhotoPath(page))}) {
                picture.getParentFile().mkdirs();
                Files.write(picture.toPath(), new byte[]{1});
            }

            BehindStartCheck.signInByPhone(app);
            BehindStartCheck.waitFor(tableRefused::get);
            assertTrue(asked.toString(), asked.stream().anyMatch(request -> request.contains("fid=p1-txt")));
            assertFalse(asked.toString(), asked.stream().anyMatch(request -> request.contains("/cloud_storage/scanfile")));
        } finally {
            server.stop(0);
        }
    }
}
