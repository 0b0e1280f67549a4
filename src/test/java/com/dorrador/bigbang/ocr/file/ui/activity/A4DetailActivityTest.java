package com.dorrador.bigbang.ocr.file.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.LoopbackServer;
import com.dorrador.bigbang.ocr.common.base.constant.ModuleConfig;
import com.dorrador.bigbang.ocr.common.utils.ClickUtils;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.scan.ui.HomeScan;
import com.dorrador.bigbang.ocr.scan.ui.ScannerActivity;
import com.sun.net.httpserver.HttpServer;

import app.common2.AppUtils2;
import app.resource.ThemeManager;

import butterknife.internal.DebouncingOnClickListener;
import handler.MainHandler;
import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real text measures: Finish's word is laid out as drawn
public class A4DetailActivityTest {

    @Before
    public void newProcess() {
        ReflectionHelpers.setStaticField(RxJavaPlugins.class, "lockdown", false); // the start sets and locks them
        // ButterKnife's taps on: an earlier test's tap posted their re-enabling to the main looper, which its end cleared.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // The screen's 100 ms tap guard: an earlier test's last tap was at a later time of its own clock.
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", 0L);
    }

    @Test
    public void showsTheDocumentsPagesAndMovesToTheNextPage() throws Exception {
        Application app = BehindStartCheck.startModules("base", "file", "main");
        // As App sets it at start, behind the check.
        ThemeManager.getInstance().context = app;
        ArrayList<ScanFile> pages = new ArrayList<>();
        Folder folder = BehindStartCheck.insertDocument(pages, 2);

        // The extras a document's page list passes when a page is opened.
        Intent intent = new Intent(app, A4DetailActivity.class).putExtra("folder", folder)
                .putParcelableArrayListExtra("path_data_list", pages).putExtra("current_position", 0);
        A4DetailActivity activity = Robolectric.buildActivity(A4DetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Contract", activity.mTvDocName.getText().toString());
        assertEquals("1/2", activity.mTvIndex.getText().toString());
        assertEquals(2, activity.pagerAdapter.getItemCount());
        // The top bar is as tall as the Finish pill needs: its word has the height of its text.
        TextView finish = (TextView) ((ViewGroup) activity.findViewById(R.id.btn_finish)).getChildAt(0);
        assertEquals("Finish", finish.getText().toString());
        assertTrue(finish.getHeight() >= finish.getLayout().getHeight() + finish.getPaddingTop() + finish.getPaddingBottom());

        activity.findViewById(R.id.iv_right_arrow).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.currentIndex);
        assertEquals("2/2", activity.mTvIndex.getText().toString());
        assertTrue(activity.status == A4DetailActivity.Status.NORMAL);
    }

    @Test
    public void deletingTheShownPageTakesItsPicturesAndTheDocumentCountsTheRest() throws Exception {
        Application app = BehindStartCheck.startModules("base", "file", "main");
        ThemeManager.getInstance().context = app;
        ArrayList<ScanFile> pages = new ArrayList<>();
        Folder folder = BehindStartCheck.insertDocument(pages, 2);
        File[] pictures = new File[4];
        for (int i = 0; i < 2; i++) { // each page's photo and picture on the device
            pictures[2 * i] = new File(AppUtils2.getPhotoPath(pages.get(i)));
            pictures[2 * i + 1] = new File(AppUtils2.getTempPhotoPath(pages.get(i)));
        }
        for (File picture : pictures) {
            picture.getParentFile().mkdirs();
            picture.createNewFile();
        }
        Intent intent = new Intent(app, A4DetailActivity.class).putExtra("folder", folder)
                .putParcelableArrayListExtra("path_data_list", pages).putExtra("current_position", 0);
        A4DetailActivity activity = Robolectric.buildActivity(A4DetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Delete, Sure: page 1 goes from the document, its pictures from the device; page 2 stays.
        activity.findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.dorrador.bigbang.ocr.common.ui.R.id.positive).performClick();
        BehindStartCheck.waitFor(() -> BusinessFileManager.folderManager().queryFoldersById("f1").getCount() == 1);
        assertNull(BusinessFileManager.pictureManager().queryScanFileByFileId("p1"));
        assertFalse(pictures[0].exists());
        assertFalse(pictures[1].exists());
        assertTrue(pictures[2].exists() && pictures[3].exists());
        assertEquals(1, BusinessFileManager.folderManager().queryFoldersById("f1").getCount());
        assertEquals(1, activity.pagerAdapter.getItemCount());
    }

