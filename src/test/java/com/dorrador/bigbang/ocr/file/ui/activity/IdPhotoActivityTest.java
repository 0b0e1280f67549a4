package com.dorrador.bigbang.ocr.file.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.LoopbackServer;
import com.dorrador.bigbang.ocr.common.base.constant.ModuleConfig;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.bean.SpecificationBean;
import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager;
import com.dorrador.bigbang.ocr.scan.ui.HomeScan;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.xiaojinzi.component.impl.Router;

import app.file.api.FilePaths;
import app.scan.file.business.ScanFileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
// Real pixels: the stored photo's size is read back.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
/** A portrait goes to the ID-photo server: the face is found, the photo is made to the chosen size, shown and stored. */
public class IdPhotoActivityTest {

    @Test
    public void theIdPhotoIsMadeAndShown() throws Exception {
        List<String> sent = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/server/meitu/photo/detect_image", ex -> reply(ex, sent,
                "{\"code\":0,\"msg\":\"\",\"result\":{\"url\":\"https://img.example/face1.jpg\"}}"));
        String made = "http://127.0.0.1:" + server.getAddress().getPort() + "/made/";
        server.createContext("/server/meitu/photo/make", ex -> { // the photo made at the asked size (One inch, Two inch)
            sent.add(LoopbackServer.request(ex));
            String size = sent.get(sent.size() - 1).contains("\"sd_height\":579") ? "413x579" : "295x413";
            LoopbackServer.replyJson(ex, "{\"code\":0,\"msg\":\"\",\"result\":{\"sd_photo\":\"" + made + size + ".jpg\"}}");
        });
        server.createContext("/made/", ex -> {
            String[] size = ex.getRequestURI().getPath().replaceAll(".*/(\\d+)x(\\d+)\\.jpg", "$1 $2").split(" ");
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            ImageIO.write(new BufferedImage(Integer.parseInt(size[0]), Integer.parseInt(size[1]), BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
            LoopbackServer.reply(ex, "image/jpeg", jpeg.toByteArray());
        });
        server.createContext("/server/payment/paid_module_usage", LoopbackServer::replyFreeUses);
        server.start();
        try {
            ModuleConfig.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/server";
            Application app = BehindStartCheck.startModules("app", "login", "vcode", "file", "person", "main", "base", "cloud", "pay");
            HomeScan.signIn();
            // The portrait the scanner took, kept as its temp photo, for a one-inch photo on white.
            ScanFile page = new ScanFile();
            page.setFileId("p1");
            page.setImageId("img1");
            page.setFileName("page1.jpg");
            page.setCreateTime(1700000000000L);
            page.setType("id_photo");
            Bitmap photo = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
            photo.eraseColor(Color.LTGRAY);
            File file = new File(FilePaths.tempPhotoPath(page));
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                photo.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // The scanner's size list is the app's specification list; One inch is its first.
            SpecificationBean oneInch = SpecificationBean.loadData(app).get(0);
            ArrayList<ScanFile> pages = new ArrayList<>();
            pages.add(page);

            // As the scanner hands on a portrait taken for an ID photo.
            ScanFileListTransManager.INSTANCE.putDataList("id_photo_activity", pages);
            Router.with(app).host("file").path("id_photo_activity").putInt("retake_pos", 0).putString("type", "scan")
                    .putString("document_type", "id_photo").putInt("append_index", -1).putParcelable("specification_source", oneInch)
                    .addIntentFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).forward();
            Intent intent = shadowOf(app).getNextStartedActivity();
            IdPhotoActivity activity = Robolectric.buildActivity(IdPhotoActivity.class, intent).setup().get();
            for (int i = 0; i < 200 && sent.size() < 2; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            BehindStartCheck.waitFor(() -> activity.viewModel.getRecognizedText().endsWith(".jpg")); // the make answer is in

            assertEquals(2, sent.size());
            assertTrue(sent.get(0), sent.get(0).startsWith("POST /server/meitu/photo/detect_image?"));
            assertTrue(sent.get(0), sent.get(0).contains("\"image\""));
            assertTrue(sent.get(1), sent.get(1).startsWith("POST /server/meitu/photo/make?"));
            assertTrue(sent.get(1), sent.get(1).contains("https://img.example/face1.jpg") && sent.get(1).contains("\"sd_width\":295")
                    && sent.get(1).contains("\"sd_height\":413"));
            // The made photo is the one shown.
            assertEquals(made + "295x413.jpg", activity.viewModel.getRecognizedText());

            // In the size panel the user picks Two inch and confirms: the photo is made again at that size.
            activity.findViewById(R.id.tv_specification).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            RecyclerView sizes = activity.findViewById(R.id.recycler_view);
            sizes.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_root).performClick();
            Thread.sleep(200);
            activity.findViewById(R.id.iv_specification_sure).performClick();
            for (int i = 0; i < 200 && sent.size() < 3; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            assertEquals(3, sent.size());
            assertTrue(sent.get(2), sent.get(2).startsWith("POST /server/meitu/photo/make?") && sent.get(2).contains("\"sd_width\":413")
                    && sent.get(2).contains("\"sd_height\":579"));

            // Finish (free uses left) stores the made photo as the document's page and opens the scan's complete screen.
            BehindStartCheck.waitFor(() -> { // the Two-inch photo shown
                Bitmap shown = BitmapFactory.decodeFile(FilePaths.resolveA4Path(page));
                return shown != null && shown.getWidth() == 413;
            });
            activity.findViewById(R.id.fl_complete).performClick();
            Intent complete = HomeScan.waitForNextScreen(app);
            assertEquals(ScanCompleteActivity.class.getName(), complete.getComponent().getClassName());
            Folder folder = (Folder) complete.getSerializableExtra("folder");
            // Named as an ID photo of the first page's time, the two apart.
            assertTrue(folder.getName(), folder.getName().matches(".*Id photo \\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
            ScanFile stored = BusinessFileManager.pictureManager().queryScanFileByParentId(folder.getId()).get(0);
            for (String path : new String[]{ScanFileUtils.getPreviewImagePath(stored), FilePaths.cropPath(stored)}) {
                Bitmap picture = BitmapFactory.decodeFile(path);
                assertEquals(path, 413, picture.getWidth());
                assertEquals(path, 579, picture.getHeight());
            }
        } finally {
            server.stop(0);
        }
    }

    private static void reply(HttpExchange ex, List<String> sent, String json) throws IOException {
        sent.add(LoopbackServer.request(ex));
        LoopbackServer.replyJson(ex, json);
    }
}
