package com.dorrador.bigbang.ocr.scan.ui;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager;
import com.dorrador.bigbang.ocr.file.ui.activity.A4AdjustActivity;
import com.dorrador.bigbang.ocr.file.ui.activity.CorrectionActivity;
import com.dorrador.bigbang.ocr.file.ui.activity.PaperErasureActivity;
import com.dorrador.bigbang.ocr.file.ui.activity.PhotoTranslateActivity;
import com.dorrador.bigbang.ocr.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/** The home page's tool entries and card scan, signed in: a photo imported from the album in the scanner reaches the tool's
 * screen (the card's, the A4 card screen). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScannerActivityToolsTest {

    @Test
    public void eachToolGetsTheScannersPage() throws Exception {
        Application app = HomeScan.startApp();
        HomeScan.signIn();
        HomeScan.insertPhotos(app, 1);
        int[] entries = {R.id.ai_oral_correction_tv, R.id.ai_translate_tv, R.id.ai_paper_erasure_tv,
                R.id.fragment_home_card_scant_layout};
        Class<?>[] screens = {CorrectionActivity.class, PhotoTranslateActivity.class, PaperErasureActivity.class,
                A4AdjustActivity.class};
        String[] routes = {"oral_correction_activity", "photo_translate_activity", "paper_erasure_activity",
                "a4_color_filter_activity"};
        for (int i = 0; i < entries.length; i++) {
            ScannerActivity scanner = HomeScan.openFromHome(app, entries[i]);
            HomeScan.importFromAlbum(app, scanner, 1);

            Intent next = HomeScan.waitForNextScreen(app);
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            ArrayList<ScanFile> pages = ScanFileListTransManager.INSTANCE.getDataList(routes[i]);
            assertEquals(1, pages.size());
            scanner.finish();
        }
    }
}
