package com.dorrador.bigbang.ocr.file.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager;

import app.resource.ThemeManager;
import app.common2.AppUtils2;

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
public class ColorAdjustActivityTest {

    @Test
    public void aFilterTappedInTheListIsAppliedToTheShownPage() throws Exception {
        Application app = BehindStartCheck.startModules("base", "file", "main", "scan");
        ThemeManager.getInstance().context = app; // as App.onCreate sets the skin's context
        ArrayList<ScanFile> pages = new ArrayList<>();
        Folder folder = BehindStartCheck.insertDocument(pages, 2);
        for (ScanFile page : pages) {
            File photo = new File(AppUtils2.getPhotoPath(page)); // the page's original picture on disk
            photo.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }

        // As DocPictureListActivity.goColorFilter opens the filters for a document's first page.
        ScanFileListTransManager.INSTANCE.putDataList("color_filter_activity", pages);
        Intent intent = new Intent(app, ColorAdjustActivity.class).putExtra("type", "doc_scan")
                .putExtra("from_doc_list_activity", "from_doc_list_activity").putExtra("retake_pos", 0)
                .putExtra("folder", folder).putExtra("is_single_shoot", false).putParcelableArrayListExtra("path_data_list", pages);
        ColorAdjustActivity activity = Robolectric.buildActivity(ColorAdjustActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(8, activity.filterRecyclerView.getAdapter().getItemCount()); // every filter, the AI one too

        // A filter tapped in the list is applied to the shown page: its colour, status and re-rendered picture.
        int color = activity.colorList.get(3).getColor();
        activity.filterRecyclerView.findViewHolderForAdapterPosition(3).itemView.performClick();
        for (int i = 0; i < 250 && pages.get(0).getApplyColorStatus() != 1; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(color, pages.get(0).getColor());
        assertEquals(1, pages.get(0).getApplyColorStatus());
        assertTrue(pages.get(0).getTempByte().length > 0);
        assertEquals(0, pages.get(1).getColor());

        // Done saves the filtered page to the store and hands the pages back to the list.
        activity.completeRoot.performClick();
        for (int i = 0; i < 250 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(color, BusinessFileManager.pictureManager().queryScanFileByParentId(folder.getId()).get(0).getColor());
    }
}
