package com.dorrador.bigbang.ocr.scan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.app.AppOpsManager;
import android.net.Uri;
import android.os.Environment;
import android.content.Intent;
import android.os.Looper;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.LoopbackServer;
import com.dorrador.bigbang.ocr.MainActivity;
import com.dorrador.bigbang.ocr.common.base.constant.ModuleConfig;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager;
import com.dorrador.bigbang.ocr.file.ui.activity.TextRecognitionResultEditActivity;
import com.dorrador.bigbang.ocr.file.views.CommonShareDialogTest;
import com.dorrador.bigbang.ocr.main.R;
import com.sun.net.httpserver.HttpServer;
import com.xiaojinzi.component.impl.RouterCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.net.InetSocketAddress;
import java.time.Duration;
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
        // The signed-in user has free uses of recognition left; the one the scan used is counted.
        server.createContext("/server/payment/paid_module_usage", LoopbackServer::replyFreeUses);
        server.createContext("/server/payment/paid_module_used", ex -> LoopbackServer.replyJson(ex, "{\"code\":0}"));
        BehindStartCheck.servePhoneSignIn(server, 0); // the signed-in user's config, as the home page asks for it
        server.start();
        try {
            ModuleConfig.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/server";
            Application app = HomeScan.startApp();
            RouterCenter.getInstance().register("app"); // the app's own routes, as App.onCreate registers them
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

            // The result screen shows the recognised text; its Copy puts the page's text on the clipboard.
            ScanFileListTransManager.INSTANCE.putDataList("text_recognition_result_edit_activity", pages); // read once, as the screen reads it
            TextRecognitionResultEditActivity result = Robolectric.buildActivity(TextRecognitionResultEditActivity.class, next).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals("Invoice 42\n", result.slideFragment.getTextItem(0).textEditView.getText().toString());
            result.findViewById(com.dorrador.bigbang.ocr.file.R.id.tv_copy_all).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ClipData clip = app.getSystemService(ClipboardManager.class).getPrimaryClip();
            assertEquals("Invoice 42", String.valueOf(clip.getItemAt(0).getText()).trim());

            // Export > "Text export" to an app: the .txt file it is sent holds the pages' text.
            ComponentName notes = new ComponentName("com.example.notes", "com.example.notes.Import");
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(notes);
            IntentFilter takesFiles = new IntentFilter(Intent.ACTION_SEND);
            takesFiles.addCategory(Intent.CATEGORY_DEFAULT);
            takesFiles.addDataType("*/*");
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(notes, takesFiles);
            ShadowEnvironment.addExternalDir("storage");
            shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                    app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED); // all-files access granted
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            result.findViewById(com.dorrador.bigbang.ocr.file.R.id.tv_export_file).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            CommonShareDialogTest.tapExportRow(ShadowDialog.getLatestDialog(), result.getString(com.dorrador.bigbang.ocr.resource.R.string.text_export));
            Intent send = CommonShareDialogTest.sendToApp(app, notes);
            Uri txt = send.getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals(notes, send.getComponent());
            File txtFile = new File(Environment.getExternalStorageDirectory(), "ScanOfficer/zip/" + txt.getLastPathSegment());
            assertEquals("Invoice 42\n\nInvoice 42", new String(Files.readAllBytes(txtFile.toPath()), StandardCharsets.UTF_8).trim()); // both pages

            // Finish stores the document with its pages' text and returns to the home page's documents.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            result.findViewById(com.dorrador.bigbang.ocr.file.R.id.tv_complete).performClick();
            Intent home = HomeScan.waitForNextScreen(app);
            System.out.println("HOME " + home + " " + home.getExtras());
            assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
            Folder folder = (Folder) home.getSerializableExtra("folder");
            List<ScanFile> stored = BusinessFileManager.pictureManager().queryScanFileByParentId(folder.getId());
            assertEquals(2, stored.size());
            assertEquals("Invoice 42\n", stored.get(0).getRecognize());
        } finally {
            server.stop(0);
        }
    }
}
