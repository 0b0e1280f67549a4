package com.dorrador.bigbang.ocr.file.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import settings.SettingsStore;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.xiaojinzi.component.impl.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
/** When a Word conversion is done, the complete screen names the document and opens the Word file. */
public class WordCompleteActivityTest {

    @Test
    public void openWordShowsTheConvertedDocument() {
        Application app = BehindStartCheck.startModules("base", "login", "file", "main", "cloud");
        Folder folder = new Folder();
        folder.setId("f1");
        folder.setName("Contract");
        folder.setType("doc_scan");
        BusinessFileManager.folderManager().insertFolder(folder);
        ScanFile page = new ScanFile();
        page.setFileId("p1");
        page.setFileName("Contract.docx");
        page.setType("doc_scan");
        page.setParentFileId("f1");
        page.setCreateTime(1700000000000L);
        BusinessFileManager.pictureManager().insertPicture(page);
        // The notice before opening was turned off earlier.
        SettingsStore.instance.putBoolean("close_word_remind_dialog", true);

        // As the Word task screen opens it when the conversion is done.
        Router.with(app).host("file").path("word_file_complete_activity").putSerializable("folder", folder)
                .putInt("scan_count", 1).putInt("key_is_show_free_count", 12).forward();
        Intent intent = shadowOf(app).getNextStartedActivity();
        WordCompleteActivity activity = Robolectric.buildActivity(WordCompleteActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Contract", activity.folderNameText.getText().toString());

        activity.findViewById(R.id.open_word).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertTrue(open.getData().getPath(), open.getData().getPath().endsWith("/1700000000000/word/Contract.docx"));
    }
}
