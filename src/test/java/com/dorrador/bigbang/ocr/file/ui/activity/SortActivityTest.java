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
import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager;
import com.xiaojinzi.component.impl.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
/** Dragging a page to a new place and tapping complete hands the pages back in the new order. */
public class SortActivityTest {

    @Test
    public void aDraggedPageKeepsItsNewPlaceOnComplete() {
        Application app = BehindStartCheck.startModules("base", "file", "main");
        ArrayList<ScanFile> pages = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            ScanFile page = new ScanFile();
            page.setFileId("p" + i);
            page.setFileName("page" + i + ".jpg");
            page.setType("doc_scan");
            pages.add(page);
        }
        // As the edit screens open it: the pages first, under the route's own key.
        ScanFileListTransManager.INSTANCE.putDataList("sort_activity", pages);
        Router.with(app).host("file").path("sort_activity").forward();
        Intent intent = shadowOf(app).getNextStartedActivity();
        SortActivity activity = Robolectric.buildActivity(SortActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, activity.sortAdapter.getItemCount());
        assertEquals("Delete", BehindStartCheck.wordOn(activity.mRecycler.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.delete))); // each page's Delete shows its word

        // The first page dragged to the last place.
        new SortItemTouchListener(activity).onMove(0, 2);
        activity.mComplete.performClick();

        assertTrue(activity.isFinishing());
        ArrayList<ScanFile> sorted = ScanFileListTransManager.INSTANCE.getDataList("sort_activity");
        assertEquals("p2", sorted.get(0).getFileId());
        assertEquals("p3", sorted.get(1).getFileId());
        assertEquals("p1", sorted.get(2).getFileId());
    }
}
