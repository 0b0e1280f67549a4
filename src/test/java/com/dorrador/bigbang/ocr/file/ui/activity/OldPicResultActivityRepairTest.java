package com.dorrador.bigbang.ocr.file.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.LoopbackServer;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager;
import com.dorrador.bigbang.photo.repair.manager.RetrofitManager;
import com.sun.net.httpserver.HttpServer;
import com.xiaojinzi.component.impl.Router;

import app.file.api.FilePaths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
/** A photo the scanner took for old-photo repair goes to the repair server the setting names. */
public class OldPicResultActivityRepairTest {

    @Test
    public void aScannedPhotoGoesToTheRepairServer() throws Exception {
        List<String> sent = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/resolution", ex -> {
            sent.add(LoopbackServer.request(ex));
            LoopbackServer.reply(ex, "image/jpeg", new byte[0]);
        });
        server.start();
        try {
            RetrofitManager.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort();
            Application app = BehindStartCheck.startModules("base", "file", "main", "cloud", "login");
            // The old photo the scanner cropped.
            ScanFile page = new ScanFile();
            page.setFileId("p1");
            page.setFileName("page1.jpg");
            page.setType("photo_repair_scan");
            page.setCreateTime(1700000000000L);
            File cropped = new File(FilePaths.tempPath(page));
            cropped.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(cropped)) {
                Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            ArrayList<ScanFile> pages = new ArrayList<>();
            pages.add(page);

            // As the scanner hands on a photo taken for repair.
            ScanFileListTransManager.INSTANCE.putDataList("old_pic_result_activity", pages);
            Router.with(app).host("file").path("old_pic_result_activity").putString("type", "scan")
                    .putString("document_type", "photo_repair_scan").forward();
            Robolectric.buildActivity(OldPicResultActivity.class, shadowOf(app).getNextStartedActivity()).setup();
            BehindStartCheck.waitFor(() -> !sent.isEmpty());

            assertEquals(1, sent.size());
            assertTrue(sent.get(0), sent.get(0).startsWith("POST /api/resolution ") && sent.get(0).contains("name=\"image\""));
        } finally {
            server.stop(0);
        }
    }
}
