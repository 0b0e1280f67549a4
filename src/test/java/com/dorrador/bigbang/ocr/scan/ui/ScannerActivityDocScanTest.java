package com.dorrador.bigbang.ocr.scan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.ui.activity.ColorAdjustActivity;
import com.dorrador.bigbang.ocr.file.ui.holder.ColorAdjustHolder;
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
        // It draws each page: the one shown, then the next one paged to.
        for (int page = 0; page < 2; page++) {
            colour.recyclerView.scrollToPosition(page);
            int position = page;
            BehindStartCheck.waitFor(() -> pageDrawn(colour, position));
            assertTrue(pageDrawn(colour, position));
        }

        // Done on the colour screen stores the two pages as one new document and closes the screen.
        colour.completeRoot.performClick();
        BehindStartCheck.waitFor(colour::isFinishing);
        List<Folder> folders = BusinessFileManager.folderManager().queryFolders();
        assertEquals(1, folders.size());
        assertEquals(2, BusinessFileManager.pictureManager().queryScanFileByParentId(folders.get(0).getId()).size());
    }

    private static boolean pageDrawn(ColorAdjustActivity colour, int position) {
        ColorAdjustHolder page = (ColorAdjustHolder) colour.recyclerView.findViewHolderForAdapterPosition(position);
        return page != null && page.adjustPhotoView.getDrawable() != null && page.adjustPhotoView.getDrawable().getIntrinsicWidth() > 0;
    }
}
