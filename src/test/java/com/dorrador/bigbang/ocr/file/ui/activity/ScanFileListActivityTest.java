package com.dorrador.bigbang.ocr.file.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.LoopbackServer;
import com.dorrador.bigbang.ocr.common.base.constant.ModuleConfig;
import com.dorrador.bigbang.ocr.common.utils.ClickUtils2;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.SignatureInfo;
import com.dorrador.bigbang.ocr.scan.ui.HomeScan;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mmkv.MMKV;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.viewmodel.ScanFileListViewModel;
import com.xiaojinzi.component.impl.Router;

import app.common2.AppUtils2;
import app.resource.ThemeManager;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import settings.SettingsStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;
import io.reactivex.plugins.RxJavaPlugins;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
/** A recognize folder opens on the screen of its pages, which shows each page the folder holds; a tap on its name opens the rename dialog. */
public class ScanFileListActivityTest {

    /**
     * Each test starts as a new process does: no earlier tap remembered (the clock starts again in each test), and ButterKnife's
     * debounce on (an earlier test's tap posted its re-enabling to the main looper, which that test's end cleared).
     */
    @Before
    public void noEarlierTap() {
        ReflectionHelpers.setStaticField(ClickUtils2.class, "lastClickTime", 0L);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    @Test
    public void aRecognizeFolderOpensOnItsPages() throws Exception {
        Application app = BehindStartCheck.startModules("base", "file", "main", "cloud");
        ThemeManager.getInstance().context = app; // as App.onCreate sets the skin's context
        Folder folder = new Folder();
        folder.setId("f1");
        folder.setName("Notes");
        folder.setType("recognize");
        BusinessFileManager.folderManager().insertFolder(folder);
        for (int i = 1; i <= 2; i++) {
            ScanFile page = new ScanFile();
            page.setFileId("p" + i);
            page.setFileName("page" + i + ".jpg");
            page.setType("recognize");
            page.setParentFileId("f1");
            BusinessFileManager.pictureManager().insertPicture(page);
            File photo = new File(AppUtils2.getTempPhotoPath(page)); // the page's picture on disk
            photo.getParentFile().mkdirs();
            photo.createNewFile();
        }

        // As FolderClassifyFragment.goToScanFileList opens a recognize folder.
        Router.with(app).host("file").path("scan_file_list_activity").putInt("from_activity", 1).putSerializable("folder", folder).forward();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ScanFileListActivity.class.getName(), intent.getComponent().getClassName());
        ScanFileListActivity activity = Robolectric.buildActivity(ScanFileListActivity.class, intent).setup().get();
        BehindStartCheck.waitFor(() -> activity.adapter.getItemCount() == 3); // the two pages and the add tile

        assertEquals(3, activity.adapter.getItemCount());

        activity.findViewById(R.id.tv_doc_name).performClick();
        assertTrue(activity.renameHelper.editDialog.isShowing());

        // Page 1 deleted (the view model hands on the deleted pages) as the sync marks the second row: the next
        // frame lays out the one page left.
        activity.syncedIndex = 1;
        ((ScanFileListViewModel) activity.viewModel).searchLive.setValue(Collections.singletonList(activity.scanFileList.getAllFiles().get(0)));
        new ScanFileListRunnable2(activity, 3).run();
        activity.mRecyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
        activity.mRecyclerView.layout(0, 0, 1080, 1800);
        assertEquals(2, activity.mRecyclerView.getChildCount()); // the page and the add tile
    }

