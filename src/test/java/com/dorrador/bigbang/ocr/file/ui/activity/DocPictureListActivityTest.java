package com.dorrador.bigbang.ocr.file.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.xiaojinzi.component.impl.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
/** An ordinary folder opens on the screen of its pages, which shows each page the folder holds. */
public class DocPictureListActivityTest {

    @Test
    public void aDocumentFolderOpensOnItsPages() throws Exception {
        Application app = BehindStartCheck.startModules("base", "file", "main");
        Folder folder = BehindStartCheck.insertDocument(new ArrayList<>(), 2);

        // As FolderClassifyFragment.goToDocList opens an ordinary folder.
        Router.with(app).host("file").path("doc_list_activity").putInt("from_activity", 1).putSerializable("folder", folder).forward();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(DocPictureListActivity.class.getName(), intent.getComponent().getClassName());
        DocPictureListActivity activity = Robolectric.buildActivity(DocPictureListActivity.class, intent).setup().get();
        BehindStartCheck.waitFor(() -> activity.docAdapter.getItemCount() == 2);

        assertEquals(2, activity.docAdapter.getItemCount());
    }
}
