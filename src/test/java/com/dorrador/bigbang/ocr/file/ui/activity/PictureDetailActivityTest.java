package com.dorrador.bigbang.ocr.file.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.common.utils.ClickUtils;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.holder.PictureDetailHolder;
import com.dorrador.bigbang.ocr.file.views.CropImageView;

import app.common2.AppUtils2;
import app.image.loader.BackgroundHandler;
import app.resource.ThemeManager;

import butterknife.internal.DebouncingOnClickListener;
import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real pixels: the stored pictures are compared
public class PictureDetailActivityTest {
    private final ArrayList<ScanFile> pages = new ArrayList<>();

    @Test
    public void rotatingThePageLeftIsSavedOnBackAndTheDocumentHandedBack() throws Exception {
        // The pages' photo and picture: 300x400, white with a red top-left corner.
        Bitmap photo = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.WHITE);
        photo.setPixels(red(100 * 100), 0, 100, 0, 0, 100, 100);
        PictureDetailActivity activity = openFirstPage(photo);
        assertEquals("Contract", activity.tvDocName.getText().toString());
        assertEquals("1/2", activity.tvIndex.getText().toString());
        assertEquals(2, activity.adapter.getItemCount());

        // Rotating left turns the shown page a quarter turn and marks it for saving.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // The page shows its picture, as large as the page area.
        ImageView shown = ((PictureDetailHolder) activity.detailRv.findViewHolderForAdapterPosition(0)).contentView;
        BehindStartCheck.waitFor(() -> shown.getDrawable() != null);
        assertEquals(activity.detailRv.getWidth(), shown.getWidth());
        assertEquals(activity.detailRv.getHeight(), shown.getHeight());
        assertTrue(shown.getWidth() + "x" + shown.getHeight(), shown.getWidth() > 0 && shown.getDrawable() != null);
        activity.findViewById(com.dorrador.bigbang.ocr.file.R.id.tv_rotate).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertTrue(activity.presenter.rotatedFileIds.contains("p1"));
        assertEquals(-90, activity.scanFiles.get(0).getTempAngle());

        // Back saves the rotated page first, its picture turned left (the red corner now bottom left),
        // then returns the document to the page list.
        activity.onBackPressed();
        shadowOf(BackgroundHandler.getWorkerHandler().getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
        ScanFile stored = BusinessFileManager.pictureManager().queryScanFileByFileId("p1");
        assertEquals(-90, stored.getAngle() + stored.getTempAngle());
        Bitmap turned = BitmapFactory.decodeFile(AppUtils2.getTempPhotoPath(pages.get(0)));
        assertEquals(400 + "x" + 300, turned.getWidth() + "x" + turned.getHeight());
        assertTrue(Color.red(turned.getPixel(50, 250)) > 200 && Color.green(turned.getPixel(50, 250)) < 60);
        assertTrue(Color.green(turned.getPixel(50, 50)) > 200);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Folder returned = (Folder) shadowOf(activity).getResultIntent().getSerializableExtra("folder");
        assertEquals("f1", returned.getId());
        assertEquals("Contract", shadowOf(activity).getResultIntent().getCharSequenceExtra("folder_rename").toString());
    }

    @Test
    public void draggingTheCropFrameAndSureCropsThePicture() throws Exception {
        Bitmap photo = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.WHITE);
        PictureDetailActivity activity = openFirstPage(photo);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        BehindStartCheck.waitFor(() -> activity.getCurrentCropView().getDrawable() != null);

