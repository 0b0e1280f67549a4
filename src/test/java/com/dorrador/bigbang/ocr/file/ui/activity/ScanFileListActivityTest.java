package com.dorrador.bigbang.ocr.file.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.xiaojinzi.component.impl.Router;

import app.common2.AppUtils2;
import app.resource.ThemeManager;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
/** A recognize folder opens on the screen of its pages, which shows each page the folder holds; a tap on its name opens the rename dialog. */
public class ScanFileListActivityTest {

    @Test
    public void aRecognizeFolderOpensOnItsPages() throws Exception {
        Application app = BehindStartCheck.startModules("base", "file", "main", "cloud");
        ThemeManager.getInstance().context = app; // as App.onCreate sets the skin's context
        Folder folder = new Folder();
        folder.setId("f1");
        folder.setName("Notes");
        folder.setType("recognize");
        BusinessFileManager.folderManager().insertFolder(folder);
        for (int i = 1; i <= 2; i++) {
            ScanFile page = new ScanFile();
            page.setFileId("p" + i);
            page.setFileName("page" + i + ".jpg");
            page.setType("recognize");
            page.setParentFileId("f1");
            BusinessFileManager.pictureManager().insertPicture(page);
            File photo = new File(AppUtils2.getTempPhotoPath(page)); // the page's picture on disk
            photo.getParentFile().mkdirs();
            photo.createNewFile();
        }

        // As FolderClassifyFragment.goToScanFileList opens a recognize folder.
        Router.with(app).host("file").path("scan_file_list_activity").putInt("from_activity", 1).putSerializable("folder", folder).forward();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ScanFileListActivity.class.getName(), intent.getComponent().getClassName());
        ScanFileListActivity activity = Robolectric.buildActivity(ScanFileListActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && activity.adapter.getItemCount() != 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(2, activity.adapter.getItemCount());

        activity.findViewById(R.id.tv_doc_name).performClick();
        assertTrue(activity.renameHelper.editDialog.isShowing());
    }
}
