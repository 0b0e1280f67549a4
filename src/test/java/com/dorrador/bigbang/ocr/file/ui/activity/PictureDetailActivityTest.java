package com.dorrador.bigbang.ocr.file.ui.activity;

import static org.junit.Assert.assertEquals;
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
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.holder.PictureDetailHolder;

import app.common2.AppUtils2;
import app.image.loader.BackgroundHandler;
import app.resource.ThemeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PictureDetailActivityTest {

    @Test
    public void rotatingThePageLeftIsSavedOnBackAndTheDocumentHandedBack() throws Exception {
        Application app = BehindStartCheck.startModules("base", "file", "main");
        // As App sets it at start, behind the check.
        ThemeManager.getInstance().context = app;
        ArrayList<ScanFile> pages = new ArrayList<>();
        Folder folder = BehindStartCheck.insertDocument(pages, 2);
        File picture = new File(AppUtils2.getTempPhotoPath(pages.get(0))); // the first page's picture, 300x400
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        // The extras a document's page list passes when a page is opened.
        Intent intent = new Intent(app, PictureDetailActivity.class).putExtra("folder", folder)
                .putParcelableArrayListExtra("path_data_list", pages).putExtra("current_position", 0);
        PictureDetailActivity activity = Robolectric.buildActivity(PictureDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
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

        // Back saves the rotated page first, then returns the document to the page list.
        activity.onBackPressed();
        shadowOf(BackgroundHandler.getWorkerHandler().getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-90, BusinessFileManager.pictureManager().queryScanFileByFileId("p1").getTempAngle());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Folder returned = (Folder) shadowOf(activity).getResultIntent().getSerializableExtra("folder");
        assertEquals("f1", returned.getId());
        assertEquals("Contract", shadowOf(activity).getResultIntent().getCharSequenceExtra("folder_rename").toString());
    }
}
