package com.dorrador.bigbang.ocr.file.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CropSingleActivityTest {

    @Test
    public void finishingHandsThePageBackCropEditedWithItsCorners() throws Exception {
        Application app = BehindStartCheck.startModules("base", "file");
        String corners = "{\"points\":[{\"x\":10,\"y\":10},{\"x\":90,\"y\":10},{\"x\":90,\"y\":120},{\"x\":10,\"y\":120}]}";
        ScanFile page = new ScanFile();
        page.setFileId("p1");
        page.setFileName("page1.jpg");
        page.setType("doc_scan");
        page.setCropCoords(corners);
        page.setAutoSelected(true);

        Intent intent = new Intent(app, CropSingleActivity.class).putExtra("path_data", (android.os.Parcelable) page);
        CropSingleActivity activity = Robolectric.buildActivity(CropSingleActivity.class, intent).setup().get();
        activity.findViewById(R.id.doc_edit_finish).performClick();
        // The crop runs on the heavy-work thread and hands the page back on the main thread.
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(activity.isFinishing());
        ScanFile result = shadowOf(activity).getResultIntent().getParcelableExtra("path_data");
        assertEquals("p1", result.getFileId());
        assertEquals(1, result.getIsCropEdit());
        assertEquals(page.getCropCoords(), result.getCropCoords());
    }
}
