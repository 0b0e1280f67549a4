package com.dorrador.bigbang.ocr.scan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Intent;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.ui.activity.ColorAdjustActivity;
import com.dorrador.bigbang.ocr.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The home page's document scan, signed in: two album photos go to the colour screen as two pages, and Done stores them as one document. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScannerActivityDocScanTest {

    @Test
    public void twoAlbumPhotosOfADocumentScanBecomeAStoredDocument() throws Exception {
        Application app = HomeScan.startApp();
        HomeScan.signIn();
        ScannerActivity scanner = HomeScan.openFromHome(app, R.id.fragment_home_doc_scant_layout);
        HomeScan.insertPhotos(app, 2);
        HomeScan.importFromAlbum(app, scanner, 2);

        Intent next = HomeScan.waitForNextScreen(app);
        assertEquals(ColorAdjustActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("doc_scan", next.getStringExtra("document_type"));
        // The "Processing" dialog the import showed is closed.
        assertFalse(scanner.albumLoaderPrimary.isShowing());
        ColorAdjustActivity colour = Robolectric.buildActivity(ColorAdjustActivity.class, next).setup().get();
        assertEquals(2, colour.scanFiles.size());

        // Done on the colour screen stores the two pages as one new document and closes the screen.
        colour.completeRoot.performClick();
        BehindStartCheck.waitFor(colour::isFinishing);
        List<Folder> folders = BusinessFileManager.folderManager().queryFolders();
        assertEquals(1, folders.size());
        assertEquals(2, BusinessFileManager.pictureManager().queryScanFileByParentId(folders.get(0).getId()).size());
    }
}
