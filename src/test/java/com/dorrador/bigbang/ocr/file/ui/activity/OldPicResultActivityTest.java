package com.dorrador.bigbang.ocr.file.ui.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
/** A repaired-photo document opens on its pages, the first one shown for comparison; its Finish dot has its word under it. */
public class OldPicResultActivityTest {

    @Test
    public void aRepairedDocumentOpensOnItsPages() throws Exception {
        Application app = BehindStartCheck.startModules("base", "file", "main", "cloud", "login");
        Folder folder = new Folder();
        folder.setId("f1");
        folder.setName("Grandpa");
        folder.setType("photo_repair_scan");
        BusinessFileManager.folderManager().insertFolder(folder);
        for (int i = 1; i <= 2; i++) {
            ScanFile page = new ScanFile();
            page.setFileId("p" + i);
            page.setFileName("page" + i + ".jpg");
            page.setType("photo_repair_scan");
            page.setParentFileId("f1");
            BusinessFileManager.pictureManager().insertPicture(page);
        }

        // As ScanFileListActivity.openRecognitionPage opens a repaired photo from the document's list.
        Intent intent = new Intent(app, OldPicResultActivity.class).putExtra("folder", folder).putExtra("type", "photo_repair_scan")
                .putExtra("current_position", 0).putExtra("from_activity_path", "scan_file_list_activity");
        OldPicResultActivity activity = Robolectric.buildActivity(OldPicResultActivity.class, intent).setup().get();
        BehindStartCheck.waitFor(() -> activity.scanFiles.size() >= 2);
        assertEquals(2, activity.scanFiles.size());
        assertEquals("p1", activity.currentScanFile.getFileId());
        assertEquals("Finish", BehindStartCheck.wordUnder(activity.findViewById(R.id.iv_finish))); // from the list, Finish is a dot
    }
}
