package com.dorrador.bigbang.ocr.file.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CardsCollectionActivityTest {

    @Test
    public void twoCardSidesAreLaidOutSideBySideUnderTheCardTitle() throws Exception {
        Application app = BehindStartCheck.startModules("base", "file", "main");
        ArrayList<ScanFile> pages = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            ScanFile page = new ScanFile();
            page.setFileId("c" + i);
            page.setFileName("card" + i + ".jpg");
            page.setType("certificate");
            page.setCreateTime(1700000000000L);
            BusinessFileManager.pictureManager().insertPicture(page);
            pages.add(page);
        }

        // ID card (card_type 1): the title is the card name followed by the first page's time.
        Intent intent = new Intent(app, CardsCollectionActivity.class)
                .putParcelableArrayListExtra("path_data_list", pages).putExtra("card_type", 1);
        CardsCollectionActivity activity = Robolectric.buildActivity(CardsCollectionActivity.class, intent).setup().get();
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(activity.tvName.getText().toString().startsWith(activity.getString(com.dorrador.bigbang.ocr.file.R.string.id_card)));
        assertEquals(View.VISIBLE, activity.llCardCover1.getVisibility());
        assertEquals(View.VISIBLE, activity.llCardCover2.getVisibility());
        assertEquals(View.GONE, activity.llCardCover3.getVisibility());
        // The merge task gave the pages to the view: the filter bar is closed, the menu shown.
        assertEquals(View.VISIBLE, activity.bottomMenu.getVisibility());
        assertEquals(2, activity.presenter.scanFiles.size());
    }
}
