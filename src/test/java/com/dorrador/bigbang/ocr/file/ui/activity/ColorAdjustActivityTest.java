package com.dorrador.bigbang.ocr.file.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.LoopbackServer;
import com.dorrador.bigbang.ocr.common.base.constant.ModuleConfig;
import com.dorrador.bigbang.ocr.common.utils.ClickUtils2;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.bean.SignatureInfo;
import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager;
import com.dorrador.bigbang.ocr.file.manager.SignatureInfoManager;
import com.dorrador.bigbang.ocr.file.ui.adapter.SignatureInfoAdapter;
import com.dorrador.bigbang.ocr.file.ui.adapter.ThumbnailLoadObserver;
import com.dorrador.bigbang.ocr.file.ui.holder.ColorAdjustHolder;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedDrawable;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sun.net.httpserver.HttpServer;

import app.model.ScanList;
import app.resource.ThemeManager;
import events.SaveEvent;
import app.common2.AppUtils2;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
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

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColorAdjustActivityTest {

    private final ArrayList<ScanFile> pages = new ArrayList<>();
    /** The filter the pages come with: 0 "Original" (an imported document), 2 "Enhance" (a new scan). */
    private int pageColor = 0;
    /** De-moire requests the server got, and answered. */
    private final AtomicInteger demoireAsked = new AtomicInteger();
    private final AtomicInteger demoireAnswered = new AtomicInteger();
    private Folder folder;
    private ActivityController<ColorAdjustActivity> screen;

    /** Each test starts as a new process does: no earlier tap remembered (the clock starts again in each test). */
    @Before
    public void noEarlierTap() {
        ReflectionHelpers.setStaticField(ClickUtils2.class, "lastClickTime", 0L);
    }

    /** Each test closes its screen, which leaves EventBus (the next test's SaveEvent goes to its screen alone). */
    @After
    public void closeScreen() {
        screen.pause().stop().destroy();
    }

    /** Opens the filters for a two-page document, as DocPictureListActivity.goColorFilter does. */
    private ColorAdjustActivity openScreen() throws Exception {
        ReflectionHelpers.setStaticField(RxJavaPlugins.class, "lockdown", false); // as in a new process: the start sets and locks them
        Application app = BehindStartCheck.startModules("base", "file", "main", "scan");
        ThemeManager.getInstance().context = app; // as App.onCreate sets the skin's context
        folder = BehindStartCheck.insertDocument(pages, 2);
        for (ScanFile page : pages) {
            page.setColor(pageColor);
            File photo = new File(AppUtils2.getPhotoPath(page)); // the page's original picture on disk, grey
            photo.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap grey = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
                grey.eraseColor(Color.GRAY);
                grey.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        ScanFileListTransManager.INSTANCE.putDataList("color_filter_activity", pages);
        Intent intent = new Intent(app, ColorAdjustActivity.class).putExtra("type", "doc_scan")
                .putExtra("from_doc_list_activity", "from_doc_list_activity").putExtra("retake_pos", 0)
                .putExtra("folder", folder).putExtra("is_single_shoot", false).putParcelableArrayListExtra("path_data_list", pages);
        screen = Robolectric.buildActivity(ColorAdjustActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        BehindStartCheck.waitFor(() -> pages.get(0).getApplyColorStatus() == 1 || demoireAsked.get() > 0); // the shown page gets its filter (or asks the server for it)
        return screen.get();
    }

    @Test
    public void aFilterTappedInTheListIsAppliedToTheShownPage() throws Exception {
        ColorAdjustActivity activity = openScreen();
        assertEquals(8, activity.filterRecyclerView.getAdapter().getItemCount()); // every filter, the AI one too

        // A filter tapped in the list is applied to the shown page: its colour, status and re-rendered picture.
        int color = activity.colorList.get(3).getColor();
        activity.filterRecyclerView.findViewHolderForAdapterPosition(3).itemView.performClick();
        BehindStartCheck.waitFor(() -> pages.get(0).getApplyColorStatus() == 1);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the page is drawn again
        assertEquals(View.GONE, activity.recyclerView.findViewHolderForAdapterPosition(0).itemView
                .findViewById(com.dorrador.bigbang.ocr.file.R.id.loading_root).getVisibility()); // no loading square left on it
        for (int i : new int[]{0, 3}) { // the ring moves from "Original" to the picked filter
            assertEquals(i == 3, activity.filterRecyclerView.findViewHolderForAdapterPosition(i).itemView
                    .findViewById(com.dorrador.bigbang.ocr.file.R.id.filter_original_btn).isSelected());
        }
        assertEquals(color, pages.get(0).getColor());
        assertEquals(1, pages.get(0).getApplyColorStatus());
        assertTrue(pages.get(0).getTempByte().length > 0);
        assertEquals(0, pages.get(1).getColor());

        // Done saves the filtered page to the store and hands the pages back to the list.
        activity.completeRoot.performClick();
        BehindStartCheck.waitFor(() -> activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(color, BusinessFileManager.pictureManager().queryScanFileByParentId(folder.getId()).get(0).getColor());
    }

    @Test
    public void aShotSignatureIsStoredAndPlacedOnThePage() throws Exception {
        ColorAdjustActivity activity = openScreen();
        // The signature panel open on the first page, as A4AdjustActivity opens it in signature mode.
        activity.signController.setEditMode(true);
        activity.signController.setPictures(ScanList.create(pages));
        BehindStartCheck.waitFor(() -> ((LiveData<?>) ReflectionHelpers.getField(SignatureInfoManager.Companion.get(),
                "mSignatureLiveData")).getValue() != null); // the stored signatures' first listing arrives

        // Add offers its two ways in words: by hand or from the album.
        activity.signController.getBottomBarBinding().ivAddSignature.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Handwritten signature", ((TextView) ShadowDialog.getLatestDialog().findViewById(com.dorrador.bigbang.ocr.file.R.id.camera_btn)).getText().toString());
        assertEquals("From album", ((TextView) ShadowDialog.getLatestDialog().findViewById(com.dorrador.bigbang.ocr.file.R.id.photo_btn)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        // EasyCropActivity has saved the cropped shot (white paper, a dark stroke) and posts it.
        Bitmap shot = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.WHITE);
        for (int x = 5; x < 35; x++) {
            for (int y = 8; y < 12; y++) {
                shot.setPixel(x, y, Color.rgb(20, 20, 60));
            }
        }
        File cropped = new File(activity.getCacheDir(), "easy_crop.png");
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        EventBus.getDefault().post(new SaveEvent(cropped.getPath(), "scan_handwritten"));
        List<SignatureInfo> signs = BusinessFileManager.signatureInfoManager().queryAll();
        for (int i = 0; i < 500 && (signs.isEmpty() || activity.signController.getFileListById().get(pages.get(0).getFileId()).isEmpty()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            signs = BusinessFileManager.signatureInfoManager().queryAll();
        }

        // Stored as a signature under the app's signs dir: the stroke kept, the paper cleared.
        assertEquals(1, signs.size());
        File sign = new File(signs.get(0).getPath());
        assertEquals(activity.getDir("signs", 0), sign.getParentFile());
        Bitmap stored = BitmapFactory.decodeFile(sign.getPath());
        assertEquals(Color.rgb(20, 20, 60), stored.getPixel(20, 10));
        assertEquals(0, Color.alpha(stored.getPixel(2, 2)));
        assertFalse(cropped.exists());
        assertFalse(activity.loadingDialog.isShowing()); // ActivityActionRunnable3 0 has reported it
        // ... and placed on the shown page by the signature controller.
        assertEquals(signs.get(0).getUuid(), activity.signController.getFileListById().get(pages.get(0).getFileId()).get(0).getUuid());
        // The page shows once: the signature list lies over the pager, in the pager's place, which keeps its size.
        RecyclerView signList = activity.signController.recyclerView;
        BehindStartCheck.waitFor(() -> signList.getHeight() > 0 && signList.getChildCount() > 0);
        assertEquals(View.VISIBLE, signList.getVisibility());
        assertArrayEquals(placeOnScreen(activity.recyclerView), placeOnScreen(signList));
        // It has a solid ground, so the pager's page is not seen beside the list's smaller copy.
        assertTrue(signList.getBackground() != null && signList.getBackground().getOpacity() == PixelFormat.OPAQUE);
        // The strip of stored signatures shows the new one's thumbnail whole, not cut by its row or the strip.
        RecyclerView strip = activity.signController.getBottomBarBinding().rvSignatureInfo;
        BehindStartCheck.waitFor(() -> strip.findViewHolderForAdapterPosition(0) != null);
        View thumbnail = ((SignatureInfoAdapter.ViewHolder) strip.findViewHolderForAdapterPosition(0)).getBinding().signatureImage;
        Rect seen = new Rect();
        assertTrue(thumbnail.getGlobalVisibleRect(seen));
        assertEquals(thumbnail.getHeight(), seen.height());
        // ... in the signature's colour, and alike when bound again: the tint goes on a copy, not on Glide's shared bitmap.
        Bitmap shown = ((RoundedDrawable) ((RoundedImageView) thumbnail).getDrawable()).getSourceBitmap().copy(Bitmap.Config.ARGB_8888, false);
        assertEquals(signs.get(0).getColor(), shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
        thumbnail.performLongClick(); // delete mode binds every row again
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        View again = ((SignatureInfoAdapter.ViewHolder) strip.findViewHolderForAdapterPosition(0)).getBinding().signatureImage;
        assertTrue(shown.sameAs(((RoundedDrawable) ((RoundedImageView) again).getDrawable()).getSourceBitmap()));
    }

    /** A view's left, top, width and height on the screen. */
    private static int[] placeOnScreen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new int[]{at[0], at[1], view.getWidth(), view.getHeight()};
    }

    @Test
    public void adjustOpensThePopUpWhoseSortEntryOpensThePageOrder() throws Exception {
        ColorAdjustActivity activity = openScreen();
        activity.findViewById(com.dorrador.bigbang.ocr.file.R.id.adjust).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.adjustPopupWindow.isShowing());

        activity.adjustPopupWindow.getContentView().findViewById(com.dorrador.bigbang.ocr.file.R.id.sort).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(SortActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<SortActivity> sort = Robolectric.buildActivity(SortActivity.class, opened).setup();
        assertEquals(pages, sort.get().sortData.getAllFiles());

        // Page 2 dragged to the top; Done with no filter picked stores that order and closes.
        new SortItemTouchListener(sort.get()).onMove(1, 0);
        sort.get().mComplete.performClick();
        sort.pause().stop().destroy();
        activity.completeRoot.performClick();
        BehindStartCheck.waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        List<ScanFile> stored = BusinessFileManager.pictureManager().queryScanFileByParentId(folder.getId());
        assertEquals("p2", stored.get(0).getFileId());
        assertEquals("p1", stored.get(1).getFileId());
    }

    @Test
    public void aFilterPickedWithAllPagesTickedChangesEveryStoredPage() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the phone's storage
        ColorAdjustActivity activity = openScreen();
        activity.applyCheckBox.performClick(); // "All pages" ticked
        int color = activity.colorList.get(3).getColor(); // "rise light"
        activity.filterRecyclerView.findViewHolderForAdapterPosition(3).itemView.performClick();
        BehindStartCheck.waitFor(() -> pages.get(0).getApplyColorStatus() == 1);
        activity.completeRoot.performClick();
        BehindStartCheck.waitFor(activity::isFinishing);
        for (ScanFile stored : BusinessFileManager.pictureManager().queryScanFileByParentId(folder.getId())) {
            assertEquals(color, stored.getColor());
            // Its stored picture is brightened from the grey page.
            assertTrue(Color.red(BitmapFactory.decodeFile(AppUtils2.getTempPhotoPath(stored)).getPixel(30, 40)) > 180);
        }
    }

    @Test
    public void eachPageShowsItsFilterWhenSwipedInAndTheRingFollows() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the phone's storage
        pageColor = 2; // a new scan's pages: "Enhance"
        ColorAdjustActivity activity = openScreen();
        assertEquals(1, pages.get(0).getApplyColorStatus()); // the first page shows Enhance, the ring on it
        assertTrue(activity.filterRecyclerView.findViewHolderForAdapterPosition(1).itemView
                .findViewById(com.dorrador.bigbang.ocr.file.R.id.filter_original_btn).isSelected());

        activity.applyCheckBox.performClick(); // "All pages" ticked, then "rise light"
        activity.filterRecyclerView.findViewHolderForAdapterPosition(3).itemView.performClick();
        BehindStartCheck.waitFor(() -> pages.get(0).getApplyColorStatus() == 1);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // a later tap, not a double tap
        activity.applyCheckBox.performClick(); // untick; "Original" for the first page alone
        activity.filterRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        BehindStartCheck.waitFor(() -> pages.get(0).getApplyColorStatus() == 1);
        assertEquals(0, pages.get(0).getColor());

        // A swipe to page 2, as it ends (the pager settles on it): it shows rise light, the ring moves there.
        activity.recyclerView.smoothScrollToPosition(1);
        BehindStartCheck.waitFor(() -> pages.get(1).getApplyColorStatus() == 1 && pages.get(1).getTempByte() != null);
        byte[] shown = pages.get(1).getTempByte();
        assertTrue(Color.red(BitmapFactory.decodeByteArray(shown, 0, shown.length).getPixel(30, 40)) > 180);
        for (int i : new int[]{3, 0}) {
            assertEquals(i == 3, activity.filterRecyclerView.findViewHolderForAdapterPosition(i).itemView
                    .findViewById(com.dorrador.bigbang.ocr.file.R.id.filter_original_btn).isSelected());
        }
    }

    @Test
    public void aFilterPickedWhileThePageIsStillDrawnIsTheOneShownAndStored() throws Exception {
        // The de-moire server holds its answer, a dark picture, until it is let go (10 s at most).
        CountDownLatch picked = new CountDownLatch(1);
        ByteArrayOutputStream dark = new ByteArrayOutputStream();
        Bitmap darkPicture = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        darkPicture.eraseColor(Color.rgb(20, 20, 20));
        darkPicture.compress(Bitmap.CompressFormat.JPEG, 90, dark);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/server/demoire_v2", ex -> {
            LoopbackServer.request(ex);
            demoireAsked.incrementAndGet();
            try {
                picked.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            LoopbackServer.reply(ex, "image/jpeg", dark.toByteArray());
            demoireAnswered.incrementAndGet();
        });
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        ModuleConfig.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/server";
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the phone's storage
        pageColor = 7; // pages kept de-moired: the shown page is drawn through the server
        ColorAdjustActivity activity = openScreen();

        // Brighten picked while the page is still drawn through the server; the server is let go once Brighten
        // has run (or after 3 s, as Brighten waits behind the drawing).
        activity.filterRecyclerView.findViewHolderForAdapterPosition(3).itemView.performClick();
        for (int i = 0; i < 150 && pages.get(0).getApplyColorStatus() != 1; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        picked.countDown();
        BehindStartCheck.waitFor(() -> demoireAnswered.get() == demoireAsked.get());
        for (int i = 0; i < 50; i++) { // what the answers set going lands
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        server.stop(0);

        // The page shows Brighten, the filter it carries, and Done stores that picture.
        BehindStartCheck.waitFor(() -> shownRed(activity) > 180);
        assertTrue(shownRed(activity) > 180);
        assertEquals(1, pages.get(0).getColor());
        activity.completeRoot.performClick();
        BehindStartCheck.waitFor(activity::isFinishing);
        ScanFile stored = BusinessFileManager.pictureManager().queryScanFileByParentId(folder.getId()).get(0);
        assertEquals(1, stored.getColor());
        assertTrue(Color.red(BitmapFactory.decodeFile(AppUtils2.getTempPhotoPath(stored)).getPixel(30, 40)) > 180);
    }

    @Test
    public void aDrawingOfAnEarlierBindThatEndsLastLeavesThePageItsFilter() throws Exception {
        // The page's first drawing (the unfiltered render its opening bind asked for) is held on its way to Glide
        // until the filtered bind has drawn.
        List<Runnable> held = new ArrayList<>();
        AtomicBoolean holding = new AtomicBoolean(true);
        ReflectionHelpers.setStaticField(RxJavaPlugins.class, "lockdown", false);
        RxJavaPlugins.setOnObservableSubscribe((source, observer) -> !holding.get() || !(observer instanceof ThumbnailLoadObserver)
                || ((ThumbnailLoadObserver) observer).type != 0 ? observer : new Observer<Object>() {
            @Override public void onSubscribe(Disposable d) { observer.onSubscribe(d); }
            @Override public void onNext(Object rendered) { held.add(() -> observer.onNext(rendered)); }
            @Override public void onError(Throwable e) { observer.onError(e); }
            @Override public void onComplete() { held.add(observer::onComplete); }
        });
        try {
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the phone's storage
            ColorAdjustActivity activity = openScreen();
            BehindStartCheck.waitFor(() -> !held.isEmpty());
            assertFalse(held.isEmpty());
            holding.set(false);

            // Brighten picked; the page shows it.
            activity.filterRecyclerView.findViewHolderForAdapterPosition(3).itemView.performClick();
            BehindStartCheck.waitFor(() -> shownRed(activity) > 180);
            assertTrue(shownRed(activity) > 180);

            // The first drawing let go ends last (Glide has no load left in flight): the page still shows Brighten.
            held.forEach(Runnable::run);
            Object engine = ReflectionHelpers.getField(Glide.get(activity), "engine");
            Map<?, ?> loads = ReflectionHelpers.getField(ReflectionHelpers.getField(engine, "jobs"), "jobs");
            BehindStartCheck.waitFor(() -> {
                synchronized (engine) {
                    return loads.isEmpty();
                }
            });
            for (int i = 0; i < 10; i++) { // what the ended loads hand over lands
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(shownRed(activity) > 180);
            assertEquals(1, pages.get(0).getColor());
        } finally {
            ReflectionHelpers.setStaticField(RxJavaPlugins.class, "lockdown", false);
            RxJavaPlugins.setOnObservableSubscribe(null);
        }
    }

    /** The red of the middle of the picture the first page shows, or -1 while it shows none. */
    private static int shownRed(ColorAdjustActivity activity) {
        ColorAdjustHolder page = (ColorAdjustHolder) activity.recyclerView.findViewHolderForAdapterPosition(0);
        if (page == null || !(page.adjustPhotoView.getDrawable() instanceof BitmapDrawable)) {
            return -1;
        }
        Bitmap shown = ((BitmapDrawable) page.adjustPhotoView.getDrawable()).getBitmap();
        return Color.red(shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }
}
