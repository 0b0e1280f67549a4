package com.dorrador.bigbang.ocr.activity.importTo;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.LoopbackServer;
import com.dorrador.bigbang.ocr.common.base.constant.ModuleConfig;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager;
import com.dorrador.bigbang.ocr.file.ui.activity.TextRecognitionResultEditActivity;
import com.dorrador.bigbang.ocr.scan.ui.HomeScan;
import com.dorrador.bigbang.ocr.scan.ui.ScannerActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Two images shared to "get text", signed in: the scanner imports both and sends them for recognition; the text opens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GetTextActivityTest {

    @Test
    public void twoImagesSharedToGetTextAreRecognised() throws Exception {
        List<String> sent = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/server/up_img_recg", ex -> {
            sent.add(LoopbackServer.request(ex));
            LoopbackServer.replyJson(ex, "{\"code\":0,\"result\":[{\"index\":0,\"error_code\":0,\"paragraphs\":[\"Total 7\"]}]}");
        });
        server.start();
        try {
            ModuleConfig.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/server";
            Application app = HomeScan.startApp();
            HomeScan.signIn();
            // A device's shared storage, on Wi-Fi.
            ShadowEnvironment.addExternalDir("/sdcard");
            BehindStartCheck.onWifi(app);
            // The gallery's two photos, shared as their media store content addresses.
            HomeScan.insertPhotos(app, 2);
            ArrayList<Uri> photos = new ArrayList<>();
            try (Cursor rows = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.MediaColumns._ID}, null, null, null)) {
                while (rows.moveToNext()) {
                    photos.add(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, rows.getLong(0)));
                }
            }

            // As the system share sheet opens it.
            Intent share = new Intent(Intent.ACTION_SEND_MULTIPLE).setClass(app, GetTextActivity.class).setType("image/*")
                    .putParcelableArrayListExtra(Intent.EXTRA_STREAM, photos);
            Robolectric.buildActivity(GetTextActivity.class, share).setup();
            Intent scan = HomeScan.waitForNextScreen(app);
            assertEquals("recognize", scan.getStringExtra("document_type"));
            Robolectric.buildActivity(ScannerActivity.class, scan).setup();

            Intent next = HomeScan.waitForNextScreen(app);
            assertEquals(2, sent.size());
            assertEquals(TextRecognitionResultEditActivity.class.getName(), next.getComponent().getClassName());
            ArrayList<ScanFile> pages = ScanFileListTransManager.INSTANCE.getDataList("text_recognition_result_edit_activity");
            assertEquals(2, pages.size());
            assertEquals("Total 7\n", pages.get(1).getRecognize());
        } finally {
            server.stop(0);
        }
    }
}
