package com.dorrador.bigbang.ocr.file.ui.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecognizeResultActivityTest {

    @Test
    public void copyingARecognizedPagePutsItsTextOnTheClipboard() {
        Application app = BehindStartCheck.startModules("base", "main", "file");
        Folder folder = new Folder();
        folder.setId("f1");
        folder.setName("Notes");
        folder.setType("recognize");
        ArrayList<ScanFile> pages = new ArrayList<>();
        ScanFile page = new ScanFile();
        page.setFileId("p1");
        page.setFileName("page1.jpg");
        page.setType("recognize");
        page.setRecognize("first line\nsecond line\n");
        pages.add(page);

        // The extras DocumentEditActivity.openRecognizeResultPage passes.
        Intent intent = new Intent(app, RecognizeResultActivity.class).putExtra("folder", folder)
                .putParcelableArrayListExtra("path_data_list", pages);
        RecognizeResultActivity activity = Robolectric.buildActivity(RecognizeResultActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        activity.literacyCopyButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("first line\nsecond line\n", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
