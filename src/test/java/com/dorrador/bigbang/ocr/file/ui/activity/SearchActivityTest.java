package com.dorrador.bigbang.ocr.file.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.holder.FolderHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchActivityTest {

    @Test
    public void typingPartOfADocumentsNameListsThatDocument() throws Exception {
        Application app = BehindStartCheck.startModules("base", "file", "main", "cloud");
        String[][] docs = {{"a", "Contract 2024"}, {"b", "Invoice"}};
        for (String[] doc : docs) {
            Folder folder = new Folder();
            folder.setId(doc[0]);
            folder.setName(doc[1]);
            folder.setType("doc_scan");
            BusinessFileManager.folderManager().insertFolder(folder);
            ScanFile page = new ScanFile();
            page.setFileId(doc[0] + "1");
            page.setFileName(doc[0] + "1.jpg");
            page.setType("doc_scan");
            page.setParentFileId(doc[0]);
            BusinessFileManager.pictureManager().insertPicture(page);
        }

        // The folder list's search button routes here with no extras.
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class,
                new Intent(app, SearchActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Search", BehindStartCheck.wordUnder(activity.findViewById(R.id.search_btn)));

        // Typing searches once the input rests for half a second.
        activity.searchEdit.setText("contract");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(View.VISIBLE, activity.searchCountView.getVisibility());
        assertEquals(1, activity.folderAdapter.getItemCount());
        FolderHolder row = (FolderHolder) activity.searchResultRecycler.findViewHolderForAdapterPosition(0);
        assertEquals("Contract 2024", row.folderName.getText().toString());
    }
}
