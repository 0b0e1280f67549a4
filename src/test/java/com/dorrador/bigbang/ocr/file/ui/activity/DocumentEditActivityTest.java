package com.dorrador.bigbang.ocr.file.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import app.ocr.core.modules.file.ui.presenter.CropPhotosTask;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;

import app.common2.AppUtils2;
import app.session.ActivityStack;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DocumentEditActivityTest {

    @Test
    public void nextCropsEveryPageIntoItsPhoto() throws Exception {
        Application app = BehindStartCheck.startModules("base", "main", "file", "scan");
        // App.onCreate creates the activity stack (its lifecycle callbacks) before any screen.
        ActivityStack.getInstance();
        ArrayList<ScanFile> pages = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            ScanFile page = new ScanFile();
            page.setFileId("p" + i);
            page.setFileName("page" + i + ".jpg");
            page.setCreateTime(1000L);
            CropPhotosTask.savePhoto(Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888), AppUtils2.getTempPath(page));
            pages.add(page);
        }

        // The extras the scanner passes when it hands its pages to the pre-edit screen.
        Intent intent = new Intent(app, DocumentEditActivity.class).putExtra("document_type", "doc_scan")
                .putExtra("card_type", 0).putExtra("retake_pos", 0).putParcelableArrayListExtra("path_data_list", pages);
        DocumentEditActivity activity = Robolectric.buildActivity(DocumentEditActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        activity.nextView.performClick();
        // "next" stays disabled until the crop task reports back (onCropFinished enables it).
        for (int i = 0; i < 200 && !activity.nextView.isEnabled(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.nextView.isEnabled());
        assertNull(activity.adjustTipDialog);
        for (ScanFile page : activity.scanFiles) {
            assertTrue(new File(AppUtils2.getPhotoPath(page)).exists());
            assertEquals(AppUtils2.getPhotoPath(page), page.getPath());
        }
    }
}
