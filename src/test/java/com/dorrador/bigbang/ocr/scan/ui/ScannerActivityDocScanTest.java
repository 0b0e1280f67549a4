package com.dorrador.bigbang.ocr.scan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Intent;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager;
import com.dorrador.bigbang.ocr.file.ui.activity.ColorAdjustActivity;
import com.dorrador.bigbang.ocr.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/** The home page's document scan: two photos imported from the album go to the colour screen as two pages. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScannerActivityDocScanTest {

    @Test
    public void twoAlbumPhotosOfADocumentScanGoToTheColourScreen() throws Exception {
        Application app = HomeScan.startApp();
        ScannerActivity scanner = HomeScan.openFromHome(app, R.id.fragment_home_doc_scant_layout);
        HomeScan.insertPhotos(app, 2);
        HomeScan.importFromAlbum(app, scanner, 2);

        Intent next = HomeScan.waitForNextScreen(app);
        assertEquals(ColorAdjustActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("doc_scan", next.getStringExtra("document_type"));
        ArrayList<ScanFile> pages = ScanFileListTransManager.INSTANCE.getDataList("color_filter_activity");
        assertEquals(2, pages.size());
        // The "Processing" dialog the import showed is closed.
        assertFalse(scanner.albumLoaderPrimary.isShowing());
    }
}
