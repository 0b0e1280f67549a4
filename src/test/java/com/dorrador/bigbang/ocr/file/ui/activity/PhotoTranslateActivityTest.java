package com.dorrador.bigbang.ocr.file.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.LoopbackServer;
import com.dorrador.bigbang.ocr.common.base.constant.ModuleConfig;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager;
import com.dorrador.bigbang.ocr.file.views.CommonShareDialog;
import com.dorrador.bigbang.ocr.file.views.CommonShareDialogTest;
import com.sun.net.httpserver.HttpServer;
import com.xiaojinzi.component.impl.Router;

import app.file.api.FilePaths;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
/** A photographed page goes to the translation server; its text and translation come back and the translated page is shown and kept;
 * its export is named "Document <date>". */
public class PhotoTranslateActivityTest {

    @Test
    public void theTranslationIsShown() throws Exception {
        Bitmap translated = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        translated.eraseColor(Color.BLUE);
        ByteArrayOutputStream picture = new ByteArrayOutputStream();
        translated.compress(Bitmap.CompressFormat.PNG, 100, picture);
        MultipartBody reply = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("text", "{\"result\":[{\"content\":\"Hello\",\"trans_content\":\"你好\",\"frame\":[\"0\",\"0\",\"60\",\"20\"]}]}")
                .addFormDataPart("image", "t.png", RequestBody.create(picture.toByteArray(), MediaType.parse("image/png")))
                .build();
        Buffer replyBody = new Buffer();
        reply.writeTo(replyBody);
        byte[] replyBytes = replyBody.readByteArray();
        List<String> sent = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/server/translation_img", ex -> {
            sent.add(LoopbackServer.request(ex));
            LoopbackServer.reply(ex, String.valueOf(reply.contentType()), replyBytes);
        });
        server.start();
        try {
            ModuleConfig.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/server";
            Application app = BehindStartCheck.startModules("app", "login", "vcode", "file", "person", "main", "base", "cloud");
            BehindStartCheck.goOnline(app);
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the export writes the page's picture
            ShadowEnvironment.addExternalDir("storage");
            shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                    app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED); // all-files access granted
            // The page the scanner took, kept as its temp photo.
            ScanFile page = new ScanFile();
            page.setFileId("p1");
            page.setImageId("img1");
            page.setFileName("page1.jpg");
            page.setCreateTime(1700000000000L);
            page.setType("photo_translate");
            Bitmap photo = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
            photo.eraseColor(Color.WHITE);
            for (String path : new String[]{FilePaths.tempPhotoPath(page), FilePaths.tempPath(page)}) {
                new File(path).getParentFile().mkdirs();
                try (FileOutputStream out = new FileOutputStream(path)) {
                    photo.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            }
            ArrayList<ScanFile> pages = new ArrayList<>();
            pages.add(page);

            // As the scanner hands on a page taken for translation.
            ScanFileListTransManager.INSTANCE.putDataList("photo_translate_activity", pages);
            Router.with(app).host("file").path("photo_translate_activity").putInt("retake_pos", 0).putString("type", "scan")
                    .putString("document_type", "photo_translate").putInt("append_index", -1).putBoolean("is_single_photo_from_scan", true)
                    .addIntentFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).forward();
            Intent intent = shadowOf(app).getNextStartedActivity();
            ActivityController<PhotoTranslateActivity> controller = Robolectric.buildActivity(PhotoTranslateActivity.class, intent).setup();
            PhotoTranslateActivity activity = controller.get();
            for (int i = 0; i < 200 && activity.translateResult == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }

            assertEquals(1, sent.size());
            assertTrue(sent.get(0), sent.get(0).startsWith("POST /server/translation_img "));
            assertTrue(sent.get(0), sent.get(0).contains("\"from\":\"en\"") && sent.get(0).contains("\"to\":\"zh-CHS\"")
                    && sent.get(0).contains("name=\"image\""));
            assertEquals("你好", activity.translateResult.getResult().get(0).getTrans_content());
            Bitmap kept = BitmapFactory.decodeFile(FilePaths.tempPhotoPath(page));
            // The translated picture (blue) is kept as the page's photo, through JPEG.
            int pixel = kept.getPixel(60, 40);
            assertTrue(Integer.toHexString(pixel), Color.blue(pixel) > 240 && Color.red(pixel) < 16 && Color.green(pixel) < 16);

            // Export > the translation: the share dialog names it "Document", one space, the date.
            activity.findViewById(R.id.tv_export_file).performClick();
            BehindStartCheck.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(com.dorrador.bigbang.ocr.common.ui.R.id.photo_btn) != null);
            Thread.sleep(600); // past the double-tap guard
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            ShadowDialog.getLatestDialog().findViewById(com.dorrador.bigbang.ocr.common.ui.R.id.photo_btn).performClick();
            BehindStartCheck.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CommonShareDialog
                    && ShadowDialog.getLatestDialog().isShowing());
            String name = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_file_name)).getText().toString();
            assertTrue(name, name.matches("Document \\d{4}-\\d{2}-\\d{2}"));

            // Its "PDF export" makes the PDF and says where it was saved.
            CommonShareDialogTest.tapExportRow(ShadowDialog.getLatestDialog(), activity.getString(com.dorrador.bigbang.ocr.resource.R.string.pdf_export));
            for (int i = 0; i < 500 && !String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Pdf "); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // the result comes 150 ms after the PDF is made
            }
            String saved = String.valueOf(ShadowToast.getTextOfLatestToast());
            assertTrue(saved, saved.startsWith(app.getString(R.string.pdf_save_path, "")) && saved.endsWith(".pdf"));
            controller.destroy();
        } finally {
            server.stop(0);
        }
    }
}
