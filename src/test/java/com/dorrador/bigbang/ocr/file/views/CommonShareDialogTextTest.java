package com.dorrador.bigbang.ocr.file.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.common.logic.filecontents.manager.FileContentsManager;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.ui.activity.DocPictureListActivity;
import com.dorrador.bigbang.ocr.file.ui.adapter.SharePhotoHolder;
import com.dorrador.bigbang.ocr.file.ui.adapter.ShareToAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
/** The share dialog's text row hands the chosen app a text file with the recognized text of the ticked pages; the
 * "Share to" sheet of apps it opens has a close that reads Close and closes the sheet. */
public class CommonShareDialogTextTest {

    @Test
    public void sharingADocumentAsTextJoinsTheTickedPagesText() throws Exception {
        Application app = BehindStartCheck.startModules("base", "file", "main");
        ComponentName notes = new ComponentName("com.example.notes", "com.example.notes.Import");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(notes);
        IntentFilter takesFiles = new IntentFilter(Intent.ACTION_SEND);
        takesFiles.addCategory(Intent.CATEGORY_DEFAULT);
        takesFiles.addDataType("*/*");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(notes, takesFiles);
        DocPictureListActivity activity = CommonShareDialogTest.openDocument(app, "Alpha", "Beta", "Gamma");
        CommonShareDialog dialog = CommonShareDialogTest.share(activity);
        RecyclerView preview = dialog.findViewById(R.id.preview_recycler);
        ((SharePhotoHolder) preview.findViewHolderForAdapterPosition(1)).checkbox.performClick(); // untick page 2

        CommonShareDialogTest.tapExportRow(dialog, activity.getString(com.dorrador.bigbang.ocr.resource.R.string.text_export));
        // The "Share to" sheet's close reads Close and closes it; the row opens the sheet again.
        CustomShareToDialog sheet = shareToSheet();
        TextView close = sheet.findViewById(R.id.close_button);
        assertTrue(close.isShown());
        assertEquals("Close", close.getText().toString());
        close.performClick();
        assertFalse(sheet.isShowing());
        assertTrue(dialog.isShowing());
        CommonShareDialogTest.tapExportRow(dialog, activity.getString(com.dorrador.bigbang.ocr.resource.R.string.text_export));
        shareToSheet();
        Intent send = CommonShareDialogTest.sendToApp(app, notes);

        assertEquals(notes, send.getComponent());
        Uri text = send.getParcelableExtra(Intent.EXTRA_STREAM);
        File file = new File(FileContentsManager.getInstance().getExternalZipDir(), text.getLastPathSegment());
        assertEquals("Alpha\nGamma\n", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    /** Waits for the "Share to" sheet of apps to show. */
    private static CustomShareToDialog shareToSheet() throws InterruptedException {
        BehindStartCheck.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return ShadowDialog.getLatestDialog() instanceof CustomShareToDialog && ShadowDialog.getLatestDialog().isShowing();
        });
        return (CustomShareToDialog) ShadowDialog.getLatestDialog();
    }
}
