package com.dorrador.bigbang.ocr.scan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.AbsoluteLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.LoopbackServer;
import com.dorrador.bigbang.ocr.common.base.constant.ModuleConfig;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager;
import com.dorrador.bigbang.ocr.file.ui.activity.A4AdjustActivity;
import com.dorrador.bigbang.ocr.file.ui.activity.CorrectionActivity;
import com.dorrador.bigbang.ocr.file.ui.activity.OldPicResultActivity;
import com.dorrador.bigbang.ocr.file.ui.activity.PaperErasureActivity;
import com.dorrador.bigbang.ocr.file.ui.activity.PhotoTranslateActivity;
import com.dorrador.bigbang.ocr.file.ui.activity.ScanCompleteActivity;
import com.dorrador.bigbang.ocr.main.R;
import com.dorrador.bigbang.photo.repair.manager.RetrofitManager;
import com.sun.net.httpserver.HttpServer;

import app.file.api.FilePaths;
import app.settings.MultiTargetHandler;

import org.junit.Test;
import org.robolectric.shadows.ShadowSystemClock;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The home page's tool entries and card scan, signed in: a photo imported from the album in the scanner reaches the tool's
 * screen. Card scan shows its guide, then the shutter; the card's two sides reach the A4 card screen, whose Finish asks the
 * app's server about the paid card module and, with free uses left, stores the card document. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScannerActivityToolsTest {

    @Test
    public void eachToolGetsTheScannersPage() throws Exception {
        List<String> sent = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/server/payment/paid_module_usage", ex -> {
            sent.add(LoopbackServer.request(ex));
            LoopbackServer.replyFreeUses(ex);
        });
        List<String> repair = new CopyOnWriteArrayList<>();
        server.createContext("/api/resolution", ex -> {
            repair.add(LoopbackServer.request(ex));
            ex.getResponseHeaders().add("Persons", "1"); // a face was found: colouring is offered
            ByteArrayOutputStream sharpened = new ByteArrayOutputStream();
            Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, sharpened);
            LoopbackServer.reply(ex, "image/jpeg", sharpened.toByteArray());
        });
        server.createContext("/api/recolor", ex -> {
            repair.add(LoopbackServer.request(ex));
            ByteArrayOutputStream coloured = new ByteArrayOutputStream();
            Bitmap red = Bitmap.createBitmap(560, 747, Bitmap.Config.ARGB_8888);
            red.eraseColor(Color.rgb(200, 40, 40));
            red.compress(Bitmap.CompressFormat.JPEG, 90, coloured);
            LoopbackServer.reply(ex, "image/jpeg", coloured.toByteArray());
        });
        server.start();
        try {
            ModuleConfig.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/server";
            RetrofitManager.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort();
            Application app = HomeScan.startApp();
            HomeScan.signIn();
            HomeScan.insertPhotos(app, 2);
            int[] entries = {R.id.ai_oral_correction_tv, R.id.ai_translate_tv, R.id.ai_paper_erasure_tv};
            Class<?>[] screens = {CorrectionActivity.class, PhotoTranslateActivity.class, PaperErasureActivity.class};
            String[] routes = {"oral_correction_activity", "photo_translate_activity", "paper_erasure_activity"};
            for (int i = 0; i < entries.length; i++) {
                ScannerActivity scanner = HomeScan.openFromHome(app, entries[i]);
                HomeScan.importFromAlbum(app, scanner, 1);

                Intent next = HomeScan.waitForNextScreen(app);
                assertEquals(screens[i].getName(), next.getComponent().getClassName());
                ArrayList<ScanFile> pages = ScanFileListTransManager.INSTANCE.getDataList(routes[i]);
                assertEquals(1, pages.size());
                scanner.finish();
            }

            // Old-photo repair: the album photo opens the crop view, whose Next sends it to the repair server.
            MultiTargetHandler.sInstance.putBoolean("isRepairPhotoModelHint", true); // agreed to its upload notice before
            ScannerActivity repairScanner = HomeScan.openFromHome(app, R.id.ai_repair_tv);
            HomeScan.importFromAlbum(app, repairScanner, 1);
            BehindStartCheck.waitFor(() -> repairScanner.cropSingleView.getVisibility() == View.VISIBLE);
            repairScanner.cropSingleView.findViewById(com.dorrador.bigbang.ocr.file.R.id.iv_next_page).performClick();
            Intent repaired = HomeScan.waitForNextScreen(app);
            assertEquals(OldPicResultActivity.class.getName(), repaired.getComponent().getClassName());
            assertTrue(repair.get(0), repair.get(0).startsWith("POST /api/resolution "));
            // The screen opens on the repaired photo (not yet coloured) and offers Color.
            ActivityController<OldPicResultActivity> result = Robolectric.buildActivity(OldPicResultActivity.class, repaired).setup();
            ScanFile photo = result.get().currentScanFile;
            assertTrue(new File(FilePaths.cropPath(photo)).exists()); // the repaired photo the screen shows
            assertTrue(new File(FilePaths.tempPhotoPath(photo)).exists()); // the one colouring starts from
            assertEquals(1, photo.getRepairFlag());
            BehindStartCheck.waitFor(() -> result.get().originalRepairFlag == 1); // the screen has read the photo's flag
            assertEquals(View.VISIBLE, result.get().colorButton.getVisibility());
            assertFalse(result.get().colorEnabled);
            // Color sends the grey repaired photo to the colouring server and keeps the photo in its colours.
            BehindStartCheck.goOnline(app);
            ShadowSystemClock.advanceBy(Duration.ofMillis(600)); // the screen takes no tap within 500 ms of the last (ClickThrottle)
            result.get().colorButton.performClick();
            BehindStartCheck.waitFor(() -> result.get().colorRepairSuccess);
            assertTrue(repair.get(1), repair.get(1).startsWith("POST /api/recolor "));
            int coloured = BitmapFactory.decodeFile(FilePaths.tempPhotoPath(photo)).getPixel(10, 10);
            assertTrue(Integer.toHexString(coloured), Color.red(coloured) > Color.green(coloured) + 40);
            result.destroy();
            repairScanner.finish();

            // Card scan: the card guide shows first; its start button brings the shutter.
            ScannerActivity scanner = HomeScan.openFromHome(app, R.id.fragment_home_card_scant_layout);
            assertEquals(View.VISIBLE, scanner.mCommonGuideView.getVisibility());
            assertEquals(View.GONE, scanner.ivShoot.getVisibility());
            scanner.findViewById(com.dorrador.bigbang.ocr.scan.R.id.btnStart).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.GONE, scanner.mCommonGuideView.getVisibility());
            assertEquals(View.VISIBLE, scanner.ivShoot.getVisibility());
            // The ID card's picture in the type bar, then the card's front and back from the album.
            RecyclerView types = scanner.findViewById(com.dorrador.bigbang.ocr.scan.R.id.rv_card_menu);
            types.findViewHolderForAdapterPosition(1).itemView.findViewById(com.dorrador.bigbang.ocr.scan.R.id.iv_card_cover).performClick();
            HomeScan.importFromAlbum(app, scanner, 2);
            Intent next = HomeScan.waitForNextScreen(app);
            assertEquals(A4AdjustActivity.class.getName(), next.getComponent().getClassName());
            A4AdjustActivity card = Robolectric.buildActivity(A4AdjustActivity.class, next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(2, card.scanFiles.size());
            // The ID card (card type 9): its sheet shows the front above the back.
            assertEquals(9, card.scanFiles.get(0).getCardType());
            AbsoluteLayout.LayoutParams front = (AbsoluteLayout.LayoutParams) card.mPagerRecyclerView.findViewById(com.dorrador.bigbang.ocr.file.R.id.iv_content).getLayoutParams();
            AbsoluteLayout.LayoutParams back = (AbsoluteLayout.LayoutParams) card.mPagerRecyclerView.findViewById(com.dorrador.bigbang.ocr.file.R.id.iv_content_2).getLayoutParams();
            assertTrue(back.height > 0 && back.y >= front.y + front.height);
            card.findViewById(com.dorrador.bigbang.ocr.file.R.id.tv_color_edit_finish).performClick();
            BehindStartCheck.waitFor(() -> !sent.isEmpty());
            assertTrue(sent.get(0), sent.get(0).startsWith("GET /server/payment/paid_module_usage?"));
            // With free uses left the card document is stored and the scan's complete screen opens on it.
            Intent complete = HomeScan.waitForNextScreen(app);
            assertEquals(ScanCompleteActivity.class.getName(), complete.getComponent().getClassName());
            Folder stored = (Folder) complete.getSerializableExtra("folder");
            assertEquals("certificate", stored.getType());
            assertTrue(BusinessFileManager.pictureManager().queryScanFileByParentId(stored.getId()).size() >= 2);
            scanner.finish();
        } finally {
            server.stop(0);
        }
    }
}
