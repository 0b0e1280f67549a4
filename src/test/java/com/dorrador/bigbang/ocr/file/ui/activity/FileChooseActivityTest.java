package com.dorrador.bigbang.ocr.file.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;
import com.dorrador.bigbang.ocr.file.ui.holder.FolderHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
/** Choosing a file for doc reading: the root lists the folders, and tapping a folder opens it on its documents. */
public class FileChooseActivityTest {

    private static Folder folder(String id, String name, String type, String parentId) {
        Folder folder = new Folder();
        folder.setId(id);
        folder.setName(name);
        folder.setType(type);
        folder.setParentFileId(parentId);
        BusinessFileManager.folderManager().insertFolder(folder);
        return folder;
    }

    @Test
    public void tappingAFolderOpensItOnItsDocuments() throws Exception {
        Application app = BehindStartCheck.startModules("base", "file", "main", "cloud");
        folder("w1", "Work", "normal", "");
        folder("f1", "Contract", "doc_scan", "w1");

        // As the doc-reading page opens it.
        Intent intent = new Intent(app, FileChooseActivity.class).putExtra("doc_reading_sectionId", "s1");
        FileChooseActivity activity = Robolectric.buildActivity(FileChooseActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The root lists the all-office-files entry first, then the folders.
        assertEquals(2, activity.adapter.getItemCount());
        assertEquals("Work", ((ScanFolderFile) activity.adapter.files.get(1)).getName());

        FolderHolder row = (FolderHolder) activity.adapter.createViewHolder(new FrameLayout(activity), activity.adapter.getItemViewType(1));
        activity.adapter.bindViewHolder(row, 1);
        assertEquals("Work", row.folderName.getText().toString());
        row.folderItem.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, activity.adapter.getItemCount());
        assertEquals("Contract", ((ScanFolderFile) activity.adapter.files.get(0)).getName());
    }
}
