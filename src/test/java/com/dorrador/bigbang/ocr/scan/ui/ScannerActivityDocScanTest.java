package com.dorrador.bigbang.ocr.scan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.content.Intent;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.LoopbackServer;
import com.dorrador.bigbang.ocr.cloud.ModuleApplication;
import com.dorrador.bigbang.ocr.cloud.services.AgentService;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.ui.activity.ColorAdjustActivity;
import com.dorrador.bigbang.ocr.main.R;
import com.sun.net.httpserver.HttpServer;

import app.cloud.request.CloudConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The home page's document scan, signed in: two album photos go to the colour screen as two pages, and Done stores them as one
 * document, which the cloud sync (on Wi-Fi) uploads once: the folder, its page order and each page, and then ends.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScannerActivityDocScanTest {

    @Test
    public void twoAlbumPhotosOfADocumentScanBecomeAStoredDocument() throws Exception {
        // The cloud storage server, on the loopback address.
        List<String> asked = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/cloud_storage/", ex -> {
            asked.add(ex.getRequestURI().getPath() + " " + ex.getRequestURI().getQuery());
            LoopbackServer.replyJson(ex, "{\"code\":0,\"desc\":\"\",\"data\":"
                    + (ex.getRequestURI().getPath().endsWith("incrsync") ? "[]}" : "{\"version\":1}}"));
        });
        server.start();
        CloudConfig.INSTANCE.setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/cloud_storage/");
        Application app = HomeScan.startApp();
        HomeScan.signIn();
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The system binds the app's sync service.
        AgentService sync = Robolectric.buildService(AgentService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AgentService.class), sync.onBind(new Intent()));
        ModuleApplication.getInstance().bindCloudService();
        ScannerActivity scanner = HomeScan.openFromHome(app, R.id.fragment_home_doc_scant_layout);
        HomeScan.insertPhotos(app, 2);
        HomeScan.importFromAlbum(app, scanner, 2);

        Intent next = HomeScan.waitForNextScreen(app);
        assertEquals(ColorAdjustActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("doc_scan", next.getStringExtra("document_type"));
        // The "Processing" dialog the import showed is closed.
        assertFalse(scanner.albumLoaderPrimary.isShowing());
        ColorAdjustActivity colour = Robolectric.buildActivity(ColorAdjustActivity.class, next).setup().get();
        assertEquals(2, colour.scanFiles.size());

        // Done on the colour screen stores the two pages as one new document and closes the screen.
        colour.completeRoot.performClick();
        BehindStartCheck.waitFor(colour::isFinishing);
        List<Folder> folders = BusinessFileManager.folderManager().queryFolders();
        assertEquals(1, folders.size());
        assertEquals(2, BusinessFileManager.pictureManager().queryScanFileByParentId(folders.get(0).getId()).size());

        // The sync Done started: the folder, its sort, then each page's picture; nothing is sent twice.
        for (int i = 0; i < 300 && count(asked, "type=org") < 2; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Thread.sleep(500);
        server.stop(0);
        assertEquals(asked.toString(), 1, count(asked, "/createfile"));
        assertEquals(asked.toString(), 1, count(asked, "/updatefile"));
        assertEquals(asked.toString(), 1, count(asked, folders.get(0).getId() + "-sort"));
        assertEquals(asked.toString(), 2, count(asked, "type=org"));
    }

    private static long count(List<String> asked, String part) {
        return asked.stream().filter(request -> request.contains(part)).count();
    }
}
