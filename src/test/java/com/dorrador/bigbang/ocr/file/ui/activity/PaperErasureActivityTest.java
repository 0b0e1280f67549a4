package com.dorrador.bigbang.ocr.file.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.LoopbackServer;
import com.dorrador.bigbang.ocr.common.base.constant.ModuleConfig;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager;
import com.dorrador.bigbang.ocr.file.ui.view.PhotoViewWithDeleteBtn;
import com.sun.net.httpserver.HttpServer;
import com.xiaojinzi.component.impl.Router;

import app.file.api.FilePaths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
// Real text measures: the original-photo toggle's words are laid out as drawn.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
/** A photographed exam page goes to the erasure server; the page comes back with the answers erased and is kept; its
 * toggle to the original photo shows its words whole; the back picture has its word under it; a page turned in the
 * crop bar is erased again. */
public class PaperErasureActivityTest {

    @Test
    public void theErasedPageIsKept() throws Exception {
        Bitmap clean = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        clean.eraseColor(Color.WHITE);
        ByteArrayOutputStream erased = new ByteArrayOutputStream();
        clean.compress(Bitmap.CompressFormat.PNG, 100, erased);
        List<String> sent = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/server/paper_erase", ex -> {
            sent.add(LoopbackServer.request(ex));
            LoopbackServer.reply(ex, "application/octet-stream", erased.toByteArray());
        });
        server.start();
        try {
            ModuleConfig.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/server";
            Application app = BehindStartCheck.startModules("app", "login", "vcode", "file", "person", "main", "base", "cloud");
            // The page the scanner took, with pencil marks, kept as its temp photo.
            ScanFile page = new ScanFile();
            page.setFileId("p1");
            page.setImageId("img1");
            page.setFileName("page1.jpg");
            page.setCreateTime(1700000000000L);
            page.setType("paper_erasure");
            Bitmap marked = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
            marked.eraseColor(Color.GRAY);
            for (String path : new String[]{FilePaths.tempPhotoPath(page), FilePaths.tempPath(page)}) {
                new File(path).getParentFile().mkdirs();
                try (FileOutputStream out = new FileOutputStream(path)) {
                    marked.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            }
            ArrayList<ScanFile> pages = new ArrayList<>();
            pages.add(page);

            // As the scanner hands on a page taken for erasure.
            ScanFileListTransManager.INSTANCE.putDataList("paper_erasure_activity", pages);
            Router.with(app).host("file").path("paper_erasure_activity").putInt("retake_pos", 0).putString("type", "scan")
                    .putString("document_type", "paper_erasure").putInt("append_index", -1).putBoolean("is_single_photo_from_scan", true)
                    .addIntentFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).forward();
            Intent intent = shadowOf(app).getNextStartedActivity();
            PaperErasureActivity activity = Robolectric.buildActivity(PaperErasureActivity.class, intent).setup().get();
            for (int i = 0; i < 200 && page.getRequest() != 1; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }

            assertEquals(1, sent.size());
            assertTrue(sent.get(0), sent.get(0).startsWith("POST /server/paper_erase "));
            assertTrue(sent.get(0), sent.get(0).contains("name=\"image\"") && sent.get(0).contains("name=\"img_id\""));
            assertEquals(1, page.getRequest());
            assertArrayEquals(erased.toByteArray(), Files.readAllBytes(new File(FilePaths.tempPhotoPath(page)).toPath()));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            TextView toggle = ((PhotoViewWithDeleteBtn) activity.recyclerView.findViewHolderForAdapterPosition(0).itemView
                    .findViewById(R.id.iv_content)).getChangeOrgView();
            assertTrue(toggle.isShown());
            assertEquals("Show origin photo", toggle.getText().toString());
            assertEquals(1, toggle.getLayout().getLineCount());
            assertEquals("Back", BehindStartCheck.wordUnder(activity.findViewById(R.id.btn_back)));

            // Crop and rotate opens its bar; Rotate right, then confirm: the bar closes and the turned page is erased again.
            View cropRotate = activity.findViewById(R.id.flCropRotate);
            BehindStartCheck.waitFor(() -> cropRotate.getAlpha() == 1f); // enabled once the erased page is shown (1.2 s at least)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the screen's 800 ms tap guard
            cropRotate.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            View rotate = activity.findViewById(R.id.tv_rotate_right);
            assertTrue(rotate.isShown());
            rotate.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            activity.findViewById(R.id.iv_edit_sure).performClick();
            for (int i = 0; i < 200 && sent.size() < 2; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            assertEquals(2, sent.size());
            assertTrue(sent.get(1), sent.get(1).startsWith("POST /server/paper_erase "));
            assertEquals(90, page.getAngle());
            assertFalse(rotate.isShown());
            assertTrue(activity.recyclerView.isShown());
        } finally {
            server.stop(0);
        }
    }
}
