package com.dorrador.bigbang.ocr.file.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.Folder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
/** After a scan is saved, the complete screen shows the saved document's name and how many pages it has; its cover opens the pages' preview. */
public class ScanCompleteActivityTest {

    @Test
    public void showsTheSavedDocumentAndItsPageCount() throws Exception {
        Application app = BehindStartCheck.startModules("base", "file", "main", "cloud");
        Folder folder = BehindStartCheck.insertDocument(new ArrayList<>(), 3);

        // As ScanFileSaveAction opens it once the scan is saved.
        Intent intent = new Intent(app, ScanCompleteActivity.class).putExtra("folder", folder).putExtra("key_is_show_free_count", 18);
        ScanCompleteActivity activity = Robolectric.buildActivity(ScanCompleteActivity.class, intent).setup().get();
        BehindStartCheck.waitFor(() -> activity.photoCount == 3);

        assertEquals("Contract", activity.folderNameView.getText().toString());
        assertEquals("3", activity.picNumView.getText().toString());

        activity.findViewById(R.id.iv_result_cover).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, activity.reviewFragment.recyclerView.getAdapter().getItemCount());
        assertTrue(activity.reviewFragment.recyclerView.getChildCount() > 0);
    }

    @Test
    public void theShareProgressClosesWhenTheShareFinishes() throws Exception {
        Application app = BehindStartCheck.startModules("base", "file", "main", "cloud");
        Folder folder = BehindStartCheck.insertDocument(new ArrayList<>(), 1);
        Intent intent = new Intent(app, ScanCompleteActivity.class).putExtra("folder", folder).putExtra("key_is_show_free_count", 18);
        ScanCompleteActivity activity = Robolectric.buildActivity(ScanCompleteActivity.class, intent).setup().get();
        // As the more-share dialog's share of one page reports to the progress callback the screen gives it.
        ScanCompleteFileSaver progress = new ScanCompleteFileSaver(activity, 2);
        progress.onStart();
        progress.onProgress(1, 1);
        progress.onFinish();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.progressHelper.isShowing());
    }
}
