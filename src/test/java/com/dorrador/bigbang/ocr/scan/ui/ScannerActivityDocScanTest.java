package com.dorrador.bigbang.ocr.scan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.LoopbackServer;
import com.dorrador.bigbang.ocr.cloud.ModuleApplication;
import com.dorrador.bigbang.ocr.cloud.services.AgentService;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.ColorAdjustActivity;
import com.dorrador.bigbang.ocr.file.ui.holder.ColorAdjustHolder;
import com.dorrador.bigbang.ocr.main.R;
import com.dorrador.bigbang.ocr.scan.presenter.ScannerPresenter;
import com.dorrador.bigbang.ocr.scan.presenter.ScanFileCreator;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.sun.net.httpserver.HttpServer;

import io.reactivex.Observable;

import app.file.api.FilePaths;
import app.cloud.request.CloudConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The home page's document scan, signed in: three album photos of different pictures go to the colour screen as three pages, and
 * Done stores them as one document, in the order picked, each page with its own picture, which the cloud sync (on Wi-Fi) uploads
 * once: the folder, its page order and each page, and then ends.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScannerActivityDocScanTest {

    @Test
    public void threeAlbumPhotosOfADocumentScanBecomeAStoredDocument() throws Exception {
        // The cloud storage server, on the loopback address.
        List<String> asked = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/cloud_storage/", ex -> {
            asked.add(ex.getRequestURI().getPath() + " " + ex.getRequestURI().getQuery());
            LoopbackServer.replyJson(ex, "{\"code\":0,\"desc\":\"\",\"data\":"
                    + (ex.getRequestURI().getPath().endsWith("incrsync") ? "[]}" : "{\"version\":1}}"));
        });
        server.start();
        CloudConfig.INSTANCE.setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/cloud_storage/");
        Application app = HomeScan.startApp();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the phone's storage
        HomeScan.signIn();
        BehindStartCheck.onWifi(app);
        // The system binds the app's sync service.
        AgentService sync = Robolectric.buildService(AgentService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AgentService.class), sync.onBind(new Intent()));
        ModuleApplication.getInstance().bindCloudService();
        ScannerActivity scanner = HomeScan.openFromHome(app, R.id.fragment_home_doc_scant_layout);
        // Red, green and blue pictures, the larger first, so the later ones are done sooner.
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE};
        Map<String, Integer> colorOf = new HashMap<>();
        for (int i = 0; i < colors.length; i++) {
            File photo = BehindStartCheck.insertPhoto(app, "page" + i + ".jpg");
            Bitmap picture = Bitmap.createBitmap(300 * (3 - i), 400 * (3 - i), Bitmap.Config.ARGB_8888);
            picture.eraseColor(colors[i]);
            try (FileOutputStream out = new FileOutputStream(photo)) {
                picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            colorOf.put(photo.getPath(), colors[i]);
        }
        HomeScan.importFromAlbum(app, scanner, 3);
        List<?> picked = ((ScannerPresenter) scanner.presenter).photos;

        Intent next = HomeScan.waitForNextScreen(app);
        assertEquals(ColorAdjustActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("doc_scan", next.getStringExtra("document_type"));
        // The "Processing" dialog the import showed is closed.
        assertFalse(scanner.albumLoaderPrimary.isShowing());
        ColorAdjustActivity colour = Robolectric.buildActivity(ColorAdjustActivity.class, next).setup().get();
        assertEquals(3, colour.scanFiles.size());
        // It draws each page: the one shown, then the next one paged to.
        for (int page = 0; page < 2; page++) {
            colour.recyclerView.scrollToPosition(page);
            int position = page;
            BehindStartCheck.waitFor(() -> pageDrawn(colour, position));
            assertTrue(pageDrawn(colour, position));
        }

        // Done on the colour screen stores the three pages as one new document and closes the screen.
        colour.completeRoot.performClick();
        BehindStartCheck.waitFor(colour::isFinishing);
        List<Folder> folders = BusinessFileManager.folderManager().queryFolders();
        assertEquals(1, folders.size());
        // Named as a document scan of the first page's time, the two apart.
        assertTrue(folders.get(0).getName(), folders.get(0).getName().matches("Document scanning \\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
        List<ScanFile> pages = BusinessFileManager.pictureManager().queryScanFileByParentId(folders.get(0).getId());
        assertEquals(3, pages.size());
        for (int i = 0; i < pages.size(); i++) {
            // Page i's stored picture is the i-th picked photo's (each channel through JPEG, on or off).
            int pixel = BitmapFactory.decodeFile(FilePaths.photoPath(pages.get(i))).getPixel(100, 100);
            int seen = Color.rgb(Color.red(pixel) > 127 ? 255 : 0, Color.green(pixel) > 127 ? 255 : 0, Color.blue(pixel) > 127 ? 255 : 0);
            assertEquals("page " + i, (int) colorOf.get(((Photo) picked.get(i)).path), seen);
        }

        // The sync Done started: the folder, its sort, then each page's picture; nothing is sent twice.
        for (int i = 0; i < 300 && count(asked, "type=org") < 3; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Thread.sleep(500);
        server.stop(0);
        assertEquals(asked.toString(), 1, count(asked, "/createfile"));
        assertEquals(asked.toString(), 1, count(asked, "/updatefile"));
        assertEquals(asked.toString(), 1, count(asked, folders.get(0).getId() + "-sort"));
        assertEquals(asked.toString(), 3, count(asked, "type=org"));

        // A photo whose import is cancelled before it begins still counts: it yields an empty page, not an error.
        ScannerPresenter presenter = (ScannerPresenter) scanner.presenter;
        presenter.analyzing = true;
        Observable.create(new ScanFileCreator(presenter, 0L, 0, "", (Photo) picked.get(0), 0L)).test()
                .assertNoErrors().assertValueCount(1);
    }

    private static boolean pageDrawn(ColorAdjustActivity colour, int position) {
        ColorAdjustHolder page = (ColorAdjustHolder) colour.recyclerView.findViewHolderForAdapterPosition(position);
        return page != null && page.adjustPhotoView.getDrawable() != null && page.adjustPhotoView.getDrawable().getIntrinsicWidth() > 0;
    }

    private static long count(List<String> asked, String part) {
        return asked.stream().filter(request -> request.contains(part)).count();
    }
}
