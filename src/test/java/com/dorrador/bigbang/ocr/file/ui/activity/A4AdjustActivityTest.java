package com.dorrador.bigbang.ocr.file.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.ImageView;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.ColorItemBean;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager;

import app.resource.ThemeManager;
import app.scan.file.business.ScanFileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class A4AdjustActivityTest {

    @Test
    public void aFilterChosenForACardPageIsStoredOnFinish() throws Exception {
        Application app = BehindStartCheck.startModules("base", "file", "main");
        ThemeManager.getInstance().context = app; // as App.onCreate sets the skin's context
        Folder folder = new Folder();
        folder.setId("f1");
        folder.setName("ID card");
        folder.setType("certificate");
        BusinessFileManager.folderManager().insertFolder(folder);
        ArrayList<ScanFile> pages = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            ScanFile page = new ScanFile();
            page.setFileId("p" + i);
            page.setFileName("page" + i + ".jpg");
            page.setType("certificate");
            page.setParentFileId("f1");
            BusinessFileManager.pictureManager().insertPicture(page);
            File photo = new File(ScanFileUtils.getImagePath(page)); // the page's picture on disk
            photo.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            pages.add(page);
        }

        // As ScanFileListActivity.openRecognitionPage opens a certificate folder's page.
        ScanFileListTransManager.INSTANCE.putDataList("a4_color_filter_activity", pages);
        Intent intent = new Intent(app, A4AdjustActivity.class).putExtra("type", "certificate").putExtra("retake_pos", 0)
                .putExtra("current_position", 0).putExtra("folder", folder)
                .putExtra("from_activity_path", "scan_file_list_activity").putExtra("is_single_photo_from_scan", false);
        ActivityController<A4AdjustActivity> controller = Robolectric.buildActivity(A4AdjustActivity.class, intent).setup();
        A4AdjustActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // The card page shows its picture once its colour is applied.
        ImageView shown = activity.mPagerRecyclerView.findViewById(R.id.iv_content);
        BehindStartCheck.waitFor(() -> shown.getDrawable() != null);
        assertNotNull(shown.getDrawable());
        // Back and the page arrows show the pictures that hold their words (Back, Previous, Next): the screen hides Back
        // with INVISIBLE, and fades the arrows and widens their hit areas on their parents, so a word beside them would
        // stay behind.
        int[][] wordPictures = {{R.id.btn_back, R.drawable.controls_back_word_under},
                {R.id.iv_left_arrow, R.drawable.controls_previous_page_word}, {R.id.iv_right_arrow, R.drawable.controls_next_page_word}};
        for (int[] control : wordPictures) {
            ImageView picture = activity.findViewById(control[0]);
            assertTrue(picture.isShown());
            assertEquals(control[1], shadowOf(picture.getDrawable()).getCreatedFromResId());
        }

        // The filter tab's list applies the chosen filter to the shown card page; its tick keeps it.
        activity.findViewById(R.id.tv_filter).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // The filter panel's close and confirm show their words (Close, Confirm) in their boxes.
        BehindStartCheck.waitFor(() -> "Confirm".equals(BehindStartCheck.wordOn(activity.filterController.sureButton)));
        assertEquals("Close", BehindStartCheck.wordOn(activity.filterController.closeButton));
        assertEquals("Confirm", BehindStartCheck.wordOn(activity.filterController.sureButton));
        int color = ((ColorItemBean) activity.filterController.colorItems.get(2)).getColor();
        activity.filterController.colorRecycler.findViewHolderForAdapterPosition(2).itemView.performClick();
        BehindStartCheck.waitFor(() -> pages.get(0).getApplyColorStatus() == 1);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        activity.filterController.sureButton.performClick();
        assertTrue(activity.viewModel.modifiedFileIds.contains("p1"));

        // Finish saves the edited page with its A4 image and hands the document back.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        activity.findViewById(R.id.tv_color_edit_finish).performClick();
        BehindStartCheck.waitFor(() -> activity.isFinishing());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("image_has_modify", false));
        ScanFile stored = BusinessFileManager.pictureManager().queryScanFileByFileId("p1");
        assertEquals(color, stored.getColor());
        assertTrue(new File(stored.getA4ImgPath()).length() > 0);
        controller.destroy();

        // Back on the filter panel closes the panel and keeps the screen open.
        ScanFileListTransManager.INSTANCE.putDataList("a4_color_filter_activity", pages);
        ActivityController<A4AdjustActivity> again = Robolectric.buildActivity(A4AdjustActivity.class, intent).setup();
        A4AdjustActivity second = again.get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        second.findViewById(R.id.tv_filter).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(second.filterController.visible);
        second.onBackPressed();
        assertFalse(second.filterController.visible);
        assertFalse(second.isFinishing());
        again.destroy();
    }
}
