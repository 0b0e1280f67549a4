package com.dorrador.bigbang.ocr.file.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.xiaojinzi.component.impl.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
/** An ordinary folder opens on the screen of its pages, which shows each page the folder holds; its style switch and
 * its choose button read as words: the switch turns the pages into a grid, choose enters selecting. */
public class DocPictureListActivityTest {

    @Test
    public void aDocumentFolderOpensOnItsPages() throws Exception {
        Application app = BehindStartCheck.startModules("base", "file", "main");
        Folder folder = BehindStartCheck.insertDocument(new ArrayList<>(), 2);

        // As FolderClassifyFragment.goToDocList opens an ordinary folder.
        Router.with(app).host("file").path("doc_list_activity").putInt("from_activity", 1).putSerializable("folder", folder).forward();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(DocPictureListActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<DocPictureListActivity> controller = Robolectric.buildActivity(DocPictureListActivity.class, intent).setup();
        DocPictureListActivity activity = controller.get();
        BehindStartCheck.waitFor(() -> activity.docAdapter.getItemCount() == 3); // the two pages and the add tile

        assertEquals(3, activity.docAdapter.getItemCount());

        // The style switch reads "Change style" in both of its pictures, and turns the pages into a grid.
        assertEquals("Change style", BehindStartCheck.wordOn(activity.mSelectIv));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // taps closer than 500 ms are dropped
        activity.mSelectIv.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.picMode);
        assertTrue(activity.recyclerView.getLayoutManager() instanceof GridLayoutManager);
        assertEquals("Change style", BehindStartCheck.wordOn(activity.mSelectIv));

        // Choose reads "Select" and enters selecting.
        assertEquals("Select", BehindStartCheck.wordOn(activity.selectImageView));
        activity.selectImageView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isSelectMode());
        assertEquals(View.VISIBLE, activity.allSelectLayout.getVisibility());
        controller.destroy();
    }
}
