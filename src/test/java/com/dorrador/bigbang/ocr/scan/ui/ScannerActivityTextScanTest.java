package com.dorrador.bigbang.ocr.scan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.LoopbackServer;
import com.dorrador.bigbang.ocr.common.base.constant.ModuleConfig;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager;
import com.dorrador.bigbang.ocr.file.ui.activity.TextRecognitionResultEditActivity;
import com.dorrador.bigbang.ocr.main.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The home page's text scan, signed in: two album photos are sent for recognition and the recognised text opens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScannerActivityTextScanTest {

    @Test
    public void twoAlbumPhotosOfATextScanAreRecognised() throws Exception {
        List<String> sent = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/server/up_img_recg", ex -> {
            sent.add(LoopbackServer.request(ex));
            LoopbackServer.replyJson(ex, "{\"code\":0,\"result\":[{\"index\":0,\"error_code\":0,\"paragraphs\":[\"Invoice 42\"]}]}");
        });
        BehindStartCheck.servePhoneSignIn(server, 0); // the signed-in user's config, as the home page asks for it
        server.start();
        try {
            ModuleConfig.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/server";
            Application app = HomeScan.startApp();
            HomeScan.signIn();
            // On Wi-Fi, so no mobile-data notice comes first.
            BehindStartCheck.onWifi(app);
            ScannerActivity scanner = HomeScan.openFromHome(app, R.id.fragment_home_text_scant_layout);
            HomeScan.insertPhotos(app, 2);
            HomeScan.importFromAlbum(app, scanner, 2);

            Intent next = HomeScan.waitForNextScreen(app);
            assertEquals("sent before " + next, 2, sent.size());
            assertTrue(sent.get(0), sent.get(0).contains("name=\"recg_type\"\r\nContent-Length: 4\r\n\r\ntext"));
            assertEquals(TextRecognitionResultEditActivity.class.getName(), next.getComponent().getClassName());
            ArrayList<ScanFile> pages = ScanFileListTransManager.INSTANCE.getDataList("text_recognition_result_edit_activity");
            assertEquals(2, pages.size());
            assertEquals("Invoice 42\n", pages.get(0).getRecognize());
        } finally {
            server.stop(0);
        }
    }
}