        // Crop and rotate, the frame's top edge dragged 100 photo pixels down, and sure.
        activity.findViewById(com.dorrador.bigbang.ocr.file.R.id.tv_crop_rotate).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        CropImageView frame = activity.getCurrentCropView();
        float[] top = {150, 0};
        frame.getImageMatrix().mapPoints(top);
        float[] matrix = new float[9];
        frame.getImageMatrix().getValues(matrix);
        float down = 100 * matrix[Matrix.MSCALE_Y];
        for (int[] step : new int[][] {{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 1}, {MotionEvent.ACTION_UP, 1}}) {
            frame.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), step[0], top[0], top[1] + step[1] * down, 0));
        }
        activity.cropController.panelView.findViewById(com.dorrador.bigbang.ocr.file.R.id.iv_edit_sure).performClick();
        shadowOf(BackgroundHandler.getWorkerHandler().getLooper()).idle();

        // The frame is stored, the page's picture is cropped to it (300x300), and the page shows that.
        ScanFile stored = BusinessFileManager.pictureManager().queryScanFileByFileId("p1");
        assertEquals(100, stored.getCropCoordsPoints()[0].y);
        Bitmap cropped = BitmapFactory.decodeFile(AppUtils2.getTempPhotoPath(pages.get(0)));
        assertEquals(300 + "x" + 300, cropped.getWidth() + "x" + cropped.getHeight());
        BehindStartCheck.waitFor(() -> isSquare(activity.getCurrentImageView()));
        assertTrue(isSquare(activity.getCurrentImageView()));
    }

    @Test
    public void deletingTheShownPageTakesItsPicturesAndTheDocumentCountsTheRest() throws Exception {
        Bitmap photo = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.WHITE);
        PictureDetailActivity activity = openFirstPage(photo);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        File shot = new File(pages.get(0).getPath());
        File picture = new File(AppUtils2.getTempPhotoPath(pages.get(0)));
        File otherPicture = new File(AppUtils2.getTempPhotoPath(pages.get(1)));

        // Delete, Sure: page 1 goes from the document, its pictures from the device; page 2 stays and is shown.
        activity.findViewById(com.dorrador.bigbang.ocr.file.R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.dorrador.bigbang.ocr.common.ui.R.id.positive).performClick();
        shadowOf(BackgroundHandler.getWorkerHandler().getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(BusinessFileManager.pictureManager().queryScanFileByFileId("p1"));
        assertFalse(shot.exists());
        assertFalse(picture.exists());
        assertTrue(otherPicture.exists());
        assertEquals(1, BusinessFileManager.folderManager().queryFoldersById("f1").getCount());
        assertEquals("1/1", activity.tvIndex.getText().toString());
    }

    private static boolean isSquare(ImageView shown) {
        return shown.getDrawable().getIntrinsicWidth() == shown.getDrawable().getIntrinsicHeight();
    }

    /** Page detail opened on the first of a document's two scanned pages, with the extras the page list passes. */
    private PictureDetailActivity openFirstPage(Bitmap photo) throws Exception {
        // As in a new process: the start locks RxJava's plugins, and no tap has been made yet.
        ReflectionHelpers.setStaticField(RxJavaPlugins.class, "lockdown", false);
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", 0L);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true); // ButterKnife's taps on
        Application app = BehindStartCheck.startModules("base", "file", "main", "scan");
        ThemeManager.getInstance().context = app; // as App sets it at start, behind the check
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the phone's storage
        Folder folder = BehindStartCheck.insertDocument(pages, 2);
        for (ScanFile page : pages) {
            page.setPath(AppUtils2.getPhotoPath(page)); // the page's photo, and its picture as stored
            for (String path : new String[] {page.getPath(), AppUtils2.getTempPhotoPath(page)}) {
                new File(path).getParentFile().mkdirs();
                try (FileOutputStream out = new FileOutputStream(path)) {
                    photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
            }
        }
        Intent intent = new Intent(app, PictureDetailActivity.class).putExtra("folder", folder)
                .putParcelableArrayListExtra("path_data_list", pages).putExtra("current_position", 0);
        PictureDetailActivity activity = Robolectric.buildActivity(PictureDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static int[] red(int count) {
        int[] pixels = new int[count];
        java.util.Arrays.fill(pixels, Color.RED);
        return pixels;
    }
}
