package com.dorrador.bigbang.ocr.file.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.widget.EditText;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.common2.AppUtils2;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
/** Two of a document's three pages are split off into a new document, which opens on the page list. */
public class SplitScanFileActivityTest {

    @Test
    public void chosenPagesMoveIntoANewNamedDocument() throws Exception {
        Application app = BehindStartCheck.startModules("base", "file", "main", "cloud");
        ArrayList<ScanFile> pages = new ArrayList<>();
        Folder folder = BehindStartCheck.insertDocument(pages, 3);
        // Each page has its picture as shot (60x80) and as processed (30x40), which the cover shows.
        for (ScanFile page : pages) {
            writeJpeg(AppUtils2.getPhotoPath(page), 60, 80);
            writeJpeg(AppUtils2.getTempPhotoPath(page), 30, 40);
        }
        ArrayList<ScanFile> chosen = new ArrayList<>(pages.subList(1, 3));

        // As the page list's split action hands them on.
        ScanFileListTransManager.INSTANCE.putDataList("split_scan_files_activity", chosen);
        Intent intent = new Intent(app, SplitScanFileActivity.class).putExtra("from_activity", 1)
                .putExtra("split_to_copy", false).putExtra("folder", folder);
        SplitScanFileActivity activity = Robolectric.buildActivity(SplitScanFileActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.new_folder_tv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_rename)).setText("Annex");
        dialog.findViewById(R.id.edit_dialog_conform).performClick();
        for (int i = 0; i < 50 && BusinessFileManager.folderManager().queryFolders().size() < 2; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        List<Folder> folders = BusinessFileManager.folderManager().queryFolders();
        assertEquals(2, folders.size());
        Folder split = folders.get(0).getId().equals("f1") ? folders.get(1) : folders.get(0);
        assertEquals("Annex", split.getName());
        List<ScanFile> moved = BusinessFileManager.pictureManager().queryScanFileByParentId(split.getId());
        assertEquals(2, moved.size());
        for (ScanFile page : moved) {
            assertEquals(60, BitmapFactory.decodeFile(AppUtils2.getPhotoPath(page)).getWidth());
            assertEquals(30, BitmapFactory.decodeFile(AppUtils2.getTempPhotoPath(page)).getWidth());
        }
        // The pages left the document they came from, whose cover is its remaining page.
        assertEquals(1, BusinessFileManager.pictureManager().queryScanFileByParentId("f1").size());
        assertEquals(30, BitmapFactory.decodeFile(AppUtils2.getFolderThumbPath(folder)).getWidth());
        assertEquals(30, BitmapFactory.decodeFile(AppUtils2.getFolderThumbPath(split)).getWidth());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ScanFileListActivity.class.getName(), next.getComponent().getClassName());
    }

    private static void writeJpeg(String path, int width, int height) throws Exception {
        new File(path).getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(path)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }
}