    @Test
    @Config(qualifiers = "h800dp") // a phone's height: the page shows above the signature panel
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the signature is drawn into the page's pixels
    public void moreAddSignatureOpensTheColourScreensPanelWhichPlacesAHandwrittenSignature() throws Exception {
        ReflectionHelpers.setStaticField(RxJavaPlugins.class, "lockdown", false); // as in a new process: the start sets and locks them
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/server/payment/paid_module_usage", LoopbackServer::replyFreeUses);
        server.start();
        ModuleConfig.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/server";
        Application app = HomeScan.startApp();
        BehindStartCheck.goOnline(app);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the phone's storage
        HomeScan.signIn();
        ThemeManager.getInstance().context = app; // as App.onCreate sets the skin's context
        ((MMKV) SettingsStore.instance.mmkv).encode("show_signation_tips", false); // the signing tip seen before
        ArrayList<ScanFile> pages = new ArrayList<>();
        Folder folder = BehindStartCheck.insertDocument(pages, 2);
        for (ScanFile page : pages) {
            for (String path : new String[]{AppUtils2.getPhotoPath(page), AppUtils2.getTempPath(page)}) { // as shot and as cropped
                File photo = new File(path);
                photo.getParentFile().mkdirs();
                try (FileOutputStream out = new FileOutputStream(photo)) {
                    Bitmap white = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
                    white.eraseColor(Color.WHITE);
                    white.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
            }
        }
        Router.with(app).host("file").path("scan_file_list_activity").putSerializable("folder", folder).forward();
        ActivityController<ScanFileListActivity> list = Robolectric.buildActivity(ScanFileListActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        BehindStartCheck.waitFor(() -> list.get().adapter.getItemCount() == 3);

        // More -> add signature (the third entry of the dialog's top row) opens the colour screen, its signature panel open.
        list.get().findViewById(R.id.more_tv).performClick();
        RecyclerView top = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view_1);
        top.measure(0, 0);
        top.layout(0, 0, 1080, 400);
        top.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ActivityController<ColorAdjustActivity> screen = Robolectric.buildActivity(ColorAdjustActivity.class, shadowOf(list.get()).getNextStartedActivity()).setup();
        ColorAdjustActivity colour = screen.get();
        assertTrue(colour.signController.getEditing());

        // The panel's add -> hand-written opens the signature screen: a stroke drawn there, Done.
        colour.signController.getBottomBarBinding().ivAddSignature.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.camera_btn).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(colour).getNextStartedActivityForResult();
        assertEquals(HWSignatureActivity.class.getName(), asked.intent.getComponent().getClassName());
        ActivityController<HWSignatureActivity> hw = Robolectric.buildActivity(HWSignatureActivity.class, asked.intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        hw.get().signatureView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20f, 20f, 0));
        hw.get().signatureView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 80f, 60f, 0));
        hw.get().signatureView.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 120f, 90f, 0));
        hw.get().findViewById(R.id.btn_done).performClick();
        BehindStartCheck.waitFor(hw.get()::isFinishing);
        shadowOf(colour).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(hw.get()).getResultIntent());
        hw.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the screen places it half a second later

        // Stored as a signature and placed on the shown page.
        List<SignatureInfo> signs = BusinessFileManager.signatureInfoManager().queryAll();
        assertEquals(1, signs.size());
        assertEquals(signs.get(0).getUuid(), colour.signController.getFileListById().get(colour.scanFiles.get(0).getFileId()).get(0).getUuid());
        // The screen draws with the placed signature (its save tip unseen) ...
        colour.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));
        // ... and the panel's confirm, the paid check passed with free uses, writes it onto the page's picture.
        colour.signController.getBottomBarBinding().ivEditSure.performClick();
        File signed = new File(AppUtils2.getSignaturePath(colour.scanFiles.get(0)));
        BehindStartCheck.waitFor(() -> signed.length() > 0);
        Bitmap page = BitmapFactory.decodeFile(signed.getPath());
        boolean inked = false;
        for (int x = 0; x < page.getWidth(); x++) {
            for (int y = 0; y < page.getHeight(); y++) {
                inked |= Color.red(page.getPixel(x, y)) < 128; // the stroke on the white page
            }
        }
        assertTrue(inked);
        screen.pause().stop().destroy();
        list.pause().stop().destroy();
        server.stop(0);
    }
}
