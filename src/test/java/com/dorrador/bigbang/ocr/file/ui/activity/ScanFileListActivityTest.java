package com.dorrador.bigbang.ocr.file.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.common.utils.ClickUtils2;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.SignatureInfo;
import com.dorrador.bigbang.ocr.scan.ui.HomeScan;
import com.tencent.mmkv.MMKV;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.xiaojinzi.component.impl.Router;

import app.common2.AppUtils2;
import app.resource.ThemeManager;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import settings.SettingsStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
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
        BehindStartCheck.waitFor(() -> activity.adapter.getItemCount() == 2);

        assertEquals(2, activity.adapter.getItemCount());

        activity.findViewById(R.id.tv_doc_name).performClick();
        assertTrue(activity.renameHelper.editDialog.isShowing());
    }

    @Test
    public void moreAddSignatureOpensTheColourScreensPanelWhichPlacesAHandwrittenSignature() throws Exception {
        ReflectionHelpers.setStaticField(RxJavaPlugins.class, "lockdown", false); // as in a new process: the start sets and locks them
        Application app = HomeScan.startApp();
        HomeScan.signIn();
        ThemeManager.getInstance().context = app; // as App.onCreate sets the skin's context
        ((MMKV) SettingsStore.instance.mmkv).encode("show_signation_tips", false); // the signing tip seen before
        ArrayList<ScanFile> pages = new ArrayList<>();
        Folder folder = BehindStartCheck.insertDocument(pages, 2);
        for (ScanFile page : pages) {
            File photo = new File(AppUtils2.getPhotoPath(page));
            photo.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        Router.with(app).host("file").path("scan_file_list_activity").putSerializable("folder", folder).forward();
        ActivityController<ScanFileListActivity> list = Robolectric.buildActivity(ScanFileListActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        BehindStartCheck.waitFor(() -> list.get().adapter.getItemCount() == 2);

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
        screen.pause().stop().destroy();
        list.pause().stop().destroy();
    }
}
