package com.dorrador.bigbang.ocr.file.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.LoopbackServer;
import com.dorrador.bigbang.ocr.common.base.constant.ModuleConfig;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager;
import com.dorrador.bigbang.ocr.file.ui.view.PhotoViewWithDeleteBtn;
import com.dorrador.bigbang.ocr.file.views.AdjustPhotoView;
import com.dorrador.bigbang.ocr.scan.ui.HomeScan;
import com.sun.net.httpserver.HttpServer;
import com.xiaojinzi.component.impl.Router;

import app.file.api.FilePaths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
// Real text measures: the original-photo toggle's words are laid out as drawn.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
/** Photographed exam pages go to the erasure server; a page comes back with the answers erased; its toggle to the
 * original photo shows its words whole; the back picture has its word under it; a page turned in the crop bar is sent
 * turned and shows the new reply; a refused page is erased on Tap retry; Finish keeps each page's latest erased picture. */
public class PaperErasureActivityTest {

    private static final int ERASED = Color.rgb(200, 240, 200); // the server's erased page: light green, answers gone

    @Test
    public void theErasedPageIsKept() throws Exception {
        // The erasure server answers with the page erased, at the size it was sent; it refuses the blue page once.
        List<String> sent = new CopyOnWriteArrayList<>();
        AtomicBoolean refused = new AtomicBoolean();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/server/paper_erase", ex -> {
            String request = LoopbackServer.request(ex);
            sent.add(request);
            Bitmap got = sentPicture(request);
            if (Color.blue(got.getPixel(300, 300)) > 200 && !refused.getAndSet(true)) {
                ex.sendResponseHeaders(400, -1);
                ex.close();
                return;
            }
            LoopbackServer.reply(ex, "application/octet-stream", png(got.getWidth(), got.getHeight(), ERASED));
        });
        server.createContext("/server/payment/paid_module_usage", LoopbackServer::replyFreeUses);
        server.start();
        try {
            ModuleConfig.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/server";
            Application app = BehindStartCheck.startModules("app", "login", "vcode", "file", "person", "main", "base", "cloud", "pay", "scan");
            HomeScan.signIn();
            BehindStartCheck.goOnline(app);
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the phone's storage
            // The pages the scanner took from the album (600x800), kept as it keeps them: the photo, its temp copy and its
            // temp photo. Page 1: pencil marks grey, a red top-left corner; page 2: blue.
            ArrayList<ScanFile> pages = new ArrayList<>();
            for (int i = 1; i <= 2; i++) {
                ScanFile page = new ScanFile();
                page.setFileId("p" + i);
                page.setImageId("img" + i);
                page.setFileName("page" + i + ".jpg");
                page.setCreateTime(1700000000000L);
                page.setType("paper_erasure");
                Bitmap marked = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
                marked.eraseColor(i == 1 ? Color.GRAY : Color.BLUE);
                if (i == 1) {
                    marked.setPixels(red(100 * 100), 0, 100, 0, 0, 100, 100);
                }
                for (String path : new String[]{FilePaths.photoPath(page), FilePaths.tempPhotoPath(page), FilePaths.tempPath(page)}) {
                    new File(path).getParentFile().mkdirs();
                    try (FileOutputStream out = new FileOutputStream(path)) {
                        marked.compress(Bitmap.CompressFormat.PNG, 100, out);
                    }
                }
                pages.add(page);
            }
            ScanFile page = pages.get(0);

            // As the scanner hands on the pages taken for erasure.
            ScanFileListTransManager.INSTANCE.putDataList("paper_erasure_activity", pages);
            Router.with(app).host("file").path("paper_erasure_activity").putInt("retake_pos", 0).putString("type", "scan")
                    .putString("document_type", "paper_erasure").putInt("append_index", -1).putBoolean("is_single_photo_from_scan", true)
                    .addIntentFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).forward();
            Intent intent = shadowOf(app).getNextStartedActivity();
            ActivityController<PaperErasureActivity> screen = Robolectric.buildActivity(PaperErasureActivity.class, intent).setup();
            PaperErasureActivity activity = screen.get();
            until(() -> page.getRequest() == 1 && pages.get(1).getRequest() == -1);

            assertEquals(2, sent.size());
            assertTrue(sent.get(0), sent.get(0).startsWith("POST /server/paper_erase "));
            assertTrue(sent.get(0), sent.get(0).contains("name=\"image\"") && sent.get(0).contains("name=\"img_id\""));
            assertArrayEquals(png(600, 800, ERASED), Files.readAllBytes(new File(FilePaths.tempPhotoPath(page)).toPath()));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            TextView toggle = ((PhotoViewWithDeleteBtn) activity.recyclerView.findViewHolderForAdapterPosition(0).itemView
                    .findViewById(R.id.iv_content)).getChangeOrgView();
            assertTrue(toggle.isShown());
            assertEquals("Show origin photo", toggle.getText().toString());
            assertEquals(1, toggle.getLayout().getLineCount());
            assertEquals("Back", BehindStartCheck.wordUnder(activity.findViewById(R.id.btn_back)));

            // Crop and rotate opens its bar; Rotate right, then confirm: the bar closes and the user's page turned right
            // (800x600, its red corner now top right) is erased again; the page then shows the new reply.
            View cropRotate = activity.findViewById(R.id.flCropRotate);
            until(() -> cropRotate.getAlpha() == 1f); // enabled once the erased page is shown (1.2 s at least)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the screen's 800 ms tap guard
            cropRotate.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            View rotate = activity.findViewById(R.id.tv_rotate_right);
            assertTrue(rotate.isShown());
            rotate.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            activity.findViewById(R.id.iv_edit_sure).performClick();
            until(() -> sent.size() == 3 && page.getRequest() == 1);
            assertTrue(sent.get(2), sent.get(2).startsWith("POST /server/paper_erase "));
            assertEquals(90, page.getAngle());
            Bitmap turned = sentPicture(sent.get(2));
            assertEquals("800x600", turned.getWidth() + "x" + turned.getHeight());
            assertTrue(Integer.toHexString(turned.getPixel(750, 50)), Color.red(turned.getPixel(750, 50)) > 200);
            assertFalse(rotate.isShown());
            assertTrue(activity.recyclerView.isShown());
            AdjustPhotoView shown = ((PhotoViewWithDeleteBtn) activity.recyclerView.findViewHolderForAdapterPosition(0).itemView
                    .findViewById(R.id.iv_content)).getPhotoView();
            until(() -> shown.getDrawable() instanceof BitmapDrawable
                    && ((BitmapDrawable) shown.getDrawable()).getBitmap().getPixel(400, 300) == ERASED);
            Bitmap reply = ((BitmapDrawable) shown.getDrawable()).getBitmap();
            assertEquals("800x600", reply.getWidth() + "x" + reply.getHeight());

            // The right arrow turns to page 2, refused; Tap retry erases it.
            activity.findViewById(R.id.indexLayout).findViewById(R.id.iv_right_arrow).performClick();
            until(() -> activity.currentPosition == 1);
            ArrayList<View> retry = new ArrayList<>();
            activity.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewsWithText(retry, "Tap retry",
                    View.FIND_VIEWS_WITH_TEXT);
            assertTrue(retry.get(0).isShown());
            retry.get(0).performClick();
            until(() -> pages.get(1).getRequest() == 1);
            assertEquals(4, sent.size());

            // Finish (free uses left) stores the document: each page with its latest erased picture.
            View finish = activity.findViewById(R.id.ivFinish);
            until(() -> finish.getAlpha() == 1f);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            activity.findViewById(R.id.tvFinish).performClick();
            until(() -> shadowOf(app).peekNextStartedActivity() != null);
            Folder stored = (Folder) shadowOf(app).getNextStartedActivity().getSerializableExtra("folder");
            List<ScanFile> kept = BusinessFileManager.pictureManager().queryScanFileByParentId(stored.getId());
            assertEquals(2, kept.size());
            assertArrayEquals(png(800, 600, ERASED), Files.readAllBytes(new File(FilePaths.tempPhotoPath(kept.get(0))).toPath()));
            assertArrayEquals(png(600, 800, ERASED), Files.readAllBytes(new File(FilePaths.tempPhotoPath(kept.get(1))).toPath()));
            screen.destroy();
        } finally {
            server.stop(0);
        }
    }

    /** The picture a /paper_erase request carries (its "image" part). */
    private static Bitmap sentPicture(String request) {
        byte[] body = request.getBytes(StandardCharsets.ISO_8859_1);
        int start = request.indexOf("\r\n\r\n", request.indexOf("name=\"image\"")) + 4;
        return BitmapFactory.decodeByteArray(body, start, body.length - start);
    }

    /** Runs the main looper, its clock going on, until done holds (10 s at most). */
    private static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static byte[] png(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private static int[] red(int count) {
        int[] pixels = new int[count];
        Arrays.fill(pixels, Color.RED);
        return pixels;
    }
}