    @Test
    public void aStoredIdCardShowsItsFrontAndBackPictures() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/server/payment/paid_module_usage", LoopbackServer::replyFreeUses);
        server.start();
        try {
            ModuleConfig.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/server";
            Application app = HomeScan.startApp();
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            HomeScan.signIn();
            int[] colors = {Color.RED, Color.BLUE};
            for (int color : colors) { // the card's front (red) and back (blue) in the album
                Bitmap side = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
                side.eraseColor(color);
                File photo = BehindStartCheck.insertPhoto(app, "side" + color + ".jpg");
                try (FileOutputStream out = new FileOutputStream(photo)) {
                    side.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                // The import decodes the photos on worker threads. The first file decode sets up the native graphics'
                // JNI constants, which off the main thread can abort the JVM (Robolectric's native runtime): done here.
                assertNotNull(BitmapFactory.decodeFile(photo.getPath()));
            }
            // Home -> Card scan -> ID card -> both sides from the album -> Finish: the card document is stored.
            ScannerActivity scanner = HomeScan.openFromHome(app, com.dorrador.bigbang.ocr.main.R.id.fragment_home_card_scant_layout);
            scanner.findViewById(com.dorrador.bigbang.ocr.scan.R.id.btnStart).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView types = scanner.findViewById(com.dorrador.bigbang.ocr.scan.R.id.rv_card_menu);
            types.findViewHolderForAdapterPosition(1).itemView.findViewById(com.dorrador.bigbang.ocr.scan.R.id.iv_card_cover).performClick();
            HomeScan.importFromAlbum(app, scanner, 2);
            ActivityController<A4AdjustActivity> card = Robolectric.buildActivity(A4AdjustActivity.class, HomeScan.waitForNextScreen(app)).setup();
            shadowOf(Looper.getMainLooper()).idle();
            card.get().findViewById(R.id.tv_color_edit_finish).performClick();
            // The screen that shows the stored document (on a busy machine another screen may open before it).
            Intent stored = HomeScan.waitForNextScreen(app);
            while (!stored.hasExtra("folder")) {
                stored = HomeScan.waitForNextScreen(app);
            }
            Folder folder = (Folder) stored.getSerializableExtra("folder");
            card.destroy();
            scanner.finish();

            // The stored document's A4 detail, its pages as the database holds them.
            ArrayList<ScanFile> pages = new ArrayList<>(BusinessFileManager.pictureManager().queryScanFileByParentId(folder.getId()));
            Intent intent = new Intent(app, A4DetailActivity.class).putExtra("folder", folder)
                    .putParcelableArrayListExtra("path_data_list", pages).putExtra("current_position", 0);
            ActivityController<A4DetailActivity> detail = Robolectric.buildActivity(A4DetailActivity.class, intent).setup().visible();
            A4DetailActivity activity = detail.get();
            assertCardShown(activity);
            activity.findViewById(R.id.iv_right_arrow).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("2/3", activity.mTvIndex.getText().toString());
            activity.findViewById(R.id.iv_left_arrow).performClick();
            assertCardShown(activity);
            // Closing the screen leaves the work other screens posted to the app's main handler in place.
            boolean[] othersWorkRan = {false};
            MainHandler.getHandler().post(() -> othersWorkRan[0] = true);
            detail.destroy();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(othersWorkRan[0]);
        } finally {
            server.stop(0);
        }
    }

    /** The shown page's card slots hold the front's red and the back's blue. */
    private static void assertCardShown(A4DetailActivity activity) throws InterruptedException {
        BehindStartCheck.waitFor(() -> shows(activity, R.id.iv_content, Color.RED) && shows(activity, R.id.iv_content_2, Color.BLUE));
        assertTrue("front slot empty", shows(activity, R.id.iv_content, Color.RED));
        assertTrue("back slot empty", shows(activity, R.id.iv_content_2, Color.BLUE));
    }

    private static boolean shows(A4DetailActivity activity, int slot, int color) {
        RecyclerView.ViewHolder holder = activity.mPagerRecyclerView.findViewHolderForAdapterPosition(activity.currentIndex);
        ImageView view = holder == null ? null : holder.itemView.findViewById(slot);
        if (view == null || view.getDrawable() == null || view.getWidth() == 0) {
            return false;
        }
        Bitmap shown = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shown));
        int p = shown.getPixel(view.getWidth() / 2, view.getHeight() / 2);
        return color == Color.RED ? Color.red(p) > 200 && Color.blue(p) < 60 : Color.blue(p) > 200 && Color.red(p) < 60;
    }
}
