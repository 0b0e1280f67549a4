package com.dorrador.bigbang.ocr.file.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
// Real decoding: the pages have no image files here, so no cover is written (legacy graphics decodes a missing
// file as a blank picture).
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MergeScanFilesActivityTest {

    @Test
    public void twoDocumentsMergeIntoANewOneHoldingAllTheirPages() throws Exception {
        Application app = BehindStartCheck.startModules("base", "file", "main", "cloud");
        ArrayList<ScanFolderFile> chosen = new ArrayList<>();
        String[][] docs = {{"a", "Contract", "2"}, {"b", "Invoice", "1"}};
        for (String[] doc : docs) {
            Folder folder = new Folder();
            folder.setId(doc[0]);
            folder.setName(doc[1]);
            folder.setType("doc_scan");
            folder.setCreateTime(1000);
            BusinessFileManager.folderManager().insertFolder(folder);
            for (int i = 1; i <= Integer.parseInt(doc[2]); i++) {
                ScanFile page = new ScanFile();
                page.setFileId(doc[0] + i);
                page.setFileName(doc[0] + i + ".jpg");
                page.setType("doc_scan");
                page.setParentFileId(doc[0]);
                page.setSeq(i);
                BusinessFileManager.pictureManager().insertPicture(page);
            }
            chosen.add(new ScanFolderFile(folder));
        }

        // The extras the folder list's merge action routes with.
        Intent intent = new Intent(app, MergeScanFilesActivity.class).putExtra("from_activity", 1)
                .putExtra("folder_list", chosen);
        MergeScanFilesActivity activity = Robolectric.buildActivity(MergeScanFilesActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.recyclerView.getAdapter().getItemCount());

        activity.findViewById(R.id.merge_tv).performClick();
        // The merge runs in the background and closes the screen when done.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());

        List<Folder> folders = BusinessFileManager.folderManager().queryFolders();
        assertEquals(3, folders.size());
        Folder merged = null;
        for (Folder f : folders) {
            if (!"a".equals(f.getId()) && !"b".equals(f.getId())) merged = f;
        }
        List<ScanFile> pages = BusinessFileManager.pictureManager().queryScanFileByParentId(merged.getId());
        assertEquals(3, pages.size());
        assertEquals("doc_scan", merged.getType());
        // The chosen documents stay as they were.
        assertEquals(2, BusinessFileManager.pictureManager().queryScanFileByParentId("a").size());
    }
}
