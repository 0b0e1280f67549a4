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
import android.view.View;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.LoopbackServer;
import com.dorrador.bigbang.ocr.common.base.constant.ModuleConfig;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager;
import com.sun.net.httpserver.HttpServer;
import com.xiaojinzi.component.impl.Router;

import app.file.api.FilePaths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Semaphore;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
/** The translation server answers a photographed page with an error and no body: the page shows that the translation failed;
 * a turned page exported between failed retries is exported turned once. */
public class PhotoTranslateActivityServerErrorTest {

    @Test
    public void aServerErrorShowsTheFailure() throws Exception {
        List<String> sent = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        Semaphore replies = new Semaphore(1); // the first request is answered at once, later ones when released
        server.createContext("/server/translation_img", ex -> {
            sent.add(LoopbackServer.request(ex));
            replies.acquireUninterruptibly();
            ex.sendResponseHeaders(503, -1); // busy: no body
            ex.close();
        });
        server.start();
        try {
            ModuleConfig.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/server";
            Application app = BehindStartCheck.startModules("app", "login", "vcode", "file", "person", "main", "base", "cloud");
            BehindStartCheck.goOnline(app);
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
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
            page.setAngle(90); // turned a quarter in the editor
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
            for (int i = 0; i < 200 && !activity.inFailMode; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }

            assertEquals(1, sent.size());
            assertTrue(sent.get(0), sent.get(0).startsWith("POST /server/translation_img "));
            assertTrue(activity.inFailMode);
            assertEquals(View.VISIBLE, activity.mErrorTip.getVisibility());

            // Twice: retry, export the page while it translates, the translation fails. It is exported turned once, 80 wide.
            for (int n = 2; n <= 3; n++) {
                activity.mErrorTipBtn.performClick();
                for (int i = 0; i < 200 && sent.size() < n; i++) {
                    Thread.sleep(50);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                }
                activity.findViewById(R.id.tv_export_file).performClick();
                BehindStartCheck.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                        && ShadowDialog.getLatestDialog().findViewById(com.dorrador.bigbang.ocr.common.ui.R.id.photo_btn) != null);
                Thread.sleep(600); // past the double-tap guard
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
                ShadowDialog.getLatestDialog().findViewById(com.dorrador.bigbang.ocr.common.ui.R.id.photo_btn).performClick();
                replies.release();
                for (int i = 0; i < 200 && activity.mTranslateImage.getVisibility() != View.GONE; i++) {
                    Thread.sleep(50);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                }
            }
            assertEquals(3, sent.size());
            Bitmap exported = BitmapFactory.decodeFile(FilePaths.tempPhotoPath(page));
            assertEquals(80 + "x" + 120, exported.getWidth() + "x" + exported.getHeight());
            controller.destroy();
        } finally {
            server.stop(0);
        }
    }
}
